/*
 * Parses JSON text into java.util.Date using a pattern chosen for each property. Jackson calls
 * createContextual for a property to get a configured instance, taking the pattern from a
 * JsonFormat annotation and the zone from UsedTimeZone. deserialize then parses each value with a
 * clone of that instance's formatter. Text that cannot be parsed is logged and yields null instead
 * of an error.
 */
package com.norbevia.android.logic.json.serializer;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.deser.ContextualDeserializer;
import com.norbevia.android.util.DateFormatter;
import com.norbevia.android.util.CollectionUtils;

import com.annimon.stream.Optional;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import timber.log.Timber;

public class DateDeserializer extends JsonDeserializer<Date> implements ContextualDeserializer {
    private SimpleDateFormat formatter = null;
    /**
     * Zone ID taken from UsedTimeZone; when null or empty, the formatter keeps its default zone.
     */
    private String timeZone;

    public DateDeserializer() {
    }

    private DateDeserializer(String pattern) {
        this.formatter = new SimpleDateFormat(pattern);
    }

    private DateDeserializer(String pattern, String timeZone) {
        this.formatter = new SimpleDateFormat(pattern);
        this.timeZone = timeZone;
    }

    @Override
    public JsonDeserializer<Date> createContextual(DeserializationContext deserializationContext, BeanProperty beanProperty) throws JsonMappingException {
        // A missing UsedTimeZone annotation maps to an empty name, which selects the constructor
        // without a zone.
        String timeZoneName = Optional.ofNullable(beanProperty.getAnnotation(UsedTimeZone.class)).map(UsedTimeZone::timeZone).orElse("");
        JsonFormat jsonFormat = beanProperty.getAnnotation(JsonFormat.class);
        // Without JsonFormat, the pattern falls back to year-month-day with dashes.
        return CollectionUtils.hasText(timeZoneName) ? new DateDeserializer(jsonFormat == null ? "yyyy-MM-dd" : jsonFormat.pattern(), timeZoneName) : new DateDeserializer(jsonFormat == null ? "yyyy-MM-dd" : jsonFormat.pattern());
    }

    @Override
    public Date deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        Date date = null;
        try {
            String text = jsonParser.getText();
            // SimpleDateFormat keeps mutable state, so each call works on its own clone rather
            // than the shared formatter, and the zone is set on that clone only.
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) this.formatter.clone();
            // The normalized text, not the raw token, is what gets parsed below.
            String normalize = DateFormatter.normalize(simpleDateFormat, text);
            if (CollectionUtils.hasText(this.timeZone)) {
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone(this.timeZone));
            }
            date = simpleDateFormat.parse(normalize);
            return date;
        } catch (ParseException e) {
            Timber.e(e, e.toString());
            return date;
        }
    }
}
