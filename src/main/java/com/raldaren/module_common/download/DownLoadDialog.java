/*
 * Shows a dialog that cannot be cancelled, with a circular loading view, while the presenter
 * downloads the file at the given URL. Progress arrives through onProgress and goes through a
 * Handler to update the percentage. When the presenter completes, it calls installApk, which uses
 * the last percentage to choose success or failure. It then schedules install or cleanup as a
 * delayed message, and both of those paths end in dismiss.
 */
package com.raldaren.module_common.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import butterknife.BindView;

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.raldaren.module_basic.inter.IprogressInterface;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_common.util.AppUtil;
import com.raldaren.module_common.util.FileUtil;
import com.raldaren.yhxlapp.R;

import java.io.File;

public class DownLoadDialog extends BaseDialogFragment<DownLoadContract.DownLoadView, DownLoadContract.DownLoadPresenter>
        implements DownLoadContract.DownLoadView, IprogressInterface {

    @BindView(R.id.circle_loading_view)
    AnimatedCircleLoadingView mLoadingView;

    /**
     * Last reported percentage, from 0 to 100, which installApk reads to judge whether the
     * download finished.
     */
    int progess = 0;

    public static DownLoadDialog newInstance(String downLoadUrl) {
        DownLoadDialog downLoadDialog = new DownLoadDialog();
        Bundle bundle = new Bundle();
        bundle.putString("downLoadUrl", downLoadUrl);
        downLoadDialog.setArguments(bundle);
        // Back presses and outside taps do not close the dialog, so closing happens through
        // dismiss calls in the handler or the presenter.
        downLoadDialog.setCancelable(false);
        return downLoadDialog;
    }

    /**
     * Uses the looper of the thread that creates the dialog, so percentages posted from the
     * download thread update the view there. Message what 1 sets the percent, 2 installs and
     * closes, and 3 deletes the saved file, shows a toast and closes.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    mLoadingView.setPercent((Integer) message.obj);
                    break;
                case 2:
                    AppUtil.installApk();
                    dismiss();
                    break;
                case 3:
                    FileUtil.delFile(new File(FileUtil.getFileDir().getAbsolutePath() + "/congya.apk"));
                    showToast("下载失败，请重新下载");
                    dismiss();
                    break;
            }
            return true;
        }
    });

    @Override
    protected DownLoadContract.DownLoadPresenter createPresenter() {
        return new DownLoadPresenterImpl(this);
    }

    @Override
    protected void initView() {
        String downLoadUrl = "";
        if (getArguments() != null) {
            downLoadUrl = getArguments().getString("downLoadUrl");
        }

        mLoadingView.startDeterminate();
        if (!TextUtils.isEmpty(downLoadUrl)) {
            mPresenter.downloadFile(downLoadUrl);
        } else {
            mLoadingView.stopFailure();
            showToast("下载失败，请重新下载");
        }
    }

    @Override
    public int getLayoutId() {
        return com.raldaren.module_common.R.layout.dialog_download;
    }

    @Override
    public void onDestroy() {
        // Drops pending delayed messages so that install or file deletion does not run after the
        // dialog is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onProgress(double progress) {
        // Treats progress as a fraction and truncates it, so 0.537 becomes 53.
        int percent = (int) (progress * 100);
        progess = percent;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = percent;
        handler.sendMessage(msg);
    }

    @Override
    public void installApk() {
        // Success needs more than 98 percent. At 99 the view shows success and install follows
        // after 3.5 s. At 98 or below the view shows failure and deletion follows after 4.5 s.
        if (progess > 98) {
            mLoadingView.stopOk();
            Message msg = new Message();

            msg.what = 2;
            handler.sendMessageDelayed(msg, 3500L);
        } else {
            progess = 0;

            mLoadingView.stopFailure();

            Message msg = new Message();

            msg.what = 3;
            handler.sendMessageDelayed(msg, 4500L);
        }
    }
}
