/*
 * OkHttp callback for fire-and-forget requests that ignores failures and closes each response so
 * its connection is released.
 */
package com.ixrezo.hotels.searchresults.old

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class FireRenderBeaconCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // no op
    }

    override fun onResponse(call: Call, response: Response) {
        response.close()
    }
}
