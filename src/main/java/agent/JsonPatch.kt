package agent

import logging.Logger2
import i85.d_2
import i85.e_2
import i85.h0_2
import i85.i0_2
import i85.l_2
import i85.n_2

/**
 * Returns a new object and leaves target as it is. An empty path or null value returns target
 * unchanged.
 */
fun add(target: h0_2, path: String, value: l_2?): h0_2 {

    val pathParts = splitPointer(path)

    // Ensure we have a valid value and path
    if (value == null || pathParts.isEmpty()) return target

    // Operation can be applied to object only
    return i0_2().let { addedObject ->
        target.entries.forEach { (key, curValue) ->

            when {
                // An existing key at the last segment is overwritten in place, so key order is
                // kept.
                key == pathParts.first() && pathParts.size == 1->
                    addedObject.b(key, value)
                // Deeper segments go into nested objects as a rebuilt pointer, e.g. ["a","b","c"]
                // becomes "/b/c" for the value under "a".
                key == pathParts.first() && curValue is h0_2 -> {
                    addedObject.b(key, add(curValue, "/${pathParts.drop(1).joinToString("/")}", value))
                }
                key == pathParts.first() && curValue is d_2 ->
                    addedObject.b(key, addInArray(curValue, pathParts.drop(1), value))
                else ->
                    addedObject.b(key, curValue)

            }
        }
        // A new key is only created at this level. If a deeper path names a key that does not
        // exist, nothing is added.
        val isDirectSpecified = pathParts.size == 1 && !target.containsKey(pathParts.first())
        if (isDirectSpecified) {
            addedObject.b(pathParts.first(), value)
        }
        addedObject.a()

    }
}

private fun addToObject(value: l_2, cur: h0_2, curPathStr: String) =
    add(cur, curPathStr, value)

private fun addToArray(cur: d_2, key: String, value: l_2): d_2 {

    // "-" always appends to the end.
    if (key == "-") {
        return e_2().let { resultArray ->
            cur.forEach { resultArray.a(it) }
            resultArray.a(value)
            resultArray.b()
        }
    }

    val keyAsInteger = key.toIntOrNull()
    // The upper bound is inclusive, so index == size appends. For example, inserting x at 1 into
    // [a,b] gives [a,x,b], and inserting at 2 gives [a,b,x].
    val isArrayIndex = keyAsInteger != null && keyAsInteger >= 0 && keyAsInteger <= cur.size

    if (isArrayIndex) {
        return e_2().let { newArray ->
            // Original items
            cur.forEachIndexed { index, element ->
                if (index == keyAsInteger) {
                    newArray.a(value)
                }
                newArray.a(element)
            }
            // Insert or append
            if (keyAsInteger == cur.size) {
                newArray.a(value)
            }
            newArray.b()
        }
    }

    // An index that is not a number or is out of range leaves the array unchanged.
    return cur
}

private fun addInArray(cur: d_2, curPath: List<String>, value: l_2): d_2 {
    // An empty remaining path leaves the array unchanged.
    val key = curPath.firstOrNull() ?: return cur

    if (curPath.drop(1).isEmpty()) {
        return addToArray(cur, key, value)
    }

    // Stepping through an element needs an existing index (0 until size), unlike the last segment
    // where size itself is allowed.
    val remainingPathIndex = parseIndex(key, cur.size) ?: return cur

    return transformElement(cur, remainingPathIndex) { e ->
        visit(e, curPath.drop(1), { obj, path -> addToObject(value, obj, path) }, { arr, p -> addInArray(arr, p, value) })
    }
}

private fun removeFromObject(cur: h0_2, curPathStr: String) =
    remove(cur, curPathStr)

