package com.eg.android.core.template.models

/**
 * A page template on its way: loading, loaded (its [Loaded.response]) or failed.
 */
sealed class TemplateState {
    data object Loading : TemplateState()

    data class Loaded(val response: TemplateResponse) : TemplateState()

    /**
     * The failure: its kind ([error], also [type]), the service's answer where there was one
     * ([message], [code], [statusMessage]) and what was thrown ([cause], also [throwable]).
     */
    data class Error(
        val error: ErrorType,
        val message: String = "",
        val code: Int? = null,
        val statusMessage: String? = null,
        val cause: Throwable? = null,
    ) : TemplateState() {
        val type: ErrorType
            get() = error

        val throwable: Throwable?
            get() = cause
    }
}
