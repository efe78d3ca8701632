/*
 * Contract for turning a pull parser's document into one result of type T.
 */
package com.norbevia.android.storage.resource.xml;

import org.xmlpull.v1.XmlPullParser;

public interface XMLProcessor<T> {

    T parse(XmlPullParser xmlPullParser);
}
