package com.ixrezo.bookings.androidcommon.snackbar

import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * A screen's snackbar channel: each text sent in is emitted, on [scope], to the screen's
 * collectors. (Its Dagger factory also hands it the string source; no caller in the tree asks for
 * a snackbar by string resource.)
 */
class SnackbarSubjectImpl(
    private val scope: CoroutineScope,
    @Suppress("unused") private val stringSource: StringSource,
) : SnackbarSubject {
    private val texts = MutableSharedFlow<String>()

    override val showSnackbar: SharedFlow<String> = texts.asSharedFlow()

    override fun onShowSnackbar(text: String) {
        scope.launch { texts.emit(text) }
    }
}
