/*
 * Wraps the HTTP session, creating one on construction if none exists.
 */
package com.lanbevo.model.request;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SESSION {
	private HttpSession session;
	
	
	public SESSION(HttpServletRequest request) {
		this.session = request.getSession();
	}

	
	public Object get(String key) {
		if(key == null || key.isEmpty()) {
			return null;
		}
		
		return this.session.getAttribute(key);
	}
	
	
	public void set(String key, Object o) {
		// A null value or an empty key is ignored, so an attribute can't be cleared through this
		// method.
		if(o == null || key == null || key.isEmpty()) {
			return;
		}
		
		this.session.setAttribute(key, o);
	}
	
}
