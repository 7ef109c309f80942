/*
 * Reads the cookies sent with the request and adds new ones to the response.
 */
package com.lanbevo.model.request;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class COOKIE {
	
	private Cookie[] cookie = new Cookie[0];
	
	private HttpServletResponse response = null;
	
	
	public COOKIE(HttpServletRequest request, HttpServletResponse response) {
		this.cookie = request.getCookies();
		this.response = response;
	}
	
	
	/**
	 * Returns "" for an empty name, no cookies or no match; if a name repeats, the last cookie's
	 * value wins.
	 */
	public String get(String param) {
		String value = "";
		if(param == null || param.isEmpty() || this.cookie == null) {
			return value;
		}
		
		for(Cookie cookie : this.cookie) {
			if(cookie.getName().equals(param)) {
				value = cookie.getValue();
			}
		}
		
		return value;
	}
	
	
	public void set(Cookie cookie) {
		this.response.addCookie(cookie);
	}
}
