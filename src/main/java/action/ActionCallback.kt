package action

/**
 * An action run on a tap (menu shortcuts, empty-tip buttons).
 */
typealias ActionCallback = () -> Unit
