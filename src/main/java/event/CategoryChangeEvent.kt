package event

/**
 * Asks a tab to show one of its categories: type is the tab (0 home), index the category id.
 */
class CategoryChangeEvent(val type: Int, val index: Int)
