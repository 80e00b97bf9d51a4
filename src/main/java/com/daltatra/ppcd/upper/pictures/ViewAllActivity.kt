/*
 * Shows a swipeable gallery of the images passed in through the intent and, when a list of
 * selected images is also passed, lets the user pick one image and return it. initView reads the
 * extras, may add a comment panel and a select bar to the bottom container, then calls setupPager
 * to fill the pager and listen for page changes. Reaching a page near the end of the loaded images
 * calls loadMore, which fetches the next page and appends its paths to the inherited URL list. The
 * selection is returned as the activity result on back press or from the right-hand button.
 */
package com.daltatra.ppcd.upper.pictures

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import callback.HttpCallback
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.ImageBean
import com.daltatra.ppcd.databinding.LayoutSelectImageNextBinding
import com.daltatra.ppcd.main.PictureViewerActivity
import java.io.Serializable
import org.json.JSONObject

class ViewAllActivity : PictureViewerActivity() {
    companion object

    /**
     * Keeps loadMore to one page request at a time. It is set before the request and cleared on
     * error or after a page is appended.
     */
    var loading = false
    /**
     * Image beans received so far. Their count sets both the next page number and the near-end
     * check.
     */
    var images: MutableList<ImageBean>? = null
        private set
    /**
     * Non-null only when the caller passes "showSelect". That turns on selection mode, the select
     * bar and the finish button.
     */
    var selectedImages: MutableList<String>? = null
        private set
    private lateinit var bottomView: LayoutSelectImageNextBinding
    override fun initView() {
        super.initView()
        images = if (intent.getSerializableExtra("showData") != null) {
            intent.getSerializableExtra("showData") as MutableList<ImageBean>
        } else null
        // Sent as "mediaKey" when more pages are requested.
        pictureId = intent.getStringExtra("pid")
        selectedImages = if (intent.getSerializableExtra("showSelect") != null) {
            intent.getSerializableExtra("showSelect") as MutableList<String>
        } else null
        if (showBottomContent()) {
            if (intent.getSerializableExtra("picturesItem") != null) {
                val item = intent.getSerializableExtra("picturesItem") as PicturesBean

                val commentView = CommentView(this)
                commentView.setPictures(item)
                getBinding().bottomContainer.addView(
                    commentView, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            if (selectedImages != null) {
                // The right-hand header slot is resized to 70x28dp and its text to 56x28dp so they
                // serve as the finish button. updateCountText enables that button only while
                // something is selected.
                val lp1 = RelativeLayout.LayoutParams(SizeUtils.dp2px(70f), SizeUtils.dp2px(28f))
                val lp2 = FrameLayout.LayoutParams(SizeUtils.dp2px(56f), SizeUtils.dp2px(28f))
                lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                lp1.addRule(RelativeLayout.CENTER_VERTICAL)
                findViewById<View>(R.id.rightContent).layoutParams = lp1
                findViewById<TextView>(R.id.rightText).apply {
                    layoutParams = lp2
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.button_shape_solid_1_corners_4)
                    setTextColor(ColorUtils.getColor(R.color.button_text_color_selector))
                    text = StringUtils.getString(R.string.finish)
                }
                bottomView =
                    LayoutSelectImageNextBinding.inflate(this.layoutInflater).also { binding ->
                        binding.selectImage.setOnClickListener {
                            // Indexes the inherited URL list with the pager's current page, so
                            // that list has to line up with the adapter's pages.
                            val image = getImageUrls()[getBinding().pictureLarge.currentItem]
                            val selectedImages = selectedImages
                            // Single selection: the tapped image replaces any previous one
                            if (selectedImages?.filter {
                                    it == image
                                }.isNullOrEmpty()) {
                                selectedImages?.let {
                                    selectedImages.clear()
                                    selectedImages.add(image)
                                }
                            } else {
                                // Tapping the image that is already selected deselects it, which
                                // leaves the list empty and the finish button disabled.
                                selectedImages?.remove(image)
                            }
                            updateSelectedState(getBinding().pictureLarge.currentItem)
                            updateCountText()
                        }
                    }
                getBinding().bottomContainer.addView(bottomView.root)
            }
        }
        setupPager()
    }

    override fun onBackPressed() {
        // Back with a selection still returns it, but flagged isFinish=false so the caller can
        // tell it apart from a tap on the finish button.
        if (selectedImages.isNullOrEmpty()) {
            finish()
        } else {
            finishWithResult(false)
        }
    }

    /**
     * Returns the selection with isFinish=true, or just closes when nothing is selected.
     */
    fun onRightClick(view: View) {
        if (selectedImages.isNullOrEmpty()) {
            finish()
        } else {
            finishWithResult(true)
        }
    }

    private fun finishWithResult(isFinish: Boolean) {
        setResult(RESULT_OK, Intent().apply {
            // The list itself goes back under the "imageList" key.
            putExtra("imageList", selectedImages as Serializable)
            putExtra("isFinish", isFinish)
        })
        finish()
    }

    private var pictureId: String? = null
    private val pageSize = 20

    /**
     * Runs after initView has built the bottom views, because updateSelectedState and
     * updateCountText use bottomView.
     */
    private fun setupPager() {
        images?.let {
            addImages(it)
        }
        selectedImages?.let {
            // Shows the starting count and marks the page the pager opens on.
            updateCountText()
            updateSelectedState(getBinding().pictureLarge.currentItem)
        }
        getBinding().pictureLarge.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (selectedImages != null) {
                    updateSelectedState(position)
                }
                if (isNearEnd(position)) {
                    loadMore()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    // True when fewer than all images are loaded and the page is within 3 of the last one
    private fun isNearEnd(position: Int): Boolean {
        val images = images ?: return false
        // Example: with 20 of 50 loaded, position 17 gives 20 - 17 = 3 and triggers a load, while
        // position 16 gives 4 and does not.
        return images.size < getTotalCount() && images.size - position <= 3
    }

    private fun updateSelectedState(position: Int) {
        val image = getImageUrls()[position]
        bottomView.selectImage?.let {
            // The select button shows as selected when the current page's URL is in the list. A
            // null list counts as not selected.
            it.isSelected = !selectedImages?.filter {
                it == image
            }.isNullOrEmpty()
        }
    }

    private fun loadMore() {
        if (loading) return;loading = true
        HttpRequester.request(
            ApiUrls.picturesUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onError(error: String?, message: String?) {
                    loading = false
                }

                override fun onSuccess(response: JSONObject?) {
                    // The page of beans is read from the "list" array of the response object.
                    val array = response?.optJSONArray("list")
                    if (array == null || array.length() == 0) return
                    val list: MutableList<ImageBean> = GsonUtils.fromJson(
                        array.toString(),
                        object : TypeToken<MutableList<ImageBean>>() {}.type
                    )
                    // Paths go to the pager first. images grows after that, so the next page
                    // number counts this batch.
                    addImages(list)
                    images?.addAll(list)
                    loading = false
                }
            }, HttpParams().apply {
                put("mediaKey", pictureId)
                // Page numbers start at 1. With 40 images loaded this asks for page 40 / 20 + 1 =
                // 3, and with 45 integer division also gives 3.
                put("page", images!!.size / pageSize + 1)
                put("size", pageSize)
            }
        )
    }

    private fun updateCountText() {
        // Puts the count into the selected string resource. No list counts as 0.
        bottomView.selectCount?.text = StringUtils.getString(
            R.string.selected,
            selectedImages?.size ?: 0
        )
        findViewById<TextView>(R.id.rightText).isEnabled = (selectedImages?.size
            ?: 0) > 0
    }

    /**
     * Only beans with a non-null imgPath become pages; the others are skipped.
     */
    private fun addImages(array: MutableList<ImageBean>) {
        array.forEach { image ->
            image.imgPath?.let {
                getImageUrls().add(it)
            }
        }
        // Tells the base viewer that the URL list grew, then refreshes the pager adapter so the
        // new pages appear.
        onImagesChanged()
        getBinding().pictureLarge.adapter?.notifyDataSetChanged()
    }
}
