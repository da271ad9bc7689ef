/*
 * Bottom-anchored dialog that lets the user pick one of four heart rate states from a two-column
 * grid and reports the choice through SelectImp. A tap on an item unchecks all items, checks the
 * tapped one, stores its state in mState and enables the commit button. Commit is ignored until
 * that first pick; after it, commit dismisses the dialog and passes mState to the callback set
 * through setSelectImp.
 */
package com.raldaren.module_decompress.heart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;
import com.raldaren.module_decompress.model.HeartItemBean;

import java.util.ArrayList;

@Route(path = "/decompress/dialog/heart/select")
public class HeartSelectDialog extends BaseDialogFragment {
    /**
     * Callback for the chosen state. It stays null unless setSelectImp is called, and while it is
     * null a commit only dismisses.
     */
    SelectImp selectImp;
    @BindView(R2.id.recycle_view)
    RecyclerView mRecyclerView;
    ArrayList<HeartItemBean> list = new ArrayList<>();
    ItemHeartAdapter adapter;
    @BindView(R2.id.tv_commit)
    TextView mTvCommit;
    /**
     * Becomes true on the first item pick and never goes back to false. It gates onCommit and the
     * one-time restyle of the commit button.
     */
    boolean isCanClick = false;
    int mState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // The adapter holds the same list instance that is filled below, so adding entries later
        // and notifying is enough to show them.
        adapter = new ItemHeartAdapter(mContext, R.layout.item_heart, list, new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                // Clearing first keeps at most one item checked. For example, tapping position 2
                // after position 0 leaves only position 2 checked and mState set to that item's
                // state.
                clearCheck();
                list.get(position).setCheck(true);
                mState = list.get(position).getState();
                adapter.notifyDataSetChanged();
                canClick();
            }

            @Override
            public void footShow() {

            }

        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(adapter);
        // Entries are added after the adapter is attached, which is why notifyDataSetChanged
        // follows them.
        list.add(new HeartItemBean(0, "常规状态", 60, 100, R.mipmap.item_heart_1, R.color._E0F3F1, R.color._2AD2B8));
        list.add(new HeartItemBean(1, "静息状态", 45, 90, R.mipmap.item_heart_2, R.color._ECF5FC, R.color._7AC0FF));
        list.add(new HeartItemBean(2, "步行状态", 60, 120, R.mipmap.item_heart_3, R.color._F7EFD9, R.color._D5AC3A));
        list.add(new HeartItemBean(3, "运动状态", 90, 160, R.mipmap.item_heart_4, R.color._FDEFEF, R.color._F08686));
        adapter.notifyDataSetChanged();

    }

    public void clearCheck() {
        for (HeartItemBean bean : list) {
            bean.setCheck(false);
        }

    }


    public void canClick() {
        // The flag keeps later picks from setting the background and text color again.
        if (!isCanClick) {
            isCanClick = true;
            mTvCommit.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_bg));
            mTvCommit.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        }
    }

    @OnClick(R2.id.img_close)
    public void onDisMiss() {
        dismiss();

    }

    @OnClick(R2.id.tv_commit)
    public void onCommit() {
        if (isCanClick) {
            // Dismisses before the callback runs, so the callback sees the dialog already closing.
            dismiss();
            if (selectImp != null) {
                selectImp.commit(mState);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_heart;
    }

    public void setSelectImp(SelectImp selectImp) {
        this.selectImp = selectImp;
    }

    public interface SelectImp {
        void commit(int state);
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }
}
