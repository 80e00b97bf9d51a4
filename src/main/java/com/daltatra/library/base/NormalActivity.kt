/*
 * Wraps each screen's layout in a shared frame with a header bar and a LoadingView overlay.
 * onCreate inflates the frame and then the subclass layout. It next fills the public view fields
 * and only then calls onViewsBound, so subclasses should use those fields from onViewsBound
 * onward. The header setters change the bar. The status methods switch the overlay and do nothing
 * once the activity is destroyed.
 */
package com.daltatra.library.base

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.daltatra.library.R
import com.daltatra.library.databinding.ActivityNormalBinding
import com.daltatra.library.views.LoadingView

abstract class NormalActivity : BaseActivity() {
    private lateinit var binding: ActivityNormalBinding
    lateinit var leftImageView: ImageView
    lateinit var rightImageView: ImageView
    lateinit var rightContent: View
    lateinit var rightTextView: TextView
    private lateinit var rootStatusView: LoadingView
    lateinit var emptyLargeTip: TextView
    lateinit var emptyLittleTip: TextView

    /**
     * 业务界面的动态View
     */
    protected var dynamicView: View? = null
        private set

    abstract fun getLayoutRes(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNormalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val layoutId = getLayoutRes()
        // A layout id of 0 or less leaves the body empty and dynamicView null. Otherwise
        // dynamicView is the first child inflated into bodyContainer.
        if (layoutId > 0) {
            LayoutInflater.from(this).inflate(layoutId, binding.bodyContainer, true)
            dynamicView = binding.bodyContainer.getChildAt(0)
        }
        // A missing id makes findViewById return null, and the non-null assertion then throws
        // during onCreate.
        rightImageView = findViewById<ImageView>(R.id.rightImage)!!
        rightContent = findViewById<View>(R.id.rightContent)!!
        leftImageView = findViewById<ImageView>(R.id.leftImage)!!
        rightTextView = findViewById<TextView>(R.id.rightText)!!
        rootStatusView = LoadingView(this)
        // The LoadingView is added after the subclass layout, so it is the last child of
        // bodyContainer.
        binding.bodyContainer.addView(rootStatusView)
        emptyLargeTip = rootStatusView.findViewById<TextView>(R.id.large_tip)!!
        emptyLittleTip = rootStatusView.findViewById<TextView>(R.id.little_tip)!!
        failedLargeTip = rootStatusView.findViewById<TextView>(R.id.failedLargeTip)!!
        failedLittleTip = rootStatusView.findViewById<TextView>(R.id.failedLittleTip)!!
        onViewsBound()
    }

    lateinit var failedLittleTip: TextView

    lateinit var failedLargeTip: TextView

    fun setTitleRes(res: Int) {
        binding.layoutHeader.headerTitle.setText(res)
    }

    fun setTitleText(text: String) {
        binding.layoutHeader.headerTitle.text = text
    }

    fun setRightImage(res: Int) {
        binding.layoutHeader.rightImage.setImageResource(res)
        binding.layoutHeader.rightImage.visibility = View.VISIBLE
    }

    fun setRightImageVisibility(visibility: Int) {
        binding.layoutHeader.rightImage.visibility = visibility
    }

    fun setRightTextRes(res: Int) {
        binding.layoutHeader.rightText.setText(res)
        binding.layoutHeader.rightText.visibility = View.VISIBLE
    }

    fun setRightTextColor(color: ColorStateList?) {
        binding.layoutHeader.rightText.setTextColor(color)
    }

    fun setRightTextEnabled(enabled: Boolean) {
        binding.layoutHeader.rightText.isEnabled = enabled
    }

    fun setRightTextVisibility(visibility: Int) {
        binding.layoutHeader.rightText.visibility = visibility
    }

    open fun onViewsBound() {}

    open fun onRightClick(view: View) {}

    open fun showEmpty() {
        if (isAlive()) {
            // Showing the empty or failed state also closes any progress dialog; showLoading
            // leaves the dialog as it is.
            dismissProgressDialog()
            rootStatusView.showEmpty()
        }
    }

    fun showLoading() {
        if (isAlive())
            rootStatusView.showLoading()
    }

    fun showFailed(listener: View.OnClickListener) {
        if (isAlive()) {
            dismissProgressDialog()
            rootStatusView.showFailed(listener)
        }
    }

    fun dismissStatus() {
        if (isAlive())
            rootStatusView.hideAll()
    }
}
