/*
 * Builds BranchTrackingProviderImpl around a real Branch instance from Robolectric's application
 * and checks that setAdTrackingEnabled toggles Branch's own tracking-disabled flag. The user-state
 * and device-id stubs return fixed values. signedIn only affects isUserAuthenticated.
 */
package com.ixrezo.analytics.legacy.branch

import com.ixrezo.bookings.platformfeatures.duaid.DeviceUserAgentIdProvider
import com.ixrezo.bookings.platformfeatures.user.UserState
import io.branch.referral.Branch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BranchTrackingProviderImplTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * This same Branch object is handed to the provider and read in the assertions, so the flag
     * checked is the one the provider changed.
     */
    private val branch = Branch.getAutoInstance(context, "key_test_tracking")

    private fun provider(signedIn: Boolean) = BranchTrackingProviderImpl(
        context,
        object : UserState {
            override fun isUserAuthenticated() = signedIn
            override fun getTuidString(): String? = null
            override fun getExpediaUserId(): String? = null
            override fun getLoyaltyTierApiValue(): String? = null
            override fun getLoyaltyTierName(): String? = null
        },
        object : DeviceUserAgentIdProvider {
            override fun getDuaid() = "duaid"
            override fun getGuid() = "guid"
        },
        branch,
    )

    @Test
    fun turningAdTrackingOffDisablesBranchTrackingAndOnEnablesIt() {
        val provider = provider(signedIn = false)

        // The flag is the inverse of the argument: false disables Branch tracking, and true clears
        // the flag again.
        provider.setAdTrackingEnabled(false)
        assertTrue(branch.isTrackingDisabled)

        provider.setAdTrackingEnabled(true)
        assertFalse(branch.isTrackingDisabled)
    }
}
