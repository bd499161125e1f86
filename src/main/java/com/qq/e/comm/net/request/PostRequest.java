/*
 * POST request whose body goes through GzipCodec.encode on every getBody call and whose replies
 * are wrapped in DecodedResponse, so both the outgoing and the incoming body pass through
 * GzipCodec.
 */
package com.qq.e.comm.net.request;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

public class PostRequest extends BaseRequest{

	public PostRequest(String url, byte[] body) {
		super(url, Method.POST, body);
	}

	@Override
	public byte[] getBody() throws Exception {
		return GzipCodec.encode(super.getBody());
	}

	@Override
	public Response createResponse(HttpUriRequest request, HttpResponse response) {
		return new DecodedResponse(response, request);
	}

}
