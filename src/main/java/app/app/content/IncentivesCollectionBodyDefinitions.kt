package app.content

import pc.a1_2

class IncentivesCollectionBodyDefinitions {
    companion object {
        /**
         * Seven incentive parts passed positionally, header first and footer last; order matters.
         */
        val definition: a1_2 = a1_2("IncentivesCollectionBody", IncentivesHeaderDefinitions.definition, IncentivesSubtitleDefinitions.definition, IncentivesIconDefinitions.definition, IncentivesPriceDefinitions.definition, IncentivesActionDefinitions.definition, IncentivesBadgeDefinitions.definition, IncentivesFooterDefinitions.definition)
    }
}
