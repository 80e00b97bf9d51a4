package delegate

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate

/**
 * Gives a multi-type adapter the view type of each item; subclasses read it from the item.
 */
abstract class ItemTypeProvider<T> : BaseMultiTypeDelegate<T>()
