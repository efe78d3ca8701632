package httpclient

import okhttp3.OkHttpClient

/**
 * Hands out the app's shared OkHttp client, through which the beacon data sources send their calls.
 */
class HttpClientProvider(private val client: OkHttpClient) {
    fun getClient(): OkHttpClient = client

    fun getOkHttpClient(): OkHttpClient = client
}
