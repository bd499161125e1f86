/*
 * Holds login details as a plain mutable object with an account, a token, a numeric code and a
 * LoginType. Nothing is validated, so fields that are never set stay null or zero.
 */
package com.qq.e.comm.constants;

/***
 * SDK 登陆相关参数
 *
 */
public class LoginParams {

    private String account;
    private String token;
    /**
     * Stays 0 until setCode is called.
     */
    private int code;
    private LoginType loginType;

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public int getCode() {
        return code;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
