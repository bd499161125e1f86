package com.alvomex.zzzjz.retrofit.exception;

/**
 * A request that got no answer: no connection, a timeout, or a body that could not be read.
 */
public class NetException extends Exception {
    public NetException(Throwable cause) {
        super(cause);
    }
}
