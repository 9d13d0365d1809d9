// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview.listener), not served:
// gets the chosen index of each wheel and the view that confirmed the choice.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
