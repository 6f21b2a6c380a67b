package net.wellarel.fork.util.common

// Index loops instead of iterators, so no iterator is allocated on hot paths.

/**
 * Joins with ", ": ["Depth", "Color"] gives "Depth, Color".
 */
fun List<String>.fastJoinToString(): String = buildString {
    // An empty list gives "", and a single element is appended with no separator.
    for (index in 0 until this@fastJoinToString.size) {
        if (index > 0) {
            append(", ")
        }
        append(this@fastJoinToString[index])
    }
}

/**
 * The result is a new list sized to the array, so later writes to the array do not show in it.
 */
fun <T> Array<T>.fastToList(): List<T> {
    val list = ArrayList<T>(size)
    for (index in 0 until size) {
        list.add(this[index])
    }
    return list
}

/**
 * Being inline, transform may return from the enclosing function.
 */
inline fun <T, R> List<T>.fastMapIndexed(transform: (index: Int, T) -> R): List<R> {
    val list = ArrayList<R>(size)
    for (index in 0 until size) {
        list.add(transform(index, this[index]))
    }
    return list
}
