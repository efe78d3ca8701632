/*
 * Describes how events and content objects are produced and how the Branch initialisation result
 * is published and observed.
 */
package com.ixrezo.analytics.legacy.branch

import io.branch.indexing.BranchUniversalObject

import kotlinx.coroutines.flow.SharedFlow

import io.branch.referral.util.BranchEvent

interface BranchEventSource {
    fun getBranchEvent(name: String): BranchEvent
    fun getBranchUniversalObject(name: String): BranchUniversalObject
    fun setBranchInitResult(branchInitResult: BranchInitResult)
    /**
     * Observers collect this flow to react to the initialisation outcome set through
     * setBranchInitResult.
     */
    val branchInitResultFlow: SharedFlow<BranchInitResult>
}
