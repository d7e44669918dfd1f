package com.lorsavik.jzzs.net.reqBeans;

import java.util.List;

/**
 * One evaluated product: inside EvaluateOrderReq's list (product_id, msg, fileids) and, alone,
 * the JSON of an image upload (product_id, order_id). Unset fields are left out by Gson.
 */
public class EvaProductBean {
    private int product_id;
    private String order_id;
    private String msg;
    private List<Integer> fileids;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setFileids(List<Integer> fileids) {
        this.fileids = fileids;
    }
}
