// Stand-in for the Tencent ad SDK's body codec (not served): gzip, as the request/response classes use it.
package com.qq.e.comm.net.request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipCodec {
    /** A null body stays null. */
    public static byte[] encode(byte[] data) throws IOException {
        if (data == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(out);
        gz.write(data);
        gz.close();
        return out.toByteArray();
    }

    /** A null body stays null; anything that is not gzip throws DecodeException. */
    public static byte[] decode(byte[] data) throws DecodeException {
        if (data == null) {
            return null;
        }
        try {
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new DecodeException(e);
        }
    }

    public static class DecodeException extends Exception {
        public DecodeException(Throwable cause) {
            super(cause);
        }
    }
}
