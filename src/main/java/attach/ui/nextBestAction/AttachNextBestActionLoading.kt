/*
 * Draws skeleton placeholders for next-best-action content while it loads.
 * AttachNextBestActionContentLoading stacks three sections, each a heading-line skeleton over a
 * body-block skeleton, separated by dividers inside a padded column. AttachNextBestActionLoading
 * centers an empty unstyled card above a single caption-line skeleton. Neither function takes
 * parameters or holds state, and the test tags on the outer columns and the bottom skeleton let UI
 * tests locate them.
 */
package attach.ui.nextBestAction

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import ancillary.AncillaryRequest
import card.CardAttributes
import card.CardContent
import card.CardStyle
import com.renvarix.egds.components.core.composables.Card
import com.renvarix.egds.components.core.composables.Divider
import com.renvarix.egds.components.core.composables.Skeleton
import com.renvarix.egds.tokens.DesignTokens
import loading.DataResult
import loading.SkeletonColor
import loading.SkeletonType

@Composable
internal fun AttachNextBestActionContentLoading() {
  Column(
    modifier = Modifier
      .padding(DesignTokens.contentPadding)
      .testTag("nextBestActionContentLoading"),
  ) {
    // The index it runs 0, 1, 2, so the it < 2 check below draws dividers after sections 0 and 1
    // only; changing the count here means changing that bound too.
    repeat(3) {
      Column(
        modifier = Modifier.padding(
          vertical = DesignTokens.sectionPadding
        )
      ) {
        Skeleton(
          shared = false,
          mvi = SkeletonType.Text.Line(DataResult.LoadingResult(AncillaryRequest.Heading())),
          colorScheme = SkeletonColor.Custom(DesignTokens.skeletonColor),
        ) {}

        // The Spacer has no size of its own, so its height comes only from the vertical padding,
        // which is spacerPadding above plus spacerPadding below.
        Spacer(
          modifier = Modifier.padding(
            vertical = DesignTokens.spacerPadding
          )
        )

        Skeleton(
          shared = false,
          mvi = SkeletonType.Text.Block(DataResult.LoadingResult(AncillaryRequest.Body())),
          colorScheme = SkeletonColor.Custom(DesignTokens.skeletonColor),
        ) {}
      }
      // Dividers only between items, not after the last one
      if (it < 2) {
        Divider(
          modifier = Modifier.padding(
            vertical = DesignTokens.dividerPadding
          ),
        )
      }
    }
  }
}

@Composable
fun AttachNextBestActionLoading() {
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .testTag("nextBestActionLoading"),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Card(
      CardAttributes(
        CardContent(false) {},
        style = CardStyle.NONE
      )
    )

    Skeleton(
      shared = false,
      mvi = SkeletonType.Text.Line(DataResult.LoadingResult(AncillaryRequest.Caption())),
      modifier = Modifier
        .padding(vertical = DesignTokens.sectionPadding)
        .testTag("nextBestActionLoadingBottomSpacing"),
      colorScheme = SkeletonColor.Custom(DesignTokens.skeletonColor),
    ) {}
  }
}
