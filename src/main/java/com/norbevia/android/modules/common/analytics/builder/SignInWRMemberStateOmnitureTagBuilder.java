/*
 * Builds an analytics tag of sign in status and member status, separated by "|". A user counts as
 * signed in when a remote user context bean exists and the page is not excluded; the member value
 * then comes from the bean's WR flag. Otherwise the visitor is reported as new or returning, based
 * on a stored preference.
 */
package com.norbevia.android.modules.common.analytics.builder;

import android.app.Application;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.common.service.UserContextService;
import com.norbevia.android.modules.common.analytics.util.SignInStatus;
import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.WRMemberStatus;

import java.util.HashSet;
import java.util.Set;

public class SignInWRMemberStateOmnitureTagBuilder {

    private static final String DELIMITER_CHAR = "|";
    /**
     * Pages shown right after a successful sign in or account creation are reported as not signed
     * in, even when a user context exists.
     */
    private static final Set<SiteCatalystPagename> EXCLUDED_PAGES = new HashSet<SiteCatalystPagename>();

    /**
     * Read lazily from preferences once per builder instance and then cached, so this instance
     * does not see later preference changes.
     */
    private Boolean isNewVisitor;

    static {
        EXCLUDED_PAGES.add(SiteCatalystPagename.SIGN_IN_SUCCESS);
        EXCLUDED_PAGES.add(SiteCatalystPagename.CREATE_ACCOUNT_SUCCESS);
    }

    public String build(Application application, ISiteCatalystPageName currentPagename) {
        setupIsNewVisitor(application);

        StringBuilder b = new StringBuilder();
        // Example: with a bean on an ordinary page, the result is the signed-in value, "|", then
        // the WR or non-WR member value. On SIGN_IN_SUCCESS, it is the not-signed-in value, "|",
        // then the new or returning visitor value.
        if (UserContextService.getDefaultUserContextService().getRemoteUserContextBean() != null && !EXCLUDED_PAGES.contains(currentPagename)) {
            // signed in
            buildSignedInStatus(b);
            buildSignedInWRMemberStatus(b);
        } else {
            // not signed in
            buildNotSignedInStatus(b);
            buildNotSignedInWRMemberStatus(application, b);
        }

        return b.toString();
    }

    private void setupIsNewVisitor(Application application) {
        if (isNewVisitor == null) {
            // Defaults to true, so a visitor with no stored preference counts as new.
            isNewVisitor = PreferenceService.getInstance().getBooleanPreference(PreferenceService.PreferenceKey.NEW_VISITOR_PREFERENCE, application, true);
        }
    }

    private void buildSignedInStatus(StringBuilder b) {
        b.append(SignInStatus.SIGNED_IN.getValue());
        b.append(DELIMITER_CHAR);
    }

    private void buildNotSignedInStatus(StringBuilder b) {
        b.append(SignInStatus.NOT_SIGNED_IN.getValue());
        b.append(DELIMITER_CHAR);
    }

    private void buildSignedInWRMemberStatus(StringBuilder b) {
        if (UserContextService.getDefaultUserContextService().getRemoteUserContextBean().isWrEnabled()) {
            b.append(WRMemberStatus.WR_MEMBER.getValue());
        } else {
            b.append(WRMemberStatus.NOT_WR_MEMBER.getValue());
        }
    }

    private void buildNotSignedInWRMemberStatus(Application application, StringBuilder b) {
        if (isNewVisitor) {
            b.append(WRMemberStatus.NEW_VISITOR.getValue());
        } else {
            b.append(WRMemberStatus.RETURNING_VISITOR.getValue());
        }
    }

}
