/*
 * Holds an order, shop and user, four int star values and a list of EvaProductBean items, all set
 * through the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

import java.util.List;

public class EvaluateOrderReq {
    private String order_id;
    private int shop_id;
    private String uid;
    private int star_evaluate;
    private int star_satisfied;
    private int star_distribution;
    private int star_service;
    private List<EvaProductBean> list;

    /**
     * The four star ints are matched by position only, and list keeps the caller's list itself.
     */
    public EvaluateOrderReq(String order_id, int shop_id, String uid, int star_evaluate, int star_satisfied, int star_distribution, int star_service, List<EvaProductBean> list) {
        this.order_id = order_id;
        this.shop_id = shop_id;
        this.uid = uid;
        this.star_evaluate = star_evaluate;
        this.star_satisfied = star_satisfied;
        this.star_distribution = star_distribution;
        this.star_service = star_service;
        this.list = list;
    }
}
