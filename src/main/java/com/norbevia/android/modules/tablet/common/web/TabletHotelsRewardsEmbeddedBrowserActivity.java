/*
 * Rewards page shown in the tablet embedded browser, with its own menu, title, up target, page
 * tracking and drawer entry. Drawer syncs, rewards-back events and drawer enabling each start a
 * reload through broadcastReload, and the three differ only in whether the settings flag is set.
 */
package com.norbevia.android.modules.tablet.common.web;

import android.content.Intent;
import android.view.Menu;

import com.norbevia.android.R;
import com.norbevia.android.util.ActionBarUtils;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.navigation.builder.NavigationBuilder;
import com.norbevia.android.modules.common.navigation.drawer.DrawerSection;
import com.norbevia.android.modules.common.presenter.pos.PositionChangeListener;
import com.norbevia.android.modules.common.presenter.homepage.resolver.HomepageActivityResolver;
import com.norbevia.android.storage.UserStorage;

/**
 * This class just inherits from TabletEmbeddedBrowserActivityWithToolbar, with a few improvements:
 * (a) listening (receiver) to position change events.
 */
public class TabletHotelsRewardsEmbeddedBrowserActivity extends TabletEmbeddedBrowserActivityWithToolbar implements PositionChangeListener {


    /**
     * Set by the first page view report and never reset for the life of this activity instance.
     */
    private boolean pageTracked;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.tab_hot_rew_p_ab_menu, menu);

        ActionBarUtils.setTitle(getSupportActionBar(), R.string.your_rewards_page_title);

        return true;
    }

    /**
     * Up navigation goes to whichever homepage activity class the resolver returns at runtime.
     */
    @Override
    public Intent getParentActivityIntent() {
        return new Intent(this, HomepageActivityResolver.getHomepageActivityClass());
    }


    @Override
    protected void trackPageView() {
        // only the first tracked page view can count as coming from a deep link
        getSiteCatalystReporter().report(
                new SiteCatalystReportParameterBuilder()
                        .setPagename(SiteCatalystPagename.TABLET_WELCOME_REWARDS)
                        .setFromDeepLink(isOpenedFromDeepLink() && !pageTracked).build());
        pageTracked = true;
    }

    /**
     * Also reached from onResult after a SignInResult, so a sign-in restarts the page through
     * broadcastReload(false).
     */
    @Override
    public void syncDrawer() {
        super.syncDrawer();
        broadcastReload(false);
    }

    @Override
    public void onRewardsBack() {
        broadcastReload(false);
    }

    @Override
    public void enableDrawer() {
        super.enableDrawer();
        broadcastReload(true);
    }

    /**
     * Both extras carry the same flag: true only when called from enableDrawer, false from
     * syncDrawer and onRewardsBack.
     */
    private void broadcastReload(boolean openSettings) {
        new NavigationBuilder().with(this).
            putExtra(IntentExtraKey.ACTIVITY_RELOADED_AFTER_POS_CHANGE.getKey(), openSettings).
            putExtra(IntentExtraKey.TABLET_HOME_OPEN_SETTINGS_DIALOG.getKey(), openSettings).
            start();
    }

    /**
     * Picks the drawer entry by sign-in state: YOUR_REWARDS when the user is signed in, otherwise
     * REWARDS.
     */
    @Override
    public DrawerSection getDrawerItem() {
        return UserStorage.getInstance().isSignedIn(this) ? DrawerSection.YOUR_REWARDS: DrawerSection.REWARDS;
    }
}
