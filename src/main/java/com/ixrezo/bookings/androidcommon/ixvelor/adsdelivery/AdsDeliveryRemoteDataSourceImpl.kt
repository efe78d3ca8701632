/*
 * Fetches a page's ads configuration and returns every outcome as a Result rather than throwing.
 * Site id and locale come from the context input provider, the client source comes from the
 * feature configuration, and the variant is always the fixed Android constant.
 */
package com.ixrezo.bookings.androidcommon.ixvelor.adsdelivery

import com.ixrezo.bookings.androidcommon.ixvelor.adsdelivery.model.AdsConfigResponse
import com.ixrezo.bookings.services.graphql.IContextInputProvider
import com.ixrezo.platformfeatures.featureconfig.BaseFeatureConfigurationInterface

class AdsDeliveryRemoteDataSourceImpl(
    private val api: AdsDeliveryServiceApi,
    private val contextInputProvider: IContextInputProvider,
    private val featureConfiguration: BaseFeatureConfigurationInterface
) : AdsDeliveryRemoteDataSource {

    override suspend fun getAdsConfig(pageId: String): Result<AdsConfigResponse> {
        return try {
            val contextInput = contextInputProvider.getContextInput()

            val response = api.getAdsConfig(
                pageId = pageId,
                siteId = contextInput.siteId.toString(),
                locale = contextInput.locale,
                variant = VARIANT_ANDROID,
                clientSource = featureConfiguration.clientShortName ?: ""
            )

            // A 2xx status with a null body still counts as a failure, so a success always holds a
            // non-null response.
            if (response.isSuccessful) {
                response.body()?.let {
                    Result.success(it)
                } ?: Result.failure(
                    AdsDeliveryException("Empty response body")
                )
            } else {
                // Non-2xx statuses become failures whose message holds the status code and reason,
                // for example "HTTP 404: Not Found".
                Result.failure(
                    AdsDeliveryException("HTTP ${response.code()}: ${response.message()}")
                )
            }
        } catch (e: Exception) {
            // Any exception thrown while reading the context input or making the call comes back
            // as-is in a failure.
            Result.failure(e)
        }
    }

    companion object {
        private const val VARIANT_ANDROID = "android"
    }
}
