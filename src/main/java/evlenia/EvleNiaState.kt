/*
 * Holds the UI component models for the screen, all built from one query response. bindEvleNiaData
 * stores the login data and metadata, then calls the bind methods in turn. Each bind method turns
 * one section into a component model and stores it in a property that only this class can set.
 * Most bind methods assign only when their section is present, so a later call with missing
 * sections keeps the earlier models. loginData, metadata and title are instead overwritten, with
 * null when absent.
 */
package evlenia

import components.ActionButton
import components.ContextualLoginIdentifierBase
import components.CtaInfo
import components.CtaModel
import components.FooterBinding
import components.FooterInfoBinding
import components.HeaderInfo
import components.HeaderInfoBinding
import components.HeroImage
import components.HeroImageModel
import components.IconInfo
import components.IconModel
import components.LegalConsent
import components.LegalConsentModel
import components.OptionList
import components.OptionListBinding

import fragments.PrimaryActionInfo

import icons.IconSize
import icons.IconSpec

import models.ContextualLoginData
import models.ContextualLoginMetadata

import queries.ContextualLoginResponse

internal class EvleNiaState {
    var loginData: ContextualLoginData? = null
        private set
    var metadata: ContextualLoginMetadata? = null
        private set

    val currentData: ContextualLoginData?
        get() = loginData

    var iconInfo: IconModel? = null
        private set
    var heroImage: HeroImageModel? = null
        private set
    var headerInfo: HeaderInfo? = null
        private set
    var title: String? = null
        private set
    var footerInfo: FooterBinding? = null
        private set
    var otherWaysSignin: ActionButton? = null
        private set
    var legalConsent: LegalConsentModel? = null
        private set
    var ctaInfo: CtaModel? = null
        private set
    var optionList: OptionListBinding? = null
        private set

    /**
     * The anonymous identifier captures data and reads primaryAction from it on every call. It
     * therefore reflects the first option of that captured data, not of any later binding.
     */
    fun bindOtherWaysSignin(data: ContextualLoginData?) {
        if (data != null) {
            data.signInIdentifier?.also { signInInfo ->
                otherWaysSignin =
                    object : ContextualLoginIdentifierBase("EvleNiaOtherWaysSigninIdentifier", signInInfo) {
                        override fun primaryActionInfo(): PrimaryActionInfo? = data.primaryAction
                    }
            }
        }
    }

    /**
     * Groups the sign-in, footer and header bindings. bindEvleNiaData calls it after the icon and
     * hero image are bound.
     */
    fun bindComponents(data: ContextualLoginData?) {
        bindOtherWaysSignin(data)
        bindFooterInfo(data)
        bindHeaderInfo(data)
    }

    fun bindHeroImage(data: ContextualLoginData?) {
        data?.heading?.also { heroImage = HeroImage(it, "HeroImageTestTag") }
    }

    fun bindLegalConsent(data: ContextualLoginData?) {
        data?.legalPopup?.legalConsentInfo
            ?.also { legalConsent = LegalConsent(it, "LegalConsentPopupIdentifierEvleNia") }
    }

    fun bindOptionList(data: ContextualLoginData?) {
        data?.optionList?.also { optionList = OptionList(it) }
    }

    /**
     * Creates a new CtaInfo on every call, whatever the data holds.
     */
    fun bindCtaInfo() {
        ctaInfo = CtaInfo()
    }

    fun bindHeaderInfo(data: ContextualLoginData?) {
        data?.headerInfo?.also {
            headerInfo = HeaderInfoBinding(it)
        }
    }

    fun bindFooterInfo(data: ContextualLoginData?) {
        // title is assigned even when data is null, which clears an earlier title. footerInfo
        // below keeps its earlier value instead.
        title = data?.title
        data?.footerInfo?.also { footerInfo ->
            this.footerInfo = FooterInfoBinding(
                footerInfo,
                footerInfo.text,
            )
        }
    }

    fun bindIconInfo(data: ContextualLoginData?) {
        data?.settings?.also {
            iconInfo = IconInfo(it.icon, IconSpec.Sized(IconSize.SMALL))
        }
    }

    /**
     * loginData must be assigned before the bind calls, because they are given the stored value
     * rather than the raw response.
     */
    fun bindEvleNiaData(data: ContextualLoginResponse.Data?) {
        loginData = data?.evleNiaData
        metadata = data?.payloadSection
        bindIconInfo(loginData)
        bindHeroImage(loginData)
        bindComponents(loginData)
        bindLegalConsent(loginData)
        bindCtaInfo()
        bindOptionList(loginData)
    }

    companion object
}
