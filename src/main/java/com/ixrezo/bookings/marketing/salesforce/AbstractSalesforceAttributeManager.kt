/*
 * Sends profile data to Salesforce when an account id exists. The id is written into attributesMap
 * under EGAID and sent as the profile id. The whole map, including any entries already held, is
 * then sent as profile attributes.
 */
package com.ixrezo.bookings.marketing.salesforce

import com.ixrezo.analytics.legacy.carnival.PushNotificationsBySalesforceSource
import com.ixrezo.bookings.utils.EGAccountIDSource

abstract class AbstractSalesforceAttributeManager(private val pushNotificationsBySalesforceSource: PushNotificationsBySalesforceSource, private val egAccountIdSource: EGAccountIDSource) : SalesforceAttributeManager {

    internal val attributesMap: MutableMap<String, String> = mutableMapOf()

    override fun setUserAttributes() {
        // With no account id, nothing is stored or sent.
        egAccountIdSource.getEGAccountId()?.let {
            attributesMap["EGAID"] = it
            pushNotificationsBySalesforceSource.setProfileId(it)
            pushNotificationsBySalesforceSource.setProfileAttributes(attributesMap)
        }
    }

    override fun setCommonAttributes() { }
}
