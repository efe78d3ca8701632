/*
 * Pairs a Google auth result with an optional list and source tag.
 */
package app.login

import auth.GoogleAuthResult
import app.content.AtoInput

internal suspend fun googleAtoListMapper(
    authState: GoogleAuthResult,
    authList: Pair<List<AtoInput>, String>?
) = authState to authList
