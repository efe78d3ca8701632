package migration

/**
 * The parts of an account migration that a redirection carries on: where it redirects from, the
 * loyalty membership and the profile. No caller reads or sets a field of them.
 */
class AccountMigration {
    class RedirectionContext

    class LoyaltyMembershipInfo

    class Profile
}
