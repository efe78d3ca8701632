/*
 * Reuses SimpleShareAction's chooser but takes its text from the given ShareContent, so one action
 * serves both the property-page and trip texts.
 */
package com.norbevia.android.ui.common.share.action.extended;

import android.app.Activity;

import com.norbevia.android.modules.common.share.option.model.SharedInfo;
import com.norbevia.android.ui.common.share.action.content.ShareContent;
import com.norbevia.android.ui.common.share.action.simple.SimpleShareAction;

/**
 * Shares the page with its content's text.
 */
public class ContentShareAction extends SimpleShareAction {

    private final ShareContent content;

    public ContentShareAction(SharedInfo sharedInfo, Activity activity, ShareContent content) {
        super(sharedInfo, activity);
        this.content = content;
    }

    @Override
    protected String getText() {
        // Called from the parent's share(), so only the message body changes; the chooser title
        // stays the hotel name.
        return content.getText(sharedInfo);
    }
}
