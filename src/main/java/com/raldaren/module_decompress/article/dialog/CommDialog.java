/*
 * QMUI auto-resizing dialog builder whose content is the dialog_comment layout. The text field is
 * captured while the content is built, so callers read it through getEditText.
 */
package com.raldaren.module_decompress.article.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.raldaren.module_decompress.R;

public class CommDialog extends QMUIDialog.AutoResizeDialogBuilder {
    private Context mContext;
    private EditText mEditTalk;

    public CommDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Returns null until onBuildContent has run, that is, until the dialog has been built.
     */
    public EditText getEditText() {
        return mEditTalk;
    }

    @Override
    public View onBuildContent(final QMUIDialog dialog, ScrollView parent) {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // ScrollView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment, null);
        mEditTalk = (EditText) view.findViewById(R.id.edit_talk);
        return view;
    }
}
