/*
 * Exercises a goods detail screen reached the way a user reaches it. openGoods scrolls the home
 * list to the named goods and clicks it. It then builds ShopGoodsInfoActivity from the Intent that
 * click produced and keeps the controller in goods. From there the tests go on to the shop,
 * collecting, sharing to WeChat, QQ and Weibo, add-to-cart, buy-now, evaluations and consulting;
 * startFromGoods opens each of these by tapping a button on the detail screen. Tests that collect,
 * buy or chat call logIn first. openGoods restarts the app and reassigns main, so main and goods
 * refer to the current test's screens.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import static com.lorsavik.jzzs.UserActions.click;
import static com.lorsavik.jzzs.UserActions.startApp;
import static com.lorsavik.jzzs.UserActions.next;
import static com.lorsavik.jzzs.UserActions.open;
import static com.lorsavik.jzzs.UserActions.pull;
import static com.lorsavik.jzzs.UserActions.shows;
import static com.lorsavik.jzzs.UserActions.tap;
import static com.lorsavik.jzzs.UserActions.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.presentation.ui.main.MainActivity;
import com.lorsavik.jzzs.presentation.ui.order.ConfirmOrdersActivity;
import com.lorsavik.jzzs.presentation.ui.vip.GoodsCollectionActivity;
import com.lorsavik.jzzs.wxapi.WXEntryActivity;
import com.lorsavik.jzzs.wxapi.WeChatApp;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 12: a goods item, opened from the home list as a user opens it. */
public class GoodsJobsTest extends AppTestCase {

    /**
     * Assigned by openGoods. After leaving the detail screen, tests tap tabs on it such as
     * main_vip or main_shop_cart.
     */
    private MainActivity main;
    /**
     * The detail activity's controller. It is kept so the share test can deliver a new Intent to
     * the same screen, and the consulting test can tap the store button later.
     */
    private ActivityController<ShopGoodsInfoActivity> goods;

    @Test
    public void detailShowsTheServersGoodsAndEntersItsShop() {
        ShopGoodsInfoActivity info = openGoods("仿古瓷砖 600x600");
        // The description and both prices come from the server's goods record. The goods image
        // view must be shown as well.
        assertTrue(visibleTexts(info).containsAll(Arrays.asList("耐磨防滑，适用客厅与阳台。", "￥89.00", "￥119.00")));
        assertTrue(info.ivGoodsInfo.isShown());
        tap(info.findViewById(R.id.tv_goods_info_store));
        // The store button opens the goods' shop, shop 1.
        assertEquals(1, ((ShopModel) next(ShopInfoActivity.class).getParcelableExtra("shop_model")).getShopId());
    }

    @Test
    public void collectedGoodsShowInTheGoodsCollection() {
        logIn();
        ShopGoodsInfoActivity info = openGoods("仿古瓷砖 600x600");
        // Collecting needs a logged-in user. The toast confirms the goods was stored, and the vip
        // page's goods collection must then list it.
        assertEquals("已收藏", toast(() -> tap(info.findViewById(R.id.common_tool_bar_collection))));
        tap(main.findViewById(R.id.main_vip));
        // The test waits until the goods-collection row can be found on main before tapping it.
        waitUntil("vip page", () -> main.findViewById(R.id.ll_vip_collection_goods) != null);
        tap(main.findViewById(R.id.ll_vip_collection_goods));
        GoodsCollectionActivity list = open(GoodsCollectionActivity.class);
        waitUntil("collected goods", () -> visibleTexts(list).contains("仿古瓷砖 600x600"));
    }

