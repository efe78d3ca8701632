package com.ixrezo.bookings.tnl

import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.mobile.egtnl.bucket.EvaluationData

/**
 * Buckets the user in the TnL experiments. [evaluateAndLog] and [report] log an exposure;
 * [evaluate] and [getEvaluationData] don't.
 */
interface TnLEvaluator {

    fun evaluate(value: TnLMVTValue): EvaluationData

    fun evaluateAndLog(value: TnLMVTValue): EvaluationData

    fun getEvaluationData(value: TnLMVTValue): EvaluationData

    /** Logs an exposure to the experiment without reading the bucket. */
    fun report(value: TnLMVTValue)

    /**
     * Whether the user is in any variant. With [withoutLogging] the exposure is left for a later
     * [report].
     */
    fun isVariant(value: TnLMVTValue, withoutLogging: Boolean = false): Boolean =
        bucket(value, withoutLogging).isVariant()

    fun isVariantOne(value: TnLMVTValue, withoutLogging: Boolean = false): Boolean =
        bucket(value, withoutLogging).isVariantOne()

    fun isControl(value: TnLMVTValue, withoutLogging: Boolean = false): Boolean =
        bucket(value, withoutLogging).isControl()

    private fun bucket(value: TnLMVTValue, withoutLogging: Boolean): EvaluationData =
        if (withoutLogging) evaluate(value) else evaluateAndLog(value)
}
