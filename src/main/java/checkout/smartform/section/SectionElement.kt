package checkout.smartform.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkout.signal.ValidationError

/**
 * One section of a smart form: it draws its fields, gives the inputs that validation can bring into
 * focus, and is told when the collapsible form that holds it opens.
 */
interface SectionElement {
    fun inputFields(): List<ValidationError>

    fun onFormOpened()

    @Composable
    fun Content(modifier: Modifier)
}
