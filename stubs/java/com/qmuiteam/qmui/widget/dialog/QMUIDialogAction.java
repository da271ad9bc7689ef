// Stand-in for QMUI 1.x QMUIDialogAction, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

/** One button at the bottom of a QMUIDialog; a click runs ActionListener.onClick(dialog, index). */
public class QMUIDialogAction {

    public static final int ACTION_PROP_POSITIVE = 0;
    public static final int ACTION_PROP_NEUTRAL = 1;
    public static final int ACTION_PROP_NEGATIVE = 2;

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    private final Context mContext;
    private final CharSequence mStr;
    private final int mIconRes;
    private final int mActionProp;
    private final ActionListener mOnClickListener;
    private Button mButton;
    private boolean mIsEnabled = true;

    public QMUIDialogAction(Context context, int strRes, ActionListener onClickListener) {
        this(context, 0, context.getString(strRes), ACTION_PROP_NEUTRAL, onClickListener);
    }

    public QMUIDialogAction(Context context, CharSequence str, ActionListener onClickListener) {
        this(context, 0, str, ACTION_PROP_NEUTRAL, onClickListener);
    }

    public QMUIDialogAction(Context context, int iconRes, CharSequence str, ActionListener onClickListener) {
        this(context, iconRes, str, ACTION_PROP_NEUTRAL, onClickListener);
    }

    public QMUIDialogAction(Context context, int iconRes, CharSequence str, int actionProp,
                            ActionListener onClickListener) {
        mContext = context;
        mIconRes = iconRes;
        mStr = str;
        mActionProp = actionProp;
        mOnClickListener = onClickListener;
    }

    public int getActionProp() {
        return mActionProp;
    }

    public Button getButton() {
        return mButton;
    }

    public void setEnabled(boolean enabled) {
        mIsEnabled = enabled;
        if (mButton != null) {
            mButton.setEnabled(enabled);
        }
    }

    /** Builds the button for this action inside the given dialog. */
    public Button buildActionView(final QMUIDialog dialog, final int index) {
        Button button = new Button(mContext);
        button.setText(mStr);
        button.setAllCaps(false);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int color;
        // Action text colours are fixed hex values in this stub, whereas the library's action
        // reads its normal and negative text colours from theme attributes.
        if (mActionProp == ACTION_PROP_NEGATIVE) {
            color = 0xFFFA3A3A;
        } else if (mActionProp == ACTION_PROP_POSITIVE) {
            color = 0xFF00A9FF;
        } else {
            color = 0xFF3A8AFE;
        }
        button.setTextColor(color);
        if (mIconRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(mIconRes, 0, 0, 0);
        }
        button.setEnabled(mIsEnabled);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null && mButton != null && mButton.isEnabled()) {
                    mOnClickListener.onClick(dialog, index);
                }
            }
        });
        mButton = button;
        return button;
    }
}
