package com.alvomex.zzzjz.bean.express;

/** Server payload that only ApiService names; no screen reads its fields. */
public class ExpressListBean {
}
