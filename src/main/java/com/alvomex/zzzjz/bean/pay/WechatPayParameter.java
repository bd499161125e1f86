/*
 * Holds the signed fields for a WeChat payment and copies them into the WeChat SDK's PayReq
 * through toPayReq.
 */
package com.alvomex.zzzjz.bean.pay;

import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * WeChat's pay request fields as the server signs them; package1 carries the JSON field "package".
 */
public class WechatPayParameter {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * "package" is a Java keyword, so the field is named package1 and this annotation maps it to
     * the JSON key.
     */
    @JSONField(name = "package")
    private String package1;
    private String noncestr;
    /**
     * A string, copied into the request unchanged.
     */
    private String timestamp;
    private String sign;

    public String getAppid() { return appid; }
    public void setAppid(String appid) { this.appid = appid; }
    public String getPartnerid() { return partnerid; }
    public void setPartnerid(String partnerid) { this.partnerid = partnerid; }
    public String getPrepayid() { return prepayid; }
    public void setPrepayid(String prepayid) { this.prepayid = prepayid; }
    public String getPackage1() { return package1; }
    public void setPackage1(String package1) { this.package1 = package1; }
    public String getNoncestr() { return noncestr; }
    public void setNoncestr(String noncestr) { this.noncestr = noncestr; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }

    /** WeChat's pay request with every field the server signed. */
    public PayReq toPayReq() {
        // Copies each field one to one, with package1 going to packageValue. Nothing is re-encoded
        // or re-signed here, so the values reach WeChat exactly as the server signed them.
        PayReq request = new PayReq();
        request.appId = appid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.packageValue = package1;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        return request;
    }
}
