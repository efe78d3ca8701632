/*
 * Inline extension properties flatten nested query results into the fragments the login screens
 * read, so callers avoid long safe-call chains. The QueryDefaults.Data getters go through
 * identity.initialAuth, the InitialAuthFragment getters read its optional sections, and the
 * CardQuery.CardModel getters read the card's fragments. Each getter yields null as soon as any
 * link in its chain is null, and the list-based ones return the first matching or first element.
 */
package app.login

import app.content.IdentityProviderType
import components.AccountFragment
import components.EntryFragment
import fragments.AddressListFragment
import fragments.EntryListFragment
import fragments.FooterFragment
import fragments.InitialAuthFragment
import fragments.SocialButtonFragment
import queries.CardQuery
import queries.QueryDefaults
import uimodels.PriceChangeBannerData

inline val QueryDefaults.Data.initialAuthFragment: InitialAuthFragment?
    get() {
        return identity.initialAuth.initialAuthFragment
    }

inline val QueryDefaults.Data.entryListFragment: EntryListFragment?
    get() {
        return identity.initialAuth.entryListFragment
    }

inline val InitialAuthFragment.sessionInfo: InitialAuthFragment.Session?
    get() {
        return session
    }

inline val InitialAuthFragment.addressList: List<AddressListFragment.Item>?
    get() {
        return addresses?.addressListFragment?.items
    }

/**
 * Google is looked up only among the googleLogin options, while Facebook and Naver below are
 * looked up among the socialLogin options, so a provider listed under the other section is not
 * found.
 */
inline val InitialAuthFragment.googleIdentity: SocialButtonFragment?
    get() {
        return googleLogin?.googleLoginFragment?.options?.firstOrNull { it.socialButtonFragment.provider == IdentityProviderType.GOOGLE }?.socialButtonFragment
    }

inline val InitialAuthFragment.facebookIdentity: SocialButtonFragment?
    get() {
        return socialLogin?.socialLoginFragment?.options?.firstOrNull { it.socialButtonFragment.provider == IdentityProviderType.FACEBOOK }?.socialButtonFragment
    }

inline val InitialAuthFragment.naverIdentity: SocialButtonFragment?
    get() {
        return socialLogin?.socialLoginFragment?.options?.firstOrNull { it.socialButtonFragment.provider == IdentityProviderType.NAVER }?.socialButtonFragment
    }

/**
 * The primary token comes from the social-login section and the secondary token from the
 * Google-login section, crossed relative to the order of the identity getters above.
 */
inline val InitialAuthFragment.primaryToken: String?
    get() {
        return socialLogin?.socialLoginFragment?.token
    }

inline val InitialAuthFragment.secondaryToken: String?
    get() {
        return googleLogin?.googleLoginFragment?.token
    }

inline val InitialAuthFragment.footerFragment: FooterFragment?
    get() {
        return footer?.footerFragment
    }

inline val InitialAuthFragment.accountFragment: AccountFragment?
    get() {
        return account?.accountFragment
    }

inline val CardQuery.CardModel.authAccount: PriceChangeBannerData?
    get() {
        return card.cardFragment?.banner?.bannerFragment?.content?.belneNoData
    }

/**
 * Only the first entry is used: for entries [a, b] this gives a's entryFragment, and an empty or
 * null list gives null.
 */
inline val QueryDefaults.Data.detailEntry: EntryFragment?
    get() {
        return identity.initialAuth.entryListFragment?.entries?.firstOrNull()?.entryFragment
    }

inline val CardQuery.CardModel.authEntry: EntryFragment?
    get() {
        // firstOrNull returns null for an empty list or when entries itself is null, and
        // the same holds for entry.
        return card.authCardFragment?.entries?.firstOrNull()?.entryFragment
    }

/**
 * Reads cardFragment, whereas authEntry reads authCardFragment, so the two can return different
 * entries for the same card.
 */
inline val CardQuery.CardModel.entry: EntryFragment?
    get() {
        return card.cardFragment?.entries?.firstOrNull()?.entryFragment
    }
