/*
 * Drives the home tab from launch: the three-page banner, the category row, six recommended
 * products and the paged goods list with its refresh and end-of-list toast, plus each link they
 * open. It also feeds a decoded barcode into ScanActivity's capture callback by reflection and
 * checks that the text comes back to the home page as a toast. It then walks the four information
 * entries into their list and detail screens. Screens started by a click are usually checked from
 * the recorded intent and its parcelable extra rather than by running them; the information
 * screens are opened with open instead.
 */
package com.lorsavik.jzzs.presentation.ui.home;

import static com.lorsavik.jzzs.UserActions.click;
import static com.lorsavik.jzzs.UserActions.next;
import static com.lorsavik.jzzs.UserActions.open;
import static com.lorsavik.jzzs.UserActions.pull;
import static com.lorsavik.jzzs.UserActions.startApp;
import static com.lorsavik.jzzs.UserActions.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ClassificationModel;
import com.lorsavik.jzzs.data.model.GoodsModel;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.presentation.ui.classification.ClassificationInfoActivity;
import com.lorsavik.jzzs.presentation.ui.main.MainActivity;
import com.lorsavik.jzzs.presentation.ui.scan.ScanActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopGoodsInfoActivity;
import com.lorsavik.jzzs.presentation.ui.shop.ShopInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: the home page, the scan and the information lists, from the launcher. */
public class HomeJobsTest extends AppTestCase {

    @Test
    public void homeShowsBannersCategoriesAndGoodsPagesRefreshesAndOpensItsLinks() {
        MainActivity main = startApp();
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        RecyclerView recommend = main.findViewById(R.id.rcv_recommend_product);
        RecyclerView list = main.findViewById(R.id.recycle_view);
        // All four parts load asynchronously, so one wait covers them; the goods list's first page
        // holds 11 items.
        waitUntil("home page", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3 && recommend.getChildCount() == 6 && list.getAdapter().getItemCount() == 11);
        assertTrue(visibleTexts(main).containsAll(Arrays.asList("建材", "家具", "灯饰", "五金")));

        pull(main.findViewById(R.id.smart_refresh_layout), false);
        // Loading more appends the second page, 11 plus 6 making 17, and a further pull finds
        // nothing more.
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 17);
        assertEquals("已到底啦", toast(() -> pull(main.findViewById(R.id.smart_refresh_layout), false)));
        pull(main.findViewById(R.id.smart_refresh_layout), true);
        // Refreshing replaces the list with the first page again, so the count drops back to 11.
        waitUntil("refreshed first page", () -> list.getAdapter().getItemCount() == 11);

        pages.getChildAt(0).performClick(); // banner "1:shop"
        assertEquals(1, next(ShopInfoActivity.class).<ShopModel>getParcelableExtra("shop_model").getShopId());
        pages.getChildAt(1).performClick(); // banner "5:goods"
        assertEquals(5, next(ShopGoodsInfoActivity.class).<GoodsModel>getParcelableExtra("goods_model").getGoodsId());
        click(main, "建材");
        assertEquals("建材", next(ClassificationInfoActivity.class).<ClassificationModel>getParcelableExtra("classification_model").getClassificationName());
        recommend.getChildAt(0).performClick(); // the best seller
        assertEquals("强化复合地板", next(ShopGoodsInfoActivity.class).<GoodsModel>getParcelableExtra("goods_model").getGoodsName());
    }

    @Test
    public void scannedTextComesBackToTheHomePage() throws Exception {
        MainActivity main = startApp();
        main.findViewById(R.id.home_scan).performClick();
        // The scan is started for a result, and the request keeps the intent used to hand that
        // result back below.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), request.intent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, request.intent).setup().get();
        // what the barcode view hands CaptureManager once it has decoded a frame
        Field manager = ScanActivity.class.getDeclaredField("captureManager");
        manager.setAccessible(true);
        Field callback = CaptureManager.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(manager.get(scan)))
                .barcodeResult(new BarcodeResult(new Result("JZZS-0001", null, null, BarcodeFormat.QR_CODE), null));
        // Receiving a barcode result finishes ScanActivity.
        waitUntil("scan done", scan::isFinishing);
        // Delivering the scan's result code and intent to main makes the home page toast the
        // scanned text.
        assertEquals("JZZS-0001", toast(() -> shadowOf(main).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent())));
    }

    @Test
    public void eachInformationListShowsItsItemsPagesAndOpensTheirDetail() {
        MainActivity main = startApp();
        // Entries and names are paired by index: entry 0 must list 华美建材旗舰店, entry 3 木森家具馆.
        int[] entries = {R.id.industry_information, R.id.house_property_information, R.id.engineering_construction, R.id.decoration};
        String[] items = {"华美建材旗舰店", "光明灯饰城", "匠心五金店", "木森家具馆"};
        CommonHomeInfoListActivity list = null;
        CommonHomeInfoDetailActivity detail = null;
        for (int i = 0; i < entries.length; i++) {
            String item = items[i];
            main.findViewById(entries[i]).performClick();
            // shown is a final copy for the lambda, while list keeps the last list screen for the
            // paging checks after the loop.
            CommonHomeInfoListActivity shown = list = open(CommonHomeInfoListActivity.class);
            waitUntil(item, () -> visibleTexts(shown).contains(item));
            click(list, item);
            detail = open(CommonHomeInfoDetailActivity.class);
            assertTrue(item, visibleTexts(detail).contains(item));
        }
        CommonHomeInfoDetailActivity decoration = detail;
        // After the loop, detail belongs to the decoration entry, and its styles need their own
        // wait.
        waitUntil("decoration styles", () -> visibleTexts(decoration).contains("风格1"));

        // one page on the server: load more reaches its end, and a refresh shows it once again
        SmartRefreshLayout layout = list.findViewById(R.id.smart_refresh_layout);
        // The list holds one server page, so loading more reaches the end-of-list toast.
        pull(layout, false);
        waitUntil("end of the list", () -> "已到底啦".equals(ShadowToast.getTextOfLatestToast()));
        CommonHomeInfoListActivity last = list;
        pull(layout, true);
        // After a refresh reloads page one, PAGE reads 2 and the adapter holds the single item
        // again.
        waitUntil("refreshed", () -> last.PAGE == 2);
        assertEquals(1, last.recyclerView.getAdapter().getItemCount());
    }
}
