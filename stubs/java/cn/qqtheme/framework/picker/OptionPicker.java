// Stand-in for AndroidPicker OptionPicker, written from the app's calls; not the library's code.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One wheel of text options; OnWheelListener hears (index, item) on each move. */
public class OptionPicker extends WheelPicker {

    public interface OnWheelListener {
        void onWheeled(int index, String item);
    }

    private final List<String> mItems = new ArrayList<>();
    private int mSelectedIndex = 0;
    private String mLabel = "";
    private Wheel mWheel;
    private OnWheelListener mOnWheelListener;

    public OptionPicker(Activity activity, String[] items) {
        this(activity, items == null ? new ArrayList<String>() : Arrays.asList(items));
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity);
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < mItems.size()) {
            mSelectedIndex = index;
            if (mWheel != null) {
                mWheel.select(index);
            }
        }
    }

    public void setSelectedItem(String item) {
        setSelectedIndex(mItems.indexOf(item));
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public String getSelectedItem() {
        return mItems.isEmpty() ? null : mItems.get(mSelectedIndex);
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        mOnWheelListener = onWheelListener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        mWheel = addWheel(row, mLabel);
        mWheel.setItems(mItems, mSelectedIndex);
        mWheel.setListener(new Wheel.Listener() {
            @Override
            public void onSelected(int index) {
                mSelectedIndex = index;
                if (mOnWheelListener != null) {
                    mOnWheelListener.onWheeled(index, mItems.get(index));
                }
            }
        });
    }
}
