/*
 * Shows a bottom-sheet dialog listing five sleep timer choices, each with its duration. Four
 * durations are fixed and one is derived from current playback, and the option whose index matches
 * the application's stored clock type starts checked. A tap in ClockAdapter forwards the chosen
 * ClockModel to the Impl given to newInstance and then dismisses the dialog. initView reads
 * getDialog().getWindow(), so it needs the dialog to exist, and it fills the list before building
 * the adapter.
 */
package com.raldaren.module_audio.clockdialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;

import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_audio.R;
import com.raldaren.module_audio.R2;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.base.CommBaseApplication;

import java.util.ArrayList;
import java.util.List;

public class DialogClock extends BaseDialogFragment {
    private Impl impl;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    List<ClockModel> list = new ArrayList<>();
    ClockAdapter adapter;

    /**
     * The callback is kept in a field, not in the arguments; it may be null, so the click handler
     * checks it before forwarding.
     */
    public static DialogClock newInstance(Impl impl) {
        DialogClock fragment = new DialogClock();
        fragment.impl = impl;
        return fragment;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Anchors the window to the bottom at full width and content height with the bottom-in
        // animation; this step is skipped when the dialog has no window.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialog_bottom_in);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        // The list must be filled before the adapter is constructed with it, because the adapter
        // renders this same list instance.
        setClockModel();
        adapter = new ClockAdapter(mContext, R.layout.adapter_clock, list, new ClockAdapter.Impl() {
            @Override
            public void ItemClick(ClockModel clockModel) {
                if (impl != null) {
                    impl.ItemClick(clockModel);
                }
                // Dismissal follows the callback, so the selection is always reported before the
                // dialog closes.
                DialogClock.this.dismiss();
            }

        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clock;
    }

    /**
     * 初始化Model
     */
    public void setClockModel() {
        // Index i also becomes each option's type, so types 0 to 4 map to off, 15, 30 and 60
        // minutes, and end of the current sound. The stored clock type is compared against this
        // same index.
        for (int i = 0; i < 5; i++) {
            ClockModel clockModel = new ClockModel();
            switch (i) {
                case 0:
                    clockModel.setName("不开启");
                    clockModel.setCheck(false);
                    clockModel.setDuration(0);
                    break;
                case 1:
                    clockModel.setName("15分钟");
                    clockModel.setCheck(false);
                    // Durations are in milliseconds and computed in int: 15 * 1000 * 60 = 900000,
                    // and the 60 minute case gives 3600000, well within int range.
                    clockModel.setDuration(15 * 1000 * 60);
                    break;
                case 2:
                    clockModel.setName("30分钟");
                    clockModel.setCheck(false);
                    clockModel.setDuration(30 * 1000 * 60);
                    break;
                case 3:
                    clockModel.setName("60分钟");
                    clockModel.setCheck(false);
                    clockModel.setDuration(60 * 1000 * 60);
                    break;
                case 4:
                    clockModel.setName("当前声音播放完");
                    clockModel.setCheck(false);
                    long duration;
                    // When isMutiplePlay is true, this option uses the same 30 minute value
                    // (1800000 ms) as option 2.
                    if (MusicManager.getInstance().isMutiplePlay()) {
                        duration = 30 * 1000 * 60;
                        clockModel.setDuration(duration);
                    } else {
                        // Otherwise it uses the time left in the current track. For example, a
                        // duration of 240000 ms at position 90000 ms gives 150000 ms. The value is
                        // taken once, when the dialog builds its list, and is not refreshed while
                        // the dialog stays open.
                        duration = MusicManager.getInstance().getDuration() - MusicManager.getInstance().getPlayingPosition();
                        clockModel.setDuration(duration);
                    }

                    break;
            }
            clockModel.setType(i);
            // Checks the option whose index equals the application's saved clock type; if no index
            // matches, no option starts checked. The application instance must be a
            // CommBaseApplication for the cast to succeed.
            if (((CommBaseApplication) ExApplication.getInstance()).getClockType() == i) {
                clockModel.setCheck(true);
            }

            list.add(clockModel);

        }
    }

    public interface Impl {
        void ItemClick(ClockModel clockModel);

    }
}
