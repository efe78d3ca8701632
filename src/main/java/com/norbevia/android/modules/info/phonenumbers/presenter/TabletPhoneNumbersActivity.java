/*
 * Reuses the phone numbers screen and overrides only the analytics page name, reporting the tablet
 * page instead.
 */
package com.norbevia.android.modules.info.phonenumbers.presenter;

import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;

public class TabletPhoneNumbersActivity extends PhoneNumbersActivity {
    @Override
    protected final SiteCatalystPagename getPageName() {
        return SiteCatalystPagename.TABLET_PHONE_NUMBERS_PAGE;
    }
}
