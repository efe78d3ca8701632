package unnamed

import com.norbevia.android.R

/**
 * The root view's tag under which [onShown] leaves the keys of the composables already shown.
 */
object SHOWN_KEY {
    val id: Int = R.id.on_shown_keys
}
