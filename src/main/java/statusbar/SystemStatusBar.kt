package statusbar

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import systemui.SystemUiController

/**
 * Gives the window that shows this composition the status bar icons of [style], each time the
 * style changes.
 */
@Composable
fun SystemStatusBar(style: StatusBarStyle) {
    val view = LocalView.current
    SideEffect {
        var context = view.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        val window = (context as? Activity)?.window ?: return@SideEffect
        SystemUiController(window).setStatusBarDarkIcons(!style.lightIcons)
    }
}
