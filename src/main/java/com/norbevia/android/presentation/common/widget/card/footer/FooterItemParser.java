/*
 * Turns a footer XML resource into FooterItems by walking it with a pull parser and taking every
 * item start tag, at any depth, in document order. The id and icon are read as resource
 * references, giving 0 when absent. The title is the referenced string if it names a resource,
 * else the attribute's literal text.
 */
package com.norbevia.android.presentation.common.widget.card.footer;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.norbevia.android.presentation.common.widget.card.footer.model.FooterItem;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a footer XML (res/xml): each item element gives an action's android:id, android:title and
 * optional android:icon, in order. An unknown resource id (0) gives no items.
 */
public class FooterItemParser {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private final Context context;

    public FooterItemParser(Context context) {
        this.context = context;
    }

    public List<FooterItem> parse(int xmlResId) {
        List<FooterItem> items = new ArrayList<>();
        if (xmlResId == 0) {
            return items;
        }
        // try-with-resources closes the parser even when parsing fails.
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    int id = parser.getAttributeResourceValue(ANDROID, "id", 0);
                    int titleId = parser.getAttributeResourceValue(ANDROID, "title", 0);
                    // For example, title="@string/x" has a resource id and is loaded through
                    // getString, while title="Share" gives titleId 0 and is used as written; with
                    // no title, the result is null.
                    String title = titleId != 0 ? context.getString(titleId) : parser.getAttributeValue(ANDROID, "title");
                    items.add(new FooterItem(id, title, parser.getAttributeResourceValue(ANDROID, "icon", 0)));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A malformed or unreadable resource becomes an unchecked IllegalStateException that
            // carries the resource id and the cause.
            throw new IllegalStateException("Unreadable footer " + xmlResId, e);
        }
        return items;
    }
}
