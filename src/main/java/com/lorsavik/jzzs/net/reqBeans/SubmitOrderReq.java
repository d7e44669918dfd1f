/*
 * Gathers everything an order submission carries: user id, delivery and payment modes, address id,
 * invoice type and header details, draw flag, note and the per-shop product list. All are set once
 * by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

import java.util.List;

public class SubmitOrderReq {

    /**
     * "uid":"42",
     * "delivery_mode":"1",
     * "address_id":"7",
     * "pay_mode":"1",
     * "invoice_type":"1",
     * "invoice_rise":"1",
     * "rise_info":"github",
     * "is_draw":1,
     * "msg":"ps: 两天内到货",
     *
     * 每个店铺数组
     * "lists":[ ... ]
     */

    private String uid;

    private int delivery_mode;

    private String address_id;

    private int pay_mode;

    private int invoice_type;

    private int invoice_rise;

    private String rise_info;

    /**
     * The five rise_ fields below are not in the sample above; they are filled from the
     * constructor like the rest.
     */
    private String rise_dutyNo;

    private String rise_address;

    private String rise_phone;

    private String rise_bank;

    private String rise_account;

    private int is_draw;

    private String msg;

    /**
     * The list reference is stored as passed, not copied, so later changes the caller makes to it
     * show up in this request.
     */
    private List<OrderProductReq> lists;

    /**
     * There are fifteen positional parameters, with runs of adjacent ints (pay_mode, invoice_type,
     * invoice_rise) and adjacent Strings, so swapping neighbours compiles unnoticed. Note that
     * rise_dutyno fills the field rise_dutyNo.
     */
    public SubmitOrderReq(String uid,int delivery_mode,String address_id,int pay_mode,int invoice_type,int invoice_rise,String rise_info,String rise_dutyno,String rise_address,String rise_phone,String rise_bank,String rise_account,int is_draw, String msg,List<OrderProductReq> lists)
    {
        this.uid = uid;
        this.delivery_mode = delivery_mode;
        this.address_id = address_id;
        this.pay_mode = pay_mode;
        this.invoice_type = invoice_type;
        this.invoice_rise = invoice_rise;
        this.rise_info = rise_info;
        this.rise_dutyNo = rise_dutyno;
        this.rise_address = rise_address;
        this.rise_phone = rise_phone;
        this.rise_bank = rise_bank;
        this.rise_account = rise_account;
        this.is_draw = is_draw;
        this.msg = msg;
        this.lists = lists;
    }

}
