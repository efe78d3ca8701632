/*
 * Returns an OptionalContextInput; OptionalContextInputProvider is one implementation.
 */
package com.ixrezo.communications.util

import app.content.OptionalContextInput

interface OptionalContextInputSource {
    fun provideOptionalContextInput(): OptionalContextInput
}
