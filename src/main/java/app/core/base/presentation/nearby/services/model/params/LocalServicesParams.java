package app.core.base.presentation.nearby.services.model.params;

import app.core.base.logic.location.SubjectLocation;

/**
 * What local services are looked for: around the subject, in its city and country (either may
 * be null; the services are found by the subject's coordinates).
 */
public class LocalServicesParams {

    private final SubjectLocation subject;
    private final String city;
    private final String country;

    public LocalServicesParams(SubjectLocation subject, String city, String country) {
        this.subject = subject;
        this.city = city;
        this.country = country;
    }

    public SubjectLocation getSubject() {
        return subject;
    }
}
