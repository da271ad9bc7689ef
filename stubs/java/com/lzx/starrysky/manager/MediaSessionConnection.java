// Stand-in for StarrySky MediaSessionConnection, written from the app's calls; not the library's code.
package com.lzx.starrysky.manager;

import android.os.Handler;
import android.os.Looper;

/**
 * The connection to the playback service. There is no separate service here, so connect()
 * succeeds on the next main-thread turn: isConnected() becomes true and the listener hears
 * onConnected() once. connect() on an open connection does nothing.
 */
public class MediaSessionConnection {

    public interface OnConnectListener {
        void onConnected();
    }

    private static final MediaSessionConnection sInstance = new MediaSessionConnection();

    private boolean mConnected;
    private boolean mConnecting;
    private OnConnectListener mListener;

    private MediaSessionConnection() {
    }

    public static MediaSessionConnection getInstance() {
        return sInstance;
    }

    public void setConnectListener(OnConnectListener listener) {
        mListener = listener;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void connect() {
        if (mConnected || mConnecting) {
            return;
        }
        mConnecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mConnecting = false;
                mConnected = true;
                if (mListener != null) {
                    mListener.onConnected();
                }
            }
        });
    }

    public void disconnect() {
        mConnected = false;
        mConnecting = false;
    }
}
