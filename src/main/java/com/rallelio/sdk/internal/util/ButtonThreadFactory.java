package com.rallelio.sdk.internal.util;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the SDK's background threads, each named after its user.
 */
public class ButtonThreadFactory implements ThreadFactory {
    private final String mName;

    public ButtonThreadFactory(final String name) {
        mName = name;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        return new Thread(runnable, "Button-" + mName);
    }
}
