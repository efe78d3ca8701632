/*
 * Extension properties that pull single values out of the nested query response and login data for
 * the screen state to read. Each one walks a chain of safe calls, so a missing level at any depth
 * gives null instead of throwing.
 */
package evlenia

import fragments.FooterInfo
import fragments.PrimaryActionInfo
import fragments.SignInInfo
import models.ContextualLoginData
import models.ContextualLoginMetadata
import models.HeaderInfoModel
import models.OptionListModel
import queries.ContextualLoginResponse

internal val ContextualLoginResponse.Data.payloadSection: ContextualLoginMetadata?
    get() = evleNia.metadata

internal val ContextualLoginResponse.Data.evleNiaData: ContextualLoginData?
    get() = evleNia.data

/**
 * Returns the image URL, which EvleNiaState passes to HeroImage as the hero image source.
 */
internal val ContextualLoginData.heading: String?
    get() = imageUrl

/**
 * Only the first option is read. An empty or absent options list gives null through getOrNull(0).
 */
internal val ContextualLoginData.primaryAction: PrimaryActionInfo?
    get() =
        otherWaysSection
            ?.fragment
            ?.options
            ?.getOrNull(0)
            ?.primaryActionInfo

internal val ContextualLoginData.optionList: List<OptionListModel.Item?>?
    get() = optionListSection
        ?.optionListModel
        ?.items

internal val ContextualLoginData.signInIdentifier: SignInInfo?
    get() = otherWaysSection
        ?.fragment
        ?.action
        ?.signInInfo

internal val ContextualLoginData.headerInfo: HeaderInfoModel?
    get() = headerInfoSection
        ?.headerInfoModel

internal val ContextualLoginData.footerInfo: FooterInfo?
    get() = footerInfoSection
        ?.footerInfo

internal val ContextualLoginData.settings: ContextualLoginData.SettingsItem?
    get() = settingsItem
