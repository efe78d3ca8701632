/*
 * Provides a single operation for measuring a Branch event.
 */
package com.ixrezo.analytics.legacy.branch

import io.branch.referral.util.BranchEvent

interface BranchTracking {
    fun measureEvent(event: BranchEvent)
}
