/*
 * Base dialog fragment for the MVP screens. onCreate injects ARouter fields, applies a no-title
 * style, and attaches the presenter from createPresenter as a lifecycle observer. onCreateView
 * inflates getLayoutId onto a transparent window and binds ButterKnife, after which onViewCreated
 * calls initView. onDestroy undoes the binding and detaches the presenter. Most ExBaseView methods
 * forward to the host activity only when it is a live ExBaseActivity and otherwise do nothing.
 */
package com.raldaren.module_basic.mvpbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.R;

public abstract class BaseDialogFragment<V extends ExBaseView, P extends ExBasePresenter<V>>
                                extends DialogFragment implements ExInitView, ExBaseView {
    /**
     * Null when createPresenter returns null, which is why each use is null-checked; cleared again
     * in onDestroy.
     */
    public P mPresenter;
    /**
     * Set in onAttach, so setImageColor works only once the fragment is attached.
     */
    public Context mContext;
    private Unbinder unBinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            // The cast is unchecked. A subclass that does not implement V fails only later, when
            // the presenter calls into it as V.
            mPresenter.attachView((V) this);
            //绑定P层生命周期
            getLifecycle().addObserver(mPresenter);
        }
    }

    /**
     * commitAllowingStateLoss keeps a show after the host has saved its state from throwing; the
     * added dialog may then be lost when that state is restored.
     */
    @Override
    public void show(FragmentManager fm, String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no view returned, the framework never calls onViewCreated, so initView does not run
        // for a non-positive layout id.
        if (getLayoutId() <= 0) return null;
        // ColorDrawable(0) is fully transparent, so the dialog's look comes only from its layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //防止重叠显示
        View view = getView();
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
        } else {
            // Detaching a reused view from its old parent avoids the "child already has a parent"
            // error when it is returned again.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
        //让ButterKnife库对当前Fragment的成员变量的注解处理生效，即绑定
        unBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化视图控件以及类成员
        initView();
    }

    /**
     * Fragment回收时与ButterKnife库解除绑定
     */
    @Override
    public void onDestroy() {
        // Unbinding happens in onDestroy, not onDestroyView, so bound views stay referenced until
        // the fragment itself is destroyed.
        if (unBinder != null) {
            unBinder.unbind();
        }
        if (mPresenter != null) {
            //解除P层生命周期绑定
            getLifecycle().removeObserver(mPresenter);
            mPresenter.detachView();
            mPresenter = null;
        }
        super.onDestroy();
    }

    /**
     * 创建P层
     *
     * @return
     */
    protected abstract P createPresenter();

    /**
     * 初始化视图控件
     */
    protected abstract void initView();


    @Override
    public void showLoadingProgress() {
        // The loading indicator belongs to the activity. It is skipped when the fragment is
        // detached, the activity is finishing, or the host is not an ExBaseActivity.
        if (getActivity() == null || getActivity()
                .isFinishing() || !(getActivity()
                instanceof ExBaseActivity)) {
            return;
        }
        ((ExBaseActivity) getActivity()).showLoadingProgress();
    }

    @Override
    public void showLoadingProgress(String text) {
        if (getActivity() == null || getActivity()
                .isFinishing() || !(getActivity()
                instanceof ExBaseActivity)) {
            return;
        }
        ((ExBaseActivity) getActivity()).showLoadingProgress(text);
    }

    @Override
    public void hideLoadingProgress() {
        if (getActivity() == null || getActivity()
                .isFinishing() || !(getActivity()
                instanceof ExBaseActivity)) {
            return;
        }
        ((ExBaseActivity) getActivity()).hideLoadingProgress();
    }

    @Override
    public void showAssessmentDialog() {

    }

    @Override
    public void showToast(String toast) {
        if (getActivity() == null || getActivity()
                .isFinishing() || !(getActivity()
                instanceof ExBaseActivity)) {
            return;
        }
        ((ExBaseActivity) getActivity()).showToast(toast);
    }

    @Override
    public void showToast(String toast, int duration) {

    }

    @Override
    public void finishActivity() {
        if (getActivity() == null || getActivity()
                .isFinishing()) {
            return;
        }
        // Goes through the activity's onBackPressed. With an ExBaseActivity host this hits its
        // 2-second guard, so a call right after another back press is ignored.
        getActivity().onBackPressed();
    }

    @Override
    public void finishActivityForResult(int code, Intent intent) {
        if (getActivity() == null || getActivity()
                .isFinishing()) {
            return;
        }
        // The result is set before the back press so that it is in place when the activity
        // finishes.
        getActivity().setResult(code, intent);
        getActivity().onBackPressed();
    }

    @Override
    public void finishAllActivity() {
        if (getActivity() == null || getActivity()
                .isFinishing() || !(getActivity()
                instanceof ExBaseActivity)) {
            return;
        }
        ((ExBaseActivity) getActivity()).finishAllActivity();
    }

    @Override
    public void finishActivitys() {
        if (getActivity() == null || getActivity()
                .isFinishing() || !(getActivity()
                instanceof ExBaseActivity)) {
            return;
        }
        ((ExBaseActivity) getActivity()).finishActivitys();
    }

    @Override
    public void addActivity() {
        if (getActivity() == null || getActivity()
                .isFinishing() || !(getActivity()
                instanceof ExBaseActivity)) {
            return;
        }
        ((ExBaseActivity) getActivity()).addActivity();
    }

    @Override
    public void finishOtherActivity(Activity activity) {
        if (getActivity() == null || getActivity()
                .isFinishing() || !(getActivity()
                instanceof ExBaseActivity)) {
            return;
        }
        ((ExBaseActivity) getActivity()).finishOtherActivity(activity);
    }

    /*设置颜色*/
    public void setImageColor(ImageView imageView, int color) {
        // color is a color resource id resolved through ContextCompat, not an ARGB value; SRC_ATOP
        // tints the drawn pixels and keeps their transparency.
        imageView.setColorFilter(ContextCompat.getColor(mContext, color), android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    /*清楚颜色*/
    public void clearImageColor(ImageView imageView) {
        imageView.clearColorFilter();
    }
}
