/*
 * Builds one filled registration form and runs the registration service against a FakeServer. It
 * checks the POST sent over the secure base URL, and how a success answer or an unreachable server
 * shows up in the result.
 */
package com.norbevia.logic.modules.register.registration.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norbevia.common.model.registration.common.Country;
import com.norbevia.common.model.registration.common.Title;
import com.norbevia.common.model.registration.registration.local.RegistrationError;
import com.norbevia.common.model.registration.registration.local.RegistrationParameters;
import com.norbevia.common.model.registration.registration.local.RegistrationResult;
import com.norbevia.logic.common.remote.FakeServer;
import com.norbevia.logic.common.remote.RequestMethod;

import org.junit.After;
import org.junit.Test;

/** Registration posts the form and reads whether the account was made. */
public class RegistrationServiceTest {

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    /**
     * Fills the fields whose encoding the first test checks; title and country are set as objects
     * carrying the codes MR and FR.
     */
    private static RegistrationParameters form() {
        RegistrationParameters params = new RegistrationParameters();
        Title title = new Title();
        title.setValue("MR");
        params.setTitle(title);
        params.setFirstName("Ann");
        params.setLastName("Lee");
        params.setEmailAddress("ann@x.org");
        Country country = new Country();
        country.setCountryCode("FR");
        params.setCountry(country);
        params.setAgreedTcPrivacy(true);
        return params;
    }

    @Test
    public void registrationPostsTheForm() throws Exception {
        FakeServer server = FakeServer.install("{\"viewType\":\"SUCCESS\"}");

        RegistrationResult result = new RegistrationService().registerUser(form());

        assertTrue(result.isRegistered());
        assertEquals(RequestMethod.POST, server.method);
        // https here, unlike the details and reviews tests, because the expected URL is built from
        // the secure base template.
        assertEquals("https://www.test/register_signup_url", server.url);
        // Parameters are matched by substring, since only some of them are asserted; the whole
        // parameter string is the failure message, so a miss shows everything that was sent.
        assertTrue(server.parameters, server.parameters.contains("profileInformation.customerContact.firstName=Ann"));
        assertTrue(server.parameters, server.parameters.contains("profileInformation.customerContact.country=FR"));
        assertTrue(server.parameters, server.parameters.contains("termsConditionsConfirm=true"));
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        // A null answer makes FakeServer throw IOException, which the test expects to surface as
        // NETWORK_ERROR with the user not registered.
        FakeServer.install(null);

        RegistrationResult result = new RegistrationService().registerUser(form());

        assertFalse(result.isRegistered());
        assertEquals(RegistrationError.NETWORK_ERROR, result.getRegistrationError());
    }
}
