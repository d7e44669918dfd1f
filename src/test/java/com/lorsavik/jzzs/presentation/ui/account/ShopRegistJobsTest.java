/*
 * Registers a shop through the registration screens, starting from the vip tab, and checks the
 * refusals for a missing agreement or an incomplete form. The UserActions helpers tap, type and
 * open screens, and the form's category, address and image pickers are driven through
 * chooseCategory, pickOptions and chooseImage. The screens run in the order one, three, two: the
 * agreement, then the shop details with an SMS-checked contact phone, then the licence images.
 */
package com.lorsavik.jzzs.presentation.ui.account;

import static com.lorsavik.jzzs.UserActions.chooseImage;
import static com.lorsavik.jzzs.UserActions.open;
import static com.lorsavik.jzzs.UserActions.pickOptions;
import static com.lorsavik.jzzs.UserActions.tap;
import static com.lorsavik.jzzs.UserActions.type;
import static com.lorsavik.jzzs.UserActions.views;
import static com.lorsavik.jzzs.UserActions.vipTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class ShopRegistJobsTest extends AppTestCase {

    /** Logged in, from the vip tab's shop registration row to the agreement screen. */
    private static ShopRegistOneActivity openAgreement() {
        tap(vipTab(), R.id.ll_vip_shopregist);
        return open(ShopRegistOneActivity.class);
    }

    /** Opens dialog_select_goods_cate (once the categories are in), ticks the one named, confirms. */
    private static void chooseCategory(ShopRegistThreeActivity form, String name) {
        // Each attempt taps the category field again and succeeds only once the latest dialog
        // holds rcv_select_cate, that is, once the category dialog has opened.
        waitUntil("categories", () -> {
            tap(form, R.id.et_goods_category);
            return ShadowDialog.getLatestDialog().findViewById(R.id.rcv_select_cate) != null;
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Ticks every RadioButton whose text equals name; a null name ticks none, which the
        // refusal test uses to confirm with nothing chosen.
        for (View rb : views(dialog, RadioButton.class)) {
            if (name != null && name.contentEquals(((TextView) rb).getText())) rb.performClick();
        }
        // tv_ok confirms whatever is ticked, including nothing.
        dialog.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void registerAShopInThreeSteps() {
        ShopRegistOneActivity agreement = openAgreement();
        tap(agreement, R.id.rb_agreement);
        tap(agreement, R.id.tv_apply_btn);
        ShopRegistThreeActivity form = open(ShopRegistThreeActivity.class);
        type(form, R.id.et_shop_name, "新居家具馆");
        type(form, R.id.et_contract_name, "孙丽");
        type(form, R.id.et_contract_phone, "13700137000");
        tap(form, R.id.tv_get_code);
        waitUntil("SMS code", () -> ShopServer.smsCode("13700137000") != null);
        type(form, R.id.et_phone_code, ShopServer.smsCode("13700137000"));
        chooseCategory(form, "家具");
        // The three numbers choose positions in the address picker's columns; 1, 0, 0 produces the
        // province, city and district text checked next.
        pickOptions(form.findViewById(R.id.et_contract_addr), 1, 0, 0);
        assertEquals("浙江省杭州市西湖区", ((TextView) form.findViewById(R.id.et_contract_addr)).getText().toString());
        type(form, R.id.et_detail_addr, "文一路9号");
        tap(form, R.id.tv_submit_btn);
        // Step three finishes once its details are sent, and step two for the licences is started
        // next.
        waitUntil("step three sent", form::isFinishing);

        ShopRegistTwoActivity licences = open(ShopRegistTwoActivity.class);
        // Each upload button opens an image chooser, answered with a distinct file name from
        // licence0.png to licence2.png.
        int[] buttons = {R.id.tv_upload_btn, R.id.tv_upload_positive_btn, R.id.tv_upload_negative_btn};
        for (int i = 0; i < buttons.length; i++) {
            tap(licences, buttons[i]);
            chooseImage(licences, "licence" + i + ".png");
        }
        tap(licences, R.id.tv_next_step_btn);
        waitUntil("licences sent", licences::isFinishing);
        // Once all three images are sent, the final toast reports success.
        assertEquals("入驻成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesWithoutAgreementOrCategory() {
        ShopRegistOneActivity agreement = openAgreement();
        tap(agreement, R.id.tv_apply_btn);
        assertEquals("必须同意接受本协议", ShadowToast.getTextOfLatestToast());
        // Without the agreement ticked, no activity is started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Confirming the category dialog with none ticked leaves the form incomplete.
        tap(agreement, R.id.rb_agreement);
        tap(agreement, R.id.tv_apply_btn);
        ShopRegistThreeActivity form = open(ShopRegistThreeActivity.class);
        chooseCategory(form, null);
        // a city without areas (Dongguan) fills in province and city
        pickOptions(form.findViewById(R.id.et_contract_addr), 0, 2);
        assertEquals("广东省东莞市", ((TextView) form.findViewById(R.id.et_contract_addr)).getText().toString());
        // With no category chosen and other fields left empty, submit shows the complete-the-form
        // toast and the form stays open.
        tap(form, R.id.tv_submit_btn);
        assertEquals("请完善以上信息", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
