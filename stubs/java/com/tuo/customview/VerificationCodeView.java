// Stand-in for VerificationCodeView (com.tuo.customview), written from the app's calls; not the library's code.
package com.tuo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A row of code boxes over one transparent EditText. Each typed digit shows in the next box; the
 * listener hears inputComplete() when all boxes are filled and deleteContent() on each deletion.
 * XML attributes read (declared in stubs/res): icv_et_number, icv_et_width, icv_et_divider_width,
 * icv_et_text_size, icv_et_text_color, icv_et_bg_focus, icv_et_bg_normal.
 */
public class VerificationCodeView extends RelativeLayout {

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }

    private final LinearLayout mBoxContainer;
    private final EditText mEditText;
    private TextView[] mBoxes;
    private int mNumber = 6;
    private InputCompleteListener mListener;
    private Drawable mBgFocus;
    private Drawable mBgNormal;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a;
        mNumber = Math.max(1, (a = obtain(context, attrs, "icv_et_number")) != null ? takeInt(a, mNumber) : mNumber);
        int boxWidth = (a = obtain(context, attrs, "icv_et_width")) != null ? takeDimension(a, dp(42)) : dp(42);
        int divider = (a = obtain(context, attrs, "icv_et_divider_width")) != null ? takeDimension(a, dp(8)) : dp(8);
        int textSize = (a = obtain(context, attrs, "icv_et_text_size")) != null ? takeDimension(a, sp(18)) : sp(18);
        int textColor = (a = obtain(context, attrs, "icv_et_text_color")) != null ? takeColor(a, Color.BLACK) : Color.BLACK;
        mBgFocus = (a = obtain(context, attrs, "icv_et_bg_focus")) != null ? takeDrawable(a) : null;
        mBgNormal = (a = obtain(context, attrs, "icv_et_bg_normal")) != null ? takeDrawable(a) : null;
        if (mBgFocus == null) {
            mBgFocus = box(0xFF00A9FF);
        }
        if (mBgNormal == null) {
            mBgNormal = box(0xFFC3C3C3);
        }

        mBoxContainer = new LinearLayout(context);
        mBoxContainer.setOrientation(LinearLayout.HORIZONTAL);
        mBoxContainer.setGravity(Gravity.CENTER);
        mBoxes = new TextView[mNumber];
        for (int i = 0; i < mNumber; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            box.setTextColor(textColor);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(boxWidth, boxWidth);
            if (i > 0) {
                lp.leftMargin = divider;
            }
            mBoxContainer.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(mBoxContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mNumber)});
        mEditText.addTextChangedListener(new TextWatcher() {
            private int mBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshBoxes();
                if (mListener == null) {
                    return;
                }
                if (s.length() < mBefore) {
                    mListener.deleteContent();
                } else if (s.length() == mNumber && mBefore < mNumber) {
                    mListener.inputComplete();
                }
            }
        });
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        refreshBoxes();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private int sp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                getResources().getDisplayMetrics());
    }

    private Drawable box(int strokeColor) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.TRANSPARENT);
        d.setStroke(dp(1), strokeColor);
        d.setCornerRadius(dp(4));
        return d;
    }

    private static TypedArray obtain(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        // This stub finds each attribute by name in the app's package at run time; if no attribute
        // has that name, the id is 0 and the default is used. The library reads its own declared
        // styleable instead.
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    private static int takeInt(TypedArray a, int def) {
        int v = a.getInt(0, def);
        a.recycle();
        return v;
    }

    private static int takeDimension(TypedArray a, int def) {
        int v = a.getDimensionPixelSize(0, def);
        a.recycle();
        return v;
    }

    private static int takeColor(TypedArray a, int def) {
        int v = a.getColor(0, def);
        a.recycle();
        return v;
    }

    private static Drawable takeDrawable(TypedArray a) {
        Drawable d = a.getDrawable(0);
        a.recycle();
        return d;
    }

    private void refreshBoxes() {
        String content = mEditText.getText().toString();
        for (int i = 0; i < mBoxes.length; i++) {
            mBoxes[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
            Drawable bg = i == Math.min(content.length(), mBoxes.length - 1) ? mBgFocus : mBgNormal;
            Drawable.ConstantState state = bg.getConstantState();
            mBoxes[i].setBackground(state != null ? state.newDrawable().mutate() : bg);
        }
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        mListener = inputCompleteListener;
    }

    public EditText getEditText() {
        return mEditText;
    }

    /** The digits typed so far. */
    public String getInputContent() {
        return mEditText.getText().toString();
    }

    public void clearInputContent() {
        mEditText.setText("");
    }

    public int getEtNumber() {
        return mNumber;
    }
}
