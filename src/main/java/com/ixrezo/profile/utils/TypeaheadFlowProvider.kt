/*
 * Shares typed query strings within the activity scope through a shared flow without replay.
 */
package com.ixrezo.profile.utils

import com.ixrezo.bookings.androidcommon.dagger.ActivityScope
import kotlinx.coroutines.flow.MutableSharedFlow as InboundFlow

@ActivityScope
class TypeaheadFlowProvider {

    val flow: InboundFlow<String> = InboundFlow()
}
