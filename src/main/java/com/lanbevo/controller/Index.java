package com.lanbevo.controller;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.servlet.http.Cookie;

/**
 * Answers the root path, routed as /index/index. It extends ErrorPage, so an unknown action under
 * /index/ falls back to showErrorPage.
 */
public class Index extends ErrorPage {
	
	/**
	 * Greets by the name query parameter and form field, counts this session's visits, shows the
	 * name cookie that came with the request, sets it to the name given, URL-encoded as a cookie value
	 * cannot hold every character, and shows the client address.
	 */
	public void index() throws UnsupportedEncodingException {
		Integer visits = (Integer) session("visits");
		visits = (visits == null) ? 1 : visits + 1;
		session("visits", visits);
		
		String[] name = get("name");
		if(name != null) {
			Cookie cookie = new Cookie("name", URLEncoder.encode(name[0], "UTF-8"));
			cookie.setPath("/");
			cookie(cookie);
		}
		
		print("<p>Hello ");
		print(get("name"));
		print("</p><p>Form field name: ");
		print(post("name"));
		print("</p><p>Visits: " + visits + "</p><p>Cookie name: " + cookie("name") + "</p>");
		print("<p>Your address: " + request.server().ip() + "</p>");
	}
	
}
