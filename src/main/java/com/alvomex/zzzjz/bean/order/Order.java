/*
 * Holds one order. Being Serializable lets it travel as an Intent extra between pages.
 */
package com.alvomex.zzzjz.bean.order;

import java.io.Serializable;

/**
 * One order. status 10 = unpaid, 20 = paid; type 1 = photo order, anything else a print order.
 */
public class Order implements Serializable {
    /**
     * The numeric id and the orderNumber string are separate keys; a status query sends both.
     */
    private int id;
    private String orderNumber;
    private int status;
    private int type;
    /**
     * Kept as text and shown as given, never parsed here.
     */
    private String amount;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getOrderNumber() { return orderNumber; }
    public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
}
