package app.trips.tracking

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class WidthChangeListener(
    private val onWidthChanged: (Int) -> Unit,
    private val width: MutableState<Int>
) : Function1<Any, Unit> {
    /**
     * Throws ClassCastException if the argument is not an IntSize.
     */
    override fun invoke(size: Any) = onSizeChanged((size as IntSize).let { (it.height.toLong() shl 32) or it.width.toLong() })

    private fun onSizeChanged(size: Long) {
        // Lower 32 bits of the packed size value.
        width.value = (size and 0xffffffffL).toInt()
        // Example: packed 0x00000064000000C8 stores 200; state is written before the callback
        // runs.
        onWidthChanged(width.value)
    }
}
