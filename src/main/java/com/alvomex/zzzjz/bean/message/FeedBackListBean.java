package com.alvomex.zzzjz.bean.message;

/** Server payload that only ApiService names; no screen reads its fields. */
public class FeedBackListBean {
}
