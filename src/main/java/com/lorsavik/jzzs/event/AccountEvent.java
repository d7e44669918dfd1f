/*
 * Carries which account screen to show and, for phone binding, the third-party openid and head
 * image. It is Parcelable, so it can travel inside an Intent as well as on the bus.
 */
package com.lorsavik.jzzs.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picks the account screen: 1 login, 2 register, 3 find back password, 4 login success, 5
 * registered, 8 bind phone number (with the third-party openid and head image). Sent on Rx2Bus or
 * put in AccountActivity's intent.
 */
public class AccountEvent implements Parcelable {

    private int event;

    private String openid;

    private String headimg;

    /**
     * openid and headimg stay null here; writeString and readString carry null through a parcel
     * unchanged.
     */
    public AccountEvent(int event) {
        this.event = event;
    }

    public AccountEvent(int event, String openid, String headimg) {
        this.event = event;
        this.openid = openid;
        this.headimg = headimg;
    }

    /**
     * Reads in the same order that writeToParcel writes (event, openid, headimg); changing one
     * order without the other swaps the values.
     */
    protected AccountEvent(Parcel in) {
        this.event = in.readInt();
        this.openid = in.readString();
        this.headimg = in.readString();
    }

    public int getEvent() {
        return event;
    }

    public String getOpenid() {
        return openid;
    }

    public String getHeadimg() {
        return headimg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.event);
        dest.writeString(this.openid);
        dest.writeString(this.headimg);
    }

    /**
     * Android looks up CREATOR to rebuild the event from a Parcel, and it hands the work to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AccountEvent> CREATOR = new Parcelable.Creator<AccountEvent>() {
        @Override
        public AccountEvent createFromParcel(Parcel source) {
            return new AccountEvent(source);
        }

        @Override
        public AccountEvent[] newArray(int size) {
            return new AccountEvent[size];
        }
    };
}
