/*
 * Drives the deployed application over HTTP and checks what the router and the Index controller
 * send back. Each test calls request, which stores the response code in status, and then reads
 * that field right after.
 */
package com.lanbevo.filter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import org.junit.Test;

/**
 * Sends HTTP requests to the packaged war, which the build deploys in Jetty on a free port.
 */
public class RouterFilterImplIT {
	
	/**
	 * The port comes from the jetty.test.port system property, which must be set.
	 */
	private static final String URL = "http://127.0.0.1:" + System.getProperty("jetty.test.port");
	
	private static final String PAGE_404 = "src/main/webapp/404.html";
	
	private int status;
	
	
	/**
	 * Sends a GET, or a POST when form is given, and returns the body.
	 */
	private String request(String path, String form, String... headers) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(URL + path).openConnection();
		// Headers come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
		// the last name.
		for(int i = 0; i < headers.length; i += 2) {
			connection.setRequestProperty(headers[i], headers[i + 1]);
		}
		if(form != null) {
			connection.setDoOutput(true);
			connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		}
		this.status = connection.getResponseCode();
		// getInputStream throws for codes of 400 and up, so error bodies are read from the error
		// stream.
		InputStream input = (this.status < 400) ? connection.getInputStream() : connection.getErrorStream();
		// \A matches only at the start, so next reads the whole body; an empty body gives an empty
		// string.
		Scanner scanner = new Scanner(input, "UTF-8").useDelimiter("\\A");
		return scanner.hasNext() ? scanner.next() : "";
	}
	
	
	@Test
	public void routesQueryAndFormInputToTheController() throws IOException {
		String page = this.request("/index/index?name=Ann", null);
		assertEquals(200, this.status);
		assertTrue(page, page.contains("Hello Ann</p><p>Form field name: </p>"));
		
		page = this.request("/index/index", "name=Bo");
		assertTrue(page, page.contains("Hello Bo</p><p>Form field name: Bo</p>"));
	}
	
	
	@Test
	public void routesTheRootPathToIndex() throws IOException {
		String page = this.request("/", null);
		assertEquals(200, this.status);
		assertTrue(page, page.contains("Your address: 127.0.0.1</p>"));
	}
	
	
	@Test
	public void showsTheRealIpHeaderAsTheClientAddress() throws IOException {
		String page = this.request("/", null, "X-Real-IP", "1.2.3.4");
		assertTrue(page, page.contains("Your address: 1.2.3.4</p>"));
	}
	
	
	@Test
	public void keepsSessionAndCookieAcrossRequests() throws IOException {
		// With a default cookie manager, the session and name cookies from the first response are
		// sent back with the second.
		CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));
		String page = this.request("/?name=Ann%20Lee", null);
		assertTrue(page, page.contains("Visits: 1</p><p>Cookie name: </p>"));
		
		page = this.request("/", null);
		// The query gives Ann Lee, and URLEncoder encodes the space as a plus, so the cookie holds
		// Ann+Lee.
		assertTrue(page, page.contains("Visits: 2</p><p>Cookie name: Ann+Lee</p>"));
	}
	
	
	@Test
	public void answersUnknownPathsWithThe404Page() throws IOException {
		String page = new String(Files.readAllBytes(Paths.get(PAGE_404)), StandardCharsets.UTF_8);
		for(String path : new String[] { "/nosuch/page", "/a/b/c", "/index/nosuch" }) {
			// Unknown controllers, too many segments and an unknown action alike must return the
			// file 404.html unchanged.
			assertEquals(path, page, this.request(path, null));
			assertEquals(path, 404, this.status);
		}
	}
	
	
	@Test
	public void leavesThe404PageToTheContainer() throws IOException {
		this.request("/404.html", null);
		assertEquals(200, this.status);
	}
	
	
	@Test
	public void leavesStaticFilesToTheContainer() throws IOException {
		// The body of an unknown routed path, which missing static files must not return, as the
		// router leaves them to the container.
		String page = this.request("/nosuch/page", null);
		for(String path : new String[] { "/static/js/app2.js", "/static/js/jquery-min.js" }) {
			assertNotEquals(path, page, this.request(path, null));
			assertEquals(path, 404, this.status);
		}
	}
	
}
