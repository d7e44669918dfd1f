/*
 * Contract shared by user sources: each call returns a Flowable of UserModel, whether found by id,
 * logged in by phone and password, by QQ or WeChat token and openid, or newly registered.
 */
package com.lorsavik.jzzs.data.repository.source;

import com.lorsavik.jzzs.data.model.UserModel;

import io.reactivex.Flowable;

/**
 * 用户数据源, implemented by the remote (server) and local (Room) sources
 */
public interface UserModelSource {

    Flowable<UserModel> getUserModel(String id);

    Flowable<UserModel> login(String phoneNum, String pass);

    Flowable<UserModel> qqLogin(String accessToken, String openId);

    Flowable<UserModel> wxLogin(String accessToken, String openId);

    Flowable<UserModel> register(String phoneNum, String pass, String verifyCode, String realName,
                                 int type);
}
