package com.norbevia.android.presentation.more.router;

import androidx.lifecycle.LifecycleOwner;

import com.norbevia.android.presentation.more.menu.MenuItemType;

/**
 * The More screen as its menu rows see it: it opens what a clicked row stands for, and its
 * lifecycle carries the rows' observations.
 */
public interface MoreView extends LifecycleOwner {

    void navigate(MenuItemType menuItemType);
}
