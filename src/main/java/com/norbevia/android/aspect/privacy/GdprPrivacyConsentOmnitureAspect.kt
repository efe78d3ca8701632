/*
 * Sends privacy-consent analytics to an injected PrivacyOmnitureReporter when called with AspectJ
 * join points or consent values, and hands out one shared instance through aspectOf(). The
 * instance is built in the companion's static initializer. One of the two inject overloads must
 * run before any report method, because the reporter is lateinit and otherwise throws
 * UninitializedPropertyAccessException. reportManageSettingsPageReport records whether the
 * manage-settings screen was opened from the More screen, and that flag decides whether
 * reportGdprUserConsentedOnManageCookiesPage reports anything.
 */
package com.norbevia.android.aspect.privacy

import com.norbevia.android.di.component.privacy.gdpr.ManageSettingsInjector
import com.norbevia.android.di.component.privacy.gdpr.PrivacyConsentInjector
import com.norbevia.android.logic.reporting.omniture.PrivacyOmnitureReporter
import com.norbevia.android.presentation.privacy.gdpr.manage.router.ManageSettingsActivity
import javax.inject.Inject
import org.aspectj.lang.NoAspectBoundException

class GdprPrivacyConsentOmnitureAspect {

    /**
     * Starts false and is overwritten on each reportManageSettingsPageReport. It keeps its last
     * value after the screen closes, until the next page report replaces it.
     */
    private var navigatedFromMoreActivity = false

    lateinit var privacyOmnitureReporter: PrivacyOmnitureReporter
        @Inject set

    fun inject(component: PrivacyConsentInjector) = component.inject(this)

    fun reportCookieBannerLearnMoreTap(){
        privacyOmnitureReporter.reportCookieBannerLearnMoreTap()
    }

    fun reportGdprPageReport(){
        privacyOmnitureReporter.reportGdprPage()
    }

    fun reportGdprUserConsented(consentValue: Boolean) {
        if (consentValue) privacyOmnitureReporter.reportConsentAccepted()
        else privacyOmnitureReporter.reportConsentRejected()
    }

    fun reportGdprUserConsentedOnManageCookiesPage(consentValue: Boolean) {
        if (navigatedFromMoreActivity) {
            if (consentValue) privacyOmnitureReporter.reportConsentAccepted()
            else privacyOmnitureReporter.reportConsentRejected()
        }
    }

    fun reportManageSettingsPageReport(joinPoint: org.aspectj.lang.JoinPoint) {
        // getThis() is the intercepted ManageSettingsActivity, and any other object makes the cast
        // throw. A missing extra reads as false, so consent given on that page is then not
        // reported.
        val data =
            (joinPoint.getThis() as ManageSettingsActivity).intent.getBooleanExtra("FromMoreActivityIntentKey", false)
        navigatedFromMoreActivity = data
        privacyOmnitureReporter.reportManageSettingsPage()
    }

    fun inject(component: ManageSettingsInjector) = component.inject(this)

    companion object {
        @JvmField
        var perSingletonInstance: GdprPrivacyConsentOmnitureAspect? = null

        // Keeps the reason why the singleton could not be created, reported by aspectOf()
        private var initFailureCause: Throwable? = null

        init {
            try {
                perSingletonInstance = GdprPrivacyConsentOmnitureAspect()
            } catch (e: Throwable) {
                initFailureCause = e
            }
        }

        @JvmStatic
        fun aspectOf(): GdprPrivacyConsentOmnitureAspect = perSingletonInstance
            ?: throw NoAspectBoundException(
                "com.norbevia.android.aspect.privacy.GdprPrivacyConsentOmnitureAspect",
                initFailureCause
            )
    }
}
