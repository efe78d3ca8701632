package zalrotec

import fragments.AccountMergeResponse

/**
 * What the account merge button asks of its screen: leave it ([ExitAction]), follow the merge
 * answer's links ([Links]), or show the answer's [Message].
 */
sealed class ListingsHeaderArgs {
    data object ExitAction : ListingsHeaderArgs()

    data class Links(
        val status: String?,
        val continueUrl: String?,
        val secondaryExperience: AccountMergeResponse.Experience?,
        val signUpExperience: AccountMergeResponse.Experience?,
        val primaryExperience: AccountMergeResponse.Experience?,
    ) : ListingsHeaderArgs()

    data class Message(val message: String) : ListingsHeaderArgs()
}
