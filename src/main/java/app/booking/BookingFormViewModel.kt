/*
 * Holds two boolean booking-form flags in private mutable state flows, each exposed read-only and
 * changed only through its setter.
 */
package app.booking

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BookingFormViewModel : ViewModel() {

    /**
     * Starts true, so collectors see multi-room mode before any setMultiRoom call.
     */
    private val _multiRoom: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val multiRoomFlow : StateFlow<Boolean> = _multiRoom.asStateFlow()

    /**
     * Starts false until setCollapsibleGarvaVio is called.
     */
    private val _collapsibleGarvaVio: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val collapsibleGarvaVioFlow : StateFlow<Boolean> = _collapsibleGarvaVio.asStateFlow()
    fun setCollapsibleGarvaVio(isCollapsibleGarvaVioBooking: Boolean) { _collapsibleGarvaVio.value = isCollapsibleGarvaVioBooking }

    /**
     * StateFlow skips equal values, so setting the current value again emits nothing.
     */
    fun setMultiRoom(isMultiRoom: Boolean) { _multiRoom.value = isMultiRoom }
}
