/*
 * Base model for a row in the more menu. It holds the title and optional icon resources, the
 * router and the item type, and by default a click asks the router to navigate to that type.
 * Subclasses reuse these values and override onClick or getItemType to change the behaviour and
 * the row type.
 */
package com.norbevia.android.presentation.more.viewmodel;

import androidx.lifecycle.LifecycleObserver;

import com.norbevia.android.presentation.more.menu.MenuItemType;
import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;
import com.norbevia.android.presentation.more.router.MoreView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class MenuItemViewModel extends SearchItemViewModel implements LifecycleObserver {

    private final int titleResId;
    /**
     * Nullable. Null means no icon, which hasIcon reports as false.
     */
    private final Integer iconResId;
    private final MoreView router;
    private final MenuItemType menuItemType;

    public MenuItemViewModel(int titleResId, Integer iconResId, MoreView router, MenuItemType menuItemType) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.router = router;
        this.menuItemType = menuItemType;
    }

    // Kotlin default-arguments constructor: bit 2 of the mask leaves the icon out
    public MenuItemViewModel(int titleResId, Integer iconResId, MoreView router, MenuItemType menuItemType,
                             int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 2 gives a null icon even if one is passed, while a mask without that
        // bit keeps iconResId. The marker only gives this constructor a distinct signature.
        this(titleResId, (defaultsMask & 2) != 0 ? null : iconResId, router, menuItemType);
    }

    public final Integer getIconResId() {
        return iconResId;
    }

    public void onClick() {
        router.navigate(menuItemType);
    }

    public final MenuItemType getMenuItemType() {
        return menuItemType;
    }

    public final MoreView getRouter() {
        return router;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    public final boolean hasIcon() {
        return iconResId != null;
    }

    @Override
    public String toString() {
        // Uses the enum constant name, such as MESSAGES, so two items of the same type print the
        // same.
        return menuItemType.name();
    }

    @Override
    public int getItemType() {
        // Row type 0 is for plain items. The subclasses here return 2, 3 or 4.
        return 0;
    }
}
