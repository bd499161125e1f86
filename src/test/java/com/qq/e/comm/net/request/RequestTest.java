/*
 * Tests PostRequest's URL, header and body building, and how the response classes decode a body.
 * The helper response builds an Apache HttpResponse with a chosen status and Content-Encoding, and
 * gzip compresses a UTF-8 string. Together they show that a PostRequest's response decodes its
 * body whatever the encoding header says. BaseResponse unzips only when the header says gzip, and
 * any non-200 status gives null text.
 */
package com.qq.e.comm.net.request;

import static org.junit.Assert.*;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTest {
    private static HttpResponse response(int status, byte[] body, String encoding) {
        BasicHttpResponse r = new BasicHttpResponse(HttpVersion.HTTP_1_1, status, "");
        ByteArrayEntity entity = new ByteArrayEntity(body);
        // A null encoding sets no Content-Encoding header, which the plain and request-response
        // cases rely on.
        entity.setContentEncoding(encoding);
        r.setEntity(entity);
        return r;
    }

    private static byte[] gzip(String s) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(out);
        gz.write(s.getBytes("UTF-8"));
        gz.close();
        return out.toByteArray();
    }

    @Test
    public void postRequestBuildsUrlHeadersAndAGzipBodyItsResponseDecodes() throws Exception {
        PostRequest request = new PostRequest("http://ads.test/q", "hello".getBytes("UTF-8"));
        assertEquals("http://ads.test/q", request.getFullUrl());
        request.addParam("id", "a b");
        // The space in the value is encoded as %20, not as a plus sign.
        assertEquals("http://ads.test/q?id=a%20b", request.getFullUrl());
        request.addHeader("k", "v");
        request.addHeader("empty", "");
        request.addHeader(null, "v");
        // Headers with an empty value or a null name are dropped, leaving only k.
        assertEquals(Collections.singletonMap("k", "v"), request.getHeaders());

        byte[] body = request.getBody();
        assertNotEquals("hello", new String(body, "UTF-8"));
        // The header passed is null, yet the text comes back as "hello", so the request's response
        // decodes the body without checking the header; status 500 gives null.
        assertEquals("hello", request.createResponse(null, response(200, body, null)).getText());
        assertNull(request.createResponse(null, response(500, body, null)).getText());
        // A body that is not gzip cannot be decoded: null, not an exception.
        assertNull(new DecodedResponse(response(200, "plain".getBytes("UTF-8"), null), null).getText());
    }

    @Test
    public void baseResponseUnzipsOnlyWhenTheEncodingSaysGzip() throws Exception {
        // Anonymous subclasses let BaseResponse be built directly; an empty body gives "" rather
        // than null, and 404 gives null.
        assertEquals("zipped", new BaseResponse(response(200, gzip("zipped"), "gzip"), null) { }.getText());
        assertEquals("plain", new BaseResponse(response(200, "plain".getBytes("UTF-8"), null), null) { }.getText());
        assertEquals("", new BaseResponse(response(200, new byte[0], null), null) { }.getText());
        assertNull(new BaseResponse(response(404, "missing".getBytes("UTF-8"), null), null) { }.getText());
    }
}
