/*
 * Builds a lookup URL from a base URL and two values fixed at construction. A configured suffix is
 * appended only when the flag is on. When the flag is off or there is no suffix, the base comes
 * back as it is.
 */
package com.norbevia.android.logic.api.egta.model;

import kotlin.jvm.internal.Intrinsics;

public final class LookupBaseUrlCreator {
    private final boolean isEgtaEnabled;
    private final String lookupUrlEgtaAddition;

    public LookupBaseUrlCreator(boolean isEgtaEnabled, String lookupUrlEgtaAddition) {
        this.isEgtaEnabled = isEgtaEnabled;
        this.lookupUrlEgtaAddition = lookupUrlEgtaAddition;
    }

    /**
     * Returns baseUrl unchanged unless an addition is configured and isEgtaEnabled is true. In
     * that case it returns Intrinsics.stringPlus(baseUrl, addition).
     */
    public final String buildLookupUrl(String baseUrl) {
        // A null baseUrl throws here, before either configured value is read.
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        String lookupUrl = baseUrl;
        String addition = this.lookupUrlEgtaAddition;
        if (addition != null) {
            String extendedUrl;
            if (this.isEgtaEnabled) {
                // For example, baseUrl "api" with addition "-v2" gives "api-v2".
                extendedUrl = Intrinsics.stringPlus(baseUrl, addition);
            } else {
                extendedUrl = baseUrl;
            }

            if (extendedUrl != null) {
                lookupUrl = extendedUrl;
            }
        }

        return lookupUrl;
    }
}
