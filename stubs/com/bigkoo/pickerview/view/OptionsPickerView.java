// Stand-in for Android-PickerView's OptionsPickerView: a dialog with up to three linked wheels
// (NumberPickers); level two lists the items of the level-one choice, level three those of the
// level-two choice. Items are shown by toString(). Confirm reports the three indexes (0 for a level
// without items) to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        options = builder;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);

        int pad = Math.round(12 * builder.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setBackgroundColor(builder.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(builder.cancelText, builder.subCalSize, builder.cancelColor, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = barText(builder.titleText, builder.titleSize, builder.titleColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText(builder.submitText, builder.subCalSize, builder.submitColor, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener hears the choice, whereas the
                // library's picker reports the choice first and dismisses afterwards.
                dismiss();
                if (options.selectListener != null) {
                    options.selectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
                }
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(builder.context);
        for (int i = 0; i < wheels.length; i++) {
            final int level = i;
            wheels[i] = new NumberPicker(builder.context);
            wheels[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[level] = newVal;
                    for (int j = level + 1; j < selected.length; j++) {
                        if (options.restoreItem) {
                            selected[j] = 0;
                        }
                    }
                    fillWheels(level + 1);
                    if (options.changeListener != null) {
                        options.changeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
                    }
                }
            });
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);
        dialog.setContentView(root);
    }

    private TextView barText(String text, int sizeSp, int color, int pad) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        System.arraycopy(options.selectOptions, 0, selected, 0, selected.length);
        fillWheels(0);
    }

    /** The items of a level under the current choices of the levels above; null if there are none. */
    private List<T> itemsOf(int level) {
        if (level == 0) {
            return items1;
        }
        if (level == 1) {
            return items2 != null && selected[0] < items2.size() ? items2.get(selected[0]) : null;
        }
        if (items3 == null || selected[0] >= items3.size() || items3.get(selected[0]) == null
                || selected[1] >= items3.get(selected[0]).size()) {
            return null;
        }
        return items3.get(selected[0]).get(selected[1]);
    }

    /** Loads the wheels from the given level down, keeping each choice within its list. */
    private void fillWheels(int fromLevel) {
        for (int level = fromLevel; level < wheels.length; level++) {
            NumberPicker wheel = wheels[level];
            List<T> items = itemsOf(level);
            if (items == null || items.isEmpty()) {
                selected[level] = 0;
                wheel.setVisibility(View.GONE);
                continue;
            }
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                // This stub always shows an item by String.valueOf, while the library's wheel
                // shows getPickerViewText() for items that implement its IPickerViewData and uses
                // toString() only for the others.
                texts[i] = String.valueOf(items.get(i));
            }
            selected[level] = Math.max(0, Math.min(selected[level], texts.length - 1));
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setWrapSelectorWheel(options.cyclic[level]);
            wheel.setValue(selected[level]);
            wheel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Never null in this stub, which always builds a dialog; the library's getDialog() gives null
     * unless the picker was built with isDialog(true).
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
