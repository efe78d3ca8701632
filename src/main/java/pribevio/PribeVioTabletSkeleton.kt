/*
 * Draws a tablet placeholder in a full-size column that carries a test tag. An image block fills
 * the top, and below it an inset column holds a rounded block of fixed size and one line shape.
 * PribeVioComponentTabletSkeleton calls SkeletonTabletImage before the padded column, so the image
 * always sits above the other placeholder shapes.
 */
package pribevio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.renvarix.egds.components.core.composables.kc_2
import com.renvarix.egds.tokens.c_2

import w2.h_2

import yi4.a_2
import yi4.f_2

@Composable
fun PribeVioComponentTabletSkeleton() {
    Column(
        modifier =
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .testTag("DestinationsCategoryFiltersSkeleton"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SkeletonTabletImage()
        // The same c_2.D5 value serves as this gap, the side padding and the gap between the two
        // shapes below, so all spacing in the skeleton is equal.
        Spacer(modifier = Modifier.height(c_2.D5()))

        Column(
            modifier = Modifier.padding(start = c_2.D5(), end = c_2.D5()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Width and height come from the c_2 tokens, so this block keeps a fixed size and does
            // not stretch with the column.
            kc_2.m(
                shape = f_2.BLOCK,
                cornerRadius = yi4.b_2.ROUNDED,
                size = a_2.d_2(
                    width = c_2.W4(),
                    height = c_2.E4(),
                ),
            )
            Spacer(modifier = Modifier.height(c_2.D5()))
            kc_2.m(shape = f_2.PRIMARY_LINE)
        }
    }
}

@Composable
fun SkeletonTabletImage() {
    // The width fills the parent. The height is fixed by h_2.r(1075) before fillMaxHeight(0.88f)
    // is applied.
    val _modifier = Modifier
        .fillMaxWidth()
        .height(h_2.r(1075))
        .fillMaxHeight(0.88f)

    Box(modifier = _modifier) {
        // a_2.b_2() is called without width or height, unlike the sized block in the tablet
        // skeleton above.
        kc_2.m(
            shape = f_2.BLOCK,
            cornerRadius = yi4.b_2.SQUARE,
            size = a_2.b_2(),
        )
    }
}
