package com.norbevia.android.presentation.info.sort.order;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.databinding.SortOrderInfoBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.databinding.DataBindingUtil;

/**
 * The sort order info screen, opened by its action: it binds its view model, reports its view
 * and keeps the assistant hidden while the chat bot test is in its control form.
 */
@RunWith(RobolectricTestRunner.class)
public class SortOrderInfoActivityTest {

    @Test
    public void bindsReportsAndKeepsTheAssistantHidden() {
        SortOrderInfoActivity screen = Robolectric.buildActivity(SortOrderInfoActivity.class).setup().get();

        View root = screen.findViewById(R.id.container);
        SortOrderInfoBinding binding = DataBindingUtil.getBinding(root);
        assertEquals(screen.viewModel, binding.getViewModel());
        assertEquals("Sort order info", AppComponent.AppComponentHelper.get(screen).reportingService().getValues().get("PageName"));
        assertEquals(View.GONE, screen.findViewById(R.id.sort_order_info_bot_container).getVisibility());
    }
}
