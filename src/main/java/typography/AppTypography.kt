package typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The app's text styles by role: body text and hints (placeholders). */
object AppTypography {
    val bodyStyle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp)
    val hintStyle: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp)
}
