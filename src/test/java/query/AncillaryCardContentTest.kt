/*
 * Checks that AncillaryCardContent parses an order's ad header, with its creatives, links,
 * buttons, beacons and disclosure, and that the parsed data survives being written back to JSON
 * and parsed again. A second test covers an order with no ad, where the header is null.
 */
package query

import app.content.ContextInput2
import com.apollographql.apollo3.api.parseJsonResponse
import com.apollographql.apollo3.api.toJsonString
import interaction.ClickEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AncillaryCardContentTest {

    /**
     * Only parsing and writing are exercised, so the context and order id are never sent.
     */
    private val query = AncillaryCardContent(contextInput = ContextInput2(), orderId = "order-1")

    @Test
    fun anAnswerParsesIntoTheAdWithItsCreativesBeaconsAndDisclosureAndIsWrittenBackAsParsed() {
        // The answer mixes present and null branches: the dark mode image, the secondary links,
        // the negative button's action and tracking data, and the ad's own tracking are all null,
        // so the nullable paths are parsed alongside the filled ones.
        val response = query.parseJsonResponse(
            """{"data":{"content":{"header":{
                 "creatives":[{"header":"Offer","title":"Save 20%","body":"On your next trip.","disclaimer":null,"impressionAnalytics":"rokt.impression",
                   "image":{"lightMode":{"description":"Logo","image":{"url":"https://img/1.png"}},"darkMode":null},
                   "primaryLinks":{"content":{"items":[{"plainText":null,"link":{"analytics":"rokt.terms","linkContent":{"link":{"text":"Terms","action":{"clickEvent":{"url":"https://terms"}}}}}}]}},
                   "secondaryLinks":null,
                   "positiveButton":{"button":{"text":"Yes","accessibility":null,"action":{"linkAction":{"target":{"clickEvent":{"url":"https://offer"}}}},"trackingData":{"beacons":["https://b/yes"],"analytics":"rokt.yes"}}},
                   "negativeButton":{"button":{"text":"No thanks","accessibility":null,"action":null,"trackingData":null}},
                   "tracking":{"beacons":{"renderBeacons":["https://b/render"],"viewBeacon":"https://b/view"}}}],
                 "tracking":null,
                 "disclosure":{"content":{"items":[{"plainText":{"text":"Ad"},"link":null}]}}}}}}"""
        )

        val ad = response.data!!.content.header!!
        val creative = ad.creatives.single()
        assertEquals("Save 20%", creative.title)
        assertEquals("https://img/1.png", creative.image!!.imageFragment.lightMode!!.image!!.url)
        // The click event sits four objects deep, under link, linkContent, link and action, and
        // must equal a ClickEvent built from its url alone.
        assertEquals(ClickEvent("https://terms"), creative.primaryLinks!!.content!!.items.single().link!!.linkContent!!.link.action.clickEvent)
        assertEquals(ClickEvent("https://offer"), creative.positiveButton.button.action!!.linkAction!!.target!!.clickEvent)
        assertEquals(listOf("https://b/yes"), creative.positiveButton.button.trackingData!!.beacons)
        assertNull(creative.negativeButton.button.trackingData)
        assertEquals("https://b/view", creative.tracking!!.beacons!!.viewBeacon)
        assertNull(ad.tracking)
        assertEquals("Ad", ad.disclosure.content.items.single().plainText!!.text)
        // The adapter writes the data object alone, so it is wrapped in a data key before being
        // parsed again. The equality check then compares the two results by value.
        val written = query.adapter().toJsonString(response.data!!)
        assertEquals(response.data, query.parseJsonResponse("""{"data":$written}""").data)
    }

    @Test
    fun anOrderWithoutAnAdParsesToNoHeader() {
        val response = query.parseJsonResponse("""{"data":{"content":{"header":null}}}""")

        assertNull(response.data!!.content.header)
    }
}
