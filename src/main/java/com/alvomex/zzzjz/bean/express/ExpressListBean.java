/*
 * Holds the list of delivery ways, each an Express with a type code, a name and a fee.
 */
package com.alvomex.zzzjz.bean.express;

import java.util.List;

/**
 * The ways prints can be sent, each with its fee.
 */
public class ExpressListBean {
    private List<Express> data;

    public List<Express> getData() { return data; }
    public void setData(List<Express> data) { this.data = data; }

    /**
     * Each entry pairs a numeric type with a display name and a fee.
     */
    public static class Express {
        private int expressType;
        private String name;
        /**
         * Kept as text; nothing here parses it as a number.
         */
        private String fee;

        public int getExpressType() { return expressType; }
        public void setExpressType(int expressType) { this.expressType = expressType; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getFee() { return fee; }
        public void setFee(String fee) { this.fee = fee; }
    }
}
