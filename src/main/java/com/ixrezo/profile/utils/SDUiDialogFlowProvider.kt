/*
 * Shares SDUI elements meant for dialogs within the activity scope; the default shared flow
 * replays nothing to late collectors.
 */
package com.ixrezo.profile.utils

import com.ixrezo.bookings.androidcommon.dagger.ActivityScope
import com.ixrezo.bookings.data.sdui.element.SDUIElement
import kotlinx.coroutines.flow.MutableSharedFlow as InboundFlow

@ActivityScope
class SDUiDialogFlowProvider {

    val flow: InboundFlow<SDUIElement> = InboundFlow()
}
