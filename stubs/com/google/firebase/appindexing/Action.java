// Stand-in for Firebase App Indexing (firebase-appindexing, com.google.firebase.appindexing),
// which can't be had here.
package com.google.firebase.appindexing;

/** A user action on a piece of content: its type (schema.org), the content's name and its URL. */
public final class Action {

    private final String type;
    private final String name;
    private final String url;

    private Action(String type, String name, String url) {
        this.type = type;
        this.name = name;
        this.url = url;
    }

    @Override
    public String toString() {
        return type + " " + name + " " + url;
    }

    /** Builds an action of one type on one piece of content. */
    public static final class Builder {
        public static final String VIEW_ACTION = "ViewAction";

        private final String type;
        private String name;
        private String url;

        public Builder(String type) {
            this.type = type;
        }

        public Builder setObject(String name, String url) {
            this.name = name;
            this.url = url;
            return this;
        }

        public Action build() {
            return new Action(type, name, url);
        }
    }
}
