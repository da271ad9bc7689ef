/*
 * Shows a bottom dialog that lists repeat choices for an order and passes the chosen one to a
 * callback. initView sizes the window, builds the options from isWorkDay, checks the one whose
 * type equals repeatMode, and shows the list; an item click replaces the current choice. Submit
 * passes that choice to the callback, cancel passes an empty string, and both dismiss the dialog.
 */
package com.raldaren.module_order.mainorder.order_create;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.R;
import com.raldaren.module_common.interfaces.SuccessCanelCallback;
import com.raldaren.module_order.R2;
import com.raldaren.module_order.detail.RepeatAdapter;
import com.raldaren.module_order.detail.model.RepeatModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/neworder/dialog/repeatorder")
public class RepeatDialog extends BaseDialogFragment {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Injected from the arguments; compared with each option's type to pick the first choice.
     */
    @Autowired
    int repeatMode;
    @Autowired
    boolean isWorkDay;

    List<RepeatModel> list = new ArrayList<>();

    SuccessCanelCallback<RepeatModel> callback;
    RepeatAdapter repeatAdapter;

    /**
     * The current choice. It stays null if no option's type matches repeatMode and no item is
     * clicked, and submit then passes null.
     */
    RepeatModel repeat;

    @Override
    public int getLayoutId() {
        return com.raldaren.module_order.R.layout.dialog_repeat;
    }

    @Override
    protected void initView() {

        // Makes the window full width and as tall as its content, pins it to the bottom and uses
        // the dialog_bottom_in animation.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        
        // The list must be filled before setRepeatMode, which walks it.
        setList(isWorkDay);
        setRepeatMode();
        repeatAdapter = new RepeatAdapter(mContext, com.raldaren.module_order.R.layout.item_order_repeat, list, new BaseAdapterImpl(){
            @Override
            public void ItemClick(int pos) {
                repeat = list.get(pos);
            }

            @Override
            public void footShow() {
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(repeatAdapter);
    }

    public void setList(boolean isWorkDay) {
        // Types 1 and 2 are always present. The third option is type 3 when isWorkDay is true and
        // type 4 otherwise, so repeatMode 4 with isWorkDay true matches nothing.
        list.add(new RepeatModel("无重复", 1));
        list.add(new RepeatModel("每天", 2));
        if (isWorkDay) {
            list.add(new RepeatModel("工作日", 3));
        } else {
            list.add(new RepeatModel("每周末（周六、日）", 4));
        }
    }

    public void setRepeatMode() {
        for (RepeatModel w : list) {
            // Checks exactly the matching option and unchecks the rest; repeatMode 2 checks "每天"
            // and makes it the choice.
            if (repeatMode == w.getType()) {
                repeat = w;
                w.setChecked(true);
            } else {
                w.setChecked(false);
            }
        }
    }

    /**
     * Raw type; successCallback receives the chosen RepeatModel.
     */
    public void setCallback(SuccessCanelCallback callback) {
        this.callback = callback;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @OnClick(R2.id.tv_submit)
    public void onSuccessClick() {
        // callback may be unset; the dialog is still dismissed.
        if(callback != null){
            callback.successCallback(repeat);
        }
        this.dismiss();
    }

    @OnClick(R2.id.tv_cancel)
    public void onCancelClick() {
        if(callback != null){
            callback.cancelCallback("");
        }
        this.dismiss();
    }
}
