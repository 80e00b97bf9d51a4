/*
 * Builds each row by finding the ViewBinding class among the subclass's generic arguments and
 * calling its static three-argument inflate by reflection. Binding then passes through three open
 * steps, so a subclass can override at whichever level it needs; only the last step does nothing
 * by default.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.base.library.base.adapter.ViewBindingHolder
import com.drakeet.multitype.ItemViewBinder
import java.lang.reflect.ParameterizedType

/**
 * A MultiType row delegate on a ViewBinding: the binding class named in the subclass's type
 * arguments is inflated for each row, and binding goes bind -> bindItem -> bindView.
 */
abstract class ItemBinder<VB : ViewBinding, T : Any> : ItemViewBinder<T, ViewBindingHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder =
        onCreate(inflater, parent)

    /**
     * The row is inflated with parent but attachToParent false, so the list can attach the view
     * itself.
     */
    open fun onCreate(inflater: LayoutInflater, parent: ViewGroup): ViewBindingHolder {
        val method = bindingClass().getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        return ViewBindingHolder(method.invoke(null, inflater, parent, false) as ViewBinding)
    }

    override fun onBindViewHolder(holder: ViewBindingHolder, item: T) {
        bind(holder, holder.binding, item, holder.bindingAdapterPosition)
    }

    /**
     * The casts to VB and T are unchecked, so a mismatch shows only where the values are later
     * used.
     */
    open fun bind(holder: ViewBindingHolder, binding: ViewBinding, item: Any, position: Int) {
        @Suppress("UNCHECKED_CAST")
        bindItem(holder, binding as VB, item as T, position)
    }

    open fun bindItem(holder: ViewBindingHolder, binding: VB, item: T, position: Int) {
        bindView(holder, binding, item, position)
    }

    open fun bindView(holder: ViewBindingHolder, binding: VB, item: T, position: Int) {}

    /** The first ViewBinding class among the type arguments up the class chain. */
    private fun bindingClass(): Class<*> {
        // Example: for RecentSongAdapter the direct superclass is
        // ItemBinder<LayoutSingerSongItemBinding, MusicTrack>, so LayoutSingerSongItemBinding is
        // found at once; a deeper subclass walks up until a parameterized superclass lists one.
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                generic.actualTypeArguments.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
                    ?.let { return it as Class<*> }
            }
            type = type.superclass
        }
        throw IllegalStateException("${javaClass.name} names no ViewBinding class")
    }
}
