/*
 * Checks that Tools.getToken gives the MD5 of the body with the call's milliseconds appended,
 * followed by those milliseconds.
 */
package com.lorsavik.jzzs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void tokenIsTheMd5OfBodyAndMillisFollowedByTheMillis() {
        String body = "{\"phone\":\"13800138000\"}";
        long before = System.currentTimeMillis();
        String token = Tools.getToken(body);
        long millis = Long.parseLong(token.substring(32));
        // Reading the clock before and after the call proves the suffix is the call's own time.
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
        assertEquals(MD5Util.MD5(body + millis), token.substring(0, 32));
        // lower-case hex of the UTF-8 bytes
        assertEquals("0e9fd9896867f16a2ac5e8256f279b0e", MD5Util.MD5("价格"));
    }
}
