/*
 * Shows a centred dialog with no title, reachable at the router path /sleep/dialog/voice, that
 * reports the state of snore monitoring. initView chooses the text according to MusicManager's
 * multiple-play flag. When it is set, the dialog says monitoring is paused while system audio
 * plays and will resume afterwards. Otherwise it says the microphone is monitoring snoring.
 * Touching outside does not close the dialog; only the tv_diss view dismisses it.
 */
package com.raldaren.module_sleep.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_sleep.R;
import com.raldaren.module_sleep.R2;

@Route(path = "/sleep/dialog/voice")
public class VoiceAlertDialog extends BaseDialogFragment {

    /**
     * Set by VoiceAlertDialog_ViewBinding; it is null before binding and after unbind.
     */
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_detail)
    TextView mTvDetail;

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // Width comes from dip2px(200), and the height wraps the content so that either text
            // fits.
            window.setLayout(ScreenUtil.dip2px(200), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        // Touches outside the dialog are ignored, which leaves tv_diss as the way to close it.
        getDialog().setCanceledOnTouchOutside(false);

        //多音频播放时
        if (MusicManager.getInstance().isMutiplePlay()) {
            mTvTitle.setText("鼾声监测出现问题");
            mTvDetail.setText("因系统正在播放音频，已暂停鼾声监测，音频停止后将自动继续");
        } else {
            //单音频播放时
            mTvTitle.setText("鼾声监测中");
            mTvDetail.setText("正在使用麦克风监测鼾声情况");
        }
    }

    @Override
    public int getLayoutId() {
        // Uses the same dialog_sleep_voice layout as SleepVoiceDialog, so that layout must contain
        // tv_title, tv_detail and tv_diss or binding throws.
        return R.layout.dialog_sleep_voice;
    }

    @OnClick(R2.id.tv_diss)
    public void onTvDiss() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