private fun removeFromArray(cur: d_2, valuePath: List<String>): d_2 {
    val key = valuePath.firstOrNull() ?: return cur

    // Removing index 1 from [a,b,c] gives [a,c]. Out-of-range or non-numeric keys change nothing.
    val arrayIndex = key.toIntOrNull()
    if (arrayIndex != null && arrayIndex >=0 && arrayIndex < cur.size) {
        if (valuePath.drop(1).isEmpty()) {
            return e_2().let { newArray ->
                cur.forEachIndexed { index, element ->
                    if (index != arrayIndex) {
                        newArray.a(element)
                    }
                }
                newArray.b()
            }
        }
        return transformElement(cur, arrayIndex) { old ->
            when (old) {
                is h0_2 -> removeFromObject(old, "/${valuePath.drop(1).joinToString("/")}")
                is d_2 -> removeFromArray(old, valuePath.drop(1))
                else -> old
            }
        }
    }

    return cur
}

private fun replaceInObject(value: l_2?, cur: h0_2, curPathStr: String) =
    replace(cur, curPathStr, value)

/**
 * Replace never inserts. The index must already exist.
 */
private fun replaceInArray(cur: d_2, curPath: List<String>, value: l_2): d_2 {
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
            is h0_2 -> replaceInObject(value, e, "/${curPath.drop(1).joinToString("/")}")
            is d_2 -> replaceInArray(e, curPath.drop(1), value)
            else -> e
        }
    }
}

/**
 * An empty pointer or "/" returns the whole document. A missing key, a bad index or a primitive in
 * the middle of the path gives null.
 */
fun getValueAt(cur: h0_2, pathStr: String): l_2? {
    var result: l_2? = cur
    val path = splitPointer(pathStr)
    if (path.isEmpty()) {
        return cur
    }
    path.forEach { p ->
        result = when (result) {
            is h0_2 -> (result as h0_2)[p]
            is d_2 -> {
                val index = p.toIntOrNull()
                if (index != null && index >= 0 && index < (result as d_2).size) {
                    (result as d_2)[index]
                } else {
                    null
                }
            }
            else -> return null
        }
    }

    return result
}

private fun splitPointer(pointer: String): List<String> {
    if (pointer.isEmpty()) return emptyList()
    if (pointer == "/") return emptyList()
    val path = pointer.removePrefix("/")
    // "~1" is decoded before "~0". In that order "~01" becomes "~1" and not "/".
    return path.split("/").map {
        it.replace("~1", "/").replace("~0", "~")
    }
}
private fun parseIndex(token: String, upperBound: Int): Int? {

    val keyAsInteger = token.toIntOrNull()
    // Valid indices are 0 until upperBound. Anything else gives null.
    if (keyAsInteger != null && keyAsInteger >= 0 && keyAsInteger < upperBound) {
        return keyAsInteger
    }
    return null
}

// Rebuilds the array with the element at index replaced by the transformed one
private fun transformElement(arr: d_2, index: Int, transform: (l_2) -> l_2): d_2 {

    // The source array is never modified. A new one is built with only one slot transformed.
    return e_2().let { newArray ->
            arr.forEachIndexed { i, element ->
                newArray.a(if (i == index) transform(element) else element)
            }
            newArray.b()
        }
    }

/**
 * Objects get the rest of the path joined back into a pointer string, and arrays get the segments.
 * Primitives come back unchanged.
 */
private fun visit(
    value: l_2,
    path: List<String>,
    onObject: (h0_2, String) -> l_2,
    onArray: (d_2, List<String>) -> l_2
): l_2 = when (value) {
    is h0_2 -> onObject(value, "/${path.joinToString("/")}")
    is d_2 -> onArray(value, path)
    else -> value
}

/**
 * Only existing keys are replaced. Unlike add, a missing top-level key is not created.
 */
