/*
 * Lock-screen activity that LockScreenService opens through its route when the screen turns off;
 * it shows the activity_lockscreen layout, binds one container view and runs without a presenter.
 */
package com.raldaren.module_lock.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_lock.R;
import com.raldaren.module_lock.R2;

@Route(path = "/lockscreen/activity/screen")
public class ScreenActivity extends MyBaseActivity {
    @BindView(R2.id.contentview)
    LinearLayout mContentView;

    @Override
    protected Boolean isDark() {
        return false ;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lockscreen;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The scale transition is set before super.onCreate so that it applies to this activity's
        // entrance.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }
}
