package platformrandom

import java.util.Random

/** A Kotlin Random whose bits come from the java.util.Random that a subclass gives. */
abstract class PlatformRandomBase : kotlin.random.Random() {
    abstract fun javaRandom(): Random

    override fun nextBits(bitCount: Int): Int =
        javaRandom().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
}
