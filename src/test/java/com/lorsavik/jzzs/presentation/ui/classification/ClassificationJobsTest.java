/*
 * Checks the categories tab and one category's goods screen against the test server's data. It
 * covers the four categories, the end-of-list toast on loading more, the goods of one category in
 * default, price and sales order, the switch between grid and list layouts, and opening a goods
 * detail. Goods names are read from the BaseQuickAdapter's data rather than from views, so the
 * order checks do not depend on which rows are laid out.
 */
package com.lorsavik.jzzs.presentation.ui.classification;

import static com.lorsavik.jzzs.UserActions.click;
import static com.lorsavik.jzzs.UserActions.next;
import static com.lorsavik.jzzs.UserActions.open;
import static com.lorsavik.jzzs.UserActions.pull;
import static com.lorsavik.jzzs.UserActions.startApp;
import static com.lorsavik.jzzs.UserActions.tap;
import static com.lorsavik.jzzs.UserActions.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.presentation.ui.main.MainActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopGoodsInfoActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Issue 11: the categories tab and a category's goods. */
public class ClassificationJobsTest extends AppTestCase {

    @Test
    public void categoryShowsItsGoodsSortedPagedInListOrTileAndOpensOne() {
        MainActivity main = startApp();
        main.findViewById(R.id.main_classification).performClick();
        waitUntil("categories", () -> visibleTexts(main).containsAll(Arrays.asList("建材", "家具", "灯饰", "五金")));
        // Loading more on the category list ends at once with the end-of-list toast, which toast
        // captures from the pull.
        assertEquals("已经到底部", toast(() -> pull(main.findViewById(R.id.smart_refresh_layout), false)));

        click(main, "家具");
        ClassificationInfoActivity info = open(ClassificationInfoActivity.class);
        RecyclerView list = info.findViewById(R.id.recycler_view);
        waitUntil("sofas and beds", () -> goods(list).equals(Arrays.asList("真皮三人沙发", "布艺转角沙发", "实木双人床 1.8米", "儿童单人床")));
        info.findViewById(R.id.tv_classification_info_price).performClick();
        waitUntil("by price", () -> goods(list).equals(Arrays.asList("儿童单人床", "布艺转角沙发", "实木双人床 1.8米", "真皮三人沙发")));
        // Sales is tapped before the integration sort's answer arrives, so the test checks that
        // the later sort's order is the one kept.
        tap(info, R.id.tv_classification_info_integration); // its goods still on the way when sales is tapped
        info.findViewById(R.id.tv_classification_info_sales).performClick();
        waitUntil("by sales", () -> goods(list).equals(Arrays.asList("布艺转角沙发", "实木双人床 1.8米", "真皮三人沙发", "儿童单人床")));
        assertEquals("已经到底部", toast(() -> pull(info.findViewById(R.id.smart_refresh_layout), false)));
        assertEquals(4, list.getAdapter().getItemCount());
        // After one page in sales order, PAGE reads 2.
        assertEquals("one page of the sales order loaded", 2, info.PAGE);

        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
        // The first cell starting to the right of 0 shows the grid's decoration insets its cells.
        assertTrue("grid cells inset", list.getChildAt(0).getLeft() > 0);
        info.findViewById(R.id.ll_classification_info_list_or_tile).performClick();
        assertTrue(visibleTexts(info).contains("平铺"));
        // The layout manager swap and the new rows may land later, so the wait needs a non-grid
        // manager, at least two rows and the first sales-order name in row 0.
        waitUntil("tiles", () -> !(list.getLayoutManager() instanceof GridLayoutManager) && list.getChildCount() > 1
                && visibleTexts(list.getChildAt(0)).contains("布艺转角沙发"));
        // A gap between consecutive rows shows that the list layout adds a divider.
        assertTrue("rows divided", list.getChildAt(1).getTop() > list.getChildAt(0).getBottom());
        click(info, "布艺转角沙发");
        // This goods item carries id 6 in the extra passed to the detail screen.
        assertEquals(6, next(ShopGoodsInfoActivity.class).<GoodsModel>getParcelableExtra("goods_model").getGoodsId());
    }

    @SuppressWarnings("unchecked")
    private static List<String> goods(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The unchecked cast relies on the list's adapter being a BaseQuickAdapter of GoodsModel
        // in both layouts.
        for (GoodsModel g : ((BaseQuickAdapter<GoodsModel, ?>) list.getAdapter()).getData()) names.add(g.getGoodsName());
        return names;
    }
}
