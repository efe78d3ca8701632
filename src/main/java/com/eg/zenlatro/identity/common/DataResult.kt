package com.eg.zenlatro.identity.common

/**
 * The texts a sign-in screen may be handed in the traveller's language. No caller reads one.
 */
interface DataResult
