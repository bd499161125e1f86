package com.alvomex.zzzjz.retrofit.callback;

/**
 * The server's envelope around every answer: code 200 with data, or another code with its message.
 */
public class ApiResponse<T> {
    private int code;
    private String message;
    private T data;

    public boolean isSucess() {
        return code == 200;
    }

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
