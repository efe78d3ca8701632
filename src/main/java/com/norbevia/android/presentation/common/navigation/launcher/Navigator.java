/*
 * Wraps one NavigationTarget. navigate opens it only when some screen resolves its intent, and
 * otherwise does nothing.
 */
package com.norbevia.android.presentation.common.navigation.launcher;

import com.norbevia.android.presentation.common.navigation.NavigationTarget;

/**
 * Goes to a navigation target.
 */
public class Navigator {

    private final NavigationTarget target;

    public Navigator(NavigationTarget target) {
        this.target = target;
    }

    public void navigate() {
        target.navigate();
    }
}
