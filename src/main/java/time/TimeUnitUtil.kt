package time

import kotlin.time.Duration

/**
 * Duration arithmetic for Java callers, which see a Duration as its raw long value.
 */
object TimeUnitUtil {
    /** The duration as an ISO-8601 string, such as "PT1M30S". */
    @JvmStatic
    @JvmName("format")
    fun format(duration: Duration): String = duration.toIsoString()

    @JvmStatic
    @JvmName("isPositive")
    fun isPositive(duration: Duration): Boolean = duration.isPositive()

    /** The sum of the two durations. */
    @JvmStatic
    @JvmName("combine")
    fun combine(first: Duration, second: Duration): Duration = first + second
}
