package graphqltypes

import com.apollographql.apollo3.api.Optional

/**
 * The GraphQL input that configures a social share: the link (or page context) to share.
 */
data class ShareData(
    val socialShareConfigArg: Optional<String?> = Optional.Absent,
)
