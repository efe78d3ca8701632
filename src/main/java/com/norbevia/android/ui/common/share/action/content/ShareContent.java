package com.norbevia.android.ui.common.share.action.content;

import com.norbevia.android.modules.common.share.option.model.SharedInfo;

/**
 * The text that a shared page goes out with.
 */
public interface ShareContent {

    String getText(SharedInfo sharedInfo);
}
