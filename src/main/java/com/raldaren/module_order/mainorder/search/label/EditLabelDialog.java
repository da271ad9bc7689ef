/*
 * Small centered dialog that asks for a new label name and passes it back through an EditImpl
 * callback. The name field holds the "name" route argument and becomes the hint in initView.
 * initView also fixes the window width and raises the keyboard. The commit button hands any
 * non-empty text to the callback and closes the dialog.
 */
package com.raldaren.module_order.mainorder.search.label;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_order.R;
import com.raldaren.module_order.R2;

@Route(path = "/order/dialog/label/edit")
public class EditLabelDialog extends BaseDialogFragment{
    @Autowired
    String name;
    @BindView(R2.id.edit_text)
    EditText mEditName;

    /**
     * The opener supplies this callback through setImpl, and commit never receives an empty
     * string.
     */
    interface EditImpl{
        void commit(String name);
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if(window != null){
            // The width is fixed at 250dp converted to pixels, and the height follows the content.
            window.setLayout(ScreenUtil.dip2px(mContext,250),
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        mEditName.setHint(name);
        QMUIKeyboardHelper.showKeyboard(mEditName,200);
    }
    EditImpl impl;
    public void setImpl(EditImpl impl){
        this.impl = impl;
    }


    @OnClick(R2.id.tv_commit)
    public void onCommit(){
        if(impl != null){
            // Empty input closes the dialog without calling commit, so the label keeps its old
            // name. With no impl set, the click does nothing.
            if(!TextUtils.isEmpty(mEditName.getText().toString())){
                impl.commit(mEditName.getText().toString());
                dismiss();
            }else{
                dismiss();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_edit_label;
    }

    /**
     * There is no presenter, because the dialog only collects text and leaves the save to its
     * opener.
     */
    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }
}
