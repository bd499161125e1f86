/*
 * Holds one print sheet: its preview URL, its price, how many photos it holds and the spec's name.
 * Being Serializable, it can travel as an Intent extra.
 */
package com.alvomex.zzzjz.bean.preview;

import java.io.Serializable;

/**
 * The print sheet for a photo: its preview, price and how many photos one sheet holds.
 */
public class PreviewPrintPhotoBean implements Serializable {
    private String printPhotoUrl;
    /**
     * Kept as text; nothing here parses it.
     */
    private String printPrice;
    /**
     * An int, so it is 0 when never set.
     */
    private int includeCount;
    private Spec spec;

    public String getPrintPhotoUrl() { return printPhotoUrl; }
    public void setPrintPhotoUrl(String printPhotoUrl) { this.printPhotoUrl = printPhotoUrl; }
    public String getPrintPrice() { return printPrice; }
    public void setPrintPrice(String printPrice) { this.printPrice = printPrice; }
    public int getIncludeCount() { return includeCount; }
    public void setIncludeCount(int includeCount) { this.includeCount = includeCount; }
    public Spec getSpec() { return spec; }
    public void setSpec(Spec spec) { this.spec = spec; }

    /**
     * A separate class from PreviewPhotoListBean.Spec, holding only the name.
     */
    public static class Spec implements Serializable {
        private String name;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
