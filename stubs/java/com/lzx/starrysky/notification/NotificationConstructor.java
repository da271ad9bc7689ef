// Stand-in for StarrySky NotificationConstructor, written from the app's calls; not the library's code.
package com.lzx.starrysky.notification;

/** Notification settings handed to MusicManager (held only; no notification is posted). */
public class NotificationConstructor {

    private final boolean mCreateSystemNotification;

    private NotificationConstructor(Builder builder) {
        mCreateSystemNotification = builder.mCreateSystemNotification;
    }

    public boolean isCreateSystemNotification() {
        return mCreateSystemNotification;
    }

    public static class Builder {
        private boolean mCreateSystemNotification = true;

        public Builder setCreateSystemNotification(boolean createSystemNotification) {
            mCreateSystemNotification = createSystemNotification;
            return this;
        }

        /** (sic) the library's spelling. */
        public NotificationConstructor bulid() {
            return new NotificationConstructor(this);
        }
    }
}
