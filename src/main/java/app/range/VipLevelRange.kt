package app.range

/**
 * A closed range of levels (or any ints), first..last, both included.
 */
class VipLevelRange(val first: Int, val last: Int) {
    operator fun contains(value: Int): Boolean = value in first..last
}
