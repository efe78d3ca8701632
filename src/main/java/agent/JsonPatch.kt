/*
 * Applies JSON Patch style operations to a JsonObject and returns a new object instead of changing
 * the input. add, replace and remove rebuild the maps and lists along the pointer path. Pointers
 * are split into decoded segments by splitPointer. The top-level functions walk the object and
 * recurse into nested objects with the remaining segments re-joined as a pointer, and hand arrays
 * to index-based helpers built on parseIndex and transformElement. applyPatch folds a list of
 * operation objects in order, so each one sees the result of the one before, and a path that does
 * not resolve leaves that part of the document as it was.
 */
package agent

import logging.Logger2
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Copies each entry and replaces or descends into the one whose key matches the first segment. A
 * missing key is only created when the path has exactly one segment. For example, adding 5 at
 * "/a/b" to {"a":{}} gives {"a":{"b":5}}, while "/x/b" returns {"a":{}} unchanged because "x" is
 * absent. A null value or a root pointer returns target as is.
 */
fun add(target: JsonObject, path: String, value: JsonElement?): JsonObject {

    val pathParts = splitPointer(path)

    // Ensure we have a valid value and path
    if (value == null || pathParts.isEmpty()) return target

    // Operation can be applied to object only
    return mutableMapOf<String, JsonElement>().let { addedObject ->
        target.entries.forEach { (key, curValue) ->

            when {
                key == pathParts.first() && pathParts.size == 1->
                    addedObject.put(key, value)
                // Nested objects get the rest of the path re-encoded as a pointer. A primitive
                // under a matching key with segments still remaining falls to the else branch and
                // is kept.
                key == pathParts.first() && curValue is JsonObject -> {
                    addedObject.put(key, add(curValue, joinPointer(pathParts.drop(1)), value))
                }
                key == pathParts.first() && curValue is JsonArray ->
                    addedObject.put(key, addInArray(curValue, pathParts.drop(1), value))
                else ->
                    addedObject.put(key, curValue)

            }
        }
        // New keys go in after all copied entries, and mutableMapOf keeps insertion order, so the
        // added key comes last.
        val isDirectSpecified = pathParts.size == 1 && !target.containsKey(pathParts.first())
        if (isDirectSpecified) {
            addedObject.put(pathParts.first(), value)
        }
        addedObject.let(::JsonObject)

    }
}

private fun addToObject(value: JsonElement, cur: JsonObject, curPathStr: String) =
    add(cur, curPathStr, value)

/**
 * Inserts value at the position named by the final segment. "-" appends, and an integer from 0 to
 * the size inserts before that index. With [x, y], key "1" gives [x, v, y] and key "2" gives [x,
 * y, v]. Key "3", a negative number or other text returns the array unchanged.
 */
private fun addToArray(cur: JsonArray, key: String, value: JsonElement): JsonArray {

    if (key == "-") {
        return mutableListOf<JsonElement>().let { resultArray ->
            cur.forEach { resultArray.add(it) }
            resultArray.add(value)
            resultArray.let(::JsonArray)
        }
    }

    val keyAsInteger = key.toIntOrNull()
    // Unlike parseIndex, the upper bound here is inclusive, so an index equal to the size counts
    // as an append.
    val isArrayIndex = keyAsInteger != null && keyAsInteger >= 0 && keyAsInteger <= cur.size

    if (isArrayIndex) {
        return mutableListOf<JsonElement>().let { newArray ->
            // Original items
            cur.forEachIndexed { index, element ->
                if (index == keyAsInteger) {
                    newArray.add(value)
                }
                newArray.add(element)
            }
            // Insert or append
            if (keyAsInteger == cur.size) {
                // The loop never reaches index == size, so the append case is handled after it.
                newArray.add(value)
            }
            newArray.let(::JsonArray)
        }
    }

    return cur
}

/**
 * With one segment left, the value is inserted through addToArray. Otherwise the segment must name
 * an existing element, which is rebuilt by recursing through visit into add or back into
 * addInArray. A leading "-" or an out-of-range index followed by more segments leaves the array
 * unchanged.
 */
private fun addInArray(cur: JsonArray, curPath: List<String>, value: JsonElement): JsonArray {
    val key = curPath.firstOrNull() ?: return cur

    if (curPath.drop(1).isEmpty()) {
        return addToArray(cur, key, value)
    }

    val remainingPathIndex = parseIndex(key, cur.size) ?: return cur

    return transformElement(cur, remainingPathIndex) { e ->
        visit(e, curPath.drop(1), { obj, path -> addToObject(value, obj, path) }, { arr, p -> addInArray(arr, p, value) })
    }
}

private fun removeFromObject(cur: JsonObject, curPathStr: String) =
    remove(cur, curPathStr)

/**
 * Drops the element at the leading index when it is the last segment, or recurses into that
 * element otherwise. Out-of-range indexes, "-" and scalars under a deeper path return the array as
 * is, so removing "/list/5" from a three-item list does nothing.
 */
