/*
 * Runs o() on a worker thread and hands its result to onPostExecute on the main thread, as a small
 * async task. R wraps o() in a Callable that first applies priority T. S is a FutureTask over R
 * whose done() posts the result to handler x, which calls onPostExecute and sets state Q to b.ab.
 * Nothing here starts S, so a caller must run it on a thread or executor.
 */
package com.sina.weibo.sdk.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class c<Params, Progress, Result> {

    public static final class b {
        public static final int Z = 1;
        public static final int aa = 2;
        public static final int ab = 3;
        private static final int[] ac = new int[]{Z, aa, ab};

        public static int[] p() {
            return ac.clone();
        }

        protected b() {
        }
    }

    Params[] U;
    /**
     * Volatile because the handler writes it on the main thread while other threads may read it.
     */
    volatile int Q = b.Z;
    int T = 5;

    // Delivers the result to onPostExecute on the main thread.
    Handler x = new Handler(Looper.getMainLooper()) {

        @Override
        public final void handleMessage(Message msg) {
            a_2 result = (a_2) msg.obj;
            switch (msg.what) {
                // Only message 1 is handled; any other what value is ignored.
                case 1:
                    result.X.onPostExecute(result.Y[0]);
                    result.X.Q = b.ab;
                    msg.obj = null;
                    break;
            }
        }
    };

    private static final class a_2<Data> {
        final c X;
        final Data[] Y;

        a_2(c task, Data... data) {
            this.X = task;
            this.Y = data;
        }
    }

    private static abstract class d<Params, Result>
            implements Callable<Result> {
        Params[] ad;
        int priority = Process.THREAD_PRIORITY_BACKGROUND;

        private d() {
        }
    }

    final d<Params, Result> R = new d<Params, Result>() {
        @Override
        public final Result call() {
            Process.setThreadPriority(c.this.T);
            return o();
        }
    };

    public final FutureTask<Result> S = new c_2(R) {
        @Override
        public int compareTo(Object other) {
            // Every pair compares equal, so a priority queue gets no ordering from this.
            return 0;
        }

        @Override
        protected void done() {
            try {
                // get() does not block here because done() runs after R has finished; a failure,
                // cancellation or interrupt is caught below, and onPostExecute is then never
                // called.
                x.obtainMessage(1, new a_2<Result>(c.this, get())).sendToTarget();
            } catch (InterruptedException | ExecutionException | CancellationException e) {
                // no result to deliver
            }
        }
    };

    protected void onPostExecute(Result result) {
    }

    protected abstract Result o();

    private abstract class c_2 extends FutureTask<Result>
            implements Comparable<Object> {
        int priority;

        public c_2(d worker) {
            super(worker);
            priority = worker.priority;
        }

    }

}
