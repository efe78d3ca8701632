/*
 * Extra share-sheet data carrying an optional page identity.
 */
package app.socialshare

import pageidentity.PageIdentity

data class SocialShareActionBottomSheetExtraData(
    val pageIdentity: PageIdentity?,
)
