package destination.gallery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvarix.egds.tokens.DesignTokens
import skeleton.Skeleton

/**
 * The gallery page's loading placeholders: the top (heading and destination cards) and the bottom
 * (travel guide cards), one card a row on a compact screen and two on a wider one.
 */
@Composable
internal fun LoadingTopCompact() = LoadingTop(cardsInRow = 1)

@Composable
internal fun LoadingTopExpanded() = LoadingTop(cardsInRow = 2)

@Composable
internal fun LoadingBottomCompact() = LoadingCards(cardsInRow = 1, height = 96)

@Composable
internal fun LoadingBottomExpanded() = LoadingCards(cardsInRow = 2, height = 96)

@Composable
private fun LoadingTop(cardsInRow: Int) {
    Column(Modifier.padding(DesignTokens.spacingLarge), verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
        Skeleton(height = 24.dp, widthPercent = 0.6f)
        LoadingCards(cardsInRow, height = 160)
    }
}

@Composable
private fun LoadingCards(cardsInRow: Int, height: Int) {
    Row(Modifier.padding(horizontal = DesignTokens.spacingLarge), horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)) {
        repeat(cardsInRow) { Skeleton(Modifier.weight(1f), height = height.dp) }
    }
}
