package com.norbevia.android.common.manager;

import com.norbevia.android.common.service.PhoneNumberServiceImpl;
import com.norbevia.android.logic.page.PageType;
import com.norbevia.common.resource.ConfigurationKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The POS's phone number for a page: the home page's own number when the POS has one, else the
 * general number (for every other page, and with no page).
 */
public final class PhoneNumberProvider {

    private PhoneNumberProvider() {
    }

    public static String getPhoneNumber(PageType page) {
        List<ConfigurationKey> keys = new ArrayList<ConfigurationKey>();
        if (page == PageType.HP) {
            keys.add(ConfigurationKey.HOMEPAGE_VIEW_PHONE_NUMBER);
        }
        keys.add(ConfigurationKey.GENERAL_PHONE_NUMBER);
        return PhoneNumberServiceImpl.getInsatnce().getPhoneNumber(keys);
    }
}
