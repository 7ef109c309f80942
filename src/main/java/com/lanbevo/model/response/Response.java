/*
 * Wraps a servlet response so callers can write text or bytes, set headers, status and cookies,
 * then flush with end; the content type defaults to UTF-8 HTML.
 */
package com.lanbevo.model.response;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

public class Response {

    private HttpServletResponse response;

    public Response(HttpServletResponse sr) {
        this.response = sr;
        this.response.setHeader("Content-Type", "text/html;charset=utf-8");
    }

    public ServletOutputStream getOutput() {
        ServletOutputStream ret = null;
        try {
            // Yields null when this throws IOException.
            ret = response.getOutputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void print(String string) {
        PrintWriter writer = null;
        try {
            writer = response.getWriter();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        writer.print(string);
    }

    public void end() {
        try {
            // Flushing commits status and headers, so setStatus, setHeader and setCookie after end
            // no longer take effect.
            response.flushBuffer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setHeader(String key, String value) {
        // Appends rather than replaces, so a repeated key sends every value.
        response.addHeader(key, value);
    }

    public void setStatus(int status) {
        response.setStatus(status);
    }

    public void setCookie(Cookie cookie) {
        response.addCookie(cookie);
    }
}