private fun removeFromArray(cur: JsonArray, valuePath: List<String>): JsonArray {
    val key = valuePath.firstOrNull() ?: return cur

    val arrayIndex = key.toIntOrNull()
    if (arrayIndex != null && arrayIndex >=0 && arrayIndex < cur.size) {
        if (valuePath.drop(1).isEmpty()) {
            return mutableListOf<JsonElement>().let { newArray ->
                cur.forEachIndexed { index, element ->
                    if (index != arrayIndex) {
                        newArray.add(element)
                    }
                }
                newArray.let(::JsonArray)
            }
        }
        return transformElement(cur, arrayIndex) { old ->
            when (old) {
                is JsonObject -> removeFromObject(old, joinPointer(valuePath.drop(1)))
                is JsonArray -> removeFromArray(old, valuePath.drop(1))
                else -> old
            }
        }
    }

    return cur
}

private fun replaceInObject(value: JsonElement?, cur: JsonObject, curPathStr: String) =
    replace(cur, curPathStr, value)

/**
 * Only overwrites an element that already exists. With [x, y], replacing at "1" gives [x, v], but
 * "2" or "-" returns the array unchanged. Deeper paths recurse into the chosen object or array.
 */
private fun replaceInArray(cur: JsonArray, curPath: List<String>, value: JsonElement): JsonArray {
    val key = curPath.firstOrNull() ?: return cur

    if (curPath.drop(1).isEmpty()) {
        val arrayIndex = key.toIntOrNull()
        if (arrayIndex != null && arrayIndex >=0 && arrayIndex < cur.size) {
            return transformElement(cur, arrayIndex) { value }
        }
        return cur
    }

    val remainingPathIndex = parseIndex(key, cur.size) ?: return cur
    return transformElement(cur, remainingPathIndex) { e ->
        when (e) {
            is JsonObject -> replaceInObject(value, e, joinPointer(curPath.drop(1)))
            is JsonArray -> replaceInArray(e, curPath.drop(1), value)
            else -> e
        }
    }
}

/**
 * Steps through the segments using keys on objects and in-range indexes on arrays. Once a step
 * yields null or a primitive, the next step reaches the else branch, whose return exits the whole
 * function with null. For {"a":[1,2]}, "/a/1" gives 2, while "/a/2/x" and "/a/1/x" give null.
 */
fun getValueAt(cur: JsonObject, pathStr: String): JsonElement? {
    var result: JsonElement? = cur
    val path = splitPointer(pathStr)
    if (path.isEmpty()) {
        return cur
    }
    path.forEach { p ->
        result = when (result) {
            is JsonObject -> result[p]
            is JsonArray -> {
                val index = p.toIntOrNull()
                if (index != null && index >= 0 && index < result.size) {
                    result[index]
                } else {
                    null
                }
            }
            else -> return null
        }
    }

    return result
}

/**
 * Both "" and "/" mean the whole document and give an empty list, which makes add, replace and
 * remove return their input. removePrefix only strips a slash when one is present, so a missing
 * leading slash is tolerated. "~1" is decoded before "~0", so "a~01" becomes "a~1" rather than
 * "a/".
 */
private fun splitPointer(pointer: String): List<String> {
    if (pointer.isEmpty()) return emptyList()
    if (pointer == "/") return emptyList()
    val path = pointer.removePrefix("/")
    return path.split("/").map {
        it.replace("~1", "/").replace("~0", "~")
    }
}

// Joins decoded segments back into a pointer, escaping "~" before "/".
private fun joinPointer(segments: List<String>): String =
    "/" + segments.joinToString("/") { it.replace("~", "~0").replace("/", "~1") }
/**
 * Accepts only indexes of existing elements, from 0 to upperBound - 1. "-", negatives, text and
 * the size itself give null.
 */
private fun parseIndex(token: String, upperBound: Int): Int? {

    val keyAsInteger = token.toIntOrNull()
    if (keyAsInteger != null && keyAsInteger >= 0 && keyAsInteger < upperBound) {
        return keyAsInteger
    }
    return null
}

// Rebuilds the array with the element at index replaced by the transformed one
private fun transformElement(arr: JsonArray, index: Int, transform: (JsonElement) -> JsonElement): JsonArray {

    return mutableListOf<JsonElement>().let { newArray ->
            arr.forEachIndexed { i, element ->
                newArray.add(if (i == index) transform(element) else element)
            }
            newArray.let(::JsonArray)
        }
    }

/**
 * Passes objects to onObject with the segments re-encoded as a pointer, and arrays to onArray with
 * the raw segments, to match the two helper signatures. Scalars cannot be descended into and come
 * back unchanged.
 */
private fun visit(
    value: JsonElement,
    path: List<String>,
    onObject: (JsonObject, String) -> JsonElement,
    onArray: (JsonArray, List<String>) -> JsonElement
): JsonElement = when (value) {
    is JsonObject -> onObject(value, joinPointer(path))
    is JsonArray -> onArray(value, path)
    else -> value
}

