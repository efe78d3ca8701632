package com.ixrezo.analytics.legacy.branch

import x24.BranchEvent

/**
 * Single-method contract for logging one BranchEvent.
 */
interface BranchTracking {
    fun measureEvent(event: BranchEvent)
}
