/*
 * Puts the emitted origin text into the origin card, hides its error state, and sets a content
 * description built from a string template.
 */
package com.ixrezo.legacy.search.view

import android.content.Context
import reactive.Consumer
import com.ixrezo.packages.R
import formatting.StringFormatter

class OriginErrorConsumer(private val presenter: PackageSearchPresenter, private val context: Context) : Consumer<String> {
    override fun accept(it: String) {
        presenter.originCardView.setText(it)
        presenter.originCardView.setErrorVisibility(false)
        // The emitted string fills the from_destination placeholder, and the formatted result
        // becomes the description.
        presenter.originCardView.setContentDescription(StringFormatter.from(context, R.string.search_enter_origin_cont_desc_TEMPLATE).put("from_destination", it).format().toString())
    }
}
