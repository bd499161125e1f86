package com.alvomex.zzzjz.bean.login;

/**
 * The answer to a login: the token later requests carry.
 */
public class LoginBean {
    private String token;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
