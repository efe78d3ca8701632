/*
 * Checks that FooterView, given an ArrayAdapter of two footer items, adds one view per item to its
 * card_footer_text_layout row. Clicking one of those views must pass the matching item to the
 * clickListener field.
 */
package com.norbevia.android.common.widget.card.footer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.norbevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The footer puts its adapter's text views in the text row; a click hands the listener that item. */
@RunWith(RobolectricTestRunner.class)
public class FooterViewTest {

    @Test
    public void clickOnATextItemHandsItsItemToTheListener() {
        Context context = RuntimeEnvironment.getApplication();
        CardFooterAdapter.FooterItem first = new CardFooterAdapter.FooterItem();
        CardFooterAdapter.FooterItem second = new CardFooterAdapter.FooterItem();
        final List<CardFooterAdapter.FooterItem> clicked = new ArrayList<>();

        FooterView footer = new FooterView(context);
        // Records every item handed to the listener, so both the number of calls and the item can
        // be checked.
        footer.clickListener = clicked::add;
        footer.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Arrays.asList(first, second)));

        ViewGroup texts = footer.findViewById(R.id.card_footer_text_layout);
        assertEquals(2, texts.getChildCount());
        // Clicking child 1 must report the second item, which ties a child's index to its adapter
        // position.
        texts.getChildAt(1).performClick();

        assertEquals(1, clicked.size());
        assertSame(second, clicked.get(0));
    }
}
