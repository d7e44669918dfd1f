package com.lorsavik.jzzs.util.controlUtils;

import android.text.InputFilter;
import android.text.Spanned;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.util.ToastUtil;

/**
 * Rejects a keystroke when the resulting number falls outside min..max, showing a toast.
 */
public class EditTextInputFilterUtil implements InputFilter {
    private int min;
    private int max;

    /**
     * Fractions are truncated: (1.9f, 99.5f) gives min 1 and max 99.
     */
    public EditTextInputFilterUtil(float min, float max) {
        this.min = (int) min;
        this.max = (int) max;
    }

    public EditTextInputFilterUtil(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Both strings must be whole numbers; "1.5" or "abc" throws NumberFormatException here.
     */
    public EditTextInputFilterUtil(String min, String max) {
        this.min = Integer.valueOf(min);
        this.max = Integer.valueOf(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Text that does not parse as a float lands in the catch and is accepted unchanged.
        try {
            // source:为这次输入的字符串，start是开始的位置,end为结束的位置

            /**
             * 将输入放入已有内容中它替换的位置(dstart到dend)后的数据与范围对比，可以同时输入数字和小数
             */

            float number = Float.valueOf(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            // With min 1 and max 10, text "1" plus typed "5" at its end gives 15 and is rejected,
            // while typed "0" gives 10 and is accepted; typed over a selected "1", "5" gives 5.
            // Returning "" drops the typed text; null keeps it.
            if (isInRangeMin(min, number)) {
                ToastUtil.showShort(R.string.buy_at_least_one_goods);
                return "";
            } else if (isInRangeMax(max, number)) {
                ToastUtil.showShort(R.string.repository_less);
                return "";
            }

        } catch (Exception ignored) {
        }

        return null;
    }

    /**
     * 判断是否在大于max时范围内
     */
    private boolean isInRangeMax(float max, float number) {//大于max
        // Strict comparison, so a value equal to max passes.
        if (number > max) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否在小于min范围内
     */
    private boolean isInRangeMin(float min, float number) {//小于min
        // Strict comparison, so a value equal to min passes.
        if (number < min) {
            return true;
        }
        return false;
    }

}
