package com.ixrezo.bookings.services

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Retrofit callback for requests whose outcome nobody reads: the answer and any failure are
 * dropped.
 */
val noOpCallback: Callback<Void> = object : Callback<Void> {
    override fun onResponse(call: Call<Void>, response: Response<Void>) = Unit

    override fun onFailure(call: Call<Void>, t: Throwable) = Unit
}
