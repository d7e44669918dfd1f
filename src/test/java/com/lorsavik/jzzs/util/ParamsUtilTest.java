/*
 * Checks ParamsUtil's validators, each a Flowable<Boolean> that emits true for valid input or
 * fails with the message to show the user.
 */
package com.lorsavik.jzzs.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Flowable;

@RunWith(RobolectricTestRunner.class)
public class ParamsUtilTest {

    private static String check(Flowable<Boolean> flowable) {
        try {
            return String.valueOf(flowable.blockingFirst());
        } catch (RuntimeException e) {
            // blockingFirst() wraps a checked exception in a RuntimeException, so the validator's
            // message is on the cause when there is one.
            return e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
        }
    }

    @Test
    public void phoneNumberIsCheckedForEmptinessThenFormat() {
        assertEquals("手机号不能为空", check(ParamsUtil.isPhoneNum("")));
        // Ten digits: not empty, so the format message is expected.
        assertEquals("手机号格式错误", check(ParamsUtil.isPhoneNum("1380013800")));
        assertEquals("true", check(ParamsUtil.isPhoneNum("13800138000")));
    }

    @Test
    public void verifyCodeMustBeSixDigits() {
        assertEquals("验证码格式错误", check(ParamsUtil.isVerifyCode("12345a")));
        assertEquals("true", check(ParamsUtil.isVerifyCode("123456")));
    }

    @Test
    public void feedbackOverTwoHundredCharactersIsRefused() {
        // 201 copies of one character, one over the limit.
        assertEquals("反馈内容在200字以下", check(ParamsUtil.isFeedbackContent(new String(new char[201]).replace('\0', '字'))));
    }
}
