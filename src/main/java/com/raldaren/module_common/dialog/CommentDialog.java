/*
 * Full-screen comment input dialog anchored to the bottom. The keyboard opens shortly after setup,
 * the text is capped at 300 characters with a live counter, and the root layout's bottom padding
 * tracks the keyboard height so the input stays above it. Commit passes the trimmed text to the
 * optional DialogImpl, hides the keyboard and dismisses, but does nothing when the input is blank.
 */
package com.raldaren.module_common.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.util.SoftKeyBoardListener;
import com.raldaren.yhxlapp.R;

public class CommentDialog extends BaseDialogFragment {
    @BindView(R.id.cons_comment)
    ConstraintLayout mConsComment;
    @BindView(R.id.edit_talk)
    EditText mEditTalk;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_size)
    TextView mTvSize;
    DialogImpl dialogImpl;

    public static CommentDialog newInstance() {
        return new CommentDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the no-title style is in effect when the dialog is created.
        setStyle(STYLE_NO_TITLE, com.raldaren.module_common.R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(com.raldaren.module_common.R.style.dialog_bottom_in);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }
        mEditTalk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Over-limit text is cut back to 300 characters; for example, pasting up to 320
                // deletes the last 20. The delete fires this watcher again, and that second pass
                // updates the counter and the button.
                if (editable.length() > 300) {
                    editable.delete(300, editable.length());
                } else {
                    // Gray background for empty text and the normal one otherwise; the look does
                    // not block clicks, since onCommit does its own check.
                    if (TextUtils.isEmpty(editable)) {
                        mTvCommit.setBackgroundResource(com.raldaren.module_common.R.drawable.login_bg_gray_2);
                    } else {
                        mTvCommit.setBackgroundResource(com.raldaren.module_common.R.drawable.login_bg);
                    }
                    mTvSize.setText(editable.length() + "/" + 300);
                }
            }
        });
        SoftKeyBoardListener.setListener(getDialog().getWindow().getDecorView(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Pads the bottom by the reported keyboard height so the content sits above the
                // keyboard; hiding resets the padding to 0.
                mConsComment.setPadding(0, 0, 0, height);
            }

            @Override
            public void keyBoardHide(int height) {
                mConsComment.setPadding(0, 0, 0, 0);
            }
        });
        // Opens the keyboard for the input after a 200 ms delay.
        QMUIKeyboardHelper.showKeyboard(mEditTalk,200);
    }

    public void setCommitImpl(DialogImpl dialogImpl) {
        this.dialogImpl = dialogImpl;
    }

    @Override
    public int getLayoutId() {
        return com.raldaren.module_common.R.layout.dialog_comment;
    }

    @OnClick(2131492943)
    public void onContentClick() {
        dismiss();
    }

    @OnClick(R.id.tv_commit)
    public void onCommit() {
        // Whitespace-only text counts as empty and leaves the dialog open; the text sent is
        // trimmed, so "  hi " sends "hi".
        if (!TextUtils.isEmpty(mEditTalk.getText().toString().trim())) {
            if (dialogImpl != null) {
                dialogImpl.commit(mEditTalk.getText().toString().trim());
            }
            QMUIKeyboardHelper.hideKeyboard(mEditTalk);
            dismiss();
        }
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    public interface DialogImpl {
        void commit(String content);
    }
}
