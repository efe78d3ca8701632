/*
 * Builds a SharedInfo for a hotel with an HTML-escaped name and a rating of 3.5 stars, generates
 * an email with PDPEmailMessageGenerator, and checks the subject and a run of lines in the body.
 */
package com.norbevia.android.modules.common.share.option.email.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norbevia.android.modules.common.share.option.model.SharedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing a hotel by email: the subject names the hotel, the body carries its details and stars. */
@RunWith(RobolectricTestRunner.class)
public class PDPEmailMessageGeneratorTest {

    @Test
    public void messageHasHotelSubjectAndWholeStarsInBody() {
        SharedInfo hotel = new SharedInfo.Builder()
                .setHotelName("Sea &amp; Sun")
                .setHotelURL("http://hotel.example/1")
                .setStarRating(3.5)
                .setHotelAddress("1 Beach Road")
                .setPhoneNumber("+1 555")
                .setHotelTagline("By the sea")
                .build();

        EmailMessage message = new PDPEmailMessageGenerator(RuntimeEnvironment.getApplication()).createMessage(hotel);

        // The subject shows the name with &amp; turned into &, while the body line below keeps
        // &amp; as given.
        assertEquals("Check out this hotel on Norbevia: Sea & Sun", message.getSubject());
        // A rating of 3.5 prints as three asterisks, so the fraction is dropped; the lines are the
        // URL, then the name with its stars, then the address, joined by \n. Passing the body as
        // the failure message shows it when the check fails.
        assertTrue(message.getBody(), message.getBody().contains("http://hotel.example/1\nSea &amp; Sun ***\n1 Beach Road"));
    }
}
