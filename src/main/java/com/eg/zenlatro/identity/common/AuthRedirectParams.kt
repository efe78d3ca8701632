package com.eg.zenlatro.identity.common

/**
 * Where a sign-in step sends the traveller: the [url] to continue at and the step's [status].
 */
data class AuthRedirectParams(val url: String?, val status: String?)
