package com.norbevia.android.logic.visit;

import java.util.UUID;

/**
 * A visit lasts while the app is in the foreground; each gets a new id.
 */
public class VisitService {

    private volatile String visitId;

    public void startVisit() {
        visitId = UUID.randomUUID().toString();
    }

    public void endVisit() {
        visitId = null;
    }

    public String getVisitId() {
        return visitId;
    }
}
