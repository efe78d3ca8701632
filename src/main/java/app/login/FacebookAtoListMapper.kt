/*
 * Pairs an auth result with an optional list and source tag.
 */
package app.login

import auth.DataResult
import app.content.AtoInput

internal suspend fun facebookAtoListMapper(
    authState: DataResult,
    authList: Pair<List<AtoInput>, String>?
) = authState to authList
