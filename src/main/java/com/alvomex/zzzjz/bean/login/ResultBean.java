package com.alvomex.zzzjz.bean.login;

/** Server payload that only ApiService names; no screen reads its fields. */
public class ResultBean {
}
