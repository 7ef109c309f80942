/*
 * Checks that SERVER finds a request header whatever the case of the name asked for.
 */
package com.lanbevo.model.request;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class SERVERTest {
	
	@Test
	public void matchesHeaderNamesRegardlessOfCase() {
		// A request that holds only the header User-Agent: curl, in the case the client sent.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
				this.getClass().getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> {
					if(method.getName().equals("getHeaderNames")) {
						return Collections.enumeration(Collections.singleton("User-Agent"));
					}
					// Only a lookup with the exact name User-Agent answers curl, so both
					// assertions pass only if SERVER matches names without regard to case.
					return (args != null && "User-Agent".equals(args[0])) ? "curl" : null;
				});
		SERVER server = new SERVER(request);
		
		assertEquals("curl", server.get("user-agent"));
		assertEquals("curl", server.get("USER-AGENT"));
	}
	
}
