/*
 * Implements PlatformRandomBase by handing every call to the calling thread's ThreadLocalRandom,
 * so threads share no instance state or lock.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import platformrandom.PlatformRandomBase

class ThreadLocalRandomSource: PlatformRandomBase() {
    /**
     * The bounds follow ThreadLocalRandom: until must be positive, and from must be below until,
     * otherwise IllegalArgumentException.
     */
    override fun nextLong(until: Long): Long =
        ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override fun nextDouble(until: Double): Double =
        ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    /**
     * Returns the current thread's [ThreadLocalRandom].
     */
    override fun javaRandom(): Random =
        ThreadLocalRandom.current()
}
