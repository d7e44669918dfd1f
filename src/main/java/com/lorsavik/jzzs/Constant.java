package com.lorsavik.jzzs;

/**
 * 常量
 */
public class Constant {

    /**
     * First page number of the paged server lists.
     */
    public static final int PAGE_START = 1;
}
