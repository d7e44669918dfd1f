/*
 * Validates form input as one-item Flowables. Each method wraps the value with Flowable.just, then
 * in flatMap either emits true or ends with an error whose message is the text shown to the user.
 * A failing check emits no item, so when several checks are chained, the first failure ends the
 * chain with its message. Most fields only need to be non-empty; phone number, password, feedback
 * and verification code add a format or length rule. A null value makes Flowable.just throw
 * NullPointerException at call time, so the empty checks only see empty strings.
 */
package com.lorsavik.jzzs.util;

import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.regex.Pattern;

import org.reactivestreams.Publisher;

public class ParamsUtil {
    public static Flowable<Boolean> isPhoneNum(String value) {
        // flatMap lets each check pick either a success stream or an error stream for the value.
        return Flowable.just(value).flatMap(new Function<String, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    // The Throwable's message is the user-facing error text, so a subscriber can
                    // show getMessage() as it is.
                    return Flowable.error(new Throwable("手机号不能为空"));
                } else if (!Pattern.compile("^[0-9]{11}$").matcher(s).matches()) {
                    return Flowable.error(new Throwable("手机号格式错误"));
                }

                return Flowable.just(true);
            }
        });
    }

    public static Flowable<Boolean> isPassword(String value) {
        return Flowable.just(value).flatMap(new Function<String, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return Flowable.error(new Throwable("密码不能为空"));
                } else if (!Pattern.compile("^[a-zA-Z0-9_]{5,20}$").matcher(s).matches()) {
                    return Flowable.error(new Throwable("密码格式错误,5-20位字母数字下划线"));
                }

                return Flowable.just(true);
            }
        });
    }

    public static Flowable<Boolean> isCompanyOrPersonalName(String value) {
        return Flowable.just(value).flatMap(new Function<String, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(String s) throws Exception {
                // Only emptiness is checked, so a name of spaces alone passes.
                if (TextUtils.isEmpty(s)) {
                    return Flowable.error(new Throwable("昵称不能为空"));
                }

                return Flowable.just(true);
            }
        });
    }

    public static Flowable<Boolean> isFeedbackContent(String value) {
        return Flowable.just(value).flatMap(new Function<String, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return Flowable.error(new Throwable("反馈内容不能为空"));
                } else if (s.length() > 200) {
                    return Flowable.error(new Throwable("反馈内容在200字以下"));
                }

                return Flowable.just(true);
            }
        });
    }

    public static Flowable<Boolean> isReceiverPersonalName(String value) {
        return Flowable.just(value).flatMap(new Function<String, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return Flowable.error(new Throwable("收件人不能为空"));
                }

                return Flowable.just(true);
            }
        });
    }

    public static Flowable<Boolean> isDetailAddress(String value) {
        return Flowable.just(value).flatMap(new Function<String, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return Flowable.error(new Throwable("详细地址不能为空"));
                }

                return Flowable.just(true);
            }
        });
    }

    public static Flowable<Boolean> isPostalCode(String value) {
        return Flowable.just(value).flatMap(new Function<String, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(String s) throws Exception {

                // Unlike the phone and code checks, no digit or length rule applies here, so any
                // non-empty string passes.
                if (TextUtils.isEmpty(s)) {
                    return Flowable.error(new Throwable("邮政编码不能为空"));
                }

                return Flowable.just(true);
            }
        });
    }

    public static Flowable<Boolean> isCompanyTitle(String value) {
        return Flowable.just(value).flatMap(new Function<String, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return Flowable.error(new Throwable("公司抬头不能为空"));
                }

                return Flowable.just(true);
            }
        });
    }

    public static Flowable<Boolean> isTaxpayerIdentificationNumber(String value) {
        return Flowable.just(value).flatMap(new Function<String, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(String s) throws Exception {
                if (TextUtils.isEmpty(s)) {
                    return Flowable.error(new Throwable("纳税人识别号不能为空"));
                }

                return Flowable.just(true);
            }
        });
    }

    public static Flowable<Boolean> isVerifyCode(String value) {
        return Flowable.just(value).flatMap(new Function<String, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(String s) throws Exception {
                // These checks read the captured value and not s; both hold the same string, since
                // just emits value itself.
                if (TextUtils.isEmpty(value)) {
                    return Flowable.error(new Throwable("验证码不能为空"));
                } else if (!Pattern.compile("^[0-9]{6}$").matcher(value).matches()) {
                    return Flowable.error(new Throwable("验证码格式错误"));
                }

                return Flowable.just(true);
            }
        });
    }
}
