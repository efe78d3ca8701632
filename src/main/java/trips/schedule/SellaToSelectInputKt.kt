/*
 * Shows a country select input built from SelectInputData and reports each pick through
 * onDataChanged. Items become CountryCode options, while the selection and the expanded flag live
 * in remembered state. Choosing an item updates the selection, collapses the menu and then calls
 * the callback; a click sends a tracking event only when the data carries one.
 */
package trips.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.trips.mapping.toH51Model
import app.providers.LocalSharedProviders
import jk2.iconId
import kh4.CountryCode
import kh4.CountryFlag
import l14.Tracking
import lg4.SelectInput
import pd0.SelectInputData

@Composable
fun SellaToSelectInput(modifier: Modifier, data: SelectInputData, onDataChanged: (CountryCode) -> Unit) {
    val tracking: Tracking = LocalSharedProviders.current.tracking
    val expanded = remember { mutableStateOf(false) }
    val allOptions =
        data.items.mapIndexed { _, item ->
            CountryCode(
                code = item.option.code,
                name = item.option.name,
            )
        }
    // Remembered without keys, so the first pick is computed once and later data does not reset
    // it. If no item is flagged, indexOfFirst gives -1 and getOrNull(-1) is null, so the first
    // option is used; with no items the selection is null.
    val selectedItem = remember {
        mutableStateOf<CountryCode?>(
            value = data.items.indexOfFirst { it.option.selected == true }
                .let { index -> allOptions.getOrNull(index) ?: allOptions.firstOrNull() },
        )
    }
    val icon = data.icon?.icon?.token?.let { iconId(it, "icon__") }
    SelectInput(
        allOptions = allOptions,
        selectedItemProperty = selectedItem.value,
        onItemSelected = { item ->
            selectedItem.value = item
            expanded.value = false
            onDataChanged(item)
        },
        state = expanded,
        modifier = modifier,
        onClick = {
            data.track?.let {
                tracking.track(
                    toH51Model(it.event.target.payload),
                    it.event.label,
                )
            }
        },
        label = data.label,
        selectedIcon = icon?.takeIf { it != 0 }?.let { CountryFlag(it) },
        enabled = data.enabled ?: true,
        readOnly = data.locked,
    )
}
