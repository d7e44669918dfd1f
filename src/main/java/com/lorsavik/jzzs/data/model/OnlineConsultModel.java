/*
 * Holds one chat message in an online consult: who sent it, the text, the send time, the user's
 * name, and the user's and service agent's avatars. It is built empty and filled through setters.
 */
package com.lorsavik.jzzs.data.model;

/**
 * 在线咨询消息model
 */
public class OnlineConsultModel {

    /**
     * id 消息id
     */
    private int id;

    /**
     * type 发送方
     */
    private int type;

    /**
     * content 消息内容
     */
    private String content;

    /**
     * datetime 发送时间(秒)
     */
    private long datetime;

    /**
     * user_name 用户名
     */
    private String user_name;

    /**
     * head_img 用户头像
     */
    private String head_img;

    /**
     * cust_img 客服头像
     */
    private String cust_img;

    public OnlineConsultModel() {
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * type holds the sender code as a raw int, and this class gives its values no meaning.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * datetime counts seconds, so multiply it by 1000 before handing it to millisecond APIs such
     * as java.util.Date; 90 seconds becomes 90000.
     */
    public long getDatetime() {
        return datetime;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getCust_img() {
        return cust_img;
    }

    public void setCust_img(String cust_img) {
        this.cust_img = cust_img;
    }
}
