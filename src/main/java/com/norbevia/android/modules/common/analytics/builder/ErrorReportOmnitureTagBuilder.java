/*
 * Builds an analytics error tag from the page name, followed by " :: " and the comma-joined errors
 * when there are any.
 */
package com.norbevia.android.modules.common.analytics.builder;

import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.common.util.Validation;

public class ErrorReportOmnitureTagBuilder {

    public static final String PAGENAME_DELIMITER = " :: ";
    public static final String ERROR_DELIMITER = ",";

    /**
     * Example: page name "Home" with {"a", "b"} gives "Home :: a,b", and with no errors only
     * "Home" is returned.
     */
    public String build(ISiteCatalystPageName pagename, String[] errors) {
        StringBuilder b = new StringBuilder(pagename.getPagename());
        if (Validation.notEmpty(errors)) {
            b.append(PAGENAME_DELIMITER);

            for (int i = 0; i < errors.length; i++) {
                b.append(errors[i]);

                if (i < errors.length - 1) {
                    b.append(ERROR_DELIMITER);
                }
            }
        }
        return b.toString();
    }
}
