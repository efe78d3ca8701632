/*
 * Checks, for remote images, when the missing-image drawable is returned, and that no URL comes
 * back when showImageMissing is false.
 */
package com.renvarix.egds.components.core.composables

import com.renvarix.egds.components.core.R
import imagemodel.ImageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EGDSImageTest {

    @Test
    fun remoteImageGetsTheMissingImageDrawableOnlyWhenDecorative() {
        // showImageMissing alone is not enough: the drawable appears only when isDecorative is
        // also true.
        assertNull(getMissingImageResId(ImageType.Remote("https://img/a.jpg", showImageMissing = true)))
        assertEquals(
            R.drawable.image__missing__fill,
            getMissingImageResId(ImageType.Remote("https://img/a.jpg", showImageMissing = true, isDecorative = true)),
        )
        assertNull(getImageUrl(ImageType.Remote("https://img/a.jpg", showImageMissing = false)))
    }
}
