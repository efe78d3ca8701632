package com.ixrezo.productsearchforms.keyComponents

import com.ixrezo.performance.tracker.model.ScreenId

/**
 * The key components of one line of business's search form: the screen they belong to and the
 * ids the performance tracker waits for.
 */
interface SearchFormLoBKeyComponents {
    fun getScreenId(): ScreenId

    fun getComponentsIds(): List<String>
}
