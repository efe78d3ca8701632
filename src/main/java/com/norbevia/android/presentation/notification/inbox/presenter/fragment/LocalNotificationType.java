package com.norbevia.android.presentation.notification.inbox.presenter.fragment;

import androidx.fragment.app.Fragment;

/**
 * The app's own messages in the inbox (not from the Marketing Cloud), each shown by its detail
 * fragment.
 */
public enum LocalNotificationType {

    WELCOME {
        @Override
        public Fragment createFragment() {
            return new LocalNotificationDetailFragment();
        }
    },
    DRIVE_DIRECT {
        @Override
        public Fragment createFragment() {
            return new DriveDirectLocalNotificationDetailFragment();
        }
    };

    public abstract Fragment createFragment();
}
