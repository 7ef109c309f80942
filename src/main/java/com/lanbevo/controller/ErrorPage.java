package com.lanbevo.controller;

import com.lanbevo.controller.base.BaseController;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ErrorPage extends BaseController {
	
	/**
	 * Sends status 404 with the body of 404.html, found two levels above the classpath root.
	 * Each line is printed with its line break. A read error leaves the body empty.
	 */
	public void showErrorPage() {
		response.setHeader("Content-Type", "text/html;charset=utf-8");
		response.setStatus(404);
		
		String tempString = null;
		String filename = request.server().path() + "../../" + "404.html";
		
		BufferedReader reader;
		try {
		    reader = new BufferedReader(new InputStreamReader(new FileInputStream(filename),"UTF-8"));
		    while ((tempString = reader.readLine()) != null) {
		        response.print(tempString + "\n");
		    }
		    reader.close();
		} catch (IOException e) {
		    e.printStackTrace();
		    System.out.println("【结束】 文件读取错误，返回");
		}
	}
	
}