    @Test
    public void sharesReachWeChatQqAndWeiboAndReportTheirResults() throws Exception {
        // Installed before sharing so the WeChat branch has a package to start. The check below
        // requires the started activity to belong to WeChatApp.PACKAGE.
        WeChatApp.install();
        ShopGoodsInfoActivity info = openGoods("仿古瓷砖 600x600");

        share(info, R.id.iv_share_wx);
        // Picking WeChat dismisses the share popup, so sharePop is null afterwards.
        assertNull(info.sharePop);
        assertEquals(WeChatApp.PACKAGE, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        // A cancel response is built here and delivered to WXEntryActivity in the form WeChat
        // sends it. The screen must answer with the cancel toast.
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertEquals("取消分享", toast(() -> Robolectric.buildActivity(WXEntryActivity.class, WeChatApp.answer(cancelled, WXEntryActivity.class)).setup()));

        // A QQ share reports its success by toast straight away.
        assertEquals("分享成功", toast(() -> share(info, R.id.iv_share_qq)));

        // A Weibo share leaves the detail screen and comes back with a new Intent. The shared
        // action URL must be the goods' src. Delivering that Intent through goods.newIntent makes
        // the screen report success.
        share(info, R.id.iv_share_sina);
        Intent back = next(ShopGoodsInfoActivity.class);
        assertEquals(info.goodsModel.getSrc(), WbShareHandler.lastMessage.mediaObject.actionUrl);
        assertEquals("分享成功", toast(() -> goods.newIntent(back)));
    }

    @Test
    public void addToCartPutsTheChosenItemInTheCart() {
        logIn();
        AddToShopCartActivity add = startFromGoods("仿古瓷砖 600x600", R.id.tv_goods_info_add_cart, AddToShopCartActivity.class);
        // The stock of 500 and both attributes, each with two values, come from the server and
        // must be listed before any choice is made.
        assertTrue(visibleTexts(add).containsAll(Arrays.asList("库存500件", "颜色", "规格", "米黄", "浅灰", "600x600", "800x800")));
        click(add, "浅灰");
        click(add, "800x800");
        // One tap on plus raises the count from 1 to 2. The cart total then reads ￥178.00, that is
        // 2 × ￥89.00.
        tap(add.findViewById(R.id.tv_add_goods_counts));
        assertEquals("添加成功", toast(() -> tap(add.findViewById(R.id.tv_item_specification_of_goods_confirm))));
        tap(main.findViewById(R.id.main_shop_cart));
        waitUntil("cart", () -> visibleTexts(main).containsAll(Arrays.asList("华美建材旗舰店", "仿古瓷砖 600x600", "2", "￥178.00")));
    }

    @Test
    public void addToCartRefusesAMissingAttributeAndACountAboveTheStock() {
        logIn();
        AddToShopCartActivity add = startFromGoods("仿古瓷砖 600x600", R.id.tv_goods_info_add_cart, AddToShopCartActivity.class);
        View confirm = add.findViewById(R.id.tv_item_specification_of_goods_confirm);
        click(add, "浅灰");
        // With only a colour chosen, the missing spec is refused first. Then 0 tests the lower
        // bound and 501 tests the stock of 500.
        assertEquals("请选择商品的规格", toast(() -> tap(confirm)));
        click(add, "600x600");
        ((EditText) add.findViewById(R.id.et_goods_counts)).setText("0");
        assertEquals("至少添加一件商品", toast(() -> tap(confirm)));
        ((EditText) add.findViewById(R.id.et_goods_counts)).setText("501");
        assertEquals("库存不足", toast(() -> tap(confirm)));
    }

    @Test
    public void buyNowConfirmsTheChosenCountOfGoodsWithoutAttributes() {
        logIn();
        // This goods has no attributes, so confirming goes straight to order confirmation. Two
        // taps raise the count from 1 to 3, and ￥237.00 is 3 × ￥79.00.
        BuyItNowActivity buy = startFromGoods("强化复合地板", R.id.tv_goods_info_buy, BuyItNowActivity.class);
        tap(buy.findViewById(R.id.tv_add_goods_counts));
        tap(buy.findViewById(R.id.tv_add_goods_counts));
        tap(buy.findViewById(R.id.tv_item_specification_of_goods_confirm));
        ConfirmOrdersActivity confirm = open(ConfirmOrdersActivity.class);
        waitUntil("confirmation", () -> visibleTexts(confirm).containsAll(Arrays.asList("华美建材旗舰店", "强化复合地板", "X3", "￥237.00")));
    }

    @Test
    public void buyNowTakesACountTypedOverTheShownOne() {
        logIn();
        BuyItNowActivity buy = startFromGoods("儿童单人床", R.id.tv_goods_info_buy, BuyItNowActivity.class);
        EditText count = buy.findViewById(R.id.et_goods_counts);
        count.selectAll();
        count.getText().replace(count.getSelectionStart(), count.getSelectionEnd(), "3"); // the keyboard types 3 over "1"
        // The field must hold only the typed 3, not a 3 joined to the shown 1, before confirming.
        assertEquals("3", count.getText().toString());
        tap(buy.findViewById(R.id.tv_item_specification_of_goods_confirm));
        ConfirmOrdersActivity confirm = open(ConfirmOrdersActivity.class);
        waitUntil("confirmation", () -> visibleTexts(confirm).containsAll(Arrays.asList("儿童单人床", "X3")));
    }

    @Test
    public void evaluationsShowTheServersCountAndList() {
        DiscussActivity discuss = startFromGoods("仿古瓷砖 600x600", R.id.tv_goods_info_discuss, DiscussActivity.class);
        waitUntil("evaluations", () -> visibleTexts(discuss).containsAll(Arrays.asList("共2条评价", "小张", "颜色正，铺出来很好看。", "发货快，包装结实，没有破损。")));
    }

    @Test
    public void evaluationsReloadOnEachPull() {
        DiscussActivity discuss = startFromGoods("强化复合地板", R.id.tv_goods_info_discuss, DiscussActivity.class);
        // With no evaluations the screen answers with a toast, so the test waits for it before
        // pulling.
        waitUntil("no evaluations", () -> "暂无评价".equals(ShadowToast.getTextOfLatestToast()));
        // Each of the two pulls must reload and show the toast again, not just the first.
        for (int i = 0; i < 2; i++) {
            assertEquals("暂无评价", toast(() -> pull(discuss.findViewById(R.id.smart_refresh_layout), true)));
        }
    }

    @Test
    public void consultingKeepsTheSentMessagesAndShowsThemFromTheShopsContact() {
        logIn();
        OnlineConsultingActivity chat = startFromGoods("仿古瓷砖 600x600", R.id.tv_goods_info_phone, OnlineConsultingActivity.class);
        waitUntil("no history yet", () -> "暂无咨询记录".equals(ShadowToast.getTextOfLatestToast()));
        // Sending with an empty box is refused with a toast.
        assertEquals("请输入你要咨询的内容", toast(() -> tap(chat.findViewById(R.id.tv_send_msg_btn))));
        EditText edit = chat.findViewById(R.id.et_send_msg);
        // Each message must clear the edit box and appear before the next one is sent, so the two
        // are stored in order.
        for (String msg : new String[]{"有现货吗", "几天能到"}) {
            edit.setText(msg);
            tap(chat.findViewById(R.id.tv_send_msg_btn));
            waitUntil("sent", () -> edit.length() == 0 && visibleTexts(chat).contains(msg));
        }
        assertEquals("有现货吗", chat.mAdapter.getData().get(0).getContent());

        // The chat is reopened from the shop's contact tab, so its history must come from the
        // server. It has four items, with the sent messages at 0 and 2, so each sent message is
        // followed by one other entry.
        tap(goods.get().findViewById(R.id.tv_goods_info_store));
        ShopInfoActivity shop = open(ShopInfoActivity.class);
        tap(shop.findViewById(R.id.tv_item_shop_contact));
        waitUntil("contact page", () -> shows(shop, "在线咨询"));
        click(shop, "在线咨询");
        OnlineConsultingActivity again = open(OnlineConsultingActivity.class);
        waitUntil("history", () -> again.mAdapter.getData().size() == 4);
        assertEquals("有现货吗", again.mAdapter.getData().get(0).getContent());
        assertEquals("几天能到", again.mAdapter.getData().get(2).getContent());
    }

    /** Opens the goods of that name from the home list. */
    private ShopGoodsInfoActivity openGoods(String name) {
        main = startApp();
        RecyclerView list = main.findViewById(R.id.recycle_view);
        waitUntil("home goods", () -> {
            // Scrolls 100 px per step until the name is on screen. It only scrolls once the
            // adapter holds more than one item.
            if (list.getAdapter().getItemCount() > 1 && !shows(main, name)) list.scrollBy(0, 100);
            return shows(main, name);
        });
        click(main, name);
        // The activity is built from the Intent the click started, so it carries the same extras.
        // The wait holds until the server's record has filled goodsModel's src.
        goods = Robolectric.buildActivity(ShopGoodsInfoActivity.class, next(ShopGoodsInfoActivity.class)).setup();
        waitUntil("goods detail", () -> goods.get().goodsModel.getSrc() != null);
        return goods.get();
    }

    /**
     * Opens the named goods, taps the given button on its detail screen, and returns the screen of
     * type screen that the tap started.
     */
    private <T extends Activity> T startFromGoods(String name, int button, Class<T> screen) {
        tap(openGoods(name).findViewById(button));
        return open(screen);
    }

    /**
     * The share popup must be opened first, because target is looked up inside sharePop's content
     * view.
     */
    private void share(ShopGoodsInfoActivity info, int target) {
        tap(info.findViewById(R.id.tv_goods_info_share));
        info.sharePop.getContentView().findViewById(target).performClick();
    }
}
