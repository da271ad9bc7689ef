/*
 * Hosts the decompress screen and picks its content fragment from the style id saved under
 * "styleId". The default id "-1" loads the normal-style fragment through ARouter with a light
 * status bar; any other id loads StyleFragment for that id with a dark status bar. Tapping the
 * style text or image asks the presenter for themes, the presenter answers through showDialog, and
 * choosing a style swaps the fragment. Activity results are passed on to the current fragment.
 */
package com.raldaren.module_decompress.bubble;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.raldaren.module_basic.mvpbase.ExBaseFragment;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_decompress.R;
import com.raldaren.module_decompress.R2;
import com.raldaren.module_decompress.bubble.style.StyleFragment;
import com.raldaren.module_decompress.dialog.ArticleFirstShowDialog;
import com.raldaren.module_decompress.dialog.DecompressStyleDialog;
import com.raldaren.module_decompress.model.StyleBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Route(path = "/decompress/Activity/mainbubble")
public class BubbleMainActivity extends MyBaseActivity<BubbleMainContract.BubbleMainView,BubbleMainContract.BubbleMainPresenter> implements BubbleMainContract.BubbleMainView {

    @BindView(R2.id.rel_topbar)
    RelativeLayout mRelTopbar;

    private ExBaseFragment fragment;

    /**
     * Sentinel id for the built-in normal style; it is also the fallback when no style id is
     * stored.
     */
    public static String DEFAULT_FRAGMENT_ID="-1";

    @Override
    protected BubbleMainContract.BubbleMainPresenter createPresenter() {
        return new BubbleMainPressenterImpl();
    }

    @BindView(R2.id.tv_style)
    TextView mTvStyle;


    @BindView(R2.id.img_style)
    ImageView mImgStyle;

    @BindView(R2.id.image_back)
    ImageView mImageBack;

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bubble_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void fitsystemWindow() {
        // Replaces the top bar's layout params with full width and wrap-content height, plus a top
        // margin of the status bar height plus 10 dp, for example 63 px plus 30 px at density 3,
        // which gives 93 px.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ScreenUtil.getStatusBarHeight(mContext)+ScreenUtil.dip2px(10), 0, 0);
        mRelTopbar.setLayoutParams(params);
    }

    private void initView() {
        // A missing key falls back to "-1", so the first launch shows the normal style.
        String groundId=SharedPreferencesUtil.getInstance(mContext).getString("styleId",DEFAULT_FRAGMENT_ID);
        changleFragment(groundId);
        // The first-show dialog appears whenever "isArticleShow" is false; this class only reads
        // that flag, and a tap inside the dialog starts the same theme request as the style
        // button.
        if (!SharedPreferencesUtil.getInstance(mContext).getBoolean("isArticleShow",false)){
            ArticleFirstShowDialog dialog=ArticleFirstShowDialog.Companion.newInstance();
            dialog.setInterface(new ArticleFirstShowDialog.FristShowInterface() {
                @Override
                public void onclick() {
                    mPresenter.getThemes();
                }
            });
            dialog.show(getSupportFragmentManager(),TAG);
        }
    }

    @OnClick(R2.id.image_back)
    public void onBackClick(View v){
        onBackPressed();
    }

    @OnClick(R2.id.tv_style)
    public void onChangeStyle(View v){
        mPresenter.getThemes();
    }

    @OnClick(R2.id.img_style)
    public void clickChangStyle(View v){
        onChangeStyle(v);
    }


    private void changleFragment(String fragmentUrl){
        // For example, "-1" takes this branch, while a value such as "abc" becomes
        // StyleFragment.newInstance("abc").
        if (TextUtils.equals(DEFAULT_FRAGMENT_ID,fragmentUrl)){
            setStatusBarMode(false);
            // If navigation yields null, the check below leaves the old fragment on screen, but
            // the fragment field is now null, so activity results stop being forwarded.
            fragment= (ExBaseFragment) ARouter.getInstance().build("/decompress/fragment/normalstyle").navigation();
        }else{
            setStatusBarMode(true);
            fragment=StyleFragment.Companion.newInstance(fragmentUrl);
        }
        if (fragment!=null){
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // replace removes whatever fragment is in frame_main, so at most one content fragment
            // is shown there.
            fragmentTransaction.replace(R.id.frame_main,fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment!=null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    public void setImgStyle(String iamgUrl,String bgUrl){
        // If either URL is empty, the text label and the built-in back icon are shown; only when
        // both are present are the icon and the back image loaded through Glide.
        if (TextUtils.isEmpty(iamgUrl)||TextUtils.isEmpty(bgUrl)){
            mTvStyle.setVisibility(View.VISIBLE);
            mImgStyle.setVisibility(View.GONE);
            mImageBack.setImageResource(R.mipmap.icon_back);
        }else{
            mTvStyle.setVisibility(View.GONE);
            mImgStyle.setVisibility(View.VISIBLE);
            GlideUtil.load(mContext,iamgUrl,mImgStyle);
            GlideUtil.load(mContext,bgUrl,mImageBack);
        }
    }

    public void setTextStyleGone(){
        mTvStyle.setVisibility(View.GONE);
        mImgStyle.setVisibility(View.VISIBLE);
    }

    public void setStatusBarMode(boolean isDark){
        if (isDark){
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }else{
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
    }

    @Override
    public void showDialog(List<StyleBean> styles) {
        // The cast requires the presenter to deliver an ArrayList; any other List implementation
        // throws ClassCastException here.
        final DecompressStyleDialog dialog=DecompressStyleDialog.Companion.newInstance((ArrayList<StyleBean>) styles);
        dialog.setStyleImpl(new DecompressStyleDialog.StyleInterface() {
            @Override
            public void changeStyle(@NotNull String currentUrl) {
               // Going through changleFragment also sets the status bar mode for the chosen style
               // before the dialog is closed.
               changleFragment(currentUrl);
               dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(),TAG);
    }
}
