/*
 * Describes a user as a Room entity: each annotated field maps to a column of user_table, with
 * user_id as the primary key, so one row holds one user's profile and login token. It also
 * implements Serializable, so a whole UserModel can be put into an Intent or Bundle as one value.
 */
package com.lorsavik.jzzs.data.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * 用户model, stored in user_table (one row per user_id) by UserModelDao
 */
@Entity(tableName = "user_table")
public class UserModel implements Serializable {

    /**
     * user_id 用户id
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "user_id")
    private String userId;

    /**
     * user_name 用户名(公司名)
     */
    @ColumnInfo(name = "user_name")
    private String userName;

    /**
     * user_pet_name 昵称
     */
    @ColumnInfo(name = "user_pet_name")
    private String userPetName;

    /**
     * user_phone 手机号
     */
    @ColumnInfo(name = "user_phone")
    private String userPhone;

    /**
     * user_icon 头像
     */
    @ColumnInfo(name = "user_icon")
    private String userIcon;

    /**
     * vip_type 会员类型
     */
    @ColumnInfo(name = "vip_type")
    private int vipType;

    /**
     * create_time 创建时间
     */
    @ColumnInfo(name = "create_time")
    private long createTime;

    /**
     * sex 性别
     */
    @ColumnInfo(name = "sex")
    private int sex;

    /**
     * integral 积分
     */
    @ColumnInfo(name = "integral")
    private double integral;

    /**
     * id_card_number 身份证号
     */
    @ColumnInfo(name = "id_card_number")
    private String idCardNumber;

    /**
     * email 邮箱
     */
    @ColumnInfo(name = "email")
    private String email;

    /**
     * status 状态
     */
    @ColumnInfo(name = "status")
    private int status;

    /**
     * user_token 登录token
     */
    @ColumnInfo(name = "user_token")
    private String userToken;

    public UserModel() {
    }

    /**
     * Sets only the icon and the name; userId and every other field stay null or 0.
     */
    @Ignore
    public UserModel(String userIcon, String userName) {
        this.userIcon = userIcon;
        this.userName = userName;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPetName() {
        return userPetName;
    }

    public void setUserPetName(String userPetName) {
        this.userPetName = userPetName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    /**
     * createTime is a plain long, not a date object, and this class does not say whether it counts
     * seconds or milliseconds.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * integral is a double, so points with a fraction, such as 12.5, keep the fraction.
     */
    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The login token is a column like the others, so it is saved with the row and read back with
     * it.
     */
    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
