/*
 * Creates Branch event and content objects by name. It also relays the SDK initialisation outcome
 * to any interested collectors through a shared flow.
 */
package com.ixrezo.analytics.legacy.branch

import io.branch.indexing.BranchUniversalObject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import io.branch.referral.util.BranchEvent

class BranchEventProvider : BranchEventSource {

    /**
     * With replay = 1, a collector that subscribes after initialisation still receives the latest
     * result.
     */
    private val _branchInitResultFlow = MutableSharedFlow<BranchInitResult>(replay = 1)
    override val branchInitResultFlow: SharedFlow<BranchInitResult> = _branchInitResultFlow

    override fun getBranchEvent(name: String): BranchEvent {
        return BranchEvent(name)
    }

    /**
     * Stores the name as the product name in the content metadata instead of as a title.
     */
    override fun getBranchUniversalObject(name: String): BranchUniversalObject {
        val universalObject = BranchUniversalObject()
        universalObject.getContentMetadata().setProductName(name)
        return universalObject
    }

    override fun setBranchInitResult(branchInitResult: BranchInitResult) {
        // This is a non-suspending emit, so it can be called from non-coroutine callbacks. Its
        // boolean result is not checked.
        _branchInitResultFlow.tryEmit(branchInitResult)
    }
}
