// Stand-in for AndroidPicker NumberPicker, written from the app's calls; not the library's code.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/** One wheel of whole numbers from setRange; OnWheelListener hears (index, number) on each move. */
public class NumberPicker extends WheelPicker {

    public interface OnWheelListener {
        void onWheeled(int index, Number item);
    }

    private final List<Integer> mNumbers = new ArrayList<>();
    private int mSelectedIndex = 0;
    private String mLabel = "";
    private Wheel mWheel;
    private OnWheelListener mOnWheelListener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startNumber, int endNumber) {
        setRange(startNumber, endNumber, 1);
    }

    public void setRange(int startNumber, int endNumber, int step) {
        mNumbers.clear();
        for (int i = startNumber; i <= endNumber; i += Math.max(1, step)) {
            mNumbers.add(i);
        }
        mSelectedIndex = 0;
        refresh();
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    /** Selects the given number when it is in the range (otherwise nothing changes). */
    public void setSelectedItem(int number) {
        int index = mNumbers.indexOf(number);
        if (index >= 0) {
            mSelectedIndex = index;
            if (mWheel != null) {
                mWheel.select(index);
            }
        }
    }

    public Number getSelectedItem() {
        return mNumbers.isEmpty() ? null : mNumbers.get(mSelectedIndex);
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        mOnWheelListener = onWheelListener;
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (Integer n : mNumbers) {
            labels.add(String.valueOf(n));
        }
        return labels;
    }

    private void refresh() {
        if (mWheel != null) {
            mWheel.setItems(labels(), mSelectedIndex);
        }
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        mWheel = addWheel(row, mLabel);
        mWheel.setItems(labels(), mSelectedIndex);
        mWheel.setListener(new Wheel.Listener() {
            @Override
            public void onSelected(int index) {
                mSelectedIndex = index;
                if (mOnWheelListener != null) {
                    mOnWheelListener.onWheeled(index, mNumbers.get(index));
                }
            }
        });
    }
}
