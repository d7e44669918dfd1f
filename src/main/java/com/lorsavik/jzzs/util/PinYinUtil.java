/*
 * Converts text to pinyin through the pinyinhelper library, either the whole name with no
 * separator or only its first character.
 */
package com.lorsavik.jzzs.util;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinYinUtil {

    public static String getPinYin(String name) {
        return Pinyin.toPinyin(name, "");
    }

    public static String getFirstPinYin(String name) {
        // An empty name returns null, and a null name throws on length().
        if (name.length() > 0) {
            return Pinyin.toPinyin(name.charAt(0));
        } else {
            return null;
        }
    }
}
