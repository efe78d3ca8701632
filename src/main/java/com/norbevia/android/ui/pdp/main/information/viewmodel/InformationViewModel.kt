package com.norbevia.android.ui.pdp.main.information.viewmodel

/**
 * An information block of the property page, by its id.
 */
open class InformationViewModel(private val informationId: String) {

    fun getInformationId(): String = informationId
}
