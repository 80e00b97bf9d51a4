package com.daltatra.library.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.daltatra.library.R
import com.daltatra.library.views.LoadingView

/*
抽象Fragment基类
 */
abstract class NormalFragment : BaseFragment() {
    /*
    所用Fragment都实现该方法，返回Fragment的layout
     */
    abstract fun getLayoutRes(): Int

    /*
    显示空数据视图
     */
    open fun showEmpty() {
        if (isFragmentActive())
            statusView.showEmpty()
    }

    /*
    显示加载数据视图
     */
    fun showLoading() {
        if (isFragmentActive())
            statusView.showLoading()
    }

    /*
    关于加载、获取失败、数据为空视图的处理，都用到LoadingView进行处理
     */
    protected lateinit var statusView: LoadingView
    //用于显示空数据
    lateinit var emptyLargeTip: TextView
    //用于显示空数据文字
    lateinit var emptyLittleTip: TextView
    lateinit var emptyImage: ImageView
    protected var dynamicView: View? = null

    /*
    在这个方法中可以findview了，可以setadapter了
     */
    open fun onViewCreated2(view: View) {

    }

    /**
     * Builds the view in order: the base layout, then the subclass layout inside childContainer,
     * then a full-size LoadingView. It looks up the tip views and calls onViewCreated2 before
     * returning, so statusView and the tips are ready inside that hook and later in initData.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //childContainer用于放业务数据控件
        val viewGroup = inflater.inflate(R.layout.layout_base_fragment, container, false) as FrameLayout
        val layoutId = getLayoutRes()
        val container2 = viewGroup.findViewById(R.id.childContainer) as LinearLayout
        if (layoutId > 0) {
            LayoutInflater.from(this.context).inflate(layoutId, container2, true)
            // With a layoutId of 0 or less this stays null.
            dynamicView = container2.getChildAt(0)
        }
        statusView = LoadingView(requireContext())
        // Added last and matching the parent, the LoadingView is drawn above the business content
        // in the FrameLayout.
        viewGroup.addView(statusView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        emptyLargeTip = statusView.findViewById(R.id.large_tip) as TextView
        emptyLittleTip = statusView.findViewById(R.id.little_tip) as TextView
        emptyImage = statusView.findViewById(R.id.image_empty) as ImageView
        onViewCreated2(viewGroup)
        return viewGroup
    }

    /*
    视图建好后加载数据（子类重写）
     */
    open fun initData() {

    }

    /**
     * initData runs right after onCreateView returns, so it always follows onViewCreated2.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /*
    用于判断哪个fragment是第一次显示，尤其是在懒加载的时候，就需要知道哪个fragment是第一次显示，从而去加载数据
     */
    private var firstResume = true

    /**
     * onFirstVisible and then onAfterFirstVisible run once per fragment instance, on the first
     * onResume. The flag is never reset, so coming back from the back stack with the same instance
     * does not call them again.
     */
    override fun onResume() {
        super.onResume()
        if (firstResume) {
            onFirstVisible()
            onAfterFirstVisible()
            firstResume = false
        }
    }

    //用于处理该fragment是第一次显示的时候
    open fun onFirstVisible() {

    }
     //用于处理该fragment是第一次显示之后的时候
    open fun onAfterFirstVisible() {

    }

    /*
    显示请求数据失败的视图
     */
    open fun showFailed(listener: View.OnClickListener) {
        // Like the other status methods, this does nothing while isFragmentActive is false.
        // Because that check needs a view, statusView is never touched before onCreateView has set
        // it.
        if (isFragmentActive())
            statusView.showFailed(listener)
    }

    /*
    去除statusView显示，进入真正的正常显示
     */
    open fun dismissStatus() {
        if (isFragmentActive())
            statusView.hideAll()
    }
}
