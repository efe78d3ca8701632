/*
 * Renders the optional parts of a ContentCarPhrase one after another into the caller's layout:
 * title, message, the details heading and description, a deal badge, then a link. Each part is
 * emitted only when its field is non-null, so missing parts take no space. Text weights and the
 * badge theme are looked up from name strings in the data. A link click passes the link's
 * analytics fragment and destination URL, which may be null, to the optional onClick.
 */
package com.ixrezo.cars.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import com.ixrezo.cars.R
import com.ixrezo.cars.utils.toLocalResId

import fragment.Analytics
import fragment.ContentCarPhrase

import links.LinkSize
import links.LinkType

import tokens.Spacing

import type.BadgeTheme

import typography.TextWeight
import typography.TypographyStyle

import widgets.StyledLink
import widgets.StyledText

@Composable
fun DialogContentCarPhraseComponent(
    contentCarPhrase: ContentCarPhrase,
    modifier: Modifier = Modifier,
    onClick: ((Analytics, String?) -> Unit)? = null,
) {
    contentCarPhrase.title?.let {
        DialogContentCarPhraseText(
            it.text,
            modifier = modifier.padding(vertical = Spacing.small)
        )
    }
    // A null or blank weight name falls back to NORMAL. Any other name must exactly match a
    // TextWeight constant, or valueOf throws IllegalArgumentException. The details heading and
    // description below use the same rule.
    contentCarPhrase.message?.let {
        DialogContentCarPhraseText(
            it.text,
            if (it.weight?.name.isNullOrBlank()) TextWeight.NORMAL else TextWeight.valueOf(it.weight?.name!!),
            modifier.padding(vertical = Spacing.small)
        )
    }
    contentCarPhrase.details?.let {
        // The details texts start from a fresh Modifier instead of the caller's modifier, so they
        // get only the top spacing resource as padding.
        it.heading?.fragments?.phrase?.let {

            DialogContentCarPhraseText(
                it.text,
                if (it.weight?.name.isNullOrBlank()) TextWeight.NORMAL else TextWeight.valueOf(it.weight?.name!!),
                Modifier.padding(top = dimensionResource(R.dimen.spacing__1x))
            )
        }
        it.description?.fragments?.phrase?.let {
            DialogContentCarPhraseText(
                message = it.text,
                weight = if (it.weight?.name.isNullOrBlank()) TextWeight.NORMAL else TextWeight.valueOf(it.weight?.name!!),
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing__1x))
            )
        }
    }

    contentCarPhrase.badge?.let {
        val badge = it.fragments.dealBadge
        // The theme string goes through BadgeTheme.valueOf, which throws if the string is not an
        // exact constant name.
        DealBadge(
            modifier = modifier.padding(
                vertical = dimensionResource(id = R.dimen.spacing__1x),
            ),
            text = badge.text,
            icon = badge.graphic?.fragments?.icon,
            badgeTone = BadgeTheme.valueOf(badge.theme)
        )
    }

    contentCarPhrase.link?.let {
        val link = it.fragments.link
        val linkModifier = Modifier.padding(top = dimensionResource(R.dimen.spacing__1x))
        // If the trailing icon token is missing, toLocalResId is given the open-in-new drawable as
        // its default. If onClick is null, the click does nothing.
        StyledLink(
            LinkType.Standard(
                label = link.text,
                size = LinkSize.MEDIUM,
                trailIcon = link.icon?.fragments?.icon?.token.toLocalResId(defaultIcon = R.drawable.icon__open_in_new)
            ),
            linkModifier,
            onClick = {
                onClick?.invoke(link.action.fragments.analytics, link.destination?.url)
            }
        )
    }
}

@Composable
fun DialogContentCarPhraseText(
    message: String,
    weight: TextWeight = TextWeight.NORMAL,
    modifier: Modifier = Modifier
) {
    // The weight only picks the variant of the Body typography style.
    StyledText(message, TypographyStyle.Body(weight), modifier)

}
