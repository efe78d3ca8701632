/*
 * Opens the phone dialer with a support number chosen from the user's elite level. Both the click
 * handler and the static startCallUs build an ordered list of candidate ConfigurationKeys in
 * getCallUsNumber. That list is handed to PhoneNumberServiceImpl, which resolves the actual
 * number.
 */
package com.norbevia.android.modules.common.navigation.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norbevia.android.common.service.PhoneNumberServiceImpl;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.common.model.common.user.CustomerEliteLevel;
import com.norbevia.common.resource.ConfigurationKey;

import java.util.ArrayList;
import java.util.List;

public class CallHotelsComListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        startCallUs(v.getContext());
    }

    public static void startCallUs(Context context) {
        String number = getCallUsNumber(context);
        // ACTION_DIAL only pre-fills the dialer; the user still starts the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static String getCallUsNumber(Context context) {
        UserContextService userService = UserContextService.getDefaultUserContextService();
        boolean isFivestar = userService.isUserEliteLevel(context, CustomerEliteLevel.FiveStar);
        boolean isFivestarPlus = userService.isUserEliteLevels(context, CustomerEliteLevel.FiveStarPlus,
                CustomerEliteLevel.FiveStarPremium);

        PhoneNumberServiceImpl phoneService = PhoneNumberServiceImpl.getInsatnce();
        List<ConfigurationKey> avaliableNumbers = new ArrayList<ConfigurationKey>();
        // The plus check wins over the FiveStar check. FiveStarPlus or FiveStarPremium users get
        // FIVESTAR_PLUS, then FIVESTAR. For example, a FiveStar user yields [FIVESTAR,
        // HOMEPAGE_VIEW, GENERAL], and a user with no elite level yields [HOMEPAGE_VIEW, GENERAL].
        if (isFivestarPlus) {
            avaliableNumbers.add(ConfigurationKey.FIVESTAR_PLUS_PHONE_NUMBER);
            avaliableNumbers.add(ConfigurationKey.FIVESTAR_PHONE_NUMBER);
        } else if (isFivestar) {
            avaliableNumbers.add(ConfigurationKey.FIVESTAR_PHONE_NUMBER);
        }
        // These two keys are appended for every user, so the list is never empty.
        avaliableNumbers.add(ConfigurationKey.HOMEPAGE_VIEW_PHONE_NUMBER);
        avaliableNumbers.add(ConfigurationKey.GENERAL_PHONE_NUMBER);

        return phoneService.getPhoneNumber(avaliableNumbers);
    }
}
