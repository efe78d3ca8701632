package com.norbevia.android.ui.pdp.main.mapcard.viewmodel

/**
 * The property page's map card: whether it shows the hotel's blue pin.
 */
open class MapCardViewModel(private val bluePinShown: Boolean) {

    fun isBluePinShown(): Boolean = bluePinShown
}
