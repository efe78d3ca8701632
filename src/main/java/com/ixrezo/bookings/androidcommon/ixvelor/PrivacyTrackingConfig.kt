package com.ixrezo.bookings.androidcommon.ixvelor

import com.ixrezo.bookings.apollographql.type.PrivacyTrackingState
import kotlinx.coroutines.flow.Flow

/**
 * The user's privacy tracking state, streamed on each change.
 */
interface PrivacyTrackingConfig {
    fun getPrivacyTrackingStateFlow(): Flow<PrivacyTrackingState>
}