/**
 * Follows the same traversal as add but never creates keys. A single-segment path overwrites only
 * an existing key, so replacing "/z" in {"a":1} returns {"a":1}.
 */
fun replace(cur: JsonObject, pathStr: String, value: JsonElement?): JsonObject {

    val pathParts = splitPointer(pathStr)

    // Ensure we have a valid value and path
    if (value == null || pathParts.isEmpty()) return cur

    // Operation can be applied to object only
    return mutableMapOf<String, JsonElement>().let { result ->
            cur.entries.forEach { (key, curValue) ->

                when {
                    key == pathParts.first() && pathParts.size == 1->
                        result.put(key, value)
                    key == pathParts.first() && curValue is JsonObject -> {
                        result.put(key, replaceInObject(value, curValue, joinPointer(pathParts.drop(1))))
                    }
                    key == pathParts.first() && curValue is JsonArray ->
                        result.put(key, replaceInArray(curValue, pathParts.drop(1),value))
                    else ->
                        result.put(key, curValue)
                }
            }
            result.let(::JsonObject)
        }
}

/**
 * Copies every entry except the one named by a single-segment path. Longer paths rebuild the
 * matching child. Removing a missing key leaves the content as it was.
 */
fun remove(cur: JsonObject, pathStr: String): JsonObject {

    val pathParts = splitPointer(pathStr)
    if (pathParts.isEmpty()) return cur

    // Operation can be applied to object only
    return mutableMapOf<String, JsonElement>().let { result ->
            cur.entries.forEach { (key, curValue) ->

                when {
                    key == pathParts.first() && pathParts.size == 1->
                        { /* Remove only */ }
                    key == pathParts.first() && curValue is JsonObject -> {
                        result.put(key, removeFromObject(curValue, joinPointer(pathParts.drop(1))))
                    }
                    key == pathParts.first() && curValue is JsonArray ->
                        result.put(key, removeFromArray(curValue, pathParts.drop(1)))
                    else ->
                        result.put(key, curValue)
                }
            }
            result.let(::JsonObject)
        }
}

/**
 * Reads the source first, then adds the value into the document from which the source has already
 * been removed. So {"a":1} moved from "/a" to "/b" becomes {"b":1}. A null from or an unresolved
 * source returns cur.
 */
fun move(cur: JsonObject, fromPathStr: String?, path: String): JsonObject {
    var result = cur
    if (fromPathStr != null) {
        val fromValue = getValueAt(cur, fromPathStr)
        if (fromValue != null) {
            result = add(remove(cur, fromPathStr), path, fromValue)
        }
    }
    return result
}

/**
 * Unlike move, the source stays in place, so the value ends up at both paths.
 */
fun copy(cur: JsonObject, fromPathStr: String?, path: String): JsonObject {
    var result = cur
    if (fromPathStr != null) {
        val fromValue = getValueAt(cur, fromPathStr)
        if (fromValue != null) {
            result = add(cur, path, fromValue)
        }
    }
    return result
}

/**
 * Compares the value structurally with what sits at the path. A missing path yields null, so
 * testing a missing path with no value is true.
 */
fun testValue(cur: JsonObject, pathStr: String, value: JsonElement?): Boolean {
    return (getValueAt(cur, pathStr) == value)
}

/**
 * JSON null and a missing key both give null, while jsonPrimitive throws if the member is an
 * object or array.
 */
private fun stringValue(cur: JsonObject, key: String): String? {
    return cur[key]?.let { it.jsonPrimitive }?.contentOrNull
}

/**
 * An operation without a string op or path, or with an unknown op name, is skipped by returning
 * cur. "test" only logs whether the value matched and passes the document on unchanged, so later
 * operations still run.
 */
private fun applyOperation(cur: JsonObject, op: JsonObject): JsonObject {
    val opName = stringValue(op, "op") ?: return cur
    val path = stringValue(op, "path") ?: return cur

    return when (opName) {
        "add" -> add(cur, path, op["value"])
        "remove" -> remove(cur, path)
        "replace" -> replace(cur, path, op["value"])
        "test" -> {
            val newDeltaValid = testValue(cur, path, op["value"])
            Logger2.logger.log("new delta is valid: $newDeltaValid")
            cur
        }
        "move" -> move(cur, stringValue(op, "from"), path)
        "copy" -> copy(cur, stringValue(op, "from"), path)
        else -> cur
    }
}

fun applyJsonPatch(target: JsonObject, patch: JsonElement): JsonObject = target.applyPatch(patch)

/**
 * Takes either an array of operations or a single operation object, and any other element returns
 * the receiver. Operations apply left to right, so [add "/a" with value 1, remove "/a"] on {} ends
 * as {}. Non-object entries in the array are skipped.
 */
fun JsonObject.applyPatch(patch: JsonElement): JsonObject {

    val op0 = if (patch is JsonArray) {
        patch.jsonArray
    } else if (patch is JsonObject) {
        listOf(patch)
    } else return this

    return op0.fold(this) { result, op ->
        when (op) {
            is JsonObject -> applyOperation(result, op)
            else -> result
        }
    }
}
