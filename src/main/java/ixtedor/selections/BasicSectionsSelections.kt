/*
 * Maps each section field of an IxtedorBasicSectionsData result to the selections for the type
 * name or names it may hold. Each field in selections passes one private list to its e call, and
 * that list passes another object's selections to its u_2 entry through c. ModuleResultSelections
 * reads this list under its data field. The private lists stay above selections because Kotlin
 * initialises object properties in order.
 */
package ixtedor.selections

import notificationmodel.BannerTemplateType
import notificationmodel.BenefitListTemplateType
import notificationmodel.DialogTemplateType
import notificationmodel.DisclaimerType
import notificationmodel.HeadingTemplateType
import notificationmodel.ImageCardType
import notificationmodel.InsurtechPriceTemplateType
import app.content.IxtedorSelectionTemplate
import notificationmodel.LoaderTemplateType
import notificationmodel.NudgeViewType
import notificationmodel.ResidencyTemplateType
import app.content.TitleSource
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import residency.ResidencyTemplateSelections

/**
 * Sections of an IxtedorBasicSectionsData result. Each private list pairs __typename with one
 * u_2 entry that names the type or types it covers.
 */
object BasicSectionsSelections {
    /**
     * The u_2 name and its single listed type are the same string here. That holds for every list
     * in this file except banner and residency.
     */
    private val benefitListSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorBasicBenefitList", listOf("IxtedorBasicBenefitList"))
            .c(BasicBenefitListSelections.selections)
            .a()
    )

    /**
     * The banner entry lists three banner types, but it reuses ErrorBannerSelections, whose own
     * inner entry names only IxtedorErrorBanner.
     */
    private val bannerSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2(
            "IxtedorBannerTemplate",
            listOf("IxtedorBanner", "IxtedorConfirmationBanner", "IxtedorErrorBanner")
        )
            .c(ErrorBannerSelections.selections)
            .a()
    )

    /**
     * Dialog sections read DialogToolbarSelections, which adds id, type and a toolbar routed to
     * EgdsDialogToolbarSelections.
     */
    private val dialogSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorBasicDialogTemplate", listOf("IxtedorBasicDialogTemplate"))
            .c(DialogToolbarSelections.selections)
            .a()
    )

    /**
     * Disclaimer sections read DisclaimerSelections: an id, a text and one link routed through
     * SortAndFilterBody.selections.
     */
    private val disclaimerSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorDisclaimer", listOf("IxtedorDisclaimer"))
            .c(DisclaimerSelections.selections)
            .a()
    )

    private val headingSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorViewHeading", listOf("IxtedorViewHeading"))
            .c(ViewHeadingSelections.selections)
            .a()
    )

    /**
     * IxtedorImageCard entries take PriceSummaryAction.selections, so any change to
     * PriceSummaryAction also changes what image sections select.
     */
    private val imageSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorImageCard", listOf("IxtedorImageCard"))
            .c(PriceSummaryAction.selections)
            .a()
    )

    /**
     * Loader sections read TextListSelections, which gives an id and a texts list of non-null
     * items.
     */
    private val loaderSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorBasicLoaderTemplate", listOf("IxtedorBasicLoaderTemplate"))
            .c(TextListSelections.selections)
            .a()
    )

    /**
     * Nudge sections take QueryDefaults.selections, so an edit there also changes this branch.
     */
    private val nudgeSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorNudgeView", listOf("IxtedorNudgeView"))
            .c(QueryDefaults.selections)
            .a()
    )

    /**
     * Here IxtedorBasicPriceTemplate maps to BasicPriceSelections, while ButtonPriceSelections
     * maps the same type name to ComponentDefaults.selections.
     */
    private val priceSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2("IxtedorBasicPriceTemplate", listOf("IxtedorBasicPriceTemplate"))
            .c(BasicPriceSelections.selections)
            .a()
    )

    /**
     * Three residency type names share ResidencyTemplateSelections under one
     * IxtedorResidencyTemplate entry. No other residency type name is listed.
     */
    private val residencySelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2(
            "IxtedorResidencyTemplate",
            listOf("IxtedorResidencyDialogContent", "IxtedorResidencyInlineModule", "IxtedorResidencySelectGroupTemplate")
        )
            .c(ResidencyTemplateSelections.selections)
            .a()
    )

    /**
     * Selection sections read ButtonPriceSelections, which reaches its own button and
     * price-template lists. In that file IxtedorBasicPriceTemplate maps to ComponentDefaults, not
     * to BasicPriceSelections.
     */
    private val selectionSelections = listOf(
        t_2.a_2("__typename", v_2.b(TitleSource.type)).c(),
        u_2.a_2(
            "IxtedorButtonSelection",
            listOf("IxtedorButtonSelection")
        )
            .c(ButtonPriceSelections.selections)
            .a()
    )

    /**
     * All eleven fields share the shape v_2.a(v_2.b(type)), whereas ModuleResultSelections wraps
     * its data field in v_2.b alone. Each field's e argument is the private list of the matching
     * name.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("benefitList", v_2.a(v_2.b(BenefitListTemplateType.type))).e(benefitListSelections).c(),
        t_2.a_2("banner", v_2.a(v_2.b(BannerTemplateType.type))).e(bannerSelections).c(),
        t_2.a_2("dialog", v_2.a(v_2.b(DialogTemplateType.type))).e(dialogSelections).c(),
        t_2.a_2("disclaimer", v_2.a(v_2.b(DisclaimerType.type))).e(disclaimerSelections).c(),
        t_2.a_2("heading", v_2.a(v_2.b(HeadingTemplateType.type))).e(headingSelections).c(),
        t_2.a_2("image", v_2.a(v_2.b(ImageCardType.type))).e(imageSelections).c(),
        t_2.a_2("loader", v_2.a(v_2.b(LoaderTemplateType.type))).e(loaderSelections).c(),
        t_2.a_2("nudge", v_2.a(v_2.b(NudgeViewType.type))).e(nudgeSelections).c(),
        t_2.a_2("price", v_2.a(v_2.b(InsurtechPriceTemplateType.type))).e(priceSelections).c(),
        t_2.a_2("residency", v_2.a(v_2.b(ResidencyTemplateType.type))).e(residencySelections).c(),
        t_2.a_2("selection", v_2.a(v_2.b(IxtedorSelectionTemplate.type))).e(selectionSelections).c()
    )
}
