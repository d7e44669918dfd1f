/*
 * Requests verification codes for registration and for binding a phone number, each returned as a
 * Flowable of Boolean from the remote source, through one lazily created shared instance.
 */
package com.lorsavik.jzzs.data.repository;

import com.lorsavik.jzzs.data.repository.remote.VerifyCodeRemoteSource;

import io.reactivex.Flowable;

/**
 * 验证码仓库
 */
public class VerifyCodeRepository {

    private volatile static VerifyCodeRepository instance = null;

    /**
     * This locks only while the instance is still null, and a second check inside the lock makes
     * sure concurrent first calls create just one instance.
     */
    public static VerifyCodeRepository getInstance() {
        if (instance == null) {
            synchronized (VerifyCodeRepository.class) {
                if (instance == null) {
                    instance = new VerifyCodeRepository();
                }
            }
        }
        return instance;
    }

    private final VerifyCodeRemoteSource remote;

    private VerifyCodeRepository() {
        remote = new VerifyCodeRemoteSource();
    }

    /**
     * 获取注册验证码
     *
     * @param phoneNum 手机号
     * @return Flowable
     */
    public Flowable<Boolean> getRegisterVerifyCode(String phoneNum) {
        return remote.getRegisterVerifyCode(phoneNum);
    }

    /**
     * 获取绑定手机的验证码
     *
     * @param phoneNum 手机号
     * @return Flowable
     */
    public Flowable<Boolean> getBindPhoneVerifyCode(String phoneNum) {
        return remote.getBindPhoneVerifyCode(phoneNum);
    }

}
