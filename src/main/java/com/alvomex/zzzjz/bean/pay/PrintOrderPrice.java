package com.alvomex.zzzjz.bean.pay;

/**
 * What a print order costs: the sheets and the express fee together.
 */
public class PrintOrderPrice {
    private String price;

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
