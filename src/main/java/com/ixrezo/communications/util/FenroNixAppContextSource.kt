package com.ixrezo.communications.util

import app.card.actions.FenroNixAppContext

/**
 * Gives callers a FenroNixAppContext built on demand.
 */
interface FenroNixAppContextSource {
    fun provideAppContext(): FenroNixAppContext
}
