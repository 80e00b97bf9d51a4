package com.daltatra.library.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.daltatra.library.R

/**
 * The loading, empty and failed states of a page, laid over its content; hidden until one is shown.
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val loading: View
    private val empty: View
    private val failed: View

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this, true)
        loading = findViewById<View>(R.id.loadingState)!!
        empty = findViewById<View>(R.id.emptyState)!!
        failed = findViewById<View>(R.id.failedState)!!
        // While a state shows, touches don't reach the content underneath.
        isClickable = true
        visibility = GONE
    }

    private fun show(state: View) {
        visibility = VISIBLE
        listOf(loading, empty, failed).forEach { it.visibility = if (it === state) VISIBLE else GONE }
    }

    fun showLoading() = show(loading)

    fun showEmpty() = show(empty)

    /** The failed state; a tap on it calls listener (a retry). */
    fun showFailed(listener: OnClickListener) {
        failed.setOnClickListener(listener)
        show(failed)
    }

    fun hideAll() {
        visibility = GONE
    }

    fun hide() = hideAll()
}
