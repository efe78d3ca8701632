// Stand-in for the TnL (test and learn) bucketing SDK (com.ixrezo.mobile.egtnl), which is not in
// the tree and can't be had here: only the evaluation result its callers read.
package com.ixrezo.mobile.egtnl.bucket

/**
 * The bucket a user falls in for one experiment: 0 is control, 1 and up the variants.
 */
data class EvaluationData(
    val experimentId: Int,
    val bucketValue: Int,
)
