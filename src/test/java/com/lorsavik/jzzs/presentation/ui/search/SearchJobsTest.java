/*
 * Drives the app's two search screens the way a user would and checks what they show and what they
 * pass on. The home search is reached from the home page's search view. The toolbar search is
 * reached through the list screen opened by industry_information. Every test starts from the
 * MainActivity that home() stores in main, so openHomeSearch and the toolbar path click views on
 * that same screen. Results arrive from the server, so each check on shown text waits on a
 * condition. Opened screens are checked through the goods and shop parcels in the Intent they
 * receive.
 */
package com.lorsavik.jzzs.presentation.ui.search;

import static com.lorsavik.jzzs.UserActions.click;
import static com.lorsavik.jzzs.UserActions.next;
import static com.lorsavik.jzzs.UserActions.open;
import static com.lorsavik.jzzs.UserActions.startApp;
import static com.lorsavik.jzzs.UserActions.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.presentation.ui.home.CommonHomeInfoListActivity;
import com.lorsavik.jzzs.presentation.ui.main.MainActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopGoodsInfoActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopInfoActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

/** Issue 10: searching from the home page and from a toolbar. */
public class SearchJobsTest extends AppTestCase {

    /**
     * Set afresh by home() before each test; openHomeSearch and toolbarSearchFindsGoods both click
     * views on it.
     */
    private MainActivity main;

    @Before
    public void home() {
        main = startApp();
    }

    @Test
    public void homeSearchFindsGoodsByAHotWordAndShopsByTypedText() {
        HomeSearchActivity search = openHomeSearch();
        // Hot words come from the server rather than from typing, so the test waits until all six
        // are shown before clicking one.
        waitUntil("hot words", () -> visibleTexts(search).containsAll(Arrays.asList("瓷砖", "地板", "沙发", "吊灯", "门锁", "水龙头")));
        click(search, "地板");
        waitUntil("goods", () -> visibleTexts(search).containsAll(Arrays.asList("实木复合地板", "强化复合地板")));
        click(search, "强化复合地板");
        Intent goods = next(ShopGoodsInfoActivity.class);
        // The clicked item must reach the detail screen as goods 4 of shop 1, carried in both
        // parcels.
        assertEquals(4, goods.<GoodsModel>getParcelableExtra("goods_model").getGoodsId());
        assertEquals(1, goods.<ShopModel>getParcelableExtra("shop_model").getShopId());

        // The text names a shop, not goods, so the goods search answers with a toast. The store
        // search below then finds the shop.
        assertEquals("暂无数据", toast(() -> search(search, "华美"))); // no goods of that name
        // Clicking the store tab sends no new text. It must rerun the query with the text still in
        // the edit box.
        search.findViewById(R.id.tv_search_store).performClick();
        waitUntil("shop", () -> visibleTexts(search).contains("华美建材旗舰店"));
        click(search, "华美建材旗舰店");
        assertEquals(1, next(ShopInfoActivity.class).<ShopModel>getParcelableExtra("shop_model").getShopId());
    }

    @Test
    public void emptySearchIsRefusedHereOrByTheServer() {
        HomeSearchActivity search = openHomeSearch();
        // An empty box and a box holding two spaces both get the same toast. The second case also
        // checks that the goods found by the earlier search are cleared rather than left on
        // screen.
        assertEquals("请输入搜索内容", toast(() -> search(search, "")));
        search(search, "地板");
        waitUntil("goods", () -> visibleTexts(search).contains("实木复合地板"));
        assertEquals("请输入搜索内容", toast(() -> search(search, "  ")));
        assertFalse("earlier results gone", visibleTexts(search).contains("实木复合地板"));
    }

    @Test
    public void toolbarSearchFindsGoods() {
        // The toolbar search is opened from the list screen, not from MainActivity directly.
        main.findViewById(R.id.industry_information).performClick();
        open(CommonHomeInfoListActivity.class).findViewById(R.id.common_tool_bar_search).performClick();
        CommonSearchActivity search = open(CommonSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_bar_edit)).setText("沙发");
        search.findViewById(R.id.tv_search_bar_btn).performClick();
        waitUntil("goods", () -> visibleTexts(search).containsAll(Arrays.asList("真皮三人沙发", "布艺转角沙发")));
        click(search, "布艺转角沙发");
        Intent goods = next(ShopGoodsInfoActivity.class);
        assertEquals(6, goods.<GoodsModel>getParcelableExtra("goods_model").getGoodsId());
        assertEquals(2, goods.<ShopModel>getParcelableExtra("shop_model").getShopId());
    }

    /**
     * Needs main to be set by home(). It returns the HomeSearchActivity that the click opens.
     */
    private HomeSearchActivity openHomeSearch() {
        main.findViewById(R.id.home_search).performClick();
        return open(HomeSearchActivity.class);
    }

    /**
     * Types text and presses the search button, the same two steps a user takes. Tests wrap it in
     * toast(...) to capture the reply.
     */
    private static void search(HomeSearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.et_search_bar_edit)).setText(text);
        search.findViewById(R.id.tv_search_bar_btn).performClick();
    }
}
