package com.ixrezo.bookings.tnl

import com.ixrezo.mobile.egtnl.bucket.EvaluationData

/** Bucket 0 is the control. */
fun EvaluationData.isControl(): Boolean = bucketValue == 0

/** Any bucket above the control. */
fun EvaluationData.isVariant(): Boolean = bucketValue > 0

fun EvaluationData.isVariantOne(): Boolean = bucketValue == 1
