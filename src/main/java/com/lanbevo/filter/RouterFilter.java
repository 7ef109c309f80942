/*
 * Servlet filter contract for routing: tell static URIs apart, derive controller and method names
 * from a URI, and dispatch the request.
 */
package com.lanbevo.filter;

import javax.servlet.Filter;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface RouterFilter extends Filter {
    public void initRouter(ServletRequest request, ServletResponse response);
    public boolean isStaticRes(String uri);
    public String getController(String uri);
    public String getMethod(String uri);
}
