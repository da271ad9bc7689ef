/*
 * Base activity for the MVP screens. onCreate runs in a fixed order: it requests the
 * content-transition feature before super.onCreate, calls setTransition, sets the layout and binds
 * ButterKnife. It then creates the presenter, injects ARouter fields and styles the bars through
 * Sofia. Only after that does it attach the presenter as a lifecycle observer, and onDestroy
 * reverses that attachment. Subclasses supply the layout, presenter and status-bar choices through
 * the abstract hooks. BaseDialogFragment and ExBaseFragment forward toasts and activity-stack
 * calls here, and the stack calls go on to the ExApplication singleton.
 */
package com.raldaren.module_basic.mvpbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.sofia.Sofia;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ToastUtils;

public abstract class ExBaseActivity<V extends ExBaseView, P extends ExBasePresenter<V>> extends AppCompatActivity
        implements ExBaseView, ExInitView {
    //当前class名字
    protected String TAG = getClass().getSimpleName();
    /**
     * The activity itself, set in onCreate; toasts requested earlier find it null and are dropped.
     */
    protected Context mContext;
    protected P mPresenter;
    private Unbinder unBinder;
    /**
     * Time of the last back press that was let through. Starting at 0 lets the first press always
     * pass.
     */
    private long clickCurrentTime = 0L;
    /**
     * Toast对象
     */
    private Toast mToast;

    /**
     * 初始化View 设置布局
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //启用窗口内容过渡
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);

        //activity的进入退出动画
        setTransition();

        //初始化布局
        int layoutId = getLayoutId();
        // A non-positive id leaves the activity without a content view, so ButterKnife finds
        // nothing to bind.
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        mContext = ExBaseActivity.this;
        //初始化ButterKnife库
        unBinder = ButterKnife.bind(this);
        // Created before ARouter injection, so createPresenter must not rely on injected fields.
        // Attachment waits until after the status-bar setup.
        mPresenter = createPresenter();
        ARouter.getInstance().inject(this);
        //设置顶部
        if (fitWindow()) {
            fitsystemWindow();
            // isDark returns a Boolean, and auto-unboxing throws NullPointerException if a
            // subclass returns null.
            setWindowColor(isDark());
        }else{
            fitsystemWindow();
            setWindowStatusBarColor(isDark(),getStatusBack());
        }

        if(mPresenter != null){
            mPresenter.attachView((V) this);
            getLifecycle().addObserver(mPresenter);
        }

    }

    /*保存临时变量*/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(mPresenter != null){
            // The presenter writes into the same bundle after the framework has saved the view
            // state.
            mPresenter.onSaveInstanceState(outState);
        }
    }

    /*恢复临时变量*/
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(mPresenter != null){
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }
    }

    /*设置字体不随系统变化而变化*/
    @Override
    public Resources getResources() {
        // Runs on every call and resets the configuration to defaults, whose font scale is 1, so
        // text size ignores the system font setting.
        Resources resources = super.getResources();
        android.content.res.Configuration configuration = new android.content.res.Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * 解除P层及ButterKnife绑定
     */
    @Override
    protected void onDestroy() {
        if(mPresenter != null){
            // The presenter is detached before ButterKnife unbinds, so it cannot reach views that
            // are about to be released.
            getLifecycle().removeObserver(mPresenter);
            mPresenter.detachView();
            mPresenter = null;
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
        Sofia.cancel();
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
        super.onDestroy();
    }

    /**
     * 显示Toast信息
     * @param toast
     */
    @Override
    public void showToast(String toast) {
        showToast(mContext, toast);
    }

    /*显示Toast信息对象*/
    public void showToast(Context context, String toast) {
        showToast(context, toast, Toast.LENGTH_SHORT);
    }

    public void showToast(Context context, String toast, int duration) {
        // Empty or null text, or a null context, shows nothing. Each call builds a new Toast, so
        // rapid calls queue one after another.
        if(TextUtils.isEmpty(toast) || context == null) return;
        Toast.makeText(context, toast, duration).show();
    }

    @Override
    public void showToast(String toast, int duration) {

    }

    @Override
    public void finishActivity() {
        // Calls super.onBackPressed directly, skipping this class's 2-second guard. Fragments,
        // which call the activity's onBackPressed instead, are subject to that guard.
        super.onBackPressed();
    }

    @Override
    public void finishActivityForResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        super.onBackPressed();
    }

    /* 所有Activity 管理 */
    @Override
    public void finishAllActivity() {
        // Activity-stack bookkeeping lives in ExApplication, and addActivity registers this
        // instance there.
        ExApplication.getInstance().finishAllActivity();
    }

    @Override
    public void finishOtherActivity(Activity context) {
        ExApplication.getInstance().finishOtherActivity(context);
    }

    @Override
    public void finishActivitys() {
        ExApplication.getInstance().finishActivityList();
    }

    @Override
    public void addActivity() {
        ExApplication.getInstance().addActivity(this);
    }

    /* Glide图片加载
    *   类型 ： load Drawable hold  Bitmap
    *   加载图片   options  -----  normal
    *   加载 ： 网络图片  ----  drawble
    * */

    /* 类型 ：（new RequestOptions()）  options
    *  Glide.with(Context context).load(url+demo1.jpg)
    *           .apply(options)
    *           .into(ImageView)
    */
    public void setOptionsImgPath(ImageView imageView, String url
            , RequestOptions options) {
        // Passes the application context, not this activity, along with caller-supplied options.
        GlideUtil.load(getApplicationContext(), url, imageView, options);
    }

    public void setOptionsImgPath(ImageView imageView, int id
            , RequestOptions options) {
        GlideUtil.load(getApplicationContext(), id, imageView, options);
    }

    /* 类型：  circleCropTransform */
    public void setRoundImgPath(ImageView imageView, String url) {
        // circleCropTransform crops the loaded image to a circle.
        RequestOptions options = RequestOptions.circleCropTransform();
        GlideUtil.load(getApplicationContext(), url, imageView, options);
    }

    public void setRoundImgPath(ImageView imageView, int id) {
        RequestOptions options = RequestOptions.circleCropTransform();
        GlideUtil.load(getApplicationContext(), id, imageView, options);
    }

    /* 加载普通图片  */
    public void setNormalImgPath(ImageView imageView, String url) {
        GlideUtil.load(getApplicationContext(), url, imageView);
    }

    public void setNormalImgPath(ImageView imageView, int id) {
        // Sets the resource directly, with no Glide request or options.
        imageView.setImageResource(id);
    }

    /**
     * 设置顶部布局
     * 使用第三个库 ： Sofia 用于设置 状态栏背景
     */
    public void setWindowColor(boolean isDark) {
        if (isDark) {
            // Dark status-bar icons need API 23. Below that, a gray bar at alpha 90 is drawn
            // instead so that light icons stay visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Sofia.getSofia()
                        .with(this)
                        .invasionStatusBar()
                        .statusBarDarkFont()
                        .statusBarBackground(Color.TRANSPARENT)
                        .invasionNavigationBar()
                        .navigationBarBackground(Color.TRANSPARENT)
                ;
            } else {
                Sofia.getSofia()
                        .with(this)
                        .invasionStatusBar()
                        .statusBarBackground(Color.GRAY)
                        .statusBarBackgroundAlpha(90)
                        .invasionNavigationBar()
                        .navigationBarBackground(Color.TRANSPARENT);
            }
        } else {
            Sofia.getSofia()
                    .with(this)
                    .invasionStatusBar()
                    .statusBarLightFont()
                    .statusBarBackground(Color.TRANSPARENT)
                    .invasionNavigationBar()
                    .navigationBarBackground(Color.TRANSPARENT)
            ;
        }

    }
    /**
     * 设置顶部布局
     * 自己设置 状态栏背景颜色
     */
    public void setWindowStatusBarColor(boolean isDark,int Color) {
        // Same as setWindowColor, but the status-bar color comes from the parameter. Below API 23
        // that parameter is ignored in favor of gray. The parameter name Color shadows
        // android.graphics.Color, which is why TRANSPARENT is fully qualified.
        if (isDark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Sofia.getSofia()
                        .with(this)
                        .invasionStatusBar()
                        .statusBarDarkFont()
                        .statusBarBackground(Color)
                        .invasionNavigationBar()
                        .navigationBarBackground(android.graphics.Color.TRANSPARENT)
                ;
            } else {
                Sofia.getSofia()
                        .with(this)
                        .invasionStatusBar()
                        .statusBarBackground(android.graphics.Color.GRAY)
                        .statusBarBackgroundAlpha(90)
                        .invasionNavigationBar()
                        .navigationBarBackground(android.graphics.Color.TRANSPARENT);
            }
        } else {
            Sofia.getSofia()
                    .with(this)
                    .invasionStatusBar()
                    .statusBarLightFont()
                    .statusBarBackground(Color)
                    .invasionNavigationBar()
                    .navigationBarBackground(android.graphics.Color.TRANSPARENT)
            ;
        }

    }

    /*设置颜色*/
    public void setImageColor(ImageView imageView, int color) {
        // color is a color resource id, not an ARGB value.
        imageView.setColorFilter(ContextCompat.getColor(mContext, color),
                android.graphics.PorterDuff.Mode.SRC_ATOP);
    }

    /*清楚颜色*/
    public void clearImageColor(ImageView imageView) {
        imageView.clearColorFilter();
    }

    @Override
    public Context getContext(){
        return this;
    }

    @Override
    public void onBackPressed() {
        //点击事件，快速点击，禁止函数运行2秒
        if ((System.currentTimeMillis() - clickCurrentTime) < 2000) {
            return;
        }
        clickCurrentTime = System.currentTimeMillis();
        super.onBackPressed();
    }

    /**
     * Selects setWindowColor (true) or setWindowStatusBarColor with getStatusBack (false) in
     * onCreate.
     */
    protected abstract boolean fitWindow();

    protected abstract void fitsystemWindow();

    protected abstract Boolean isDark();

    /**
     * The value is passed unchanged as the status-bar background when fitWindow is false.
     */
    protected abstract int getStatusBack();

    /**
     * activity的进入退出动画
     */
    protected abstract void setTransition();

    /**
     * 创建P层
     *
     * @return
     */
    protected abstract P createPresenter();

}
