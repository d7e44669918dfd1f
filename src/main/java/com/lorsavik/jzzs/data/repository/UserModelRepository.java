/*
 * Handles the logged-in user. The phone, QQ, WeChat, register and phone-binding flows each take a
 * UserModel from the remote source and, as it passes, insert it into the app database and record
 * its id through AppManager. getLoginUserModel reads the id saved under last_login_id through
 * SPUtil and loads that user from the local source. keepAlive is forwarded to the remote source
 * unchanged.
 */
package com.lorsavik.jzzs.data.repository;

import com.lorsavik.jzzs.data.model.UserModel;
import com.lorsavik.jzzs.data.repository.local.UserModelLocalSource;
import com.lorsavik.jzzs.data.repository.remote.UserModelRemoteSource;
import com.lorsavik.jzzs.db.AppDatabase;
import com.lorsavik.jzzs.util.AppManager;
import com.lorsavik.jzzs.util.LmLog;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.Util;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class UserModelRepository {

    private volatile static UserModelRepository instance = null;

    public static UserModelRepository getInstance() {
        if (instance == null) {
            synchronized (UserModelRepository.class) {
                if (instance == null) {
                    instance = new UserModelRepository();
                }
            }
        }
        return instance;
    }

    private final UserModelRemoteSource remote =
            new UserModelRemoteSource();

    private final UserModelLocalSource local =
            new UserModelLocalSource();

    private UserModelRepository() {
    }

    public Flowable<UserModel> qqLogin(String accessToken, String openId) {
        // doOnNext saves each emitted user before the subscriber receives it, and if the save
        // throws, the subscriber gets onError instead of the user.
        return remote.qqLogin(accessToken, openId)
                .doOnNext(new Consumer<UserModel>() {
                    @Override
                    public void accept(UserModel userModel) throws Exception {
                        localSaveUserModel(userModel);
                    }
                });
    }

    public Flowable<UserModel> login(String phoneNum, String pass) {
        return remote.login(phoneNum, pass)
                .doOnNext(new Consumer<UserModel>() {
                    @Override
                    public void accept(UserModel userModel) throws Exception {
                        localSaveUserModel(userModel);
                    }
                });
    }

    public Flowable<UserModel> wxLogin(String accessToken, String openId) {
        return remote.wxLogin(accessToken, openId)
                .doOnNext(new Consumer<UserModel>() {
                    @Override
                    public void accept(UserModel userModel) throws Exception {
                        localSaveUserModel(userModel);
                    }
                });
    }

    public Flowable<UserModel> register(String phoneNum, String pass, String verifyCode,
                                        String realName, int type) {
        return remote.register(phoneNum, pass, verifyCode, realName, type)
                .doOnNext(new Consumer<UserModel>() {
                    @Override
                    public void accept(UserModel userModel) throws Exception {
                        localSaveUserModel(userModel);
                    }
                });
    }

    /**
     * 获取Local库中的登录用户
     *
     * @return Flowable<UserModel>
     */
    public Flowable<UserModel> getLoginUserModel() {
        // The null default means a missing key reaches the else branch below, not a query with an
        // empty id.
        String userId = SPUtil.getString(Util.getApplication(), "last_login_id", null);
        LmLog.i(userId);
        if (userId != null) {
            return local.getUserModel(userId);
        } else {
            // With no saved id, the caller gets an error at once instead of a lookup for an
            // unknown user.
            return Flowable.error(new Throwable("用户数据不存在"));
        }
    }

    /**
     * This runs on whatever thread emits the remote result, so the database insert happens there,
     * and the insert finishes before the login info is recorded.
     */
    private void localSaveUserModel(UserModel userModel) {
        AppDatabase.getInstance().getUserModelDao().insert(userModel);
        AppManager.setLastLoginInfo(userModel.getUserId(), true);
    }

    public Flowable<JSONObject> keepAlive() {
        return remote.keepAlive();
    }

    public Flowable<UserModel> bindPhoneNum(String phoneNum, String verifyCode, String accessToken) {
        // The user emitted after binding is saved the same way as a login result.
        return remote.bindPhone(phoneNum, verifyCode, accessToken).doOnNext(new Consumer<UserModel>() {
            @Override
            public void accept(UserModel userModel) throws Exception {
                localSaveUserModel(userModel);
            }
        });
    }
}
