/*
 * Internal helpers: a holder's subscriptions are added one by one and later closed and cleared
 * together, small integer codes map to offsets or names, two iterators each yield one newly built
 * provider, and thin wrappers pass through to formatting, parsing requests and result holders.
 */
package utils2

import cd.Subscription
import nf.ParsingEnv
import nf.Request
import org.json.JSONObject
import coroutinesupport.ServiceProvider
import coroutines.exceptions.DefaultPluginProvider
import coroutines.exceptions.UncaughtPreHandler
import xe.SubscriptionHolder
import app.div.parsing.ResultSource
import yj.PluginProvider
import ze.ResultHolder

internal fun addSubscription(holds: SubscriptionHolder, subscription: Subscription?) {
    // The shared empty subscription is never tracked.
    if (subscription != null && subscription != Subscription.EMPTY) {
        holds.subscriptions.add(subscription)
    }
}

internal fun clearSubscriptions(holds: SubscriptionHolder) {
    for (subscription in holds.subscriptions) {
        subscription.close()
    }
    // Clearing after the loop lets the holder be reused; a close that throws stops the loop before
    // this line runs.
    holds.subscriptions.clear()
}

// Maps a 1-based index to its zero-based offset.
internal fun indexToOffset(index: Int): Long {
    return when (index) {
        1 -> {
            0L
        }
        2 -> {
            1L
        }
        3 -> {
            2L
        }
        4 -> {
            3L
        }
        5 -> {
            4L
        }
        else -> {
            // Any index outside 1..5, such as 0 or 6, throws instead of returning.
            throw NullPointerException()
        }
    }
}

/**
 * Returns the whole builder, so earlier text stays: "a" plus [1, 2] and ';' gives "a[1, 2];".
 */
internal fun StringBuilder.appendListWithSuffix(list: List<*>, char: Char): String {
    append(list)
    append(char)
    return toString()
}

internal fun formatMessage(
    positions: Array<Any?>, numPlaceholders: Int, format: String, key: String): String {
    // copyOf trims or pads with nulls to numPlaceholders, e.g. one position and 2 placeholders
    // gives [x, null].
    return String.format(format, *positions.copyOf(numPlaceholders))
}

internal fun serviceIterator(): Iterator<ServiceProvider> =
    try {
        arrayOf<ServiceProvider>(UncaughtPreHandler()).toList().iterator()
    } catch (t: Throwable) {
        // A failure building the provider surfaces as ServiceConfigurationError with the original
        // cause.
        throw java.util.ServiceConfigurationError(t.message, t)
    }

internal fun JSONObject.buildArrayFromJson(
    key: String,
    env: ParsingEnv,
    envName: String,
): Request = env.request()

internal fun <T> cachedTemplateList(
    owner: Any,
    name: String,
    value: T,
    source: ResultSource,
): ResultHolder<T> {
    return ResultHolder(value, source)
}

internal fun JSONObject.runBuilderFromJson(
    key: String,
    env: ParsingEnv,
    envName: String,
) {
    env.request()
}

internal fun pluginIterator(): Iterator<PluginProvider> =
    try {
        arrayOf<PluginProvider>(DefaultPluginProvider()).toList().iterator()
    } catch (t: Throwable) {
        throw java.util.ServiceConfigurationError(t.message, t)
    }

internal inline fun Int.toStateName() = when (this) {
    1 -> "IDLE"
    2 -> "QUEUING"
    3 -> "QUEUED"
    4 -> "RUNNING"
    else -> "null"
}

internal inline fun Int.toPositionName() = when (this) {
    1 -> "NEAREST_CORNER"
    2 -> "FARTHEST_CORNER"
    3 -> "NEAREST_SIDE"
    4 -> "FARTHEST_SIDE"
    else -> "null"
}
