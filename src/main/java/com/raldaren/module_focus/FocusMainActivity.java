/*
 * Start screen for a timed focus session. The user picks a length in seconds or minutes, can
 * toggle looping background music, can open the rule and rank dialogs, and can start the game
 * screen. The mLinTime row holds a label, a number wheel and a unit wheel. The unit wheel swaps
 * out the number wheel, and both wheels write the chosen number into selectItem, which goGame
 * converts to seconds. The music choice is saved under "isBgPlay" and drives a one-stream
 * SoundPool through the lifecycle.
 */
package com.raldaren.module_focus;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_focus.dialog.FocusRankDialog;
import com.raldaren.module_focus.dialog.FocusRuleDialog;

@Route(path = "/focus/activity/main")
public class FocusMainActivity extends MyBaseActivity<FocusMainContract.FocusMainView, FocusMainContract.FocusMainPresenter>
        implements FocusMainContract.FocusMainView {

    @BindView(R2.id.img_back)
    ImageView mImgBack;

    @BindView(R2.id.lin_time)
    LinearLayout mLinTime;
    @BindView(R2.id.img_music)
    ImageView mImgMusic;

    /**
     * Built only once music is switched on; null means no sound was ever loaded on this screen,
     * which is why each lifecycle method checks it first.
     */
    private SoundPool soundPoolBg;
    /**
     * Mirrors the "isBgPlay" preference; true means the music should be audible here.
     */
    boolean isBgPlay = false;
    /**
     * Stream id returned by play, used for pause, resume and stop; it stays 0 until a load
     * succeeds.
     */
    int bgSoundId = 0;
    /**
     * Shared by both wheels and the unit listener: 20 to 59 counts as seconds and 1 to 3 as
     * minutes; it starts at 30 seconds.
     */
    private int selectItem = 30;

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_main_layout;
    }

    @Override
    protected FocusMainContract.FocusMainPresenter createPresenter() {
        return new FocusMainPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();


        // The saved choice sets the icon and decides whether the sound is loaded at startup.
        isBgPlay = SharedPreferencesUtil.getInstance(mContext).getBoolean("isBgPlay", false);
        if (isBgPlay) {
            mImgMusic.setImageResource(R.mipmap.focus_music);
            createSoundPoolBg();
        } else {
            mImgMusic.setImageResource(R.mipmap.focus_music_off);
        }
    }

    /**
     * Builds a one-stream pool on the music stream type and loads the raw bubble_bg clip. play
     * works only after loading finishes, so playback starts from the load-complete listener.
     */
    private void createSoundPoolBg() {
        SoundPool.Builder bg_builder = new SoundPool.Builder();
        bg_builder.setMaxStreams(1);
        AudioAttributes.Builder bg_abuilder = new AudioAttributes.Builder();
        bg_abuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        bg_builder.setAudioAttributes(bg_abuilder.build());
        soundPoolBg = bg_builder.build();
        final int voiceId = soundPoolBg.load(mContext, R.raw.bubble_bg, 1);
        soundPoolBg.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the sample loaded; it then plays at 0.3 volume on both channels,
                // at normal rate, with loop -1 so it repeats until paused or stopped.
                if (status == 0) {
                    bgSoundId = soundPool.play(voiceId, 0.3f, 0.3f, 1,
                            -1, 1.0f);
                }
            }
        });
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void fitsystemWindow() {
        // Puts the back button 15dp plus the status bar height from the top, so it sits below the
        // status bar; the other sides get 15dp.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mImgBack.getLayoutParams();
        layoutParams.setMargins(ScreenUtil.dip2px(15),
                ScreenUtil.dip2px(15) + ScreenUtil.getStatusBarHeight(mContext),
                ScreenUtil.dip2px(15),
                ScreenUtil.dip2px(15));
    }

    private void initView() {
        initTimePicker();


    }

    /**
     * Builds the time row with the label as child 0, the number wheel as child 1 and the unit
     * wheel as child 2. The unit listener depends on this order because it replaces the view at
     * index 1.
     */
    private void initTimePicker() {

        TextView textView = new TextView(mContext);
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        textView.setTextSize(15);
        textView.setText("专注");

        NumberPicker xTimePicker = getNumberPicker(20, 59);

        LinearLayout.LayoutParams llParams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // llParams5 is also used for each replacement wheel, so a swapped wheel keeps the 55dp
        // width.
        LinearLayout.LayoutParams llParams5 = new LinearLayout.LayoutParams(ScreenUtil.dip2px(55), LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams llParams4 = new LinearLayout.LayoutParams(ScreenUtil.dip2px(35), LinearLayout.LayoutParams.WRAP_CONTENT);

        OptionPicker optionPicker = getOptionPicker();
        optionPicker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                // Index 0 is seconds, giving a 20 to 59 wheel set to 30; any other index is
                // minutes, giving a 1 to 3 wheel set to 1. selectItem is reset too; otherwise a 45
                // picked in seconds would still be sent after switching to minutes.
                if (index == 0) {
                    NumberPicker xtimePickerss = getNumberPicker(20, 59);
                    xtimePickerss.setSelectedItem(30);
                    selectItem = 30;
                    mLinTime.removeViewAt(1);
                    mLinTime.addView(xtimePickerss.getContentView(), 1, llParams5);
                } else {
                    NumberPicker xtimePickerss = getNumberPicker(1, 3);
                    xtimePickerss.setSelectedItem(1);
                    selectItem = 1;
                    mLinTime.removeViewAt(1);
                    mLinTime.addView(xtimePickerss.getContentView(), 1, llParams5);
                }
            }
        });

        mLinTime.addView(textView, llParams8);
        mLinTime.addView(xTimePicker.getContentView(), llParams5);
        mLinTime.addView(optionPicker.getContentView(), llParams4);
    }

    /**
     * Creates a styled wheel over start to end whose scrolling writes the current number into
     * selectItem; every wheel made here shares that one field.
     */
    private NumberPicker getNumberPicker(int start, int end) {
        NumberPicker picker = new NumberPicker(this);
        picker.setDividerVisible(false);
        picker.setUseWeight(false);
        picker.setTextSize(18);
        picker.setTextColor(ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.white_transparent_50));
        picker.setRange(start, end);
        picker.setSelectedItem(30);
        picker.setOnWheelListener(new NumberPicker.OnWheelListener() {
            @Override
            public void onWheeled(int i, Number number) {
                selectItem = number.intValue();
            }
        });

        return picker;
    }

    /**
     * Unit wheel with seconds at index 0 and minutes at index 1; the listener in initTimePicker
     * relies on that order.
     */
    private OptionPicker getOptionPicker() {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "秒", "分钟"
        });
        picker.setDividerVisible(false);
        picker.setUseWeight(false);
        picker.setTextColor(ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.white_transparent_50));
        return picker;
    }

    @OnClick(R2.id.img_music)
    public void clickSound() {
        // Turning music off saves the choice and pauses the looping stream. Turning it on resumes
        // the paused stream, or, if music was off at startup and no pool exists, builds one and
        // plays once loading finishes.
        if (isBgPlay) {
            SharedPreferencesUtil.getInstance(mContext).putSP("isBgPlay", false);
            isBgPlay = false;
            soundPoolBg.pause(bgSoundId);
            mImgMusic.setImageResource(R.mipmap.focus_music_off);
        } else {
            SharedPreferencesUtil.getInstance(mContext).putSP("isBgPlay", true);
            isBgPlay = true;
            mImgMusic.setImageResource(R.mipmap.focus_music);
            if (soundPoolBg == null) {
                createSoundPoolBg();
            } else {
                soundPoolBg.resume(bgSoundId);
            }
        }
    }

    @OnClick(R2.id.img_back)
    public void onBack() {
        onBackPressed();
    }

    @OnClick(R2.id.img_start_button)
    public void goGameActivity() {
        goGame();
    }

    @OnClick(R2.id.img_rule)
    public void onRuleClick() {
        // The route must resolve to a FocusRuleDialog for the cast to succeed; it is shown on this
        // activity's fragment manager.
        FocusRuleDialog focusInputNameDialogFragment = (FocusRuleDialog) ARouter.getInstance().build("/focus/dialog/rule").navigation();
        focusInputNameDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    @OnClick(R2.id.img_rank)
    public void onRankClick() {
        // As with the rule dialog, the cast needs the route to resolve to a FocusRankDialog.
        FocusRankDialog focusInputNameDialogFragment = (FocusRankDialog) ARouter.getInstance().build("/focus/dialog/tank").navigation();
        focusInputNameDialogFragment.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onBackPressed() {
        // Stops the looping stream before the activity finishes.
        if (soundPoolBg != null) {
            soundPoolBg.stop(bgSoundId);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the pool; no sound call may follow this.
        if (soundPoolBg != null) {
            soundPoolBg.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Resumes music on return, for example from the game screen where goGame paused it, but
        // only if the user left music on.
        if (soundPoolBg != null && isBgPlay) {
            soundPoolBg.resume(bgSoundId);
        }
        super.onResume();
    }

    private void goGame() {
        // values above 14 are seconds, smaller ones are minutes
        int realSelect;
        // The seconds range 20 to 59 and the minutes range 1 to 3 never overlap, so 14 separates
        // them: 45 on the seconds wheel sends 45, and 2 on the minutes wheel sends 120.
        if (selectItem > 14) {
            realSelect = selectItem;
        } else {
            realSelect = selectItem * 60;
        }

        // The music is paused, not stopped, so onResume can pick it up when the user returns.
        if (isBgPlay) {
            soundPoolBg.pause(bgSoundId);
        }

        // The game screen gets the length in seconds and the music flag, and opens with the
        // transition options from OptionsCompatUtil.
        ARouter.getInstance()
                .build("/focus/activity/game")
                .withInt("second", realSelect)
                .withBoolean("isBgPlay", isBgPlay)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }


}
