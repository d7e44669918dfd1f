/*
 * Loads a user by id from the app database by wrapping the synchronous dao lookup in a Flowable
 * that runs on each subscription.
 */
package com.lorsavik.jzzs.data.repository.local;

import com.lorsavik.jzzs.data.model.UserModel;
import com.lorsavik.jzzs.data.repository.source.UserModelSource;
import com.lorsavik.jzzs.db.AppDatabase;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class UserModelLocalSource implements UserModelSource {

    @Override
    public Flowable<UserModel> getUserModel(final String id) {
        // The query runs when a subscriber subscribes, not when this method is called, and it runs
        // again for every new subscription.
        return Flowable.create(new FlowableOnSubscribe<UserModel>() {
            @Override
            public void subscribe(FlowableEmitter<UserModel> e) throws Exception {
                UserModel userModel = AppDatabase.getInstance().getUserModelDao().getUserModel(id);
                if (userModel != null) {
                    e.onNext(userModel);
                } else {
                    // A missing row is reported as an error, which the repository's
                    // getLoginUserModel passes on to its caller.
                    e.onError(new Throwable("user_id对应数据不存在"));
                }

                // After onError the emitter has already terminated and ignores this call, so it
                // only completes the stream after a user was found.
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<UserModel> login(String phoneNum, String pass) {
        return null;
    }

    @Override
    public Flowable<UserModel> qqLogin(String accessToken, String openId) {
        return null;
    }

    @Override
    public Flowable<UserModel> register(String phoneNum, String pass, String verifyCode,
                                        String realName, int type) {
        return null;
    }

    @Override
    public Flowable<UserModel> wxLogin(String accessToken, String openId) {
        return null;
    }
}
