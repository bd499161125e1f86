package com.alvomex.zzzjz.bean.help;

/** Server payload that only ApiService names; no screen reads its fields. */
public class HelpListBean {
}
