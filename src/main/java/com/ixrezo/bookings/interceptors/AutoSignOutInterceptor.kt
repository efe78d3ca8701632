/*
 * intercept always forwards the request first and returns that same response, so signing out is
 * only a side effect. It acts only for users in a feature variant, for listed operations, on
 * responses with Set-Cookie headers, and for graphql paths on the current point of sale host. The
 * Lazy dependencies are resolved only when reached.
 */
package com.ixrezo.bookings.interceptors

import com.ixrezo.bookings.getOperationNameOrThrow
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.utils.CookieParser
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.platformfeatures.user.IBaseUserStateManager
import dagger.Lazy
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/*
Auto sign out if an authorized operation receives an empty EG_SESSIONTOKEN cookie.
 */

class AutoSignOutInterceptor(
    private val cookieParser: CookieParser,
    private val userStateManager: Lazy<IBaseUserStateManager>,
    private val pointOfSaleSource: PointOfSaleSource,
    private val tnLEvaluator: Lazy<TnLEvaluator>,
    private val systemEventLogger: Lazy<SystemEventLogger>,
) : Interceptor {
 /**
  * These names are matched exactly and case-sensitively, and only these operations can trigger a
  * sign-out.
  */
 private  val authorizedOperations = listOf("OneKeyOnboarding")


    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val response: Response = chain.proceed(request)

        // This check comes after proceed, so the network call happens whether or not the variant
        // is on. Outside the variant, no cookies are parsed.
        if (!tnLEvaluator.get().isVariant(TnLMVTValue.ONEKEYONBOARDING_AUTO_SIGN_OUT_ON_RECEIVING_EMPTY_SESSION_TOKEN)) return response
        val url = request.url
        val responseCookies = response.headers("Set-Cookie")
        val operationName = getOperationNameOrThrow(request)

        // The host check is a substring match against the point of sale URL string, so a host that
        // appears anywhere in that URL passes.
        if (operationName == null || responseCookies.isEmpty() || !authorizedOperations.contains(
                operationName
            ) || !url.encodedPath.contains("graphql") || !pointOfSaleSource.pointOfSale.url.contains(url.host)
        ){
            return response
        }

        val cookies = cookieParser.parseAll(url, response.headers)
        var emptyCookie: Cookie? = null

        for (cookie in cookies) {
            // Only a cookie with exactly this name and an empty value counts. A missing or
            // non-empty token leaves the user signed in, and the first match ends the loop.
            if (cookie?.name == "EG_SESSIONTOKEN" && cookie?.value?.isEmpty() == true){
                emptyCookie = cookie
                break
            }
        }

        if (emptyCookie != null) {
            userStateManager.get().signOut("AutoSignOutInterceptor EG_SESSIONTOKEN Empty")
            log(operationName,url)
        }
        return response
    }
    fun log(operationName:String,url:HttpUrl){
        systemEventLogger.get().log(
            event = AutoSignOutEvent(),
            data = mapOf("operationName" to operationName, "url" to url.toString()),
        )

    }


}
