package com.lorsavik.jzzs.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyCalUtilTest {

    @Test
    public void cartSumsAreExactToTheCent() {
        assertEquals(0.3, MoneyCalUtil.add(0.1, 0.2), 0);
        // 3 x 19.99 + 2 x 0.1 + 0.01, as the cart and order totals add them
        double total = MoneyCalUtil.add(MoneyCalUtil.mul(3, 19.99), MoneyCalUtil.mul(2, 0.1), 0.01);
        assertEquals(60.18, total, 0);
        // a discounted price with three decimals is rounded to the cent
        assertEquals(8.99, MoneyCalUtil.add(8.985, 0), 0);
        assertEquals(1.13, MoneyCalUtil.sub(2.125, 1), 0);
    }
}
