package sponsored.content.query

import content.EmptyAdField
import content.InterstitialAdField
import content.SponsoredContentArguments
import app.content.TitleField
import fragments.EmptyAdSelections
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import app.selections.SponsoredHeroCardSelections

// Compiled selection set of the ixveLor { interstitialAd emptyAd } query.
object InterstitialAdSelections {
    /**
     * Fragment for interstitialAd, nesting SponsoredHeroCardSelections under
     * IxveLorInterstitialAd.
     */
    val interstitialFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorInterstitialAd", listOf("IxveLorInterstitialAd")).c(SponsoredHeroCardSelections.selections).a()
    )

    /**
     * Fragment for emptyAd; the same shape is declared separately in MarqueeSelections.
     */
    val emptyAdFragment: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorEmptyAd", listOf("IxveLorEmptyAd")).c(EmptyAdSelections.selections).a()
    )

    /**
     * interstitialAd and emptyAd are requested side by side and both read the same context and
     * ixveLorContext variables, so one set of values feeds both.
     */
    val interstitialAdSelections: List<z_2> = listOf(
        t_2.a_2("interstitialAd", InterstitialAdField.fieldType)
            .b(
                listOf(
                    p_2.a_2(SponsoredContentArguments.interstitialAdContextType).b(b0_2("context")).a(),
                    p_2.a_2(SponsoredContentArguments.interstitialAdIxveLorContextType).b(b0_2("ixveLorContext")).a()
                )
            )
            .e(interstitialFragment).c(),
        t_2.a_2("emptyAd", EmptyAdField.fieldType)
            .b(
                listOf(
                    p_2.a_2(SponsoredContentArguments.emptyAdContextType).b(b0_2("context")).a(),
                    p_2.a_2(SponsoredContentArguments.emptyAdIxveLorContextType).b(b0_2("ixveLorContext")).a()
                )
            )
            .e(emptyAdFragment).c()
    )

    /**
     * Declared last: it reads interstitialAdSelections.
     */
    val ixveLorSelections: List<z_2> = listOf(
        t_2.a_2("ixveLor", v_2.b(SponsoredContentArguments.ixveLorType))
            .e(interstitialAdSelections).c()
    )
}
