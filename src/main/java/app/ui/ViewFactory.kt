/*
 * Builds view bindings and view models for activity and fragment classes by reading their
 * superclass's generic type arguments through reflection. createBinding and resolveBindingClass
 * take the first type argument that is a ViewBinding class. When there is none, they retry on the
 * superclass's raw type, so the search climbs the inheritance chain. createBinding then calls that
 * class's static inflate(LayoutInflater, ViewGroup, Boolean). createViewModel searches the same
 * way for a ViewModel argument, falls back to BaseViewModel, and gets the instance from the
 * owner's ViewModelProvider.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.base.library.base.activity.BaseBindingActivity
import com.base.library.base.fragment.BaseBindingFragment
import com.base.library.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

public object ViewFactory {

    /**
     * Both creators lock on the ViewFactory object, so concurrent calls run one at a time.
     */
    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun createBinding(aClass: Class<*>, layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding? {
        return try {
            val genericSuper = aClass.genericSuperclass
            // If the direct superclass is not generic, the result is null; unlike
            // resolveBindingClass, this method does not climb through a plain superclass.
            if (genericSuper !is ParameterizedType) {
                return null
            }

            val actualTypes = genericSuper.actualTypeArguments
            val rawType = genericSuper.rawType

            // חפש את הטיפוס שמממש ViewBinding
            val bindingClass = actualTypes.firstOrNull { type ->
                type is Class<*> && ViewBinding::class.java.isAssignableFrom(type)
            } as? Class<*>

            if (bindingClass == null) {
                // אם אין ישירות — עלה רמה אחת במדרג הירושה
                if (rawType is Class<*> && rawType.genericSuperclass is ParameterizedType) {
                    // The raw type is the generic superclass itself, for example
                    // BaseBindingActivity, so the next pass inspects that class's own superclass.
                    return createBinding(rawType, layoutInflater, parent)
                }
                return null
            }

            // קבל את ה-inflate
            val inflateMethod = bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )

            // inflate is static, so the receiver is null; passing false leaves the new view
            // unattached to parent.
            inflateMethod?.invoke(null, layoutInflater, parent, false) as ViewBinding?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun isUiClass(c: Class<*>): Boolean {
        return BaseBindingFragment::class.java.isAssignableFrom(c) ||
               BaseBindingActivity::class.java.isAssignableFrom(c)
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun createViewModel(owner: ViewModelStoreOwner, aClass: Class<*>): ViewModel {
        val genericSuper = aClass.genericSuperclass
        var viewModelClass: Class<out ViewModel>? = null

        if (genericSuper is ParameterizedType) {
            // חפש את הטיפוס שמממש ViewModel (כולל מנוסחים גנריים כמו X<T>)
            val actualTypes = genericSuper.actualTypeArguments
            val vmType = actualTypes.firstOrNull { t ->
                val rt = if (t is Class<*>) t else (if (t is ParameterizedType) t.rawType else null)
                rt is Class<*> && ViewModel::class.java.isAssignableFrom(rt)
            }

            // תמיכה בהורשה אפילו בלי type args גלויים
            if (vmType == null && genericSuper.rawType is Class<*>) {
                return createViewModel(owner, genericSuper.rawType as Class<*>)
            }

            if (vmType != null) {
                viewModelClass = when (vmType) {
                    is Class<*> -> vmType as Class<out ViewModel>
                    is ParameterizedType -> (vmType.rawType as Class<*>) as Class<out ViewModel>
                    else -> null
                }
            }
        }

        if (viewModelClass == null) {
            // אם זו Fragment/Activity בסיסית שמחוקת את הספר-קלאס רק ב-rawType, עלה במדרג
            if (genericSuper is Class<*> && isUiClass(genericSuper)) {
                return createViewModel(owner, genericSuper)
            }
            if (genericSuper is ParameterizedType && genericSuper.rawType is Class<*>) {
                val rt = genericSuper.rawType as Class<*>
                if (isUiClass(rt)) {
                    return createViewModel(owner, rt)
                }
            }
        }

        // When no view model type is found, a plain BaseViewModel comes from the owner's store, so
        // repeated calls for one owner return the same instance.
        val vmClass = viewModelClass ?: BaseViewModel::class.java
        return ViewModelProvider(owner).get(vmClass)
    }

    @Suppress("UNCHECKED_CAST")
    fun resolveBindingClass(aClass: Class<*>): Class<*>? {
        try {
            val genericSuper = aClass.genericSuperclass
            if (genericSuper !is ParameterizedType) {
                // Unlike createBinding, this follows a non-generic UI superclass upward.
                if (genericSuper is Class<*> && isUiClass(genericSuper)) {
                    return resolveBindingClass(genericSuper)
                }
                return null
            }
            val actualTypes = genericSuper.actualTypeArguments
            val rawType = genericSuper.rawType
            val bindingClass = actualTypes.firstOrNull { type ->
                type is Class<*> && ViewBinding::class.java.isAssignableFrom(type)
            } as? Class<*>
            // The search ends with null once a superclass is neither generic nor a UI base class.
            if (bindingClass == null && rawType is Class<*>) {
                return resolveBindingClass(rawType)
            }
            return bindingClass
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}
