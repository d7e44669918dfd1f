/*
 * Checks the shop tab and a shop's screens against the server's shops and goods. openShop lists
 * the shop tab, loads more up to its end and opens a named shop. page takes the RecyclerView of
 * the home or goods tab from the shop's pager. goods reads the goods names from that list's
 * adapter data, so comparisons do not depend on which rows are on screen. chooseType runs the
 * goods-type picker as a separate activity and passes its result back to the shop by hand. It then
 * waits until the list's names differ from what they were before.
 */
package com.lorsavik.jzzs.presentation.ui.shop;

import static com.lorsavik.jzzs.UserActions.click;
import static com.lorsavik.jzzs.UserActions.next;
import static com.lorsavik.jzzs.UserActions.open;
import static com.lorsavik.jzzs.UserActions.pull;
import static com.lorsavik.jzzs.UserActions.shows;
import static com.lorsavik.jzzs.UserActions.startApp;
import static com.lorsavik.jzzs.UserActions.tap;
import static com.lorsavik.jzzs.UserActions.toast;
import static com.lorsavik.jzzs.UserActions.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.presentation.adapter.GoodsTileAdapter;
import com.lorsavik.jzzs.presentation.ui.account.AccountActivity;
import com.lorsavik.jzzs.presentation.ui.main.MainActivity;
import com.lorsavik.jzzs.presentation.ui.vip.ShopCollectionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Issue 11: the shop tab, a shop and its goods types. */
public class ShopJobsTest extends AppTestCase {

    /**
     * Set by openShop. The collecting test goes back to it after logging in.
     */
    private MainActivity main;

    @Test
    public void shopTabListsShopsToItsEndAndOpensOne() {
        ShopInfoActivity shop = openShop("木森家具馆");
        // The header shows the shop's name and a second label, both from the shop's record.
        waitUntil("shop header", () -> visibleTexts(shop).containsAll(Arrays.asList("木森家具馆", "品牌授权")));
    }

