/*
 * Contract for reading an HTTP reply as a stream, as bytes or as text with a fallback charset, for
 * reporting its status code, and for releasing it with close.
 */
package com.qq.e.comm.net.request;

import java.io.IOException;
import java.io.InputStream;

public abstract interface Response {
	public abstract InputStream getStream() throws IllegalStateException, IOException;
	public abstract byte[] getContentBytes() throws IllegalStateException, IOException;
	public abstract String getText() throws IllegalStateException, IOException;
	public abstract String readText(String defaultCharset) throws IllegalStateException, IOException;
	public abstract void close() throws IllegalStateException, IOException;
	public abstract int getStatusCode();
}
