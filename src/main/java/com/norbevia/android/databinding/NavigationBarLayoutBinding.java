/*
 * Binds the bottom navigation bar to a NavBarViewModel. Each of five item views forwards its tap
 * as its own view id. Each rebind marks selected the item whose id equals the view model's screen
 * id, and shows or hides the unread badge. setNavBarViewModel subscribes to the model's property
 * changes; any change sets the dirty flag and requests a rebind, which runs executeBindings.
 * Without a view model, taps are ignored and a rebind leaves the views as they were.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.presentation.common.navigation.model.dto.UnreadMessageCount;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;

/**
 * Binding of layout/navigation_bar_layout, the nav bar that the tab screens include: a tap on an
 * item selects it in the view model, the screen's own item (its screen id) shows as selected, and
 * the messages item carries the unread count while the user is signed in (in the visual-language
 * colour while the KES experiment is on).
 */
public class NavigationBarLayoutBinding extends ViewDataBinding {

    /**
     * The click wiring and the selection loop both walk all five ids. The ids also serve as the
     * values passed to onNavItemSelected, so their order has no effect.
     */
    private static final int[] ITEMS = {R.id.sf__action_home, R.id.sf__action_search, R.id.sf__action_saved,
            R.id.sf__action_messages, R.id.sf__action_my_bookings};

    public final TextView navBarBadge;
    private NavBarViewModel navBarViewModel;
    private boolean dirty;
    /**
     * Ignores which property changed, so any change redoes the whole binding.
     */
    private final Observable.OnPropertyChangedCallback onChange = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            invalidateAll();
        }
    };

    protected NavigationBarLayoutBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        navBarBadge = root.findViewById(R.id.navBarBadge);
        for (int item : ITEMS) {
            root.findViewById(item).setOnClickListener(view -> {
                if (navBarViewModel != null) {
                    navBarViewModel.onNavItemSelected(view.getId());
                }
            });
        }
    }

    public static NavigationBarLayoutBinding bind(View root) {
        return new NavigationBarLayoutBinding(root);
    }

    public void setNavBarViewModel(NavBarViewModel navBarViewModel) {
        // Unsubscribes the previous model first, so its later changes no longer rebind this bar.
        if (this.navBarViewModel != null) {
            this.navBarViewModel.removeOnPropertyChangedCallback(onChange);
        }
        this.navBarViewModel = navBarViewModel;
        if (navBarViewModel != null) {
            navBarViewModel.addOnPropertyChangedCallback(onChange);
        }
        invalidateAll();
    }

    public NavBarViewModel getNavBarViewModel() {
        return navBarViewModel;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        if (navBarViewModel == null) {
            return;
        }
        for (int item : ITEMS) {
            // Example: a screen id of R.id.sf__action_saved selects only that item, and an id that
            // matches none of the five leaves all of them unselected.
            getRoot().findViewById(item).setSelected(item == navBarViewModel.getScreenId());
        }
        UnreadMessageCount unread = navBarViewModel.getUnreadCount();
        // A count of 3 while signed in shows "3". A count of zero, a null count or a signed-out
        // user hides the badge with GONE.
        boolean showBadge = navBarViewModel.isUserLoggedIn() && unread != null && unread.getCount() > 0;
        navBarBadge.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        if (showBadge) {
            navBarBadge.setText(String.valueOf(unread.getCount()));
            // Text and colour are set only while the badge shows, so a hidden badge keeps its last
            // values.
            navBarBadge.setBackgroundColor(ContextCompat.getColor(getRoot().getContext(),
                    navBarViewModel.getKesExperiment().isEnabled() ? R.color.nav_bar_badge_visual_language : R.color.nav_bar_badge));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
