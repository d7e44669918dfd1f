/*
 * Covers the vip tab's screens for the seeded user: the shown profile, nickname and picture
 * editing, addresses, feedback, goods and shop collections, the about and agreement pages and the
 * call center. Screens started for a result are driven inside answer(...), whose lambda receives
 * the started screen. The caller then checks what the tab or list shows once the result comes
 * back. collect seeds collections by calling the app's Retrofit services directly, with the token
 * Tools.getToken gives for the same JSON. row, text and isDefault read rows, text fields and the
 * default button of whatever screen they are given.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import static com.lorsavik.jzzs.UserActions.answer;
import static com.lorsavik.jzzs.UserActions.chooseImage;
import static com.lorsavik.jzzs.UserActions.open;
import static com.lorsavik.jzzs.UserActions.pickOptions;
import static com.lorsavik.jzzs.UserActions.tap;
import static com.lorsavik.jzzs.UserActions.toast;
import static com.lorsavik.jzzs.UserActions.type;
import static com.lorsavik.jzzs.UserActions.vipTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.data.model.UserModel;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.reqBeans.CollectShopReq;
import com.lorsavik.jzzs.net.reqBeans.ProductCollectReq;
import com.lorsavik.jzzs.presentation.ui.account.PrivacyAgreementActivity;
import com.lorsavik.jzzs.presentation.ui.main.MainActivity;
import com.lorsavik.jzzs.presentation.ui.order.MyOrdersActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopGoodsInfoActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopInfoActivity;
import com.lorsavik.jzzs.util.SPUtil;
import com.lorsavik.jzzs.util.Tools;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VipJobsTest extends AppTestCase {

    /**
     * Only rows that have been laid out have a view holder, so position must be on screen or this
     * call fails.
     */
    private static View row(Activity screen, int position) {
        return ((RecyclerView) screen.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean isDefault(Activity form) {
        return ((CompoundButton) form.findViewById(R.id.rb_set_default)).isChecked();
    }

    @Test
    public void userInfoFromServerAndOrdersShortcut() {
        MainActivity main = vipTab();
        // This nickname is the one the server returns for the seeded user.
        assertTrue(visibleTexts(main).contains("张伟"));
        tap(main, R.id.ll_vip_my_order);
        open(MyOrdersActivity.class);
    }

    /** The user the vip tab hands to the edit screen it is starting. */
    private static UserModel shownUser(MainActivity main) {
        // Reads the user_model from the bundle extra of the activity last started for a result. It
        // peeks, so the started activity stays queued.
        return (UserModel) shadowOf(main).peekNextStartedActivityForResult().intent.getBundleExtra("bundle").getSerializable("user_model");
    }

    @Test
    public void editNicknameAndPicture() {
        MainActivity main = vipTab();
        tap(main, R.id.ll_vip_user_info);
        // Before editing, the icon is the server's URL.
        assertEquals("https://oss.example/avatar/u1.png", shownUser(main).getUserIcon());
        File[] picture = new File[1];
        answer(main, EditPersonalInfoActivity.class, edit -> {
            tap(edit, R.id.ll_edit_personal_icon);
            picture[0] = chooseImage(edit, "head.png");
            type(edit, R.id.et_personal_info_pet_name, "大张");
            tap(edit, R.id.tv_edit_personal_confirm);
        });
        waitUntil("new nickname", () -> visibleTexts(main).contains("大张"));
        tap(main, R.id.ll_vip_user_info);
        // After the upload, the icon URL must end with an underscore followed by the chosen file's
        // name.
        assertTrue(shownUser(main).getUserIcon().endsWith("_" + picture[0].getName()));
    }

    /** Fills the address form, picks the region's rows in the picker and saves. */
    private static void saveAddress(CreateAddressActivity form, String name, int... region) {
        type(form, R.id.et_create_address_name, name);
        type(form, R.id.et_create_address_phone, "13900009999");
        type(form, R.id.et_create_address_detail_address, "环城路1号");
        type(form, R.id.et_create_address_postal_code, "310000");
        pickOptions(form.findViewById(R.id.btn_create_address_region), region);
        tap(form, R.id.btn_create_address_confirm);
    }

    @Test
    public void addressesAddChangeDefaultAndDelete() {
        tap(vipTab(), R.id.ll_vip_logistics_manage);
        LogisticsManageActivity list = open(LogisticsManageActivity.class);
        // A user without addresses gets a toast instead of a list.
        waitUntil("no address yet", () -> "暂无地址".equals(ShadowToast.getTextOfLatestToast()));
        // 王五 is saved first without the default mark. 赵六 is saved second with rb_set_default
        // ticked. Both use region rows 0, 0, 0.
        for (String name : new String[]{"王五", "赵六"}) {
            tap(list, R.id.btn_add_address);
            answer(list, CreateAddressActivity.class, form -> {
                if (name.equals("赵六")) tap(form, R.id.rb_set_default);
                saveAddress(form, name, 0, 0, 0);
            });
        }
        waitUntil("two addresses", () -> visibleTexts(list).contains("赵六，13900009999"));

        // 王五 is no longer the default once 赵六 was saved as it; 王五 moves to 浙江省杭州市西湖区.
        tap(row(list, 0));
        answer(list, CreateAddressActivity.class, form -> {
            assertFalse(isDefault(form));
            Dialog none = ShadowDialog.getLatestDialog();
            tap(form, R.id.btn_create_address_region); // one tap opens the region picker
            // The latest dialog is captured before the tap, so the wait ends only when a new
            // dialog, the picker, appears.
            waitUntil("region picker", () -> ShadowDialog.getLatestDialog() != none);
            // Rows 1, 0, 0 pick the second entry of the first column and the first entry of the
            // others.
            saveAddress(form, "王五五", 1, 0, 0);
        });
        // Each row shows region, street and postcode, so the changed region is checked in that
        // text.
        waitUntil("changed address", () -> visibleTexts(list).contains("浙江省杭州市西湖区 环城路1号，310000"));

        // Ticking the first row and deleting it removes 王五五, which leaves 赵六 at position 0.
        tap(row(list, 0).findViewById(R.id.cb_item_logistics_manage_common));
        tap(list, R.id.common_tool_bar_delete);
        waitUntil("deleted", () -> !visibleTexts(list).contains("王五五，13900009999"));
        tap(row(list, 0));
        answer(list, CreateAddressActivity.class, form -> {
            assertEquals("赵六", text(form, R.id.et_create_address_name));
            // The remaining address is still the default.
            assertTrue(isDefault(form));
            // A new postcode alone is a change too.
            type(form, R.id.et_create_address_postal_code, "510000");
            tap(form, R.id.btn_create_address_confirm);
        });
        waitUntil("new postcode", () -> visibleTexts(list).contains("广东省广州市天河区 环城路1号，510000"));
    }

    @Test
    public void feedbackWithThreePictures() {
        tap(vipTab(), R.id.ll_vip_feedback);
        FeedbackActivity feedback = open(FeedbackActivity.class);
        // Each of the three picture slots is tapped and given its own image file in turn.
        int[] slots = {R.id.iv_feedback_select_picture1, R.id.iv_feedback_select_picture2, R.id.iv_feedback_select_picture3};
        for (int i = 0; i < slots.length; i++) {
            tap(feedback, slots[i]);
            chooseImage(feedback, "feedback" + i + ".png");
        }
        type(feedback, R.id.et_feedback_content, "搜索结果能否按价格排序？");
        type(feedback, R.id.et_feedback_phone, "13800138000");
        tap(feedback, R.id.tv_feedback_confirm);
        // The screen finishes once the server accepts the feedback, and only then is the toast
        // read.
        waitUntil("sent", feedback::isFinishing);
        assertEquals("感谢您的反馈，我们会及时处理", ShadowToast.getTextOfLatestToast());
    }

    /** The seeded user collects goods or shops through the app's Api, as their screens do. */
    private static void collect(boolean shops, int... ids) throws Exception {
        // Each id becomes a separate request. A reply without status true fails the test and shows
        // the reply.
        for (int id : ids) {
            String json = new Gson().toJson(shops ? new CollectShopReq(2, "1", "" + id) : new ProductCollectReq(2, "1", null, "" + id));
            String token = Tools.getToken(json);
            String reply = (shops ? HttpUtil.getInstanceRetrofitStr().getCollectShopRes(token, json)
                    : HttpUtil.getInstanceRetrofitStr().getCollectProductRes(token, json)).execute().body();
            assertTrue(reply, reply.contains("\"status\":true"));
        }
    }

    /** Ticks the first row, deletes it, and taps the row that is first then. */
    private static void removeFirstAndTapNext(Activity list, String first, int checkBox) {
        // Waits for the named row, ticks its checkbox, deletes it, then waits until the name is
        // gone before tapping the row now at position 0.
        waitUntil("collection", () -> visibleTexts(list).contains(first));
        tap(row(list, 0).findViewById(checkBox));
        tap(list, R.id.common_tool_bar_delete);
        waitUntil("removed", () -> !visibleTexts(list).contains(first));
        tap(row(list, 0));
    }

    @Test
    public void collectionsRemoveOneAndOpenTheOther() throws Exception {
        collect(false, 1, 5);
        collect(true, 1, 2);
        MainActivity main = vipTab();
        // Newest first: goods 5 above goods 1, shop 2 (木森家具馆) above shop 1.
        tap(main, R.id.ll_vip_collection_goods);
        // Deleting goods 5 leaves goods 1 first, so the tap opens detail for goods 1.
        removeFirstAndTapNext(open(GoodsCollectionActivity.class), "真皮三人沙发", R.id.cb_goods_collection_checked);
        assertEquals(1, open(ShopGoodsInfoActivity.class).getIntent().<GoodsModel>getParcelableExtra("goods_model").getGoodsId());
        tap(main, R.id.ll_vip_collection_shops);
        removeFirstAndTapNext(open(ShopCollectionActivity.class), "木森家具馆", R.id.cb_shop_collection_checked);
        assertEquals(1, open(ShopInfoActivity.class).getIntent().<ShopModel>getParcelableExtra("shop_model").getShopId());
    }

    @Test
    public void aTickOutlastsScrollingTheCollection() throws Exception {
        // Twelve goods make the list long enough to scroll, and the newest collected is 实木床头台灯 at
        // row 0.
        collect(false, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        tap(vipTab(), R.id.ll_vip_collection_goods);
        GoodsCollectionActivity list = open(GoodsCollectionActivity.class);
        waitUntil("collection", () -> visibleTexts(list).contains("实木床头台灯"));
        tap(row(list, 0).findViewById(R.id.cb_goods_collection_checked));
        RecyclerView goods = list.findViewById(R.id.recycler_view);
        while (goods.canScrollVertically(1)) goods.scrollBy(0, 100);
        while (goods.canScrollVertically(-1)) goods.scrollBy(0, -100);
        assertEquals("已删除", toast(() -> tap(list, R.id.common_tool_bar_delete)));
        assertEquals(11, goods.getAdapter().getItemCount());
        assertFalse(visibleTexts(list).contains("实木床头台灯"));
    }

    @Test
    public void aboutUsAgreementsAndCallCenter() {
        MainActivity main = vipTab();
        tap(main, R.id.ll_vip_about_us);
        AboutUsActivity about = open(AboutUsActivity.class);
        // The about text is loaded from the server, so the test waits for its start.
        waitUntil("about text", () -> text(about, R.id.tv_about_us_content).startsWith("本平台汇集建材、家具、灯饰与五金商家"));
        tap(main, R.id.ll_user_rule);
        assertTrue(visibleTexts(open(PrivacyAgreementActivity.class)).contains("服务协议"));
        tap(main, R.id.ll_private_rule);
        assertTrue(visibleTexts(open(PrivacyAgreementActivity.class)).contains("隐私政策"));

        // The number is the one the home screen stored from the server.
        waitUntil("home data", () -> SPUtil.getString(main, "cust_phone", null) != null);
        tap(main, R.id.ll_vip_service_center);
        CallCenterActivity call = open(CallCenterActivity.class);
        assertEquals("400-800-1234", text(call, R.id.tv_call_center_phone));
        tap(call, R.id.tv_call_center_call);
        // The call button starts ACTION_DIAL with a tel: URI, which opens the dialer with the
        // number rather than placing the call.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void formsRefuseEmptyReceiverAndLongFeedback() {
        MainActivity main = vipTab();
        tap(main, R.id.ll_vip_logistics_manage);
        LogisticsManageActivity list = open(LogisticsManageActivity.class);
        tap(list, R.id.btn_add_address);
        // The form is built by hand from the request Intent, so the test can check afterwards that
        // it stays open once refused.
        CreateAddressActivity form = Robolectric.buildActivity(CreateAddressActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        saveAddress(form, "", 0, 0, 0);
        waitUntil("refused", () -> "收件人不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        tap(main, R.id.ll_vip_feedback);
        FeedbackActivity feedback = open(FeedbackActivity.class);
        // Builds 201 characters, one over the 200 the refusal names, by replacing each NUL in a
        // 201-char array with one character.
        type(feedback, R.id.et_feedback_content, new String(new char[201]).replace('\0', '慢'));
        type(feedback, R.id.et_feedback_phone, "13800138000");
        tap(feedback, R.id.tv_feedback_confirm);
        waitUntil("refused", () -> "反馈内容在200字以下".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
    }
}
