/*
 * Passes the body bytes through GzipCodec.decode. Because readText calls getContentBytes, getText
 * and readText also work on the decoded bytes.
 */
package com.qq.e.comm.net.request;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

public class DecodedResponse extends BaseResponse {

	public DecodedResponse(HttpResponse response, HttpUriRequest request) {
		super(response, request);
	}

	// 对返回的字节流自动解码，解码失败时返回 null
	@Override
	public byte[] getContentBytes() throws IllegalStateException, IOException {
		byte[] decoded = null;
		try {
			decoded = GzipCodec.decode(super.getContentBytes());
		} catch (GzipCodec.DecodeException e) {
			e.printStackTrace();
		}
		return decoded;
	}
	
}
