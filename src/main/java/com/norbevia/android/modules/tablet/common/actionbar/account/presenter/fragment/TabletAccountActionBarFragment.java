/*
 * Adds the account button and salutation to a tablet action bar and sends account actions back to
 * the home screen. onCreate opts into the options menu so that onCreateOptionsMenu runs, which
 * inflates the account menu and wraps it in AccountMenuViews. For a logged-in user, the salutation
 * is filled and the button gets a click listener that reports back to this fragment through
 * ResultCallback; otherwise both views are hidden.
 */
package com.norbevia.android.modules.tablet.common.actionbar.account.presenter.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.common.exacttarget.event.ExactTargetEvent;
import com.norbevia.android.session.user.state.ContextHolder;
import com.norbevia.android.modules.common.presenter.callback.ResultCallback;
import com.norbevia.android.modules.tablet.common.actionbar.account.view.AccountMenuViews;
import com.norbevia.android.modules.tablet.common.actionbar.account.presenter.listener.AccountMenuClickListener;
import com.norbevia.android.common.util.ActivityMenuHelper;

/**
 * Responsible for setting up the account action bar button
 */
public class TabletAccountActionBarFragment extends Fragment implements ResultCallback {

    private static final String TAG = TabletAccountActionBarFragment.class.getName();

    private AccountMenuViews menuViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates with the activity's menu inflater, not the one passed in.
        getActivity().getMenuInflater().inflate(R.menu.tab_com_actionbar_account_menu, menu);
        menuViews = new AccountMenuViews(menu);

        getActivity();
        // Login state and user come from the shared ContextHolder singleton and are read each time
        // the menu is created.
        if (ContextHolder.INSTANCE.isLoggedIn()) {
            getActivity();
            menuViews.salutationText.setText(ContextHolder.INSTANCE.getUser().getInformalSalutation());
            menuViews.accountButton.setOnClickListener(new AccountMenuClickListener(getActivity(), this));
        }
        else {
            menuViews.accountButton.setVisibility(View.GONE);
            menuViews.salutationText.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onAccountAction(Object accountActionData) {
        // The event is built and sent first, and then the user is taken home.
        new ExactTargetEvent(getActivity()).setup().prepare().send();
        ActivityMenuHelper.navigateHome(getActivity());
    }

    @Override
    public final void onLogoutRequested() {
        // A logout request also ends at the home screen, but without the event that other account
        // actions send.
        ActivityMenuHelper.navigateHome(getActivity());
    }

}
