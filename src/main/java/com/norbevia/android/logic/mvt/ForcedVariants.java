package com.norbevia.android.logic.mvt;

import java.util.Collections;
import java.util.Map;

/**
 * The test variants forced on this device, by test name. This build has no way to force one, so
 * there are none.
 */
public final class ForcedVariants {

    private ForcedVariants() {
    }

    public static Map<String, String> getAll() {
        return Collections.emptyMap();
    }
}
