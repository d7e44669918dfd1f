/*
 * Checks that choosing a city in SelectLocationActivity filters the shop tab's list. It runs on a
 * short screen so the city list must scroll, with a Geocoder shadow that places any position in
 * Hangzhou. Each round opens the picker from the tab's toolbar through selectCity, which stores
 * the for-result request and simulates a GPS fix. returned then hands the picker's result back to
 * main and waits for the shop list to change. The three rounds pick a city from the list after
 * jumping with the sidebar, then the located current city, then all cities.
 */
package com.lorsavik.jzzs.presentation.ui.location;

import static com.lorsavik.jzzs.UserActions.click;
import static com.lorsavik.jzzs.UserActions.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lorsavik.jzzs.AppTestCase;
import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.ShopModel;
import com.lorsavik.jzzs.presentation.adapter.ShopAdapter;
import com.lorsavik.jzzs.presentation.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Issue 10: choosing the city of the shop tab (on a short screen, so the city list scrolls). */
@Config(shadows = LocationJobsTest.Hangzhou.class, qualifiers = "h320dp")
public class LocationJobsTest extends AppTestCase {

    /** The device's geocoder: every place is in Hangzhou. */
    @Implements(Geocoder.class)
    public static class Hangzhou {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("杭州市");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void chosenCityComesBackToTheShopTabWhoseListFollowsIt() {
        // Granted before launch so that the app's location and other permission checks find them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startApp();
        main.findViewById(R.id.main_shop).performClick();
        // With no city chosen, the tab lists all four shops.
        waitUntil("all shops", () -> shops(main).size() == 4);

        SelectLocationActivity select = selectCity(main);
        RecyclerView list = select.findViewById(R.id.tv_select_location_all);
        waitUntil("cities", () -> visibleTexts(select).containsAll(Arrays.asList("热门城市", "广州市", "深圳市", "杭州市", "北京市")));
        View bar = select.findViewById(R.id.lm_sidebar);
        long t = SystemClock.uptimeMillis();
        // Treats the sidebar as 26 equal bands from A to Z, where G is index 6, so 6.5/26 of the
        // height is the middle of its band, for example 84.5 px on a 338 px bar.
        float g = bar.getHeight() * 6.5f / 26; // the letter G
        // A down and an up 50 ms later at the same point make a tap on that band.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, g, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, g, 0));
        // The jump scrolls the list so the G header and its city lead, followed by H.
        waitUntil("letter G on top", () -> visibleTexts(list).size() > 4 && visibleTexts(list).subList(0, 4).equals(Arrays.asList("G", "广州市", "H", "杭州市")));
        click(select, "G"); // a letter row names no city
        assertFalse(select.isFinishing());
        click(select, "广州市");
        // Guangzhou keeps two of the four shops.
        assertEquals(Arrays.asList("华美建材旗舰店", "木森家具馆"), returned(main, select));
        assertTrue(visibleTexts(main).contains("广州市"));

        SelectLocationActivity again = selectCity(main);
        View located = again.findViewById(R.id.tv_item_select_location_header);
        // The header shows the city the geocoder shadow named for the simulated fix.
        waitUntil("current city", () -> visibleTexts(located).contains("杭州市"));
        located.performClick();
        assertEquals(Collections.singletonList("匠心五金店"), returned(main, again));

        SelectLocationActivity third = selectCity(main);
        third.findViewById(R.id.tv_item_select_all).performClick();
        // Choosing all brings back every one of the four shops.
        assertEquals(4, returned(main, third).size());
    }

    /**
     * Set by selectCity and answered by returned, so only one picker round can be in flight at a
     * time.
     */
    private IntentForResult request;

    /** Opens the city list from the shop tab's toolbar; the device then finds itself. */
    private SelectLocationActivity selectCity(MainActivity main) {
        View location = main.findViewById(R.id.common_tool_bar_location);
        // The toolbar's location button must be visible on the shop tab before it is clicked.
        assertTrue(location.isShown());
        location.performClick();
        request = shadowOf(main).getNextStartedActivityForResult();
        SelectLocationActivity select = Robolectric.buildActivity(SelectLocationActivity.class, request.intent).setup().get();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        // The fix is simulated after the picker's setup, so a location listener it registered
        // there can receive it, and the geocoder shadow then names the place.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        return select;
    }

    /** Hands the chosen city back to the shop tab and returns the shops it then lists. */
    private List<String> returned(MainActivity main, SelectLocationActivity select) {
        assertTrue(select.isFinishing());
        // The list is taken before the result so the wait can tell when it has changed; a city
        // whose shops equal the current list would never end the wait.
        List<String> before = shops(main);
        shadowOf(main).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitUntil("shops of the city", () -> !shops(main).equals(before));
        return shops(main);
    }

    private static List<String> shops(MainActivity main) {
        List<String> names = new ArrayList<>();
        // Names are read from the ShopAdapter's data in adapter order, not from the visible rows.
        for (ShopModel shop : ((ShopAdapter) ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter()).getData()) {
            names.add(shop.getShopName());
        }
        return names;
    }
}
