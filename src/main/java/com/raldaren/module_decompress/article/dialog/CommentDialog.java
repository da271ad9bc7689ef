/*
 * Dialog fragment for typing a comment of at most 300 characters. Its view setup sizes the window,
 * opens the keyboard and keeps the counter and commit button styling in step with the text. On
 * commit the trimmed text goes to the callback set by setCommitImpl and the dialog closes.
 * setCommitImpl must be called before a non-empty commit, because onCommit calls dialogImpl
 * without a null check.
 */
package com.raldaren.module_decompress.article.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;

public class CommentDialog extends BaseDialogFragment {

    @BindView(R2.id.edit_talk)
    EditText mEditTalk;
    @BindView(R2.id.tv_size)
    TextView mTvSize;
    @BindView(R2.id.tv_commit)
    TextView mTvCommit;
    DialogImpl dialogImpl;

    public static CommentDialog newInstance() {
        return new CommentDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style is set in onCreate so it is in place before the dialog is created, giving no title
        // and the gray dialog style.
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        // The window is stretched to full width and fixed at 200dp high; with no window the
        // default size stays.
        Window window = getDialog().getWindow();
        if (window != null)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(mContext, 200));
        // The second argument is the delay before the keyboard is requested for the field.
        QMUIKeyboardHelper.showKeyboard(mEditTalk, 200);
        mEditTalk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting from the Editable re-enters afterTextChanged with length 300, which
                // takes the else branch; pasting 350 characters leaves 300 and shows "300/300".
                if (s.length() > 300) {
                    s.delete(300, s.length());
                } else {
                    // Empty text greys out the button and the counter follows the length. The
                    // click handler is what actually blocks empty input.
                    mTvCommit.setBackgroundResource(TextUtils.isEmpty(s) ? R.drawable.login_bg_gray_2 : R.drawable.login_bg);
                    mTvSize.setText(s.length() + "/300");
                }
            }
        });
    }

    public void setCommitImpl(DialogImpl dialogImpl) {
        this.dialogImpl = dialogImpl;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        // No presenter is used for this dialog.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment;
    }

    @OnClick(R2.id.tv_commit)
    public void onCommit() {
        // Whitespace-only input is ignored and the dialog stays open; "  hi " is sent as "hi".
        if (!TextUtils.isEmpty(mEditTalk.getText().toString().trim())) {
            dialogImpl.commit(mEditTalk.getText().toString().trim());
            QMUIKeyboardHelper.hideKeyboard(mEditTalk);
            dismiss();
        }
    }

    /**
     * Receives the trimmed, non-empty comment text when the user commits.
     */
    public interface DialogImpl {
        void commit(String content);
    }
}
