package com.norbevia.android.ui.page.base.core

import com.norbevia.android.ui.reservation.subpage.base.BaseSubpageActivity
import com.norbevia.android.ui.reservation.subpage.base.PageViewModel

/**
 * Base of the pages that a view model fills: the reservation subpages' base (toolbar with the
 * page's title, its lines once loaded), injected through injectDependencies and shown from
 * getViewModel.
 */
abstract class BaseActivity : BaseSubpageActivity() {

    protected abstract fun injectDependencies()

    abstract fun getViewModel(): PageViewModel?

    final override fun inject() {
        injectDependencies()
    }

    final override fun getPageViewModel(): PageViewModel = getViewModel()!!
}
