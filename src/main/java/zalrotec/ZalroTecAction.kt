/*
 * Defines the closed set of actions the account-merge screen reports through onAction; the screen
 * emits ScreenLoadComplete and Exit directly.
 */
package zalrotec

import migration.AccountMigration.LoyaltyMembershipInfo
import migration.AccountMigration.Profile
import migration.AccountMigration.RedirectionContext

sealed interface ZalroTecAction {
    /**
     * Every field is nullable, so a handler must cope with any being absent.
     */
    data class HandleRedirection(
        val migrationStepIdentifier: String?,
        val migrationContext: String?,
        val redirectionContext: RedirectionContext?,
        val loyaltyMembershipInfo: LoyaltyMembershipInfo?,
        val profile: Profile?,
    ) : ZalroTecAction
    data class HandleInternalLink(val link: String) : ZalroTecAction
    data object Exit : ZalroTecAction
    data object ScreenLoadComplete : ZalroTecAction
}
