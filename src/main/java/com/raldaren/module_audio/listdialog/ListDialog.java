/*
 * Bottom-anchored dialog that shows audio types as tabs over a pager of per-type fragments.
 * initView sizes the window, wires the adapter to the presenter's type list and starts the load.
 * The presenter then calls updateAdapter once that list has been refilled, which refreshes both
 * the tabs and the pages.
 */
package com.raldaren.module_audio.listdialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.module_audio.R;
import com.raldaren.module_audio.R2;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.util.ScreenUtil;

public class ListDialog extends BaseDialogFragment<DialogContract.DialogView, DialogContract.DialogPresenter> implements DialogContract.DialogView {

    @BindView(R2.id.tab_layout)    QMUITabSegment mTabLayout;
    @BindView(R2.id.dialog_view_pager)   QMUIViewPager mViewPager;

    DialogPagerAdapter dialogPagerAdapter;

    public static ListDialog newInstance() {
        return new ListDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title and applies the gray dialog theme; setStyle has to run before the dialog
        // itself is created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected DialogContract.DialogPresenter createPresenter() {
        return new DialogPresenterImpl();
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width and half the display height, so a 1920-pixel-high display gives 960,
            // pinned to the bottom edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getDisplayHight(mContext) * 0.5));
            window.setGravity(Gravity.BOTTOM);
        }
        // The child fragment manager is used because the pages live inside this dialog fragment;
        // the adapter reads the presenter's list, which starts filling only after getAudioTypeList
        // below.
        dialogPagerAdapter = new DialogPagerAdapter(getChildFragmentManager(), mPresenter.getTypeList());
        mViewPager.setAdapter(dialogPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setDefaultNormalColor(ContextCompat.getColor(mContext, R.color.white));
        mPresenter.getAudioTypeList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_player_list;
    }

    @Override
    public void updateAdapter() {
        mTabLayout.notifyDataChanged();
        dialogPagerAdapter.notifyDataSetChanged();
    }

}
