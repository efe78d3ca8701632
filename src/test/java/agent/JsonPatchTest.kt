/*
 * Applies a five-step JSON patch to a small object. It checks both the patched result and that the
 * source object is left unchanged.
 */
package agent

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonPatchTest {
    private fun json(text: String) = Json.parseToJsonElement(text)

    @Test
    fun patchOperationsRunInOrderOnACopy() {
        val document = json("""{"title":"Stays","cards":[{"id":"a"},{"id":"b"}],"old":1}""").jsonObject
        val patch = json(
            """[
              {"op":"add","path":"/cards/1","value":{"id":"x"}},
              {"op":"replace","path":"/cards/0/id","value":"a2"},
              {"op":"remove","path":"/old"},
              {"op":"move","from":"/title","path":"/heading"},
              {"op":"add","path":"/cards/-","value":{"id":"z"}}
            ]"""
        )

        val patched = document.applyPatch(patch)

        // Each step works on the previous step's result. Add at index 1 inserts x before b,
        // replace then changes a to a2, and remove drops old. Move takes Stays from title to
        // heading, and the dash path appends z at the end of cards.
        assertEquals(
            json("""{"cards":[{"id":"a2"},{"id":"x"},{"id":"b"},{"id":"z"}],"heading":"Stays"}"""),
            patched
        )
        // The document itself is left as it was.
        assertEquals(json("""{"title":"Stays","cards":[{"id":"a"},{"id":"b"}],"old":1}"""), document)
    }
}
