/*
 * Checks intrinsicSizeOf: a ColorDrawable, which has no intrinsic size, gives Size.Unspecified. A
 * ShapeDrawable set to 40 by 20 gives Size(40f, 20f).
 */
package drawable

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import androidx.compose.ui.geometry.Size
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawableUtilsTest {

    @Test
    fun aDrawableWithoutIntrinsicSizeGivesTheUnspecifiedSize() {
        assertEquals(Size.Unspecified, ColorDrawable().intrinsicSizeOf())
        val sized = ShapeDrawable().apply { intrinsicWidth = 40; intrinsicHeight = 20 }
        assertEquals(Size(40f, 20f), sized.intrinsicSizeOf())
    }
}
