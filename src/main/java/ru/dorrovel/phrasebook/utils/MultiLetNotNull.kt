/*
 * Runs a lambda on the components of a Pair or Triple only when none of them is null, passing them
 * as non-null types. Otherwise it returns null without calling the lambda.
 */
package ru.dorrovel.phrasebook.utils

inline fun <A : Any, B : Any, R : Any> Pair<A?, B?>.letNotNull(transform: (A, B) -> R): R? {
    val (a, b) = this
    return if (a != null && b != null) transform(a, b) else null
}

inline fun <A : Any, B : Any, C : Any, R : Any> Triple<A?, B?, C?>.letNotNull(transform: (A, B, C) -> R): R? {
    val (a, b, c) = this
    return if (a != null && b != null && c != null) transform(a, b, c) else null
}
