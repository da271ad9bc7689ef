/*
 * Base fragment for lazy loading inside pagers. isInited records whether the view is ready and
 * isFirstVisible whether the fragment has been shown before. onFragmentVisible runs once the view
 * exists and the visible hint is true. It is called from onViewCreated when the fragment is
 * already visible at creation, and from setUserVisibleHint when it becomes visible later.
 * Presenter, ButterKnife and ARouter handling match BaseDialogFragment, and the ExBaseView methods
 * forward to a live ExBaseActivity host.
 */
package com.raldaren.module_basic.mvpbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.yanzhenjie.sofia.Sofia;

/**
        主要对Fragment做统一管理：
        1. 标识当前 Fragment 是否可见;
        2. 标注是否是第一次可见、初始化布局时调用的方法;
        3. 统一接管加载框显示和隐藏等;
 * 懒加载前提：
 *      1. Fragment嵌套。Activity包含ViewPager、Fragment下又添加ViewPager;
 *      2. 代码实现了粗慢加载 （即：懒加载）
 *  懒加载流程:
 *      1. 初始化的时候紧接着会回调才加载 onCrateView() 和 onViewCreated() 生命周期;
 *      2. 其次再回调有参或者无参的 setUserVisibleHint() 生命周期;
 *      3. 当Fragment被可见时(即切换到被可见界面时)---初始化会调 setUserVisibleHint()和 onViewCreated()方法
 *      4. 当Fragment不可见时(即 切换到不可见界面时)---只会调用setUserVisibleHint();
 *  懒加载相关：
 *      1. 是指仅仅调用 setUserVisibleHint(boolean isVisibleToUser)
 *      2. isVisibleToUser ：true -----> Fgaragment可见
 *      3. isVisibleToUser ：false-----> Fragment不可见
 */

