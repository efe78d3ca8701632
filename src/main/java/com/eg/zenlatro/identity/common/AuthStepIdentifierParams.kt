package com.eg.zenlatro.identity.common

/**
 * The sign-in step to go on to: the redirection, the step's identifier and the identifiers of the
 * primary and secondary experiences.
 */
data class AuthStepIdentifierParams(
    val authRedirectParams: AuthRedirectParams,
    val authStepIdentifier: String?,
    val primaryExperience: String?,
    val secondaryExperience: String?,
)
