/*
 * Wraps an Apache HttpClient response and the request that produced it, and turns the entity into
 * a stream, bytes or text. readText reads through getContentBytes, which reads through getStream,
 * so a subclass that overrides one of these changes what the later steps see. close releases both
 * the request and the content stream.
 */
package com.qq.e.comm.net.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.util.EntityUtils;

public abstract class BaseResponse implements Response {
	private final HttpResponse response;
	private final HttpUriRequest request;

	public BaseResponse(HttpResponse response, HttpUriRequest request) {
		this.response = response;
		this.request = request;
	}

	@Override
	public InputStream getStream() throws IllegalStateException, IOException {
		InputStream stream = response.getEntity().getContent();

		Header encoding = response.getEntity().getContentEncoding();
		// A Content-Encoding that contains gzip is unwrapped here, so callers get the plain bytes.
		if (encoding != null && encoding.getValue().contains("gzip")) {
			return new GZIPInputStream(stream);
		} else {
			return stream;
		}
	}

	@Override
	public byte[] getContentBytes() throws IllegalStateException, IOException {// 收网络过来的字节流
		byte[] content = null;
		// Any status other than 200 yields null without reading the body, and the stream is closed
		// only by close, not here.
		if (HttpStatus.SC_OK == getStatusCode()) {
			InputStream is = getStream();// 得到流
			ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// Copies up to 1024 bytes at a time until read returns -1. For example, 2500 bytes may
			// arrive as 1024, 1024 and 452.
			while ((len = is.read(buffer)) > 0) {
				arrayOutputStream.write(buffer, 0, len);
			}
			content = arrayOutputStream.toByteArray();
		}
		return content;
	}

	@Override
	public String getText() throws IOException {
		return readText("UTF-8");
	}

	@Override
	public String readText(String defaultCharset) throws IOException {
		String text = null;
		byte[] content = getContentBytes();
		if (content != null) {
			// Null content from a non-200 reply stays null, and an empty body becomes an empty
			// string without any charset lookup.
			if (content.length == 0) {
				text = "";
			} else {
				String charset = null;
				try {
					charset = EntityUtils.getContentCharSet(response
							.getEntity());
				} catch (Throwable e) {
				}
				// When the charset lookup fails or finds nothing, the caller's default is used.
				if (charset == null) {
					charset = defaultCharset;
				}
				text = new String(content, charset);
			}
		}
		return text;
	}

	@Override
	public void close() throws IllegalStateException, IOException {
		if (request != null && !request.isAborted()) {
			request.abort();
		}
		if (response != null) {
			response.getEntity().getContent().close();
		}
	}

	@Override
	public int getStatusCode() {
		return response.getStatusLine().getStatusCode();
	}
}
