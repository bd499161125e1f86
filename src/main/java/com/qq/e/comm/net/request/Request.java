/*
 * Contract for an HTTP request covering its URL, method, body or form pairs, headers, query
 * parameters, timeouts, priority and caching. createResponse lets each request choose the Response
 * wrapper for its reply, and getBody may throw because implementations can transform the body.
 */
package com.qq.e.comm.net.request;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpUriRequest;

public abstract interface Request {
	public abstract void addHeader(String key, String value);
	public abstract Response createResponse(HttpUriRequest request, HttpResponse response);
	public abstract byte[] getBody() throws Exception;
	public abstract int getConnectTimeout();
	public abstract Request.Method getMethod();
	public abstract ArrayList<NameValuePair> getParams();
	public abstract int getReadTimeout();
	public abstract String getUrl();
	public abstract boolean isCacheable();
	
	public abstract int getPriority();	
	public abstract Map<String, String> getQueryParams();
	public abstract String getFullUrl();
	public abstract Map<String, String> getHeaders();
	public abstract void setConnectTimeout(int timeout);	
	public abstract void setReadTimeout(int timeout);
	public abstract void addParam(String key,String value);
	
	/**
	 * Only GET and POST are defined.
	 */
	public static enum Method {
		GET, POST;
	}
}
