package com.alvomex.zzzjz.bean;

/** Server payload that only ApiService names; no screen reads its fields. */
public class AlertBean {
}
