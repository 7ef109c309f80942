/*
 * Bundles per-request readers for parameters, cookies, headers and session behind short accessors
 * that controllers reach through BaseController. All five readers are built in the constructor, so
 * one Request belongs to one servlet request and response.
 */
package com.lanbevo.model.request;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Request {
	private GET get;
	private POST post;
	private COOKIE cookie;
	private SERVER server;
	private SESSION session;
	
	
	public Request (HttpServletRequest request, HttpServletResponse response) {
		this.get = new GET(request);
		this.post = new POST(request);
		this.cookie = new COOKIE(request, response);
		this.server = new SERVER(request);
		// getSession creates a session when none exists, so every routed request ends up with one.
		this.session = new SESSION(request);
	}
	
	
	public String[] get(String key) {
		return this.get.get(key);
	}
	
	
	public String[] post(String key) {
		return this.post.post(key);
	}
	
	
	public String cookie(String key) {
		return this.cookie.get(key);
	}
	
	
	public void cookie(Cookie cookie) {
		this.cookie.set(cookie);
	}
	
	
	public String server(String key) {
		return this.server.get(key);
	}
	
	
	public SERVER server() {
		return this.server;
	}
	
	
	public Object session(String key) {
		return this.session.get(key);
	}
	
	
	public void session(String key, Object o) {
		this.session.set(key, o);
	}
}
