package com.ixrezo.analytics.legacy.branch

import com.ixrezo.analytics.legacy.branch.data.BranchSessionInitData
import com.ixrezo.analytics.legacy.branch.data.BranchSessionInitResponseData

import io.branch.referral.Branch

/**
 * Starts the Branch session for an activity and hands the outcome of its init to the caller.
 */
interface BranchProxy {
    fun branchSessionInit(branch: Branch, branchSessionInitData: BranchSessionInitData)

    fun getBranchInitListener(
        successHandler: (BranchSessionInitResponseData) -> Unit,
        errorHandler: () -> Unit
    ): Branch.BranchReferralInitListener
}
