package com.alvomex.zzzjz.bean.customserver;

/** Server payload that only ApiService names; no screen reads its fields. */
public class ServerMessageBean {
}
