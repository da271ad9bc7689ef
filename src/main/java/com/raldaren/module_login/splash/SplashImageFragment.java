/*
 * One intro page that shows a single image. imageId is injected from the arguments and loaded in
 * initView. A tap on the page whose image is the last intro picture opens the main screen with a
 * shared-element transition and then finishes the host activity.
 */
package com.raldaren.module_login.splash;

import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.yhxlapp.R;

@Route(path = "/login/fragment/splash_image")
public class SplashImageFragment extends MyBaseFragment {

    /**
     * Filled by the generated Autowired injector from the "imageId" argument.
     */
    @Autowired
    int imageId;

    @BindView(R.layout.fragment_collect_music)
    ImageView mImageView;

    @Override
    public int getLayoutId() {
        return com.raldaren.module_login.R.layout.fragment_splash_image;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        GlideUtil.load(mContext, imageId, mImageView);

    }

    @Override
    protected void onFragmentVisible() {

    }

    @OnClick(2131493068)
    public void onClick() {
        // Only the page showing first_splash4 reacts to a tap; taps on every other page are
        // ignored.
        if (imageId == com.raldaren.module_login.R.mipmap.first_splash4) {
            goMain();
        }
    }

    public void goMain() {
        ARouter.getInstance().build("/common/activity/main")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity(), mImageView, "splashimage"))
                .navigation(getActivity(), new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Finishes the host intro activity only after the main screen has arrived.
                        getActivity().finishAfterTransition();
                    }
                });
    }

}
