package com.lanbevo.model.request;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class POST {
	
	private Map<String, String[]> params = new HashMap<String, String[]>();
	
	public POST(HttpServletRequest request) {
		// Only a POST request has form fields. post returns null for a name that was not sent.
		if("POST".equals(request.getMethod())) {
			this.params.putAll(request.getParameterMap());
		}
	}
	
	public String[] post(String param) {
		String[] value = new String[0];
		
		if(param == null || param.isEmpty()) {
			return value;
		}
		
		value = this.params.get(param);
		
		return value;
	}
		
}
