// Stand-in helper for AndroidPicker wheels (not a library class), written from the app's calls.
package cn.qqtheme.framework.picker;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

/** One wheel: an android.widget.NumberPicker showing a list of strings. */
final class Wheel {

    interface Listener {
        void onSelected(int index);
    }

    final android.widget.NumberPicker view;
    private final List<String> mItems = new ArrayList<>();
    private int mSelected;
    private boolean mCycle = true;
    private Listener mListener;

    Wheel(Context context) {
        view = new android.widget.NumberPicker(context);
        view.setDescendantFocusability(android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        view.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                mSelected = newVal;
                if (mListener != null) {
                    mListener.onSelected(newVal);
                }
            }
        });
    }

    void setListener(Listener listener) {
        mListener = listener;
    }

    void setCycle(boolean cycle) {
        mCycle = cycle;
        view.setWrapSelectorWheel(cycle && mItems.size() > 2);
    }

    void setItems(List<String> items, int selected) {
        mItems.clear();
        mItems.addAll(items);
        mSelected = mItems.isEmpty() ? 0 : Math.max(0, Math.min(selected, mItems.size() - 1));
        view.setDisplayedValues(null);
        view.setMinValue(0);
        view.setMaxValue(Math.max(0, mItems.size() - 1));
        if (!mItems.isEmpty()) {
            view.setDisplayedValues(mItems.toArray(new String[0]));
        }
        view.setValue(mSelected);
        view.setWrapSelectorWheel(mCycle && mItems.size() > 2);
    }

    void select(int index) {
        if (index >= 0 && index < mItems.size()) {
            mSelected = index;
            view.setValue(index);
        }
    }

    int getSelectedIndex() {
        return mSelected;
    }

    String getSelectedItem() {
        return mItems.isEmpty() ? "" : mItems.get(mSelected);
    }

    List<String> getItems() {
        return mItems;
    }

    void setTextColor(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.setTextColor(color);
        }
    }

    void setTextSize(int sp) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                    view.getResources().getDisplayMetrics()));
        }
    }
}
