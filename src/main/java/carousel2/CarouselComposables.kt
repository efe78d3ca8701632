/*
 * Holds the composable lambdas for the product carousel's placeholder content.
 * productCarouselContent draws one rounded PlaceholderBlock whose size, spacing and corner radius
 * come from design tokens, and cardContent is a lambda scoped to a receiver for card content.
 */
package carousel2

import androidx.compose.foundation.layout.A
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.o3_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import bk2.PlaceholderBlock
import com.renvarix.egds.tokens.c_2

object CarouselComposables {
    val productCarouselContent = @Composable {
        CarouseBody()
    }

    val cardContent: @Composable o3_2.() -> Unit = {
        CardBody()
    }

    @Composable
    private fun o3_2.CardBody() {
    }

    @Composable
    private fun CarouseBody() {
        PlaceholderBlock(
            modifier = Modifier
                .A(c_2.H4)
                .i(c_2.m4),
            cornerRadius = c_2.t4,
        )
    }
}
