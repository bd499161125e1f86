package com.alvomex.zzzjz.bean.pay;

/**
 * What the server prepares for a payment: WeChat's request fields, or Alipay's order string.
 */
public class PrePayInfoBean {
    private WechatPayParameter weixinParameter;
    private String alipayParameter;

    public WechatPayParameter getWeixinParameter() { return weixinParameter; }
    public void setWeixinParameter(WechatPayParameter weixinParameter) { this.weixinParameter = weixinParameter; }
    public String getAlipayParameter() { return alipayParameter; }
    public void setAlipayParameter(String alipayParameter) { this.alipayParameter = alipayParameter; }
}
