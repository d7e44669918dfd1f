/*
 * Checks PinYinUtil's upper-case pinyin of a whole string and of only its first character; a Latin
 * first letter comes back unchanged and an empty string gives null.
 */
package com.lorsavik.jzzs.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinYinUtilTest {

    @Test
    public void sortLetterIsTheUpperCasePinyinOfTheFirstCharacter() {
        assertEquals("HANG", PinYinUtil.getFirstPinYin("杭州"));
        assertEquals("HANGZHOU", PinYinUtil.getPinYin("杭州"));
        assertEquals("A", PinYinUtil.getFirstPinYin("A座"));
        assertNull(PinYinUtil.getFirstPinYin(""));
    }
}
