package app.content

import optionals.AttachRecInputMapper

/** The GraphQL input of a partner context: the partner's token, absent when there is none. */
data class TokenRequest(
    val token: AttachRecInputMapper<String> = AttachRecInputMapper.absent(),
)
