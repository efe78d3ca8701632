/*
 * Builds the EGTNL attribute pair by joining the experiment id and bucket value with a hyphen.
 */
package com.ixrezo.performance.tracker.extensions

import com.ixrezo.mobile.egtnl.bucket.EvaluationData

fun EvaluationData.toPerformanceTrackerEgtnlAttributePair(): Pair<String, String> {
    return "EGTNL" to "$experimentId-$bucketValue"
}
