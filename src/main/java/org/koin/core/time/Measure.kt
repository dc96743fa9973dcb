package org.koin.core.time

import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.TimeSource

/**
 * Runs [code] and returns the elapsed time in milliseconds.
 */
@ExperimentalTime
inline fun measureDuration(code: () -> Unit): Double {
    // Takes the mark from the monotonic clock, so wall-clock changes while [code] runs cannot skew
    // the result.
    val mark = TimeSource.Monotonic.markNow()
    code()
    return mark.elapsedNow().toDouble(DurationUnit.MILLISECONDS)
}

/**
 * Runs [code] and returns its result together with the elapsed time in milliseconds.
 */
@ExperimentalTime
inline fun <T> measureDurationWithResult(code: () -> T): Pair<T, Double> {
    val mark = TimeSource.Monotonic.markNow()
    val result = code()
    // The result is computed before the clock is read, so only [code] is timed.
    return result to mark.elapsedNow().toDouble(DurationUnit.MILLISECONDS)
}
