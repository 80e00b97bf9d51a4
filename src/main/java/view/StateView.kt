package view

import android.view.View
import com.base.library.base.viewmodel.LoadingState.LoadingType

/**
 * The page states a view model can ask its screen to show.
 */
interface StateView {
    fun showLoading(loadingType: LoadingType = LoadingType.TYPE_DIALOG)

    fun showEmpty(loadingType: LoadingType)

    fun showFailed(listener: View.OnClickListener?)

    fun hideLoading()
}
