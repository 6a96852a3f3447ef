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

    /** The duration that an ISO-8601 string gives; IllegalArgumentException where it gives none. */
    @JvmStatic
    @JvmName("parse")
    fun parse(text: String): Duration = Duration.parseIsoString(text)

    /** The duration as Duration.toString writes it, such as "1m 30s". */
    @JvmStatic
    @JvmName("text")
    fun text(duration: Duration): String = duration.toString()

    @JvmStatic
    @JvmName("isPositive")
    fun isPositive(duration: Duration): Boolean = duration.isPositive()

    /** The sum of the two durations. */
    @JvmStatic
    @JvmName("combine")
    fun combine(first: Duration, second: Duration): Duration = first + second

    /**
     * The raw long that Java code holds for the duration: nanoseconds shifted left by one while
     * they fit in 62 bits, else milliseconds shifted left by one with the low bit set.
     */
    @JvmStatic
    fun raw(duration: Duration): Long {
        val nanos = duration.inWholeNanoseconds
        return if (nanos in -MAX_NANOS..MAX_NANOS) nanos shl 1
        else (duration.inWholeMilliseconds.coerceIn(-MAX_MILLIS, MAX_MILLIS) shl 1) + 1
    }

    private const val MAX_NANOS = Long.MAX_VALUE / 2 / 1_000_000 * 1_000_000 - 1
    private const val MAX_MILLIS = Long.MAX_VALUE / 2

    /** The whole seconds of a duration held as its raw long (see raw). */
    @JvmStatic
    fun wholeSeconds(raw: Long): Long =
        if (raw and 1L == 0L) (raw shr 1) / 1_000_000_000L else (raw shr 1) / 1_000L
}
