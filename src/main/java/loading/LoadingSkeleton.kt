package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.renvarix.egds.components.core.composables.LoadingLine

/**
 * A placeholder that stands where content is still loading: [lineCount] grey lines, the first a
 * primary line and the others shorter secondary ones, after a grey circle that stands for an icon
 * when [withIcon].
 */
@Composable
fun LoadingSkeleton(
    modifier: Modifier = Modifier,
    lineCount: Int = 3,
    withIcon: Boolean = false,
    testTag: String = "LoadingSkeleton",
) {
    Row(
        modifier.testTag(testTag),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (withIcon) {
            Box(Modifier.size(40.dp).background(Color.LightGray, CircleShape).testTag("${testTag}Icon"))
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            repeat(lineCount) { index ->
                LoadingLine(
                    if (index == 0) LoadingLineType.PRIMARY_LINE else LoadingLineType.SECONDARY_LINE,
                    Modifier.testTag("${testTag}Line"),
                )
            }
        }
    }
}

/** [lineCount] loading lines with no icon. */
@Composable
fun LoadingSkeleton(lineCount: Int) {
    LoadingSkeleton(Modifier, lineCount)
}
