/*
 * Writes a SocialShareModel into a Parcel and reads it back through its creator, checking that a
 * nested page identity and two analytics objects survive the trip.
 */
package com.eg.zenlatro.appgrowth.share.banner.sheet.model

import android.os.Parcel
import app.content.EventType2
import app.socialshare.ShareClickstreamAnalytics
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pageidentity.PageIdentity

@RunWith(RobolectricTestRunner::class)
class SocialShareModelTest {

    /** The model goes to the share receiver as an intent extra: it must come back whole. */
    @Test
    fun modelComesBackFromItsParcelThroughTheCreators() {
        val click = ClientSideAnalytics("share", "share.click", EventType2.CLICK)
        val selected = ShareClickstreamAnalytics("share", "share.selected", "Interaction", "1.0", "{}")
        // Only the page identity, the click analytics and the selected clickstream analytics are
        // filled. The nulls check that empty slots don't break the parcel.
        val model = SocialShareModel(
            "Share", "Tell a friend", PageIdentity(7, "Trip", "Detail"),
            click, null, null, null, null, selected, null, null,
        )

        val parcel = Parcel.obtain()
        parcel.writeParcelable(model, 0)
        // Resets the read position; without it, reading would start at the end of what was
        // written.
        parcel.setDataPosition(0)
        // The model's own class loader lets readParcelable find the nested classes' creators.
        val read = parcel.readParcelable<SocialShareModel>(SocialShareModel::class.java.classLoader)!!
        // The read model is already built, so recycling the parcel afterwards does not affect it.
        parcel.recycle()

        assertEquals("Trip", read.pageIdentity?.pageName)
        assertEquals(click, read.onClickAnalytics)
        assertEquals(selected, read.selectedClickstreamAnalytics)
    }
}
