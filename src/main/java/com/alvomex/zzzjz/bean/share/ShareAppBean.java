package com.alvomex.zzzjz.bean.share;

/** Server payload that only ApiService names; no screen reads its fields. */
public class ShareAppBean {
}
