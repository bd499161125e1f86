package com.alvomex.zzzjz.bean.picture;

/** Server payload that only ApiService names; no screen reads its fields. */
public class ImageUrlBean {
}
