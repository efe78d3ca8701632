package app.core.base.logic.location;

import java.io.Serializable;

/**
 * The place that local services are looked for around (a stay's hotel): its coordinates. It
 * travels in intents through Java serialization.
 */
public class SubjectLocation implements Serializable {

    private final double latitude;
    private final double longitude;

    public SubjectLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
