package com.ixrezo.account.data

/**
 * The body of a successful sign-in or verify reply; the sign-in reads only that it succeeded.
 */
class MFAAccountResponse
