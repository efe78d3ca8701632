/*
 * Builds a Normals holding DegreeDays whose cooling Statistics.Data has only its year set, writes
 * it to a byte array with ObjectOutputStream and reads it back. The copy is a distinct instance,
 * so the equality check needs every nested object to be serializable and equals to compare by
 * content.
 */
package com.norbevia.android.logic.api.weather.model.climo;

import static org.junit.Assert.assertEquals;

import com.norbevia.android.logic.api.weather.model.common.remote.Statistics;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Normals with their degree days go through Java serialization, as into a bundle, and come back equal. */
public class NormalsTest {

    @Test
    public void normalsWithDegreeDaysSerialize() throws Exception {
        Statistics.Data cooling = new Statistics.Data();
        // Only the year is set; every other field, here and in the outer objects, keeps its
        // default, which is null for object fields.
        cooling.setYear(2020);
        DegreeDays degreeDays = new DegreeDays();
        degreeDays.setCooling(cooling);
        Normals normals = new Normals();
        normals.setDegreeDays(degreeDays);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed before the bytes are taken, so its buffered output is flushed into
        // the array first.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(normals);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals(normals, in.readObject());
        }
    }
}