    @Test
    public void shopShowsBannerGoodsInListOrTileIntroductionAndContact() {
        ShopInfoActivity shop = openShop("华美建材旗舰店");
        RecyclerView home = page(shop, 0);
        // Once loaded, the home tab holds the shop's 4 goods. The banner's pager holds 3 pages.
        waitUntil("home tab", () -> goods(home).size() == 4);
        assertEquals(3, ((ViewPager) shop.shopHomeFragment.listBanner.getChildAt(0)).getAdapter().getCount());
        // Switching layout changes the button's label. It also turns both the home tab's and the
        // goods tab's adapters into GoodsTileAdapter, so the goods tab opens in tiles too.
        shop.findViewById(R.id.ll_list_or_tile).performClick();
        assertTrue(visibleTexts(shop).contains("大图"));
        waitUntil("tiles", () -> home.getAdapter() instanceof GoodsTileAdapter);

        shop.findViewById(R.id.tv_item_shop_goods).performClick();
        RecyclerView goods = page(shop, 1);
        waitUntil("goods tab", () -> goods(goods).size() == 4 && goods.getAdapter() instanceof GoodsTileAdapter);
        click(shop, "抛光瓷砖 800x800");
        // The clicked tile opens goods 2 of this shop.
        assertEquals(2, next(ShopGoodsInfoActivity.class).<GoodsModel>getParcelableExtra("goods_model").getGoodsId());

        shop.findViewById(R.id.tv_item_shop_introduce).performClick();
        WebView introduction = shop.shopIntroduceFragment.mWebView;
        // The introduction is a web page for shop 1, checked by the end of the URL last loaded
        // into the fragment's WebView.
        waitUntil("introduction", () -> shadowOf(introduction).getLastLoadedUrl().endsWith("Home/Shop/remark?shop_id=1"));
        shop.findViewById(R.id.tv_item_shop_contact).performClick();
        waitUntil("contact", () -> visibleTexts(shop).contains("客服电话"));
        click(shop, "客服电话");
        // A one-slot array holds the Intent because a lambda cannot assign to a local variable.
        // The wait stores the first started activity it sees.
        Intent[] dial = new Intent[1];
        waitUntil("dialer", () -> (dial[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("tel:400-800-1234", dial[0].getDataString());
    }

    @Test
    public void collectingAShopNeedsLoginAndListsItOnce() {
        ShopInfoActivity shop = openShop("华美建材旗舰店");
        View collect = shop.findViewById(R.id.common_tool_bar_collection);
        // Without a login the collect button opens AccountActivity. After logIn the first tap
        // succeeds, and the second gets the already-collected toast instead of adding the shop
        // again.
        collect.performClick();
        next(AccountActivity.class);
        logIn();
        assertEquals("收藏成功", toast(collect::performClick));
        assertEquals("已收藏过该店铺", toast(collect::performClick));
        main.findViewById(R.id.main_vip).performClick();
        waitUntil("vip tab", () -> main.findViewById(R.id.ll_vip_collection_shops) != null);
        main.findViewById(R.id.ll_vip_collection_shops).performClick();
        ShopCollectionActivity collection = open(ShopCollectionActivity.class);
        waitUntil("collected shop", () -> visibleTexts(collection).contains("华美建材旗舰店"));
    }

    @Test
    public void aGoodsTypeFiltersTheShopsGoods() {
        ShopInfoActivity shop = openShop("华美建材旗舰店");
        RecyclerView home = page(shop, 0);
        waitUntil("home tab", () -> goods(home).size() == 4);
        // On the home tab the floor type leaves two goods. On the goods tab the tile type leaves
        // two, and 全部商品 restores all 4.
        assertEquals(Arrays.asList("实木复合地板", "强化复合地板"), chooseType(shop, home, "地板"));
        shop.findViewById(R.id.tv_item_shop_goods).performClick();
        RecyclerView goods = page(shop, 1);
        waitUntil("goods tab", () -> goods(goods).size() == 4);
        assertEquals(Arrays.asList("仿古瓷砖 600x600", "抛光瓷砖 800x800"), chooseType(shop, goods, "瓷砖"));
        assertEquals(4, chooseType(shop, goods, "全部商品").size());
    }

    @Test
    public void aSearchThatFindsNothingEmptiesTheShopsHomeTab() {
        ShopInfoActivity shop = openShop("华美建材旗舰店");
        RecyclerView home = page(shop, 0);
        waitUntil("home tab", () -> goods(home).size() == 4);
        // A search for goods the shop lacks must empty the home tab, not leave its earlier goods
        // on screen.
        type(shop, R.id.et_shop_search, "沙发");
        assertEquals("该店铺暂无商品", toast(() -> tap(shop, R.id.iv_search)));
        assertFalse(shows(shop, "仿古瓷砖 600x600"));
    }

    /** Starts the app, opens the shop tab, loads more to its end and taps the shop. */
    private ShopInfoActivity openShop(String name) {
        main = startApp();
        main.findViewById(R.id.main_shop).performClick();
        waitUntil("shops", () -> main.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 4);
        RecyclerView shops = main.findViewById(R.id.recycler_view);
        // A pull up after all 4 shops answers with the end-of-list toast and adds none. Scrolling
        // back to position 0 brings the first rows into view before the test looks for the name.
        assertEquals("已到底啦", toast(() -> pull(main.findViewById(R.id.smart_refresh_layout), false)));
        assertEquals(4, shops.getAdapter().getItemCount());
        shops.scrollToPosition(0);
        waitUntil(name, () -> visibleTexts(main).contains(name));
        click(main, name);
        return open(ShopInfoActivity.class);
    }

    /** Picks the goods type in the shop's type list (reloaded by each pull up) and returns the goods the list then shows. */
    private static List<String> chooseType(ShopInfoActivity shop, RecyclerView list, String type) {
        // The names shown before the pick are kept, so the wait below ends only once the chosen
        // type's goods have replaced them.
        List<String> before = goods(list);
        shop.findViewById(R.id.ll_goods_type).performClick();
        // The goods-type screen is started for a result. The test builds it from the same request
        // Intent, then hands its result code and Intent back to the shop with receiveResult.
        IntentForResult request = shadowOf(shop).getNextStartedActivityForResult();
        ShopGoodsTypeActivity types = Robolectric.buildActivity(ShopGoodsTypeActivity.class, request.intent).setup().get();
        waitUntil("types", () -> visibleTexts(types).containsAll(Arrays.asList("全部商品", "瓷砖", "地板")));
        // Each of the two pulls shows a loading dialog that is hidden once the types return, so
        // the list is reloaded twice before the pick.
        for (int i = 0; i < 2; i++) {
            pull(types.findViewById(R.id.smartRefreshLayout), false);
            assertTrue("types reloading", ShadowDialog.getLatestDialog().isShowing());
            waitUntil("types reloaded", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        click(types, type);
        // Picking a type finishes the type screen.
        assertTrue(types.isFinishing());
        shadowOf(shop).receiveResult(request.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        waitUntil("filtered", () -> !goods(list).equals(before));
        return goods(list);
    }

    private static RecyclerView page(ShopInfoActivity shop, int index) {
        // Index 0 is the home tab and 1 the goods tab. Each fragment's view holds a recycler_view.
        return shop.pagerAdapter.getItem(index).getView().findViewById(R.id.recycler_view);
    }

    @SuppressWarnings("unchecked")
    private static List<String> goods(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (GoodsModel g : ((BaseQuickAdapter<GoodsModel, ?>) list.getAdapter()).getData()) names.add(g.getGoodsName());
        return names;
    }
}
