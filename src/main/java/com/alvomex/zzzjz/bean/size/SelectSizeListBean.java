package com.alvomex.zzzjz.bean.size;

/** Server payload that only ApiService names; no screen reads its fields. */
public class SelectSizeListBean {
}
