/*
 * A menu entry that expands or collapses on click and keeps that state in an observable Kotlin
 * delegated property. Three sub-item actions route to payment cards, account settings and reviews
 * through the shared router.
 */
package com.norbevia.android.presentation.more.viewmodel;

import com.norbevia.android.presentation.common.property.ObservableProperties;
import com.norbevia.android.presentation.more.menu.MenuItemType;
import com.norbevia.android.presentation.more.router.MoreView;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class ManageYourAccountItemViewModel extends MenuItemViewModel {

    /**
     * Starts false. Reads and writes go through this delegate using properties[0], and the given
     * id is handed to ObservableProperties.
     */
    private final ReadWriteProperty menuClicked = ObservableProperties.observable(this, false, 280);

    public ManageYourAccountItemViewModel(int titleResId, Integer iconResId, MoreView router, MenuItemType menuItemType) {
        super(titleResId, iconResId, router, menuItemType);
    }

    @Override
    public void onClick() {
        // Overrides the base navigation so a click only toggles the flag. Example: false becomes
        // true, and a second click returns it to false.
        setMenuClicked(!isMenuClicked());
    }

    public final boolean isMenuClicked() {
        return ((Boolean) menuClicked.getValue(this, properties[0]));
    }

    public final void openPaymentCards() {
        getRouter().navigate(MenuItemType.SUBITEM_MANAGE_YOUR_PAYMENT_CARDS);
    }

    public final void openAccountSettings() {
        getRouter().navigate(MenuItemType.SUBITEM_UPDATE_YOUR_ACCOUNT_SETTINGS);
    }

    public final void openReviews() {
        getRouter().navigate(MenuItemType.SUBITEM_YOUR_REVIEWS);
    }

    public final void setMenuClicked(boolean value) {
        menuClicked.setValue(this, properties[0], value);
    }

    @Override
    public int getItemType() {
        return 3;
    }

    /**
     * Holds the KProperty passed to the delegate on every get and set. It is built in the static
     * block before any instance exists.
     */
    static final KProperty[] properties;

    static {
        // Describes menuClicked by name and getter signature, and is passed through
        // Reflection.mutableProperty1 before being stored.
        MutablePropertyReference1Impl menuClickedProperty = new MutablePropertyReference1Impl(ManageYourAccountItemViewModel.class, "menuClicked", "getMenuClicked()Z", 0);
        Reflection.mutableProperty1(menuClickedProperty);
        properties = new KProperty[]{menuClickedProperty};
    }
}
