package com.ixrezo.inbox.screen;

/**
 * Resource ids of the inbox screen's raw templates.
 */
public final class R {
    private R() {}

    public static final class raw {
        public static int inbox_tabs_entry_template = 0x7f140013;

        public static int inbox_chat_list_entry_template = 0x7f140012;

        private raw() {}
    }
}
