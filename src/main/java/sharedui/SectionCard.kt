/*
 * Draws one section around a State's value: it can be switched off, tagged for tests and can swap
 * in a placeholder, and it reads the state inside its column so that only that part redraws when
 * the value changes. The object gives the same card under other member names, and each member
 * passes its arguments straight through. Callers pick a name. All paths end in the one top-level
 * function, so behaviour changes belong there.
 */
package sharedui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * The card that a query component draws its section in: when [enabled], a column (tagged with the
 * section's [title], which tests find it by) that draws [content] with the modifier for the
 * section's inner part and the state's current value; [placeholder], when given, stands in for
 * the content while the state holds nothing yet. A disabled section draws nothing.
 */
@Composable
fun <T> SectionCard(
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    title: String? = null,
    placeholder: (@Composable (Modifier) -> Unit)? = null,
    state: State<T>,
    content: @Composable (Modifier, T) -> Unit,
) {
    // Returning before any composable is emitted means a disabled section takes no space and
    // leaves no test tag, not even an empty column.
    if (!enabled) return
    // A caller may pass null explicitly; it is treated the same as the default empty Modifier.
    val outer = modifier ?: Modifier
    // The tag is only added when a title is given, so untitled sections cannot be found by tag.
    Column(if (title != null) outer.testTag(title) else outer) {
        // Reading state.value here, inside the Column's content, ties recomposition to this scope,
        // so a new value redraws the body without rerunning the enabled and tag checks above.
        val value = state.value
        // Both conditions are needed: with no placeholder a null value still reaches content, so
        // content must accept null when T is nullable. For example, if the state holds null and a
        // placeholder is given, the placeholder draws; once the state turns to 5,
        // content(Modifier, 5) draws instead.
        if (value == null && placeholder != null) {
            placeholder(Modifier)
        } else {
            // Content gets a fresh Modifier, not the outer one, so the caller's modifier and test
            // tag stay on the column alone.
            content(Modifier, value)
        }
    }
}

/**
 * The member forms in which callers name the same section card (`SectionCard.render(...)`,
 * `SectionCard.Section(...)`, ...): each draws [SectionCard] with its arguments.
 */
object SectionCard {
    /**
     * Every form passes all six arguments by position in the top-level function's order, so any
     * change to that parameter list must be repeated in each form here.
     */
    @Composable
    fun <T> Render(modifier: Modifier? = Modifier, enabled: Boolean = true, title: String? = null, placeholder: (@Composable (Modifier) -> Unit)? = null, state: State<T>, content: @Composable (Modifier, T) -> Unit) =
        SectionCard(modifier, enabled, title, placeholder, state, content)

    @Composable
    fun <T> render(modifier: Modifier? = Modifier, enabled: Boolean = true, title: String? = null, placeholder: (@Composable (Modifier) -> Unit)? = null, state: State<T>, content: @Composable (Modifier, T) -> Unit) =
        SectionCard(modifier, enabled, title, placeholder, state, content)

    @Composable
    fun <T> show(modifier: Modifier? = Modifier, enabled: Boolean = true, title: String? = null, placeholder: (@Composable (Modifier) -> Unit)? = null, state: State<T>, content: @Composable (Modifier, T) -> Unit) =
        SectionCard(modifier, enabled, title, placeholder, state, content)

    @Composable
    fun <T> Section(modifier: Modifier? = Modifier, enabled: Boolean = true, title: String? = null, placeholder: (@Composable (Modifier) -> Unit)? = null, state: State<T>, content: @Composable (Modifier, T) -> Unit) =
        SectionCard(modifier, enabled, title, placeholder, state, content)

    @Composable
    fun <T> section(modifier: Modifier? = Modifier, enabled: Boolean = true, title: String? = null, placeholder: (@Composable (Modifier) -> Unit)? = null, state: State<T>, content: @Composable (Modifier, T) -> Unit) =
        SectionCard(modifier, enabled, title, placeholder, state, content)

    @Composable
    fun <T> renderSection(modifier: Modifier? = Modifier, enabled: Boolean = true, title: String? = null, placeholder: (@Composable (Modifier) -> Unit)? = null, state: State<T>, content: @Composable (Modifier, T) -> Unit) =
        SectionCard(modifier, enabled, title, placeholder, state, content)

    @Composable
    fun <T> sectionCard(modifier: Modifier? = Modifier, enabled: Boolean = true, title: String? = null, placeholder: (@Composable (Modifier) -> Unit)? = null, state: State<T>, content: @Composable (Modifier, T) -> Unit) =
        SectionCard(modifier, enabled, title, placeholder, state, content)

    @Composable
    fun <T> Card(modifier: Modifier? = Modifier, enabled: Boolean = true, title: String? = null, placeholder: (@Composable (Modifier) -> Unit)? = null, state: State<T>, content: @Composable (Modifier, T) -> Unit) =
        SectionCard(modifier, enabled, title, placeholder, state, content)

    @Composable
    fun <T> card(modifier: Modifier? = Modifier, enabled: Boolean = true, title: String? = null, placeholder: (@Composable (Modifier) -> Unit)? = null, state: State<T>, content: @Composable (Modifier, T) -> Unit) =
        SectionCard(modifier, enabled, title, placeholder, state, content)

    @Composable
    fun <T> Content(modifier: Modifier? = Modifier, enabled: Boolean = true, title: String? = null, placeholder: (@Composable (Modifier) -> Unit)? = null, state: State<T>, content: @Composable (Modifier, T) -> Unit) =
        SectionCard(modifier, enabled, title, placeholder, state, content)

    @Composable
    fun <T> Container(modifier: Modifier? = Modifier, enabled: Boolean = true, title: String? = null, placeholder: (@Composable (Modifier) -> Unit)? = null, state: State<T>, content: @Composable (Modifier, T) -> Unit) =
        SectionCard(modifier, enabled, title, placeholder, state, content)

    /**
     * Like the other forms, this adds no behaviour of its own and draws the same card.
     */
    @Composable
    fun <T> Collapsible(modifier: Modifier? = Modifier, enabled: Boolean = true, title: String? = null, placeholder: (@Composable (Modifier) -> Unit)? = null, state: State<T>, content: @Composable (Modifier, T) -> Unit) =
        SectionCard(modifier, enabled, title, placeholder, state, content)
}
