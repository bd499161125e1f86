package com.alvomex.zzzjz.bean.pay;

/** Server payload that only ApiService names; no screen reads its fields. */
public class PrintOrderPrice {
}
