/*
 * Builds a screen header: a full-width, top-aligned column that holds a flat standard top app bar.
 * The bar shows the given title text, and its back icon is always enabled and calls the supplied
 * callback.
 */
package ralviNix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.renvarix.egds.components.core.composables.b
import com.renvarix.egds.tokens.a_2

import appbar.TopAppBar
import appbardata.TopAppBarData
import appbardata.TopAppBarNavigation
import appbardata.TopAppBarNavigationIcon
import appbardata.TopAppBarStyle
import appbardata.TopAppBarTitle

@Composable
fun RalviNixToolbar(
  titleText: String,
  onBackClickAction: () -> Unit
) {
  // The test tag lets UI tests find the whole header, bar included, as one node.
  Column(
    modifier = Modifier
      .background(a_2.Jj())
      .fillMaxWidth()
      .testTag("RalviNixToolbar"),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The navigation lambda calls the onBackClickAction passed in this composition, so each tap
    // runs the callback the caller currently supplies.
    TopAppBar(
      TopAppBarData(
        style = TopAppBarStyle.STANDARD_FLAT,
        title = TopAppBarTitle(titleText),
        navigationIcon = TopAppBarNavigation(
          icon = TopAppBarNavigationIcon.BACK,
          enabled = true,
          execute = { onBackClickAction() },
        ),
      )
    )
    b(Modifier.fillMaxWidth())
  }
}
