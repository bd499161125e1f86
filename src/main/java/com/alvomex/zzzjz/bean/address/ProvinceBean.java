package com.alvomex.zzzjz.bean.address;

/** Server payload that only ApiService names; no screen reads its fields. */
public class ProvinceBean {
}
