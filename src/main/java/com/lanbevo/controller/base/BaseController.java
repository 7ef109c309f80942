/*
 * Base for routed controllers: the router calls init with wrappers for the current request and
 * response, invokes one public no-argument method, then calls flushBuffer. The helpers only
 * forward to those wrappers, so none of them works before init.
 */
package com.lanbevo.controller.base;

import com.lanbevo.model.request.Request;
import com.lanbevo.model.response.Response;

import javax.servlet.http.Cookie;

public class BaseController {
	
	protected Request request;
	
	protected Response response;
	
	
	public void init(Request request, Response response) {
		this.setRequest(request);
		this.setResponse(response);
	}
	
	
	/**
	 * Ends the response; the router calls this only after the route method returns normally.
	 */
	public void flushBuffer() {
		this.response.end();
	}
	
	
	public void print(String string) {
		this.response.print(string);
	}
	
	
	/**
	 * A null or empty array prints nothing; otherwise the items print in order with no separator.
	 */
	public void print(String[] strings) {
		if(strings == null || strings.length <= 0) {
			return;
		}
		
		for(String item : strings) {
			this.response.print(item);
		}
	}
	
	
	public String[] post(String key) {
		return this.request.post(key);
	}
	
	
	public String[] get(String key) {
		return this.request.get(key);
	}
	
	
	public Object session(String key) {
		return this.request.session(key);
	}
	
	
	public void session(String key, Object o) {
		this.request.session(key, o);
	}
	
	
	public String cookie(String key) {
		return this.request.cookie(key);
	}
	
	
	public void cookie(Cookie cookie) {
		this.request.cookie(cookie);
	}
	
	
	public void header(String key, String value) {
		this.response.setHeader(key, value);
	}
	
	
	public void setRequest(Request request) {
		this.request = request;
	}


	public void setResponse(Response response) {
		this.response = response;
	}

}
