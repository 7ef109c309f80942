/*
 * Dispatches each non-static request to a controller method chosen from the URI's two lowercase
 * segments. Static resources and /404.html go on down the filter chain, and every other request
 * stops here. initRouter maps the segments to names through RouterConfig, creates the controller
 * by reflection, runs the method and ends the response.
 */
package com.lanbevo.filter.impl;

import com.lanbevo.config.RouterConfig;
import com.lanbevo.controller.base.BaseController;
import com.lanbevo.filter.RouterFilter;
import com.lanbevo.model.request.Request;
import com.lanbevo.model.response.Response;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RouterFilterImpl implements RouterFilter {

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		// 第一步，过滤无关请求路径。
		String uri = ((HttpServletRequest) request).getRequestURI();
		// 静态资源
		if (this.isStaticRes(uri)) {
			chain.doFilter(request, response);
			return;
		}
		// 错误页面
		if (this.isErrorPage(uri)) {
			chain.doFilter(request, response);
			return;
		}

		this.initRouter(request, response);
	}

	@Override
	public void init(FilterConfig config) throws ServletException {
	}
	
	public boolean isErrorPage(String uri) {
		return uri.equalsIgnoreCase("/404.html");
	}

	@Override
	public void initRouter(ServletRequest servletRequest, ServletResponse servletResponse) {
		HttpServletRequest request = ((HttpServletRequest) servletRequest);
		HttpServletResponse response = ((HttpServletResponse) servletResponse);
		String uri = request.getRequestURI();
	
		// The root path is served as if /index/index had been requested.
		if(uri.equals("/")) {
			uri = "/index/index";
		}
		
		String controller = this.getController(uri);
		
		Class clazz = null;
		try {
			// The class must have a public no-argument constructor and extend BaseController; a
			// missing class prints the trace and leaves the response untouched.
			clazz = Class.forName(controller);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		
		BaseController baseController = null;
		try {
			baseController = (BaseController)clazz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
			return;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return;
		}
		
		Request tinyRequest = new Request(request, response);
		Response tinyResponse = new Response(response);
		
		baseController.init(tinyRequest, tinyResponse);
		
		String methodName = this.getMethod(uri);
		Method method = null;
		Method flushBuffer = null;
	
		try {
			// flushBuffer is looked up first so it is set even when the route method is missing
			// and showErrorPage takes its place; with the order swapped, flushBuffer would stay
			// null.
			flushBuffer = baseController.getClass().getMethod("flushBuffer");
			method = baseController.getClass().getMethod(methodName);
		} catch (SecurityException e) {
			return;
		} catch (NoSuchMethodException e) {
			try {
				method = baseController.getClass().getMethod("showErrorPage");
			} catch (SecurityException | NoSuchMethodException e1) {
				e1.printStackTrace();
				return;
			}
		}
		
		try {
			// If the route method throws, flushBuffer is skipped.
			method.invoke(baseController);
			flushBuffer.invoke(baseController);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return;
		}
		
	}
	
	
	@Override
	public boolean isStaticRes(String uri) {
		// Only lowercase file names under js, css or image with one of five extensions match:
		// "/static/css/main.min.css" matches, but "/static/css/Main.css" does not.
		String pattern = "^/static/(js|css|image)/[a-z0-9\\.\\-_@]+\\.(js|css|jpg|png|gif)$";
		if (Pattern.matches(pattern, uri)) {
			return true;
		}
		return false;
	}


	@Override
	public String getController(String uri) {
		String result = null;
		// Pattern.matches needs the whole URI to fit, so "/user/list" passes, while "/user/list/"
		// and "/user/list2" fall back to the error controller.
		String pattern = "^/[a-z]+/[a-z]+";
		
		if (Pattern.matches(pattern, uri)) {
			// For "/user/list", indexOf("/", 1) is 5, so the key is "user".
			result = uri.substring(uri.indexOf("/") + 1, uri.indexOf("/", 1));
			result = RouterConfig.getController(result);
		}
		result = (result == null) ? RouterConfig.getController("errorController") : result;
		return result;
	}


	@Override
	public String getMethod(String uri) {
		String result = null;
		String pattern = "^/[a-z]+/[a-z]+";
		
		if (Pattern.matches(pattern, uri)) {
			// For "/user/list" the key is "list"; it is looked up on its own, whichever controller
			// was chosen.
			result = uri.substring(uri.lastIndexOf("/") + 1);
			result = RouterConfig.getMethod(result);
		}
		result = (result == null) ? RouterConfig.getMethod("errorMethod") : result;
		return result;
	}
	
}
