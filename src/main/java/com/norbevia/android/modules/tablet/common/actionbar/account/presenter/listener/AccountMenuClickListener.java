/*
 * Builds and shows a popup menu anchored to the tapped account button, holding one sign-out item;
 * choosing it clears the stored user and calls the callback with null.
 */
package com.norbevia.android.modules.tablet.common.actionbar.account.presenter.listener;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.presenter.callback.ResultCallback;
import com.norbevia.android.storage.UserStorage;

/**
 * The account button opens the account menu; signing out there forgets the stored user and tells
 * the callback.
 */
public class AccountMenuClickListener implements View.OnClickListener {

    private final Activity activity;

    private final ResultCallback callback;

    public AccountMenuClickListener(Activity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // A fresh menu is built on every tap, so nothing carries over between taps.
        PopupMenu menu = new PopupMenu(activity, view);
        menu.getMenu().add(0, R.id.tab_com_actionbar_account_sign_out, 0, R.string.tab_com_actionbar_account_sign_out);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The item id is not checked, since the menu holds only the sign-out item. The
                // user is cleared before the callback runs, so the callback sees the signed-out
                // state.
                UserStorage.getInstance().clearUser(activity);
                callback.onAccountAction(null);
                return true;
            }
        });
        menu.show();
    }
}
