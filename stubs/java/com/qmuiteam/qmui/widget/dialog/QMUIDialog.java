// Stand-in for QMUI 1.x QMUIDialog and its builders, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain android.app.Dialog built by the nested builders (message, edit text, menu, single and
 * multi choice, custom auto-resize content). The style passed to create(int) is the dialog theme;
 * create() uses the "QMUI_Dialog" style from stubs/res when it is present.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        this(context, defaultStyle(context));
    }

    public QMUIDialog(Context context, int styleRes) {
        super(context, styleRes);
        supportRequestNoTitle();
    }

    private void supportRequestNoTitle() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    static int defaultStyle(Context context) {
        // getIdentifier returns 0 when no QMUI_Dialog style is bundled. Dialog then falls back to
        // the context's default dialog theme. QMUI always applies its own dialog style.
        return context.getResources().getIdentifier("QMUI_Dialog", "style", context.getPackageName());
    }

    static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    // ==================================================================== message

    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        protected CharSequence mMessage;
        private TextView mTextView;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder setMessage(int resId) {
            return setMessage(mContext.getString(resId));
        }

        public TextView getTextView() {
            return mTextView;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent, Context context) {
            if (!TextUtils.isEmpty(mMessage)) {
                mTextView = new TextView(context);
                mTextView.setText(mMessage);
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mTextView.setTextColor(0xFF666666);
                mTextView.setLineSpacing(dp(3), 1f);
                ScrollView scrollView = new ScrollView(context);
                scrollView.setPadding(dp(24), dp(16), dp(24), dp(8));
                scrollView.addView(mTextView);
                parent.addView(scrollView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    // ==================================================================== edit text

    public static class EditTextDialogBuilder extends QMUIDialogBuilder<EditTextDialogBuilder> {
        protected EditText mEditText;
        private String mPlaceholder;
        private int mInputType = InputType.TYPE_CLASS_TEXT;
        private CharSequence mDefaultText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            // This stub creates the EditText in the constructor, so getEditText() and the setters
            // work before the dialog is built. QMUI creates the field only when the content is
            // built, so getEditText() is null until then.
            mEditText = new EditText(context);
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            mPlaceholder = placeholder;
            mEditText.setHint(placeholder);
            return this;
        }

        public EditTextDialogBuilder setPlaceholder(int resId) {
            return setPlaceholder(mContext.getString(resId));
        }

        public EditTextDialogBuilder setDefaultText(CharSequence defaultText) {
            mDefaultText = defaultText;
            mEditText.setText(defaultText);
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            mInputType = inputType;
            mEditText.setInputType(inputType);
            return this;
        }

        public EditText getEditText() {
            return mEditText;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent, Context context) {
            if (mEditText.getParent() instanceof ViewGroup) {
                ((ViewGroup) mEditText.getParent()).removeView(mEditText);
            }
            mEditText.setHint(mPlaceholder);
            mEditText.setInputType(mInputType);
            mEditText.setSingleLine(true);
            if (mDefaultText != null && mEditText.getText().length() == 0) {
                mEditText.setText(mDefaultText);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(24);
            lp.rightMargin = dp(24);
            lp.topMargin = dp(16);
            parent.addView(mEditText, lp);
        }
    }

    // ==================================================================== menus

    /** A vertical list of items; subclasses decide what a tap does besides calling the listener. */
    @SuppressWarnings("unchecked")
    public static abstract class MenuBaseDialogBuilder<T extends QMUIDialogBuilder> extends QMUIDialogBuilder<T> {
        protected final List<CharSequence> mItems = new ArrayList<>();
        protected final List<DialogInterface.OnClickListener> mListeners = new ArrayList<>();
        protected final List<View> mItemViews = new ArrayList<>();

        public MenuBaseDialogBuilder(Context context) {
            super(context);
        }

        public T addItem(CharSequence item, DialogInterface.OnClickListener listener) {
            mItems.add(item);
            mListeners.add(listener);
            return (T) this;
        }

        public T addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            if (items != null) {
                for (CharSequence item : items) {
                    addItem(item, listener);
                }
            }
            return (T) this;
        }

        public void clear() {
            mItems.clear();
            mListeners.clear();
        }

        protected View createItemView(Context context, int index) {
            TextView item = new TextView(context);
            item.setText(mItems.get(index));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(0xFF333333);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(dp(24), 0, dp(24), 0);
            item.setMinHeight(dp(48));
            return item;
        }

        /** Called when item index is tapped, before the listener runs. */
        protected void onItemClick(int index) {
        }

        @Override
        protected void onCreateContent(final QMUIDialog dialog, LinearLayout parent, Context context) {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            list.setPadding(0, dp(8), 0, dp(8));
            mItemViews.clear();
            for (int i = 0; i < mItems.size(); i++) {
                final int index = i;
                View itemView = createItemView(context, i);
                itemView.setClickable(true);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(index);
                        DialogInterface.OnClickListener listener = mListeners.get(index);
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        }
                    }
                });
                mItemViews.add(itemView);
                list.addView(itemView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(list);
            parent.addView(scrollView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static class MenuDialogBuilder extends MenuBaseDialogBuilder<MenuDialogBuilder> {
        public MenuDialogBuilder(Context context) {
            super(context);
        }
    }

    /** Single choice: the tapped item becomes the checked one. */
    public static class CheckableDialogBuilder extends MenuBaseDialogBuilder<CheckableDialogBuilder> {
        private int mCheckedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        public int getCheckedIndex() {
            return mCheckedIndex;
        }

        @Override
        protected View createItemView(Context context, int index) {
            CheckBox item = new CheckBox(context);
            item.setText(mItems.get(index));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setMinHeight(dp(48));
            item.setPadding(dp(12), 0, dp(24), 0);
            item.setChecked(index == mCheckedIndex);
            return item;
        }

        @Override
        protected void onItemClick(int index) {
            mCheckedIndex = index;
            for (int i = 0; i < mItemViews.size(); i++) {
                ((CheckBox) mItemViews.get(i)).setChecked(i == index);
            }
        }
    }

    /** Multiple choice: a tap toggles the item; getCheckedItemIndexes() lists the checked ones. */
    public static class MultiCheckableDialogBuilder extends MenuBaseDialogBuilder<MultiCheckableDialogBuilder> {
        private final List<Integer> mChecked = new ArrayList<>();

        public MultiCheckableDialogBuilder(Context context) {
            super(context);
        }

        public MultiCheckableDialogBuilder setCheckedItems(int[] checkedIndexes) {
            mChecked.clear();
            if (checkedIndexes != null) {
                for (int index : checkedIndexes) {
                    if (!mChecked.contains(index)) {
                        mChecked.add(index);
                    }
                }
            }
            return this;
        }

        /** Checked indexes in ascending order, limited to existing items. */
        public int[] getCheckedItemIndexes() {
            List<Integer> valid = new ArrayList<>();
            for (int i = 0; i < mItems.size(); i++) {
                if (mChecked.contains(i)) {
                    valid.add(i);
                }
            }
            int[] result = new int[valid.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = valid.get(i);
            }
            return result;
        }

        protected boolean existCheckedItem() {
            return getCheckedItemIndexes().length > 0;
        }

        @Override
        protected View createItemView(Context context, int index) {
            CheckBox item = new CheckBox(context);
            item.setText(mItems.get(index));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setMinHeight(dp(48));
            item.setPadding(dp(12), 0, dp(24), 0);
            item.setChecked(mChecked.contains(index));
            return item;
        }

        @Override
        protected void onItemClick(int index) {
            if (mChecked.contains(index)) {
                mChecked.remove(Integer.valueOf(index));
            } else {
                mChecked.add(index);
            }
            if (index < mItemViews.size()) {
                ((CheckBox) mItemViews.get(index)).setChecked(mChecked.contains(index));
            }
        }
    }

    // ==================================================================== custom content

    /** Custom content supplied by onBuildContent, placed in a ScrollView. */
    public static abstract class AutoResizeDialogBuilder extends QMUIDialogBuilder<AutoResizeDialogBuilder> {
        protected ScrollView mScrollView;

        public AutoResizeDialogBuilder(Context context) {
            super(context);
        }

        public abstract View onBuildContent(QMUIDialog dialog, ScrollView parent);

        @Override
        protected void onCreateContent(QMUIDialog dialog, LinearLayout parent, Context context) {
            // This stub does no resizing and only wraps the content in a ScrollView. QMUI's
            // builder adjusts the dialog height to the available screen space.
            mScrollView = new ScrollView(context);
            View content = onBuildContent(dialog, mScrollView);
            if (content != null) {
                mScrollView.addView(content);
            }
            parent.addView(mScrollView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
