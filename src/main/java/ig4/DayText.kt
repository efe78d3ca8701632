package ig4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A calendar day's number: bold or regular by [textWeight], greyed when [dayColor] is
 * [DayColor.IS_PAST]; a range's end (or the one chosen day) on a filled circle, a day inside a
 * range on a light band.
 */
@Composable
fun DayText(
    text: String,
    textWeight: TextWeight,
    dayColor: DayColor,
    modifier: Modifier = Modifier,
    daySelection: DaySelection = DaySelection.UNSELECTED,
) {
    val background = when (daySelection) {
        DaySelection.SELECTED -> Modifier.background(Color(0xFF1668E3), CircleShape)
        DaySelection.MID_RANGE -> Modifier.background(Color(0xFFDCE8FB))
        DaySelection.UNSELECTED -> Modifier
    }
    val color = when {
        daySelection == DaySelection.SELECTED -> Color.White
        dayColor == DayColor.IS_PAST -> Color.Gray
        else -> Color.Unspecified
    }
    Text(
        text = text,
        modifier = modifier.then(background).padding(8.dp),
        color = color,
        fontWeight = if (textWeight == TextWeight.BOLD_300) FontWeight.Bold else FontWeight.Normal,
    )
}
