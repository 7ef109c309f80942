/*
 * Snapshot of the request parameters, taken when the object is built.
 */
package com.lanbevo.model.request;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class GET {
	
	private Map<String, String[]> params = null;
	
	public GET(HttpServletRequest request) {
		this.params = new HashMap<String, String[]>(request.getParameterMap());
	}
	
	/**
	 * A null or empty name gives an empty array, but an unknown name gives null from the map.
	 */
	public String[] get(String param) {
		String[] value = new String[0];
		
		if(param == null || param.isEmpty()) {
			return value;
		}
		
		value = this.params.get(param);
		
		return value;
	}
		
}
