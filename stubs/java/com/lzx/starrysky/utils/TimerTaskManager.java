// Stand-in for StarrySky TimerTaskManager, written from the app's calls; not the library's code.
package com.lzx.starrysky.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Two main-thread timers: a progress task run every second between startToUpdateProgress and
 * stopToUpdateProgress, and one countdown (milliseconds) that ticks every second, can be paused
 * with setPasue(true) / resumed with setPasue(false), and calls onFinish when it reaches zero.
 * isCancel() is true when no countdown is pending (never started, cancelled or finished).
 */
public class TimerTaskManager {

    private static final long PROGRESS_INTERVAL = 1000;
    private static final long TICK_INTERVAL = 1000;

    public interface OnCountDownFinishListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Runnable mUpdateProgressTask;
    private boolean mUpdatingProgress;

    private OnCountDownFinishListener mCountDownListener;
    private long mRemaining;
    private long mLastTickAt;
    private boolean mCancel = true;
    private boolean mPause;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mUpdatingProgress) {
                return;
            }
            if (mUpdateProgressTask != null) {
                mUpdateProgressTask.run();
            }
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCancel || mPause) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            mRemaining -= now - mLastTickAt;
            mLastTickAt = now;
            if (mRemaining <= 0) {
                mRemaining = 0;
                mCancel = true;
                OnCountDownFinishListener listener = mCountDownListener;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (mCountDownListener != null) {
                mCountDownListener.onTick(mRemaining);
            }
            mHandler.postDelayed(this, Math.min(TICK_INTERVAL, mRemaining));
        }
    };

    // ---------------------------------------------------------------- progress

    public void setUpdateProgressTask(Runnable task) {
        mUpdateProgressTask = task;
    }

    public void startToUpdateProgress() {
        if (!mUpdatingProgress) {
            mUpdatingProgress = true;
            mHandler.post(mProgressRunnable);
        }
    }

    public void stopToUpdateProgress() {
        mUpdatingProgress = false;
        mHandler.removeCallbacks(mProgressRunnable);
    }

    public void removeUpdateProgressTask() {
        stopToUpdateProgress();
        mUpdateProgressTask = null;
    }

    // ---------------------------------------------------------------- countdown

    /** Starts a countdown of millisInFuture ms, replacing any running one. */
    public void startCountDownTask(long millisInFuture, OnCountDownFinishListener listener) {
        mHandler.removeCallbacks(mTickRunnable);
        mCountDownListener = listener;
        mRemaining = millisInFuture;
        mCancel = false;
        mPause = false;
        mLastTickAt = SystemClock.elapsedRealtime();
        // First tick on the next main-thread turn, then every second.
        mHandler.post(mTickRunnable);
    }

    public void cancelCountDownTask() {
        mHandler.removeCallbacks(mTickRunnable);
        mCancel = true;
        mPause = false;
        mRemaining = 0;
        mCountDownListener = null;
    }

    /** (sic) the library's spelling: true pauses the countdown, false resumes it. */
    public void setPasue(boolean pause) {
        if (mCancel || pause == mPause) {
            mPause = pause && !mCancel;
            return;
        }
        if (pause) {
            long now = SystemClock.elapsedRealtime();
            mRemaining -= now - mLastTickAt;
            mLastTickAt = now;
            mHandler.removeCallbacks(mTickRunnable);
            mPause = true;
        } else {
            mPause = false;
            mLastTickAt = SystemClock.elapsedRealtime();
            mHandler.postDelayed(mTickRunnable, Math.max(0, Math.min(TICK_INTERVAL, mRemaining)));
        }
    }

    public boolean isPause() {
        return mPause;
    }

    public boolean isCancel() {
        return mCancel;
    }

    public long getMillisUntilFinished() {
        return mRemaining;
    }

    public void removeAllTask() {
        removeUpdateProgressTask();
        cancelCountDownTask();
    }
}
