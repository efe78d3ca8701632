/*
 * Checks that TabletCHPActivity.reportSignOut tracks exactly two page names through Apptimize, the
 * tablet sign-out page first and then the tablet home page.
 */
package com.norbevia.android.modules.chp.menu.presenter;

import static org.junit.Assert.assertEquals;

import com.apptimize.Apptimize;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.presenter.robospice.service.DeclaredSpiceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The tablet home screen reports a sign-out under its own page names: the sign-out page, then its
 * home page.
 */
@RunWith(RobolectricTestRunner.class)
public class TabletCHPActivityTest {

    @Test
    public void aSignOutReportsTheTabletPagesInOrder() {
        DeclaredSpiceService.register();
        TabletCHPActivity home = Robolectric.buildActivity(TabletCHPActivity.class).setup().get();
        // Setting up the activity, or earlier tests, may already have tracked pages, so the counts
        // and indexes below are taken relative to this size.
        int before = Apptimize.tracked().size();

        home.reportSignOut();

        List<String> tracked = Apptimize.tracked();
        // Exactly two new entries: for example, with 3 before, the list must hold 5, and entries 3
        // and 4 are checked.
        assertEquals(before + 2, tracked.size());
        assertEquals(SiteCatalystPagename.TABLET_SIGN_OUT.getPagename(), tracked.get(before));
        assertEquals(SiteCatalystPagename.TABLET_CHP_HOMEPAGE.getPagename(), tracked.get(before + 1));
    }
}
