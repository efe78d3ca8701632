package com.norbevia.android.presentation.concierge.localservices.router;

import java.util.List;

import app.core.base.logic.location.SubjectLocation;

/**
 * A place that shows the services around a subject: it can open the full list for the subject
 * and reports the services it shows.
 */
public interface LocalServicesView {

    void showSubject(SubjectLocation subject);

    void reportServices(List<String> previewIds);
}
