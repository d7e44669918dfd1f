/*
 * Robolectric tests of the cart, order confirmation, payment, the order lists by state, order
 * detail, refunds and evaluations, run against the stub shop server and its seeded user. Each test
 * logs in, prepares server state directly through send, which signs and posts requests the way the
 * app does and insists on a success reply, then drives the screens with the UserActions helpers
 * and checks visible texts and toasts. Several tests finish by asking the server's own order or
 * cart list, so the screen result is matched by stored data. openCart and openOrders start the app
 * and keep MainActivity in the main field for later steps. Replies come asynchronously, so checks
 * on loaded data go through waitUntil.
 */
package com.lorsavik.jzzs.presentation.ui.order;

import static com.lorsavik.jzzs.UserActions.answer;
import static com.lorsavik.jzzs.UserActions.click;
import static com.lorsavik.jzzs.UserActions.startApp;
import static com.lorsavik.jzzs.UserActions.next;
import static com.lorsavik.jzzs.UserActions.open;
import static com.lorsavik.jzzs.UserActions.row;
import static com.lorsavik.jzzs.UserActions.shows;
import static com.lorsavik.jzzs.UserActions.tap;
import static com.lorsavik.jzzs.UserActions.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.UserActions;
import com.lorsavik.jzzs.net.HttpUtil;
import com.lorsavik.jzzs.net.api.Api;
import com.lorsavik.jzzs.net.reqBeans.AddAddressReq;
import com.lorsavik.jzzs.net.reqBeans.AddShopCarReq;
import com.lorsavik.jzzs.net.reqBeans.OrderListReq;
import com.lorsavik.jzzs.net.reqBeans.OrderProductReq;
import com.lorsavik.jzzs.net.reqBeans.ProductReq;
import com.lorsavik.jzzs.net.reqBeans.ShopCarProductReq;
import com.lorsavik.jzzs.net.reqBeans.SubmitOrderReq;
import com.lorsavik.jzzs.presentation.ui.discuss.SendDiscussActivity;
import com.lorsavik.jzzs.presentation.ui.main.MainActivity;
import com.lorsavik.jzzs.presentation.ui.shop.DiscussActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopGoodsInfoActivity;
import com.lorsavik.jzzs.presentation.ui.vip.LogisticsManageActivity;
import com.lorsavik.jzzs.util.Tools;
import com.lorsavik.jzzs.wxapi.WXPayEntryActivity;
import com.lorsavik.jzzs.wxapi.WeChatApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BiFunction;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;

import shopserver.ShopServer;

/**
 * Issue 13: the cart and the orders of the seeded user (stubs/shopserver/seed.json holds three
 * orders paid earlier: one to send, one sent, one finished).
 */
@Config(qualifiers = "h1600dp")
public class OrderJobsTest extends AppTestCase {

    /**
     * Set by openCart, openOrders or a direct startApp call and read by later steps and lambdas;
     * it stays null until one of them runs.
     */
    private MainActivity main;

