package com.norbevia.android.presentation.common.navigation.model.dto;

/**
 * How many of the user's inbox messages are unread.
 */
public class UnreadMessageCount {

    private final int count;

    public UnreadMessageCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
