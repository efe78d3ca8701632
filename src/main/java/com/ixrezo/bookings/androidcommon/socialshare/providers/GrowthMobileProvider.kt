/*
 * Contract for a share provider: callers set ShareData, request a link for a Uri, observe
 * shareState, and call onClear when done.
 */
package com.ixrezo.bookings.androidcommon.socialshare.providers

import android.net.Uri
import com.ixrezo.bookings.androidcommon.socialshare.StateShareParams
import com.ixrezo.bookings.androidcommon.socialshare.data.ShareData
import w64.i0_2

interface GrowthMobileProvider {
    fun setShareData(screenData: ShareData)
    val shareState: i0_2<StateShareParams>
    fun generateShareableLink(uri: Uri)
    fun onClear()
}
