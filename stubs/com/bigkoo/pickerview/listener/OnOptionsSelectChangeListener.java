// Stand-in for Android-PickerView's OnOptionsSelectChangeListener: told the indexes each time a
// wheel of the picker turns.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
