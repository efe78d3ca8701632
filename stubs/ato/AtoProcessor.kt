// Stand-in for the account-takeover (ATO) protection SDK: the real one collects device and
// behaviour signals for the sign-in server; this one collects none.
package ato

import android.content.Context

/** Assesses the device before a sign-in step; gives the token the server checks, or null. */
interface AtoProcessor {
    fun assess(context: Context, identifier: String): String?
}