public abstract class ExBaseFragment<V extends ExBaseView, P extends ExBasePresenter<V>> extends Fragment
        implements ExBaseView,ExInitView{
    /**
     * Becomes true only after initView returns in onViewCreated, so onFragmentVisible always sees
     * initialized views.
     */
    protected boolean isInited = false; //标记是否进入onViewCreated()方法，用于表示当前视图是否初始化完成
    /**
     * Cleared after each onFragmentVisible call, so it still reads true inside the first call and
     * false in every later one.
     */
    protected boolean isFirstVisible = true; //标志位，标志 Fragment 是否初次可见
    protected P mPresenter;
    protected String TAG = getClass().getSimpleName(); //当前fragment类名字
    private Unbinder unBinder;
    public Context mContext;

    /**【这里获得的isVisibleToUser的值是false哦！！】
     * 第一步：创建Fragment 第一次加载会调用当前方法 ，然后接下来才去走它的生命周期。
     * 第二步：切换到当前Fragment的时候（由初始状态变为可见状态），走该方法
     * 第三步：切换到其他Fragment的时侯（由可见状态变为初始状态），走该方法
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the view exists. In that case onViewCreated picks up the
        // hint later through getUserVisibleHint.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser && !this.isInited) {//当前Fragment可见，但是视图未初始化,不进行任何操作
            return;
        } else if (isVisibleToUser && this.isInited) {//界面可见，并且视图初始化完成
            // Runs on every switch back to visible, not only the first. Swiping A, B, then A calls
            // A's onFragmentVisible twice, with isFirstVisible true only the first time. Becoming
            // invisible triggers nothing.
            this.onFragmentVisible();
            this.isFirstVisible = false;
        }
    }

    /*使用ARouter 注解 获得属性值*/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        mPresenter = createPresenter();
        if(mPresenter != null){
            mPresenter.attachView((V) this);
            getLifecycle().addObserver(mPresenter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken from getContext() after super.onAttach, so it is the host's context.
        this.mContext = this.getContext();
    }

    /*返回视图*/
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() <= 0) {
            return null;
        }
        View view = getView();//防止重叠显示
        if(view == null){
            // Inflating with a null root discards the layout params of the root element, unlike
            // BaseDialogFragment, which passes the container.
            view = inflater.inflate(this.getLayoutId(), null);
        }else {
            ViewParent parent = view.getParent();
            if(parent instanceof ViewGroup){
                ((ViewGroup)parent).removeView(view);
            }
        }
        //让ButterKnife库对当前Fragment的注解处理生效
        unBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initView();
        this.isInited = true;
        // The hint defaults to true, so a fragment outside a pager gets onFragmentVisible here
        // right after initView.
        if(this.getUserVisibleHint()){ //表示当前 Fragment 正在对用户界面可见
            this.onFragmentVisible();
            this.isFirstVisible = false;
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(mPresenter != null){
            // On a fresh creation the bundle is null, so the presenter must accept a null bundle.
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mPresenter != null){
            mPresenter.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Fragment回收时与ButterKnife库解除绑定
     */
    @Override
    public void onDestroy() {
        if(mPresenter != null){
            getLifecycle().removeObserver(mPresenter);
            mPresenter.detachView();
            mPresenter = null;
        }
        // Unbinding happens in onDestroy, so bound views stay referenced until the fragment is
        // destroyed.
        if (unBinder != null) {
            unBinder.unbind();
        }
        Sofia.cancel();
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

   /* 设置颜色*/
    public void setImageColor(ImageView imageView, int color) {
        // color is a color resource id; setColorFilter(int) tints with SRC_ATOP, matching the
        // other base classes.
        imageView.setColorFilter( ContextCompat.getColor(mContext, color));
    }
    /*清除颜色*/
    public void clearImageColor(ImageView imageView) {
        imageView.clearColorFilter();
    }

    //====================== ExBaseActivity中的方法实现================index
    /**
     * 显示吐司信息
     *
     * @param toast
     */
    @Override
    public void showToast(String toast) {
        // Toasts are shown by the activity. They are skipped when the fragment is detached, the
        // activity is finishing, or the host is not an ExBaseActivity.
        if(getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof ExBaseActivity)){
            return;
        }
        ((ExBaseActivity)getActivity()).showToast(toast);
    }

    @Override
    public void showToast(String toast, int duration) {

    }


    @Override
    public void finishActivity() {
        if(getActivity() == null || getActivity().isFinishing() ){
            return;
        }
        // Goes through the activity's onBackPressed, so an ExBaseActivity host applies its
        // 2-second guard and may ignore the call.
        getActivity().onBackPressed();
    }

    @Override
    public void finishActivityForResult(int resultCode, Intent data) {
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }
        // The result is set before the back press so that it is in place when the activity
        // finishes.
        getActivity().setResult(resultCode,data);
        getActivity().onBackPressed();
    }

    @Override
    public void finishAllActivity() {
        if(getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof ExBaseActivity)){
            return;
        }
        ((ExBaseActivity)getActivity()).finishAllActivity();
    }


    @Override
    public void finishOtherActivity(Activity activity) {
        if(getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof ExBaseActivity)){
            return;
        }
        ((ExBaseActivity)getActivity()).finishOtherActivity(activity);
    }

    @Override
    public void finishActivitys() {
        if(getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof ExBaseActivity)){
            return;
        }
        ((ExBaseActivity)getActivity()).finishActivitys();
    }

    @Override
    public void addActivity() {
        if(getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof ExBaseActivity)){
            return;
        }
        ((ExBaseActivity)getActivity()).addActivity();
    }

    //显示Loading Dialog加载进度框 带提示文本
    @Override
    public void showLoadingProgress(String riepMsg) {
        // Loading indicators are owned by the host ExBaseActivity and are skipped under the same
        // conditions as the toasts.
        if(getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof ExBaseActivity)){
            return;
        }
        ((ExBaseActivity)getActivity()).showLoadingProgress(riepMsg);
    }

    @Override
    public void showLoadingProgress() {
        if(getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof ExBaseActivity)){
            return;
        }
        ((ExBaseActivity)getActivity()).showLoadingProgress();
    }

    @Override
    public void hideLoadingProgress() {
        if(getActivity() == null || getActivity().isFinishing() || !(getActivity() instanceof ExBaseActivity)){
            return;
        }
        ((ExBaseActivity)getActivity()).hideLoadingProgress();
    }


    //=================abstract===================================index
    /**
     * 用户可见时执行的操作
     * 一般用来懒加载网络数据 (即 切换到可见界面时再去加载数据)
     * 怎么区分第一次可见还是切换可见？    // isFirstVisible = false标志位已初始化完成，非第一次 / 都是切换可见
     */

    protected abstract void onFragmentVisible();

}
