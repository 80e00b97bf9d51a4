/*
 * Holds one ad click region as a start location, a size and an integer type.
 */
package app.ad.click

class ClickArea(
    val startLoc: IntArray,
    val clickSize: IntArray,
    val type: Int
) {

}
