package com.eg.zenlatro.identity.common

/** The test tag of the sign-in screens' section. */
object AuthTags {
    const val tag = "AuthSection"
}
