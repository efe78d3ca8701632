/*
 * Returns the first list minus every element found in the second. A null first list gives null,
 * and a null second list counts as empty.
 */
package com.norbevia.android.logic.aspect;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SrpFilterChangeReportingAspectKt {
    static final <T> List<T> minusNullable(List<? extends T> list, List<? extends T> list2) {
        return list == null ? null : CollectionsKt.minus(list, list2 != null ? list2 : CollectionsKt.emptyList());
    }
}
