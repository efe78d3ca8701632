/*
 * Builds an analytics tag of the locale, the POS name and the host of the base URL, joined by "|".
 */
package com.norbevia.android.modules.common.analytics.builder;

import com.norbevia.android.modules.common.analytics.exception.OmnitureTagSetupException;
import com.norbevia.logic.common.util.URLStringUtil;
import com.norbevia.logic.modules.locale.POSService;

import java.net.URI;
import java.net.URISyntaxException;

public class UserContextOmnitureTagBuilder {

    private static final String DELIMITER_CHAR = "|";

    public String build() throws OmnitureTagSetupException {
        try {
            // A base URL without a host makes getHost return null, which string concatenation
            // writes as "null". A malformed base URL is rethrown as OmnitureTagSetupException.
            return POSService.getInstance().getLocalePOS().getHcomLocale().toString() + DELIMITER_CHAR + POSService.getInstance().getLocalePOS().getPosName()
                    + DELIMITER_CHAR + new URI(URLStringUtil.getBaseURL()).getHost();
        } catch (URISyntaxException e) {
            throw new OmnitureTagSetupException("Website URL syntax error.", e);
        }
    }
}
