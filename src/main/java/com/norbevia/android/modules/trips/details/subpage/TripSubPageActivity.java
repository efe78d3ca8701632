/*
 * Full-screen host for one trip sub-page, chosen by a SubPageFactory passed in the launching
 * intent together with a model Bundle. onCreate reads the factory, picks a sheet theme with or
 * without shadow, then lets the factory build the fragment and places it in the content container.
 * Sub-page fragments call back into setActionBarTitle to show their title, and the home button
 * acts as back.
 */
package com.norbevia.android.modules.trips.details.subpage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.subpage.SubPageHost;

public class TripSubPageActivity extends HcomBaseActivity implements SubPageHost {
    @Override
    protected void onCreate(Bundle arg0) {
        // The intent must carry extras with the factory under this key; without them getExtras or
        // isNoShadow throws NullPointerException.
        SubPageFactory fragmentToShow = (SubPageFactory) getIntent().getExtras().get(
                IntentExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey());
        // Set before super.onCreate because a theme only affects views inflated after it is
        // applied.
        setTheme(fragmentToShow.isNoShadow() ? R.style.UIToolkit_Theme_Sheet_NoShadow : R.style.UIToolkit_Theme_Sheet);
        super.onCreate(arg0);
        showFragment(fragmentToShow, (Bundle) getIntent().getExtras().get(IntentExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey()));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.trp_p_subpage_layout;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = super.onOptionsItemSelected(item);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        }
        return result;
    }

    @Override
    public void setActionBarTitle(String title) {
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayShowCustomEnabled(true);
        View customNav = getLayoutInflater().inflate(R.layout.pdp_p_actionbar_custom_textview, null);
        ((TextView) customNav.findViewById(R.id.pdp_custom_actionbar_title_tv)).setText(title);
        ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
                android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(customNav, layout);
    }

    private void showFragment(SubPageFactory fragmentToShow, Bundle modelBundle) {
        Fragment fragment = fragmentToShow.createFragment(modelBundle);
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();

        // replace clears any fragment already in the container, so recreating the activity leaves
        // one sub-page, not a stack of them.
        trx.replace(R.id.trp_p_subpage_fragment_container, fragment);
        trx.commit();
    }
}
