/*
 * Builds a GeoPosition whose nested Elevation holds a MetricData with value 120, serializes it to
 * bytes, reads it back and follows the same getter chain on the copy. The check needs only the
 * nested value to survive the round trip, not an equals on GeoPosition.
 */
package com.norbevia.android.logic.api.weather.model.common.remote;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** A position with its elevation goes through Java serialization, as into a bundle, and comes back. */
public class GeoPositionTest {

    @Test
    public void positionWithElevationSerializes() throws Exception {
        MetricData metric = new MetricData();
        // Only the metric value is set; every other field of the position stays unset.
        metric.setValue(120);
        GeoPosition.Elevation elevation = new GeoPosition.Elevation();
        elevation.setMetric(metric);
        GeoPosition position = new GeoPosition();
        position.setElevation(elevation);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(position);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // A nested object lost from the copy would fail here with a NullPointerException in
            // the getter chain rather than with an assertion.
            assertEquals(120, ((GeoPosition) in.readObject()).getElevation().getMetric().getValue());
        }
    }
}
