/*
 * Feeds the form-data service JSON maps of titles, countries, states by country and currencies
 * through a FakeServer, and checks the transformed model or the error code.
 */
package com.norbevia.logic.modules.register.formdata.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norbevia.common.model.registration.formdata.local.FormDataError;
import com.norbevia.common.model.registration.formdata.local.FormDataResult;
import com.norbevia.logic.common.remote.FakeServer;

import org.junit.After;
import org.junit.Test;

/** The registration form's choices come from the server, turned into the form's own model. */
public class FormDataPopulatorServiceTest {

    @After
    public void tearDown() {
        FakeServer.uninstall();
    }

    @Test
    public void completeFormDataIsTransformed() throws Exception {
        FakeServer.install("{\"titles\":{\"MR\":\"Mr\"},\"countries\":{\"FR\":\"France\"},"
                + "\"statesOrProvinces\":{\"US\":{\"CA\":\"California\"}},\"currencies\":{\"EUR\":\"Euro\"}}");

        FormDataResult result = new FormDataPopulatorService().getInitialFormData();

        assertNull(result.getFormDataErrorCode());
        // A title's map key becomes its value and the map value its label, so {"MR":"Mr"} gives
        // label Mr and value MR.
        assertEquals("Mr", result.getFormData().getTitles().get(0).getLabel());
        assertEquals("MR", result.getFormData().getTitles().get(0).getValue());
        assertEquals("FR", result.getFormData().getCountries().get(0).getCountryCode());
        // States stay grouped by country code, so the US entry maps to a list whose first item is
        // California.
        assertEquals("California", result.getFormData().getStatesOrProvinces().get("US").get(0).getStateOrProvinceName());
    }

    @Test
    public void formDataWithoutCurrenciesIsARemoteError() throws Exception {
        // The same answer without the currencies map; the test expects the whole result to be
        // reported as REMOTE_ERROR.
        FakeServer.install("{\"titles\":{\"MR\":\"Mr\"},\"countries\":{\"FR\":\"France\"}}");

        FormDataResult result = new FormDataPopulatorService().getInitialFormData();

        assertEquals(FormDataError.REMOTE_ERROR, result.getFormDataErrorCode());
    }
}
