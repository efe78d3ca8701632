/*
 * Writes Date values as JSON strings using a pattern from JsonFormat on each property. When
 * Jackson asks createContextual for a serializer, a property without the annotation gets the
 * pattern-less instance back, and serialize then defers to Jackson's default date handling. With a
 * pattern, a new instance formats each date under a lock on its formatter.
 */
package com.norbevia.android.logic.json.serializer;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.ContextualSerializer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateSerializer extends JsonSerializer<Date> implements ContextualSerializer {
    private SimpleDateFormat formatter = null;

    public DateSerializer() {
    }

    private DateSerializer(String pattern) {
        this.formatter = new SimpleDateFormat(pattern);
    }

    @Override
    public JsonSerializer<?> createContextual(SerializerProvider serializerProvider, BeanProperty beanProperty) throws JsonMappingException {
        // A null property, such as for a root value, is treated the same as a missing annotation.
        JsonFormat format = beanProperty == null ? null : beanProperty.getAnnotation(JsonFormat.class);
        if (format == null) {
            return this;
        }
        return new DateSerializer(format.pattern());
    }

    @Override
    public void serialize(Date date, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException {
        if (this.formatter == null) {
            serializerProvider.defaultSerializeDateValue(date, jsonGenerator);
            return;
        }
        String text;
        // Locking on the formatter lets one instance serve concurrent calls, since
        // SimpleDateFormat changes its internal state while formatting.
        synchronized (this.formatter) {
            text = this.formatter.format(date);
        }
        jsonGenerator.writeString(text);
    }
}
