/*
 * Logging helper: i and e join their arguments with spaces, then write the result under one shared
 * tag at info or error level, split into pieces of at most MAX_LENGTH characters. init can switch
 * output off or replace the tag.
 */
package com.lorsavik.jzzs.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 常用日志输出类
 */

public class LmLog {

    /**
     * 是否开启log
     */
    private static boolean IS_LOG = true;

    /**
     * log默认tag（便于筛选日志）
     */
    private static String TAG = "LmLog";

    /**
     * log最大长度
     */
    private static int MAX_LENGTH = 1024;

    /**
     * 初始化
     *
     * @param isLog 是否打印log
     * @param tag   默认tag
     */
    public static void init(boolean isLog, String tag) {
        IS_LOG = isLog;
        // A null or empty tag keeps the current one.
        if (!TextUtils.isEmpty(tag)) TAG = tag;
    }

    /**
     * Info级别log
     */
    public static void i(Object... contents) {
        log(TAG, Log.INFO, contents);
    }

    /**
     * Error级别log
     */
    public static void e(Object... contents) {
        log(TAG, Log.ERROR, contents);
    }

    /**
     * 添加默认级别和TAG
     */
    private static void log(String tag, int level, Object... contents) {
        if (!IS_LOG) return;

        String content = makeMessage(contents);

        int start = 0;
        int len = content.length();

        // 按最大长度分段输出
        while (len - start > MAX_LENGTH) {
            printMessage(tag, level, content.substring(start, start + MAX_LENGTH));
            start += MAX_LENGTH;
        }

        // The remainder is always printed, so a call with no arguments writes one empty line.
        printMessage(tag, level, content.substring(start, len));
    }

    /**
     * 打印日志
     */
    private static void printMessage(String tag, int level, String msg) {
        Log.println(level, tag, msg);
    }


    /**
     * 构造打印内容
     */
    private static String makeMessage(Object... contents) {
        StringBuilder message = new StringBuilder();

        for (Object content : contents) {
            if (content != null) {
                // Every piece, including the last, is followed by a space, so ("a", "b") becomes
                // "a b ", and a null argument becomes "null ".
                message.append(content.toString()).append(" ");
            } else {
                message.append("null ");
            }
        }

        return message.toString();
    }
}
