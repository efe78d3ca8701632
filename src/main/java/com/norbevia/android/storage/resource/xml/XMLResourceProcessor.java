/*
 * Reads a pull-parser stream into an identifier-to-value map, with subclasses choosing the element
 * tag and the two attribute names. parse steps through every event to end of document, handing
 * each to parseElement, which keeps matching elements that have both an identifier and a value. A
 * parse or I/O error is logged and whatever was gathered so far is returned.
 */
package com.norbevia.android.storage.resource.xml;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class XMLResourceProcessor implements XMLProcessor<Map<String, String>> {

    @Override
    public Map<String, String> parse(final XmlPullParser parser) {
        Map<String, String> result = new HashMap<String, String>();

        try {
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                parseElement(parser, result);
                parser.next();
            }
        } catch (XmlPullParserException xmlParserEx) {
            Log.e(this.getClass().getSimpleName(), xmlParserEx.getMessage(), xmlParserEx);
        } catch (IOException ioEx) {
            Log.e(this.getClass().getSimpleName(), ioEx.getMessage(), ioEx);
        }
        return result;
    }

    protected void parseElement(final XmlPullParser xmlPullParser, Map<String, String> resultMap) throws XmlPullParserException,
            IOException {
        // getName is null on text and document events, so only tags whose name matches the
        // subclass's element are considered.
        if (getElementTagName().equals(xmlPullParser.getName())) {
            String identifier = parseIdentifier(xmlPullParser);
            String value = null;
            if (identifier != null) {
                value = parseValue(xmlPullParser);
            }
            if (identifier != null && value != null) {
                // put overwrites, so a later element with the same identifier replaces an earlier
                // one.
                resultMap.put(identifier, value);
            }
        }
    }

    protected String parseValue(final XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        String value = xmlPullParser.getAttributeValue(null, getValueAttributeName());

        // With no value attribute the parser advances one event and takes that event's text, so
        // <confvalue key="a">x</confvalue> gives a to x; the loop in parse then advances again
        // from there.
        if (value == null) {
            // the value of the tag came as a separate event
            xmlPullParser.next();
            if (xmlPullParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                value = xmlPullParser.getText();
            }
        }
        return value;
    }

    protected String parseIdentifier(final XmlPullParser xmlPullParser) {
        return xmlPullParser.getAttributeValue(null, getIdentifierAttributeName());
    }

    protected abstract String getElementTagName();

    protected abstract String getValueAttributeName();

    protected abstract String getIdentifierAttributeName();
}
