package com.norbevia.android.modules.common.widget.card;

import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A card takes a footer made in code and shows it last, below its divider.
 */
@RunWith(RobolectricTestRunner.class)
public class CardViewTest {

    @Test
    public void aFooterMadeInCodeIsShownLast() {
        Context context = RuntimeEnvironment.getApplication();
        CardView card = new CardView(context);
        TextView footer = new TextView(context);

        card.setFooter(footer);

        assertSame(footer, card.getChildAt(card.getChildCount() - 1));
    }
}
