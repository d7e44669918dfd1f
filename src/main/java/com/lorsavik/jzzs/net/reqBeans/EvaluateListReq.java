/*
 * Holder carrying a single product_id string, set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class EvaluateListReq {
    private String product_id;

    public EvaluateListReq(String product_id) {
        this.product_id = product_id;
    }
}
