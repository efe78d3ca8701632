package tj2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import queries.LoyaltyQuery

/** The rows of a loyalty earn's breakdown: each label with its value at the end of its line. */
@Composable
fun LoyaltyDetailsList(modifier: Modifier, fareRows: List<LoyaltyQuery.FareRow>) {
    Column(modifier) {
        fareRows.forEach { row ->
            Row(Modifier.fillMaxWidth()) {
                Text(row.label, Modifier.weight(1f))
                Text(row.value)
            }
        }
    }
}
