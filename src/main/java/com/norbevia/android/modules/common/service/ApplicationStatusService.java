package com.norbevia.android.modules.common.service;

import java.util.HashSet;
import java.util.Set;

public class ApplicationStatusService {

    public static enum ApplicationStatus {
        USER_CONTEXT_SERVICET_INIT_STATE, POS_PREFERENCE_INITIALIZED, INITIALIZE_SUCCEED
    }

    /**
     * States only accumulate here, because no method removes one.
     */
    private Set<ApplicationStatus> states = new HashSet<ApplicationStatus>();

    public ApplicationStatusService() {

    }

    /**
     * Configure application state.
     * 
     * @param state
     */
    public void setupState(ApplicationStatus state) {
        states.add(state);
    }

    /**
     * Verify if a combination of the <b>states</b> was set successfully.
     * 
     * @param states
     *            the states to be verified
     * @return true if all specified states are configured or false otherwise
     */
    public boolean verifyStates(ApplicationStatus... states) {
        // With no arguments the loop never runs and the result is true.
        boolean result = true;
        for (ApplicationStatus status : states) {
            // This parses as (result && contains) ? true : false, so once one state is missing the
            // result stays false.
            result = result && this.states.contains(status) ? true : false;
        }
        return result;
    }

}
