// Stand-in for QMUI 1.x QMUIDialogBuilder, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the QMUIDialog builders: title, content (from the subclass), and a row of action
 * buttons. create()/create(style) build a real android.app.Dialog (a QMUIDialog).
 */
@SuppressWarnings("unchecked")
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {

    protected final Context mContext;
    protected QMUIDialog mDialog;
    protected String mTitle;
    protected final List<QMUIDialogAction> mActions = new ArrayList<>();
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    protected TextView mTitleView;
    protected LinearLayout mActionContainer;

    public QMUIDialogBuilder(Context context) {
        mContext = context;
    }

    public Context getBaseContext() {
        return mContext;
    }

    public T setTitle(String title) {
        mTitle = title;
        return (T) this;
    }

    public T setTitle(int resId) {
        return setTitle(mContext.getString(resId));
    }

    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return (T) this;
    }

    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    public T addAction(QMUIDialogAction action) {
        if (action != null) {
            mActions.add(action);
        }
        return (T) this;
    }

    public T addAction(CharSequence str, QMUIDialogAction.ActionListener listener) {
        return addAction(0, str, QMUIDialogAction.ACTION_PROP_NEUTRAL, listener);
    }

    public T addAction(int iconResId, CharSequence str, QMUIDialogAction.ActionListener listener) {
        return addAction(iconResId, str, QMUIDialogAction.ACTION_PROP_NEUTRAL, listener);
    }

    public T addAction(int iconRes, CharSequence str, int prop, QMUIDialogAction.ActionListener listener) {
        return addAction(new QMUIDialogAction(mContext, iconRes, str, prop, listener));
    }

    public List<QMUIDialogAction> getPositiveActions() {
        List<QMUIDialogAction> result = new ArrayList<>();
        for (QMUIDialogAction action : mActions) {
            if (action.getActionProp() == QMUIDialogAction.ACTION_PROP_POSITIVE) {
                result.add(action);
            }
        }
        return result;
    }

    public QMUIDialog create() {
        return create(QMUIDialog.defaultStyle(mContext));
    }

    public QMUIDialog create(int style) {
        mDialog = new QMUIDialog(mContext, style);
        Context context = mDialog.getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        // The white 8dp rounded background is hard-coded in this stub; the library takes the
        // dialog's background from its theme.
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        if (!TextUtils.isEmpty(mTitle)) {
            mTitleView = new TextView(context);
            mTitleView.setText(mTitle);
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTitleView.setTextColor(0xFF000000);
            mTitleView.getPaint().setFakeBoldText(true);
            mTitleView.setPadding(dp(24), dp(24), dp(24), 0);
            root.addView(mTitleView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        onCreateContent(mDialog, root, context);

        if (!mActions.isEmpty()) {
            mActionContainer = new LinearLayout(context);
            mActionContainer.setOrientation(LinearLayout.HORIZONTAL);
            mActionContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            mActionContainer.setPadding(dp(12), dp(8), dp(12), dp(8));
            for (int i = 0; i < mActions.size(); i++) {
                Button button = mActions.get(i).buildActionView(mDialog, i);
                mActionContainer.addView(button, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
            }
            root.addView(mActionContainer, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            root.setPadding(0, 0, 0, dp(12));
        }

        mDialog.setContentView(root);
        mDialog.setCancelable(mCancelable);
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // In this stub the window is always 80% of the screen width, while the library sizes
            // the dialog from width attributes in its theme.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        onAfterCreate(mDialog);
        return mDialog;
    }

    public QMUIDialog show() {
        QMUIDialog dialog = create();
        dialog.show();
        return dialog;
    }

    /** Adds the builder's own content below the title. */
    protected abstract void onCreateContent(QMUIDialog dialog, LinearLayout parent, Context context);

    protected void onAfterCreate(QMUIDialog dialog) {
    }

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mContext.getResources().getDisplayMetrics());
    }
}
