package app.view.content

import android.view.View

/**
 * Page hooks of a screen: lazy first load, setup after the view exists and the failure page.
 */
interface ILifecycleSupport {
    fun onLazyLoad() {}

    fun setupView() {}

    fun showPageFailed(listener: View.OnClickListener?) {}

}
