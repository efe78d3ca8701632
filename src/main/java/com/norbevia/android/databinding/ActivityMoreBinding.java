/*
 * Builds the More screen's menu by hand when the view model is set. Each menu item becomes one
 * inflated row: the manage-account item in its own row layout, every other item in the plain row
 * layout. Rows watch their item's property changes through whenChanged to refresh the unread count
 * or the account sub-items, and taps go to the item's own handlers. The nav bar view model is
 * passed down to the nested navigation bar binding, while the view logic is only held for its
 * getter.
 */
package com.norbevia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.feature.more.menu.MoreViewLogic;
import com.norbevia.android.presentation.common.navigation.model.dto.UnreadMessageCount;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.more.viewmodel.CreditCardMenuViewModel;
import com.norbevia.android.presentation.more.viewmodel.ManageYourAccountItemViewModel;
import com.norbevia.android.presentation.more.viewmodel.MenuItemViewModel;
import com.norbevia.android.presentation.more.viewmodel.MessageCountMenuItemViewModel;
import com.norbevia.android.presentation.more.viewmodel.MoreViewModel;

/**
 * Binding of layout/activity_more: the More screen's toolbar, and the variables the screen sets;
 * the view model's menu rows, each in its row layout (layout/more_page_item_row: icon, title, the
 * unread message count, the credit card badge; layout/more_page_manage_your_account_row: the
 * account row, which opens and closes its sub-items).
 */
public class ActivityMoreBinding extends ViewDataBinding {

    public final Toolbar materialToolbar;
    public final LinearLayout moreMenu;

    private MoreViewModel viewModel;
    public final NavigationBarLayoutBinding navigationBar;
    private NavBarViewModel navBarViewModel;
    private MoreViewLogic viewLogic;

    protected ActivityMoreBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        materialToolbar = root.findViewById(R.id.materialToolbar);
        moreMenu = root.findViewById(R.id.moreMenu);
        navigationBar = NavigationBarLayoutBinding.bind(root.findViewById(R.id.navigationBar));
    }

    public static ActivityMoreBinding bind(View root) {
        return new ActivityMoreBinding(root);
    }

    public void setViewModel(MoreViewModel viewModel) {
        this.viewModel = viewModel;
        // Each call discards every row and rebuilds from getMenuItems, in list order. A null view
        // model throws at getMenuItems.
        moreMenu.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(moreMenu.getContext());
        for (MenuItemViewModel item : viewModel.getMenuItems()) {
            // Only a ManageYourAccountItemViewModel gets the account row. Every other item,
            // including credit card and message items, goes through itemRow.
            moreMenu.addView(item instanceof ManageYourAccountItemViewModel
                    ? accountRow(inflater, (ManageYourAccountItemViewModel) item) : itemRow(inflater, item));
        }
    }

    private View itemRow(LayoutInflater inflater, MenuItemViewModel item) {
        // Inflating against moreMenu without attaching gives the row moreMenu's layout params. The
        // addView call in setViewModel then attaches it.
        View row = inflater.inflate(R.layout.more_page_item_row, moreMenu, false);
        ImageView icon = row.findViewById(R.id.moreItemIcon);
        // For an item without an icon, the icon view keeps the visibility the row layout gives it.
        if (item.hasIcon()) {
            icon.setImageResource(item.getIconResId());
            icon.setVisibility(View.VISIBLE);
        }
        ((TextView) row.findViewById(R.id.moreItemTitle)).setText(item.getTitleResId());
        // The badge shows only for a credit card item whose badge is visible when the row is
        // built. Nothing here updates it later.
        if (item instanceof CreditCardMenuViewModel && ((CreditCardMenuViewModel) item).isBadgeVisible()) {
            row.findViewById(R.id.moreItemBadge).setVisibility(View.VISIBLE);
        }
        if (item instanceof MessageCountMenuItemViewModel && ((MessageCountMenuItemViewModel) item).isMessagesType()) {
            MessageCountMenuItemViewModel messages = (MessageCountMenuItemViewModel) item;
            TextView count = row.findViewById(R.id.moreItemCount);
            // Shows the count only when it is above zero. A count of 5 shows "5"; a count of 0
            // sets the text to "0" but hides the view; a null count hides it with empty text.
            Runnable showCount = () -> {
                UnreadMessageCount unread = messages.getUnreadMessageCount();
                count.setVisibility(unread != null && unread.getCount() > 0 ? View.VISIBLE : View.GONE);
                count.setText(unread == null ? "" : String.valueOf(unread.getCount()));
            };
            // Registered before the first run, so later changes to any of the item's properties
            // redraw the count. The run then sets the initial state.
            messages.addOnPropertyChangedCallback(whenChanged(showCount));
            showCount.run();
        }
        row.setOnClickListener(view -> item.onClick());
        return row;
    }

    private View accountRow(LayoutInflater inflater, ManageYourAccountItemViewModel account) {
        View row = inflater.inflate(R.layout.more_page_manage_your_account_row, moreMenu, false);
        TextView title = row.findViewById(R.id.moreAccountTitle);
        View subItems = row.findViewById(R.id.moreAccountSubItems);
        title.setText(account.getTitleResId());
        // Tapping the title goes to the item's onClick. The three sub-item targets below call
        // their own open methods on the same item.
        title.setOnClickListener(view -> account.onClick());
        row.findViewById(R.id.moreAccountSettings).setOnClickListener(view -> account.openAccountSettings());
        row.findViewById(R.id.morePaymentCards).setOnClickListener(view -> account.openPaymentCards());
        row.findViewById(R.id.moreYourReviews).setOnClickListener(view -> account.openReviews());
        // Sub-items are visible while isMenuClicked is true and gone otherwise. They are re-read
        // on every property change of the item.
        Runnable showSubItems = () -> subItems.setVisibility(account.isMenuClicked() ? View.VISIBLE : View.GONE);
        account.addOnPropertyChangedCallback(whenChanged(showSubItems));
        showSubItems.run();
        return row;
    }

    /**
     * Adapts a redraw to a property callback that ignores which property changed, so any change on
     * the item reruns it.
     */
    private static Observable.OnPropertyChangedCallback whenChanged(Runnable show) {
        return new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                show.run();
            }
        };
    }

    public MoreViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Forwards to the nested navigation bar binding and keeps a copy for the getter.
     */
    public void setNavBarViewModel(NavBarViewModel navBarViewModel) {
        this.navBarViewModel = navBarViewModel;
        navigationBar.setNavBarViewModel(navBarViewModel);
    }

    public NavBarViewModel getNavBarViewModel() {
        return navBarViewModel;
    }

    /**
     * Only stored; no view in this binding reads the view logic.
     */
    public void setViewLogic(MoreViewLogic viewLogic) {
        this.viewLogic = viewLogic;
    }

    public MoreViewLogic getViewLogic() {
        return viewLogic;
    }

    @Override
    protected void executeBindings() {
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
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
