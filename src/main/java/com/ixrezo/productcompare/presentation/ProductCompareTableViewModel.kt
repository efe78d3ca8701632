/*
 * Keeps the compare-table parameters parsed from a deep link URL in a state flow.
 * extractAndStoreParamsFromUrl writes the parsed result, and getProductCompareTableParams exposes
 * that same flow read-only to collectors.
 */
package com.ixrezo.productcompare.presentation

import androidx.lifecycle.ViewModel
import com.ixrezo.data.compare.ProductCompareTableParams
import com.ixrezo.deeplink.compare.parseComparePropertiesDeepLink
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.HttpUrl

/**
 * ProductCompareTableViewModel is a [ViewModel] class that holds the [ProductCompareTableParams]
 * parsed from the compare properties DeepLink
 */
class ProductCompareTableViewModel: ViewModel() {

    /**
     * Starts as null, so collectors see null until a URL has been parsed.
     */
    private val _productCompareTableParams: MutableStateFlow<ProductCompareTableParams?> = MutableStateFlow(null)

    internal fun extractAndStoreParamsFromUrl(url: HttpUrl) {
        _productCompareTableParams.value = parseComparePropertiesDeepLink(url)
    }

    fun getProductCompareTableParams(): StateFlow<ProductCompareTableParams?> {
        return _productCompareTableParams.asStateFlow()
    }
}