fun replace(cur: h0_2, pathStr: String, value: l_2?): h0_2 {

    val pathParts = splitPointer(pathStr)

    // Ensure we have a valid value and path
    if (value == null || pathParts.isEmpty()) return cur

    // Operation can be applied to object only
    return i0_2().let { result ->
            cur.entries.forEach { (key, curValue) ->

                when {
                    key == pathParts.first() && pathParts.size == 1->
                        result.b(key, value)
                    key == pathParts.first() && curValue is h0_2 -> {
                        result.b(key, replaceInObject(value, curValue, "/${pathParts.drop(1).joinToString("/")}"))
                    }
                    key == pathParts.first() && curValue is d_2 ->
                        result.b(key, replaceInArray(curValue, pathParts.drop(1),value))
                    else ->
                        result.b(key, curValue)
                }
            }
            result.a()
        }
}

fun remove(cur: h0_2, pathStr: String): h0_2 {

    val pathParts = splitPointer(pathStr)
    if (pathParts.isEmpty()) return cur

    // Operation can be applied to object only
    return i0_2().let { result ->
            cur.entries.forEach { (key, curValue) ->

                when {
                    // The matched key is left out of the rebuilt object.
                    key == pathParts.first() && pathParts.size == 1->
                        { /* Remove only */ }
                    key == pathParts.first() && curValue is h0_2 -> {
                        result.b(key, removeFromObject(curValue, "/${pathParts.drop(1).joinToString("/")}"))
                    }
                    key == pathParts.first() && curValue is d_2 ->
                        result.b(key, removeFromArray(curValue, pathParts.drop(1)))
                    else ->
                        result.b(key, curValue)
                }
            }
            result.a()
        }
}

fun move(cur: h0_2, fromPathStr: String?, path: String): h0_2 {
    var result = cur
    if (fromPathStr != null) {
        val fromValue = getValueAt(cur, fromPathStr)
        // If the source path resolves to nothing, the document is returned unchanged.
        if (fromValue != null) {
            // The value is read from the original document before removal. The target path is then
            // resolved against the document after removal.
            result = add(remove(cur, fromPathStr), path, fromValue)
        }
    }
    return result
}

fun copy(cur: h0_2, fromPathStr: String?, path: String): h0_2 {
    var result = cur
    if (fromPathStr != null) {
        val fromValue = getValueAt(cur, fromPathStr)
        if (fromValue != null) {
            result = add(cur, path, fromValue)
        }
    }
    return result
}

fun testValue(cur: h0_2, pathStr: String, value: l_2?): Boolean {
    // A missing path and an absent "value" both give null, so this compares as true.
    return (getValueAt(cur, pathStr) == value)
}

private fun stringValue(cur: h0_2, key: String): String? {
    return cur[key]?.let { n_2.k(it) }?.a()
}

private fun applyOperation(cur: h0_2, op: h0_2): h0_2 {
    // An operation without "op" or "path" is skipped.
    val opName = stringValue(op, "op") ?: return cur
    val path = stringValue(op, "path") ?: return cur

    return when (opName) {
        "add" -> add(cur, path, op["value"])
        "remove" -> remove(cur, path)
        "replace" -> replace(cur, path, op["value"])
        "test" -> {
            // The test result is only logged. It neither changes the document nor stops the later
            // operations.
            val newDeltaValid = testValue(cur, path, op["value"])
            Logger2.logger.log("new delta is valid: $newDeltaValid")
            cur
        }
        "move" -> move(cur, stringValue(op, "from"), path)
        "copy" -> copy(cur, stringValue(op, "from"), path)
        else -> cur
    }
}

/**
 * An array is applied as a list of operations and a single object as one operation. Any other
 * value returns the document unchanged.
 */
fun h0_2.applyPatch(patch: l_2): h0_2 {

    val op0 = if (patch is d_2) {
        n_2.i(patch)
    } else if (patch is h0_2) {
        listOf(patch)
    } else return this

    // Operations run in order, and each one sees the result of the previous one. Entries that are
    // not objects are skipped.
    return op0.fold(this) { result, op ->
        when (op) {
            is h0_2 -> applyOperation(result, op)
            else -> result
        }
    }
}
