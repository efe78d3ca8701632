/*
 * Builds the selection tree for the imageGallery field under ixveLor as three nested lists.
 * ixveLorSelections wraps imageGallerySelections, which wraps fragmentSelections, and that list
 * embeds ImageLinkCardSelections for IxveLorImageGallery. Object vals initialize in declaration
 * order, so each list must be declared after the lists it embeds.
 */
package sponsored.content.query

import content.ImageGalleryField
import content.SponsoredContentArguments
import app.content.TitleField
import pc.b0_2
import pc.p_2
import pc.t_2
import pc.u_2
import pc.v_2
import pc.z_2
import app.selections.ImageLinkCardSelections

// Compiled selection set of the ixveLor { imageGallery } query.
object ImageGallerySelections {
    /**
     * Nests ImageLinkCardSelections under IxveLorImageGallery, after __typename.
     */
    val fragmentSelections: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(TitleField.typeName)).c(),
        u_2.a_2("IxveLorImageGallery", listOf("IxveLorImageGallery")).c(ImageLinkCardSelections.selections).a()
    )

    /**
     * imageGallery carries three argument entries: context, shoppingCriteriaInput and
     * ixveLorContext. Each is typed by its own imageGallery constant from
     * SponsoredContentArguments and selects fragmentSelections beneath it.
     */
    val imageGallerySelections: List<z_2> = listOf(
        t_2.a_2("imageGallery", ImageGalleryField.fieldType)
            .b(
                listOf(
                    p_2.a_2(SponsoredContentArguments.imageGalleryContextType).b(b0_2("context")).a(),
                    p_2.a_2(SponsoredContentArguments.imageGalleryShoppingCriteriaInputType).b(b0_2("shoppingCriteriaInput")).a(),
                    p_2.a_2(SponsoredContentArguments.imageGalleryIxveLorContextType).b(b0_2("ixveLorContext")).a()
                )
            )
            .e(fragmentSelections).c()
    )

    /**
     * Outermost list, holding only the ixveLor field with imageGallerySelections nested inside.
     */
    val ixveLorSelections: List<z_2> = listOf(
        t_2.a_2("ixveLor", v_2.b(SponsoredContentArguments.ixveLorType))
            .e(imageGallerySelections).c()
    )
}
