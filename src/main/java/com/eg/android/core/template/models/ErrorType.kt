package com.eg.android.core.template.models

/**
 * Why a template could not be had: the service answered with an error, or anything else failed.
 */
enum class ErrorType {
    NETWORK,
    GENERIC,
}