    @Test
    public void cartTotalsTheSelectionWithinStockAndDeletesOnTheServer() throws Exception {
        logIn();
        // Three goods from two shops go into the server-side cart before the cart opens, so the
        // screen loads them with its first request.
        send(api()::getAddShopCarRes, new AddShopCarReq("1", 1, 1, 1, Arrays.asList("1-1", "3-1")));
        send(api()::getAddShopCarRes, new AddShopCarReq("1", 8, 2, 2, Collections.emptyList()));
        send(api()::getAddShopCarRes, new AddShopCarReq("1", 5, 2, 1, Collections.singletonList("9-1")));
        openCart();
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("华美建材旗舰店", "木森家具馆", "米黄/600x600")));
        View settle = main.findViewById(R.id.tv_item_shop_cart_bottom_clearing);
        // With nothing ticked, settling is refused with a toast.
        assertEquals("请选择商品", toast(() -> tap(settle)));

        // Worked numbers for the bed: one plus tap gives a count of 3 and a total of 3897.00, that
        // is 1299.00 each, with one item selected; a second plus is refused as out of stock, so
        // the count stops at 3.
        View bed = row(main, "儿童单人床");
        tap(bed.findViewById(R.id.cb_shop_cart_checked));
        tap(bed.findViewById(R.id.tv_item_shop_cart_add));
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("3", "￥3897.00", "结算(1)")));
        assertEquals("库存不足", toast(() -> tap(bed.findViewById(R.id.tv_item_shop_cart_add))));
        // Delete removes the ticked bed, and the server's cart list confirms it is gone there as
        // well.
        assertEquals("已删除", toast(() -> tap(main.findViewById(R.id.common_tool_bar_delete))));
        assertFalse(send(api()::getShopCarProductRes, new ShopCarProductReq("1")).toString().contains("儿童单人床"));

        // Select-all then ticks the two goods left, and the total and count cover both.
        tap(main.findViewById(R.id.select_all_ll));
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("￥4088.00", "结算(2)")));
    }

    @Test
    public void countAndTickOutlastScrollingALongCart() throws Exception {
        logIn();
        // goods 1 to 15, each with the first value of each of its types
        String[][] types = {{"1-1", "3-1"}, {"5-1"}, {"7-1"}, {}, {"9-1"}, {"11-1", "13-1"}, {"15-1"}, {}, {"17-1"}, {"19-1"}, {"21-1"}, {}, {"23-1"}, {}, {"25-1"}};
        // Goods ids run from 1 to 15 and types[goods - 1] gives each one's attribute values, so
        // goods 4, 8, 12 and 14 are sent with an empty list.
        for (int goods = 1; goods <= 15; goods++) send(api()::getAddShopCarRes, new AddShopCarReq("1", goods, 0, 1, Arrays.asList(types[goods - 1])));
        openCart();
        // The tile row is changed and ticked, then the list is scrolled to its end and back in
        // 100-pixel steps so that rows leave the screen and are bound again; the total and the
        // selection count must survive that.
        View tiles = row(main, "仿古瓷砖 600x600");
        tap(tiles.findViewById(R.id.tv_item_shop_cart_add));
        tap(tiles.findViewById(R.id.cb_shop_cart_checked));
        RecyclerView cart = main.findViewById(R.id.recycler_view);
        while (cart.canScrollVertically(1)) cart.scrollBy(0, 100);
        while (cart.canScrollVertically(-1)) cart.scrollBy(0, -100);
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("￥178.00", "结算(1)")));
    }

    @Test
    public void confirmingWithAChosenAddressAndInvoiceMakesAnOrderAndOpensPayment() throws Exception {
        logIn();
        // Two addresses are sent, the first with 1 as its last argument and the later checks
        // expect it as the default; only the tiles among the two cart goods get ticked.
        send(api()::getAddAddressRes, new AddAddressReq("1", "13800138000", "张伟", "440000", "440100", "440106", "510620", "天河路1号", 1));
        send(api()::getAddAddressRes, new AddAddressReq("1", "13900139000", "李娜", "330000", "330100", "330106", "310000", "文三路9号", 0));
        send(api()::getAddShopCarRes, new AddShopCarReq("1", 1, 1, 2, Arrays.asList("1-1", "3-1")));
        send(api()::getAddShopCarRes, new AddShopCarReq("1", 5, 2, 1, Collections.singletonList("9-1")));
        openCart();
        tap(row(main, "仿古瓷砖 600x600").findViewById(R.id.cb_shop_cart_checked));
        tap(main.findViewById(R.id.tv_item_shop_cart_bottom_clearing));
        ConfirmOrdersActivity confirm = open(ConfirmOrdersActivity.class);
        waitUntil("default address", () -> visibleTexts(confirm).containsAll(Arrays.asList("收货人:张伟", "收货地址:广东省广州市天河区天河路1号")));
        View order = confirm.findViewById(R.id.btn_place_an_order);
        assertEquals("请选择收货地址", toast(() -> tap(order)));

        // answer lets the block act on the LogisticsManageActivity that the address row opens;
        // clicking the second entry picks that address for the order.
        tap(confirm.findViewById(R.id.ll_address_layout));
        answer(confirm, LogisticsManageActivity.class, list -> {
            waitUntil("addresses", () -> shows(list, "李娜，13900139000"));
            click(list, "李娜，13900139000");
        });
        // Delivery is switched to self pickup in the dialog, and a buyer message is typed that
        // must reach the server.
        tap(confirm.findViewById(R.id.ll_select_logistics));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_self_lifting).performClick();
        ((EditText) confirm.findViewById(R.id.tv_buyer_message)).setText("周末送货");
        // First invoice pass: the personal title hides the company block, the company title
        // refuses an empty company name, and with all six company fields filled and an invoice
        // requested the settings page finishes.
        tap(confirm.findViewById(R.id.ll_detail_of_the_invoice));
        answer(confirm, InvoiceSettingActivity.class, invoice -> {
            View company = invoice.findViewById(R.id.ll_invoice_company);
            tap(invoice.findViewById(R.id.rb_personal));
            assertFalse(company.isShown());
            tap(invoice.findViewById(R.id.rb_company));
            assertEquals("公司抬头不能为空", toast(() -> tap(invoice.findViewById(R.id.btn_confirm))));
            int[] fields = {R.id.et_company_name, R.id.et_taxpayer_identification_number, R.id.et_company_address, R.id.et_connect_phone, R.id.et_bank, R.id.et_bank_account};
            for (int field : fields) ((EditText) invoice.findViewById(field)).setText("甲" + field);
            tap(invoice.findViewById(R.id.rb_need_invoice));
            tap(invoice.findViewById(R.id.btn_confirm));
            waitUntil("invoice set", invoice::isFinishing);
        });
        // The second pass switches back to a personal title; the third checks that this choice is
        // kept when the page reopens.
        tap(confirm.findViewById(R.id.ll_detail_of_the_invoice));
        answer(confirm, InvoiceSettingActivity.class, invoice -> {
            tap(invoice.findViewById(R.id.rb_personal));
            tap(invoice.findViewById(R.id.btn_confirm));
        });
        tap(confirm.findViewById(R.id.ll_detail_of_the_invoice));
        answer(confirm, InvoiceSettingActivity.class, invoice -> { // the personal title is kept
            assertFalse(invoice.findViewById(R.id.ll_invoice_company).isShown());
            tap(invoice.findViewById(R.id.btn_confirm));
        });
        // Once the page shows the chosen address, self pickup, the invoice and the total 195.80,
        // placing the order closes it and starts payment with that same total.
        waitUntil("invoice total", () -> visibleTexts(confirm).containsAll(Arrays.asList("收货人:李娜", "到店自提", "需要发票 普通发票", "￥195.80")));
        tap(order);
        waitUntil("payment", confirm::isFinishing);
        Intent pay = next(PayOrdersActivity.class);
        assertEquals(195.8, pay.getDoubleExtra("total", 0), 0.001);

        // The server's list for status 0 must hold the new order id, its amount, the receiver, the
        // message and is_draw set to 1.
        String orders = send(api()::getOrderListRes, new OrderListReq("1", "0", "order", 1)).toString();
        for (String part : new String[]{pay.getStringExtra("order_id"), "195.8", "李娜", "周末送货", "\"is_draw\":1"}) assertTrue(part, orders.contains(part));
        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        // Refreshing the cart shows the goods that were not bought and no longer shows the tiles.
        waitUntil("cart without the bought goods", () -> visibleTexts(main).contains("真皮三人沙发") && !visibleTexts(main).contains("仿古瓷砖 600x600"));
    }

    @Test
    public void paymentByAlipayOrWeChatLeavesTheOrderUnpaid() throws Exception {
        WeChatApp.install();
        logIn();
        // The new address id from the reply is used for both submitted orders.
        String address = send(api()::getAddAddressRes, new AddAddressReq("1", "13800138000", "张伟", "440000", "440100", "440106", "510620", "天河路1号", 1))
                .getJSONObject("respond").getString("id");
        // Two unpaid orders, one from shop 1 with pay mode 1 and one from shop 3 with pay mode 2;
        // the unpaid tab must show both and not the seeded order still to be sent.
        submit(address, 1, 1, 4);
        submit(address, 2, 3, 12);
        MyOrdersActivity orders = openOrders(R.id.btn_my_orders_non_payment);
        waitUntil("unpaid orders", () -> shows(orders, "华美建材旗舰店") && shows(orders, "光明灯饰城") && !shows(orders, "木森家具馆"));

        // The first order's pay button opens payment at 79.00; paying there fails with a toast and
        // the page stays open.
        tap(row(orders, "华美建材旗舰店").findViewById(R.id.btn_my_orders_common_bottom_4));
        PayOrdersActivity alipay = open(PayOrdersActivity.class);
        assertTrue(shows(alipay, "￥79.00"));
        assertEquals("支付失败", toast(() -> tap(alipay.findViewById(R.id.btn_pay_now))));
        assertFalse(alipay.isFinishing());

        // The second order's payment starts an activity in the WeChat package; a cancelled PayResp
        // delivered to WXPayEntryActivity then shows the cancel toast.
        tap(row(orders, "光明灯饰城").findViewById(R.id.btn_my_orders_common_bottom_4));
        tap(open(PayOrdersActivity.class).findViewById(R.id.btn_pay_now));
        Intent[] toWeChat = new Intent[1];
        waitUntil("WeChat", () -> (toWeChat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WeChatApp.PACKAGE, toWeChat[0].getComponent().getPackageName());
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertEquals("取消支付", toast(() -> Robolectric.buildActivity(WXPayEntryActivity.class, WeChatApp.answer(cancelled, WXPayEntryActivity.class)).setup()));

        // Neither attempt paid anything: the server still lists exactly 2 orders under status 0.
        assertEquals(2, send(api()::getOrderListRes, new OrderListReq("1", "0", "order", 1)).getJSONArray("respond").length());
    }

    @Test
    public void myOrdersByStateRemindConfirmAndDeleteOnTheServer() throws Exception {
        logIn();
        MyOrdersActivity orders = openOrders(R.id.btn_my_orders_all);
        waitUntil("orders", () -> visibleTexts(orders).containsAll(Arrays.asList("木森家具馆", "待发货", "光明灯饰城", "待收货", "华美建材旗舰店", "已完成")));
        // Ticking the order still to be sent and deleting is refused and the row stays; it is
        // unticked again so that nothing is still selected afterwards.
        View sending = row(orders, "木森家具馆").findViewById(R.id.cb_my_orders);
        tap(sending);
        assertEquals("进行中的订单不能删除", toast(() -> tap(orders.findViewById(R.id.common_tool_bar_delete))));
        assertTrue(shows(orders, "木森家具馆"));
        tap(sending);

        // In the receiving tab the sent order can be chased and then confirmed through the dialog,
        // after which it leaves this tab.
        tap(orders.findViewById(R.id.btn_my_orders_receiving));
        waitUntil("sent orders", () -> shows(orders, "光明灯饰城") && !shows(orders, "木森家具馆"));
        assertEquals("已提醒商家尽快发货，请耐心等待", toast(() -> click(orders, "我要催单")));
        click(orders, "确认收货");
        assertEquals("已确认收货", toast(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_already).performClick()));
        assertFalse(shows(orders, "光明灯饰城"));

        // The confirmed order now shows in the finished tab beside the seeded finished one;
        // deleting it removes it from the screen and from the server's full list, while the order
        // to send remains.
        tap(orders.findViewById(R.id.btn_my_orders_finish));
        waitUntil("finished orders", () -> shows(orders, "光明灯饰城") && shows(orders, "华美建材旗舰店") && shows(orders, "我要评价"));
        tap(row(orders, "光明灯饰城").findViewById(R.id.cb_my_orders));
        assertEquals("删除成功", toast(() -> tap(orders.findViewById(R.id.common_tool_bar_delete))));
        assertFalse(shows(orders, "光明灯饰城"));
        String left = send(api()::getOrderListRes, new OrderListReq("1", "whole", "order", 1)).toString();
        assertTrue(left.contains("木森家具馆") && !left.contains("光明灯饰城"));
    }

    @Test
    public void orderDetailShowsGoodsAddressAmountsAndConfirmsReceipt() {
        logIn();
        MyOrdersActivity orders = openOrders(R.id.btn_my_orders_receiving);
        waitUntil("sent order", () -> shows(orders, "光明灯饰城") && !shows(orders, "木森家具馆"));
        tap(row(orders, "光明灯饰城"));
        OrdersInfoActivity info = open(OrdersInfoActivity.class);
        // The sent order's detail must show its goods line at 2 × 159.00 = 318.00 along with the
        // address, payment, delivery and invoice lines.
        waitUntil("detail", () -> visibleTexts(info).containsAll(Arrays.asList("待收货", "光明灯饰城", "张伟,13800138000\n广东省广州市天河区天河路1号,510620",
                "LED护眼台灯", "白色", "X2", "￥159.00", "1700200000002", "微信支付", "卖家配送", "不需要发票", "￥318.00")));
        // Confirming receipt from the detail page shows the toast and closes the page.
        click(info, "确认收货");
        assertEquals("已确认收货", toast(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_already).performClick()));
        assertTrue(info.isFinishing());
    }

    @Test
    public void refundIsKeptForTheOrder() {
        logIn();
        MyOrdersActivity orders = openOrders(R.id.btn_my_orders_finish);
        waitUntil("finished order", () -> shows(orders, "华美建材旗舰店") && !shows(orders, "木森家具馆"));
        tap(row(orders, "华美建材旗舰店"));
        OrdersInfoActivity info = open(OrdersInfoActivity.class);
        // The same application runs twice: each round the empty form is refused, then filled and
        // submitted; the first submit is accepted and the second reports an existing application,
        // so the server keeps the refund for the order.
        for (String expected : new String[]{"提交成功，请耐心等待", "已提交过售后申请"}) {
            waitUntil("after-sales button", () -> shows(info, "申请售后"));
            click(info, "申请售后");
            ApplyRefundActivity refund = open(ApplyRefundActivity.class);
            View submit = refund.findViewById(R.id.btn_confirm);
            assertEquals("退货退款理由不能为空", toast(() -> tap(submit)));
            ((EditText) refund.findViewById(R.id.et_refund_resion)).setText("地板有划痕");
            ((EditText) refund.findViewById(R.id.et_contract)).setText("张伟");
            ((EditText) refund.findViewById(R.id.et_contract_way)).setText("13800138000");
            tap(refund.findViewById(R.id.tv_alread_receive));
            assertEquals(expected, toast(() -> tap(submit)));
        }
    }

    @Test
    public void evaluationWithStarsTextAndPictureShowsInEachGoodsEvaluations() throws Exception {
        logIn();
        MyOrdersActivity orders = openOrders(R.id.btn_my_orders_finish);
        waitUntil("finished order", () -> shows(orders, "我要评价") && !shows(orders, "木森家具馆"));
        click(orders, "我要评价");
        SendDiscussActivity discuss = open(SendDiscussActivity.class);
        // The finished order holds two floor goods; sending before any stars are set is refused.
        waitUntil("goods to evaluate", () -> shows(discuss, "实木复合地板") && shows(discuss, "强化复合地板"));
        View send = discuss.findViewById(R.id.btn_send_discuss);
        assertEquals("请完善星级评分", toast(() -> tap(send)));
        rateAll(discuss);
        ((EditText) row(discuss, "实木复合地板").findViewById(R.id.et_send_discuss_content)).setText("木纹自然，铺好很漂亮");
        for (String picture : new String[]{"floor.png", "better.png"}) { // the second one replaces the first
            tap(row(discuss, "实木复合地板").findViewById(R.id.iv_item_send_discuss_goods_img1));
            UserActions.chooseImage(discuss, picture);
            waitUntil("picture uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // After the replaced picture, slot two is offered and slot three stays hidden, so the
        // replacement added no second picture.
        assertTrue(row(discuss, "实木复合地板").findViewById(R.id.iv_item_send_discuss_goods_img2).isShown());
        assertFalse(row(discuss, "实木复合地板").findViewById(R.id.iv_item_send_discuss_goods_img3).isShown());
        tap(row(discuss, "强化复合地板").findViewById(R.id.iv_item_send_discuss_goods_img1));
        UserActions.chooseImage(discuss, "laminate.png");
        waitUntil("picture uploaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        EditText laminate = row(discuss, "强化复合地板").findViewById(R.id.et_send_discuss_content);
        // The second row's text is still empty, so what was typed in the first row did not carry
        // over.
        assertEquals("", laminate.getText().toString());
        laminate.setText("耐磨，好打理");
        assertEquals("评价成功", toast(() -> tap(send)));

        tap(row(orders, "华美建材旗舰店"));
        OrdersInfoActivity info = open(OrdersInfoActivity.class);
        // Each goods' evaluation list, reached through the order detail and the goods page, must
        // hold exactly one evaluation with its text, the reviewer and a picture.
        for (String[] evaluated : new String[][]{{"实木复合地板", "木纹自然，铺好很漂亮"}, {"强化复合地板", "耐磨，好打理"}}) {
            click(info, evaluated[0]);
            ShopGoodsInfoActivity goods = open(ShopGoodsInfoActivity.class);
            tap(goods.findViewById(R.id.tv_goods_info_discuss));
            DiscussActivity list = open(DiscussActivity.class);
            waitUntil("the evaluation of " + evaluated[0], () -> visibleTexts(list).containsAll(Arrays.asList("共1条评价", "小张", evaluated[1])));
            assertTrue(list.findViewById(R.id.iv_item_discuss_common_1).isShown());
        }
    }

    @Test
    public void withTheServerGoneEvaluatingWaitsForTheOrderAndATabShowsNoOldOrders() {
        logIn();
        MyOrdersActivity orders = openOrders(R.id.btn_my_orders_finish);
        waitUntil("finished order", () -> shows(orders, "我要评价") && !shows(orders, "木森家具馆"));
        // With the stub server stopped, the evaluation page cannot load its order and shows the
        // network error toast; sending after rating repeats that toast.
        ShopServer.stop();
        String error = orders.getString(R.string.error_net);
        click(orders, "我要评价");
        SendDiscussActivity discuss = open(SendDiscussActivity.class);
        waitUntil("order not loaded", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        rateAll(discuss);
        assertEquals(error, toast(() -> tap(discuss.findViewById(R.id.btn_send_discuss))));

        // Switching to the all tab also fails with the same toast and leaves none of the old rows.
        assertEquals(error, toast(() -> tap(orders.findViewById(R.id.btn_my_orders_all))));
        assertFalse(shows(orders, "华美建材旗舰店"));
    }

    @Test
    public void backFromAnOrderAfterPageTwoListsEachOrderOnce() throws Exception {
        logIn();
        String address = send(api()::getAddAddressRes, new AddAddressReq("1", "13800138000", "张伟", "440000", "440100", "440106", "510620", "天河路1号", 1))
                .getJSONObject("respond").getString("id");
        // Worked count: three seeded orders plus eight submitted make 11; the first page holds 10
        // and pulling up loads the eleventh.
        for (int i = 0; i < 8; i++) submit(address, 1, 1, 4);
        main = startApp();
        tap(main.findViewById(R.id.main_vip));
        waitUntil("vip page", () -> main.findViewById(R.id.ll_vip_my_order) != null);
        tap(main.findViewById(R.id.ll_vip_my_order));
        ActivityController<MyOrdersActivity> controller = Robolectric.buildActivity(MyOrdersActivity.class, next(MyOrdersActivity.class)).setup();
        MyOrdersActivity orders = controller.get();
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        waitUntil("page one", () -> list.getAdapter().getItemCount() == 10);
        UserActions.pull(orders.findViewById(R.id.smartrefreshlayout), false);
        waitUntil("page two", () -> list.getAdapter().getItemCount() == 11);
        tap(list.getChildAt(0));
        open(OrdersInfoActivity.class);
        // Coming back from an order through stop and restart reloads the list, which must hold 10
        // again rather than 11 or a doubled list.
        controller.pause().stop().restart().resume();
        waitUntil("orders again", () -> list.getAdapter().getItemCount() != 11);
        assertEquals(10, list.getAdapter().getItemCount());
    }

    private static void rateAll(SendDiscussActivity discuss) {
        for (int bar : new int[]{R.id.lmsrb_star_evaluation, R.id.lmsrb_product_satisfaction, R.id.lmsrb_distribution_logistics, R.id.lmsrb_service_attitude}) {
            View stars = discuss.findViewById(bar);
            // Each of the four bars gets a down near its right edge and an up beyond it; the send
            // test relies on this counting as rated, since sending afterwards is no longer refused
            // for missing stars.
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
            // the finger slides on past the last star before it lifts
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() + 40, 1, 0));
        }
    }

    private void openCart() {
        main = startApp();
        tap(main.findViewById(R.id.main_shop_cart));
        // Waits for the empty selection count and a shop name, so the cart list has loaded before
        // any row is used.
        waitUntil("cart", () -> shows(main, "结算(0)") && shows(main, "木森家具馆"));
    }

    private MyOrdersActivity openOrders(int tab) {
        main = startApp();
        tap(main.findViewById(R.id.main_vip));
        // The order entry exists only once the VIP fragment has loaded; the all-orders list is
        // awaited before the tab is tapped, and callers then wait for that tab's own content.
        waitUntil("vip page", () -> main.findViewById(R.id.ll_vip_my_order) != null);
        tap(main.findViewById(R.id.ll_vip_my_order));
        MyOrdersActivity orders = open(MyOrdersActivity.class);
        waitUntil("all orders", () -> shows(orders, "木森家具馆"));
        tap(orders.findViewById(tab));
        return orders;
    }

    /** An unpaid order of one goods item, made by the server as the confirmation screen asks for it. */
    private String submit(String address, int payMode, int shop, int goods) throws Exception {
        // The single item has quantity 1 and no attributes and is sent for the given shop, address
        // and pay mode; the new order id from the reply is returned.
        ProductReq item = new ProductReq();
        item.setGood_id(goods);
        item.setNum(1);
        item.setAttrlist(Collections.emptyList());
        OrderProductReq part = new OrderProductReq();
        part.setShop_id(shop);
        part.setGoodlist(Collections.singletonList(item));
        return send(api()::getSubmitOrderRes, new SubmitOrderReq("1", 0, address, payMode, 0, 0, null, null, null, null, null, null, 0, "",
                Collections.singletonList(part))).getJSONObject("respond").getString("order_id");
    }

    /**
     * The same Api instance HttpUtil hands to the app, so these requests go out as the app's own
     * do.
     */
    private static Api api() { return HttpUtil.getInstanceRetrofitStr(); }

    /** Sends a request to the server as the app sends it (signed jsonStr); the reply must be a success. */
    private static JSONObject send(BiFunction<String, String, Call<String>> endpoint, Object req) throws Exception {
        String json = new Gson().toJson(req);
        // The token is computed over the exact JSON string that is sent, and execute runs the call
        // synchronously on the test thread.
        JSONObject reply = new JSONObject(endpoint.apply(Tools.getToken(json), json).execute().body());
        // A false status fails the test with the whole reply as its message.
        assertTrue(reply.toString(), reply.getBoolean("status"));
        return reply;
    }
}
