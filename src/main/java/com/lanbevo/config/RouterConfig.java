/*
 * Maps URL segments to controller class names and method names, read from controller.properties
 * and method.properties in a config directory beside the classpath root. Each table loads lazily
 * on first lookup and is then shared by all callers; both getters are synchronized on the class,
 * so loading and lookup never overlap.
 */
package com.lanbevo.config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class RouterConfig {
	
	private static Properties controllerProp;
	
	private static Properties methodProp;
	
	private static final String CONTROLLER = "/../config/controller.properties";
	
	private static final String METHOD = "/../config/method.properties";
	
	
	public static synchronized String getController(String key) {
		String value = null;
		String path = RouterConfig.class.getResource("/").getPath();
		
		// An empty table counts as unloaded, so if the file was missing or unreadable this call
		// returns null and the next call tries to load it again.
		if(controllerProp == null || controllerProp.isEmpty()) {
			controllerProp = new Properties();
			try (InputStream input = new BufferedInputStream(new FileInputStream(new File(path + CONTROLLER)))) {
				controllerProp.load(input);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		value = controllerProp.getProperty(key);
		
		return value;
	}
	
	
	public static synchronized String getMethod(String key) {
		String value = null;
		String path = RouterConfig.class.getResource("/").getPath();
		
		if(methodProp == null || methodProp.isEmpty()) {
			methodProp = new Properties();
			try (InputStream input = new BufferedInputStream(new FileInputStream(new File(path + METHOD)))) {
				methodProp.load(input);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		value = methodProp.getProperty(key);
		
		return value;
	}
}
