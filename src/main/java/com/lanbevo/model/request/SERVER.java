/*
 * Collects the client address, the classpath root path and the request headers once, when the
 * request is wrapped.
 */
package com.lanbevo.model.request;

import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class SERVER {
	private String ip;
	
	private String path;
	
	private String userAgent;
	
	private HashMap<String, String> headers = new HashMap<String, String>();
	
	
	public SERVER(HttpServletRequest request) {
		this.ip = this.getIp(request);
		// Classpath root as a file path; ErrorPage resolves 404.html relative to it.
		this.path = this.getClass().getResource("/").getPath();
		this.userAgent = request.getHeader("user-agent");
		
		Enumeration<String> names = request.getHeaderNames();
		String key = null;
		
		// Keys are kept in lower case, so get matches them regardless of case. For a repeated
		// header only its first value is stored.
		while(names.hasMoreElements()) {
			key = names.nextElement();
			this.headers.put(key.toLowerCase(), request.getHeader(key));
		}
	}
	
	
	public String get(String key) {
		String value = null;
		
		// Returns null for a null or empty name and for a header the request did not send.
		if(key == null || key.isEmpty() || !this.headers.containsKey(key.toLowerCase())) {
			return value;
		}
		
		value = this.headers.get(key.toLowerCase());
		
		return value;
	}
	
	
	public String ip() {
		return this.ip;
	}
	
	
	public String userAgent() {
		return this.userAgent;
	}
	
	
	public String path() {
		return this.path;
	}
	
	/**
	 * Combines the socket address with the X-Real-IP and X-Forwarded-For headers, keeping only the
	 * first X-Forwarded-For entry.
	 */
	private String getIp(HttpServletRequest request) {
		String remoteAddr = request.getRemoteAddr();
	    String forwarded = request.getHeader("X-Forwarded-For");
	    String realIp = request.getHeader("X-Real-IP");
	    String ip = null;
	    if (realIp == null) {
            if (forwarded == null) {
            	ip = remoteAddr;
            } else {
            	// With X-Forwarded-For "client, proxy" and no X-Real-IP, the result is the remote
            	// address followed by "/client".
            	ip = remoteAddr + "/" + forwarded.split(",")[0];
            }
	    } else {
	    	// X-Real-IP stands alone when X-Forwarded-For is absent or identical to it.
	    	if (forwarded == null || realIp.equals(forwarded)) {
	    		ip = realIp;
        	} else {
            	if(forwarded != null){
            		forwarded = forwarded.split(",")[0];
            	}
            	ip = realIp + "/" + forwarded;
        	}
	    }
		
	    return ip;
	}
	
}
