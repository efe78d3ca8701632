/*
 * A menu entry that shows an unread message count when its type is MESSAGES, keeping the count in
 * an observable delegated property. The constructor registers the item as an observer of the
 * router's lifecycle and subscribes to the model's unread count with the router as owner, storing
 * each new value through the delegate. On every ON_RESUME the model is asked to fetch the count
 * again. For any other type, no observers are registered and the count stays null.
 */
package com.norbevia.android.presentation.more.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbevia.android.presentation.common.property.ObservableProperties;
import com.norbevia.android.presentation.common.navigation.model.UnreadMessageCountModel;
import com.norbevia.android.presentation.common.navigation.model.dto.UnreadMessageCount;
import com.norbevia.android.presentation.more.menu.MenuItemType;
import com.norbevia.android.presentation.more.router.MoreView;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class MessageCountMenuItemViewModel extends MenuItemViewModel {
    private final UnreadMessageCountModel unreadMessageCountModel;
    /**
     * Starts null until a value is stored. Get and set go through properties[0].
     */
    private final ReadWriteProperty unreadMessageCount = ObservableProperties.observable(this, null, 562);

    public MessageCountMenuItemViewModel(
            int titleResId,
            Integer iconResId,
            final MoreView router,
            UnreadMessageCountModel unreadMessageCountModel, MenuItemType menuItemType) {
        super(titleResId, iconResId, router, menuItemType);

        this.unreadMessageCountModel = unreadMessageCountModel;

        // Only the messages item subscribes. This block reads the type set by super and uses the
        // model assigned above, so it must stay after both.
        if (isMessagesType()) {
            router.getLifecycle().addObserver(this);

            // The router is the lifecycle owner of this subscription. Each emitted count goes
            // through the static helper, which stores it in the delegate.
            unreadMessageCountModel.getUnreadMessageCount().observe(router, unreadMessageCount -> onUnreadMessageCountChanged(this, unreadMessageCount));
        }
    }

    /**
     * Called through the addObserver registration above, so every resume of the router triggers a
     * fresh fetch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void refreshMessageCount() {
        unreadMessageCountModel.fetchUnreadCount();
    }

    private static final void onUnreadMessageCountChanged(MessageCountMenuItemViewModel viewModel, UnreadMessageCount unreadMessageCount) {
        viewModel.setUnreadMessageCount(unreadMessageCount);
    }

    public final boolean isMessagesType() {
        return getMenuItemType() == MenuItemType.MESSAGES;
    }

    public final UnreadMessageCount getUnreadMessageCount() {
        return (UnreadMessageCount) unreadMessageCount.getValue(this, properties[0]);
    }

    public final void setUnreadMessageCount(UnreadMessageCount unreadMessageCount) {
        this.unreadMessageCount.setValue(this, properties[0], unreadMessageCount);
    }

    @Override
    public int getItemType() {
        // Row type 2 for message-count items, whatever their menu item type.
        return 2;
    }

    static final KProperty[] properties;

    static {
        // Describes the unreadMessageCount property by name and getter signature. The delegate
        // receives it on each access.
        MutablePropertyReference1Impl unreadMessageCountProperty = new MutablePropertyReference1Impl(
                MessageCountMenuItemViewModel.class,
                "unreadMessageCount",
                "getUnreadMessageCount()Lcom/norbevia/android/presentation/common/navigation/model/dto/UnreadMessageCount;",
                0
        );
        Reflection.mutableProperty1(unreadMessageCountProperty);
        properties = new KProperty[]{unreadMessageCountProperty};
    }
}
