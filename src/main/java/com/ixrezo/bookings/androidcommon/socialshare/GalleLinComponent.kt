/*
 * Composes share content only while the view model's shouldShow flow holds true, with false used
 * until the flow emits. It reads the share strategy, line of business and page id from the view
 * model's shareData. Each null value is replaced by an UNKNOWN__ constant or an empty string. It
 * then passes these values, the action argument and the caller's style to d_2.c, with no-op click
 * and page-event callbacks.
 */
package com.ixrezo.bookings.androidcommon.socialshare

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.ixrezo.bookings.androidcommon.socialshare.data.toLineOfBusinessDomain
import kf0.u12_2
import kf0.xp3_2
import na.w0_2
import nm3.h_2
import q03.d_2

@Composable
fun GalleLinComponent(
    viewModel: NewGrowthViewModel,
    style: h_2?
) {
    val isShowShare by viewModel.shouldShow.collectAsState(false)
    // Because the value is compared with true, any other value, including null, composes nothing.
    if (isShowShare == true) {
        val shareData = viewModel.shareData
        val modifier = Modifier.testTag("GalleLin")
        val socialShareStrategy = shareData?.socialShareStrategy ?: xp3_2.UNKNOWN__
        // A null lob skips the mapping entirely and falls back to UNKNOWN__.
        val lineOfBusinessDomain = shareData?.lob?.let { lob -> lob.toLineOfBusinessDomain() } ?: u12_2.UNKNOWN__
        val context = w0_2.a.b(lineOfBusinessDomain)
        val socialShareActionArgument = viewModel.socialShareActionArgument
        val pageId = shareData?.pageId
        val context2 = w0_2.a.b(pageId ?: "")
        d_2.c(
            strategy = socialShareStrategy,
            location = context2,
            source = context,
            modifier = modifier,
            socialShareActionArgument = socialShareActionArgument,
            style = style,
            verticalPadding = false,
            cellHandleClick = {},
            sendRegularPageEvent = {}
        )
    }
}
