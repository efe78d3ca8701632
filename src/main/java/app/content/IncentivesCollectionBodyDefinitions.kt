/*
 * Declares the IncentivesCollectionBody union of seven member types: header, subtitle, icon,
 * price, action, badge and footer; each member definition is read when this companion value is
 * first initialized.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

class IncentivesCollectionBodyDefinitions {
    companion object {
        val definition: UnionType = UnionType("IncentivesCollectionBody", IncentivesHeaderDefinitions.definition, IncentivesSubtitleDefinitions.definition, IncentivesIconDefinitions.definition, IncentivesPriceDefinitions.definition, IncentivesActionDefinitions.definition, IncentivesBadgeDefinitions.definition, IncentivesFooterDefinitions.definition)
    }
}
