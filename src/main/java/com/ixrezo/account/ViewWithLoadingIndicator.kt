package com.ixrezo.account

/** A view that shows a loading indicator while a call runs. */
interface ViewWithLoadingIndicator {
    fun showLoading()

    fun cancelLoading()
}
