/*
 * Collects a post's pictures, text, place and labels, then either sends a new post or saves an
 * edit. For a new post, a DynamicCacheBean is stored by release in HistoryStore as sending.
 * release then uploads the files in one request, and sendPost sends the post with the returned
 * paths. Every change of state posts a RefreshEvent, so lists built from the cache reload. An edit
 * skips the cache and posts the fields straight to the edit URL. MineDynamicFragment also calls
 * release to resend a failed post.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import callback.HttpCallback
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.bean.LocalMediaBean
import com.daltatra.ppcd.database.bean.DynamicCacheBean
import com.daltatra.ppcd.databinding.ActivityReleaseDynamicBinding
import com.daltatra.ppcd.utils.LabelHistory
import com.lzy.okgo.model.HttpParams
import event.RefreshEvent
import history.HistoryStore
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Writes a picture post: the pictures picked on "my posts" (extra "selectImg"), a text, a place
 * and up to three labels from the user's label history. Publishing keeps the post on the device
 * (being sent) and sends it; a post with neither text nor picture is refused. With extra "dynamic"
 * it edits that post of the user's instead, and the result is RESULT_OK once it is saved.
 */
class ReleaseDynamicActivity : NormalActivity() {

    private lateinit var binding: ActivityReleaseDynamicBinding
    /**
     * The paths shown in the grid. Deleting a picture removes it from this list and notifies the
     * adapter of the removal.
     */
    private val images = mutableListOf<String>()
    private var place = Place()
    /**
     * Null for a new post; when set, publishing edits this post instead of caching a new one.
     */
    private var editing: DynamicBean? = null

    override fun getLayoutRes(): Int = R.layout.activity_release_dynamic

    override fun onViewsBound() {
        binding = ActivityReleaseDynamicBinding.bind(dynamicView!!)
        setTitleRes(R.string.releaseDynamic)
        setRightTextRes(R.string.release)
        // Picked pictures come first; an edited post's own pictures are appended after them.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (intent.getSerializableExtra("selectImg") as? List<LocalMediaBean>)?.forEach { images.add(it.path) }
        @Suppress("DEPRECATION")
        editing = intent.getSerializableExtra("dynamic") as? DynamicBean
        // mapNotNullTo appends to images, skipping pictures without a path.
        editing?.let { post ->
            post.trendsDetails?.mapNotNullTo(images) { it.imgPath }
            binding.editContent.setText(post.description)
            // Only the address is restored. The detailed address and coordinates keep their
            // defaults unless a new place is picked.
            place.address = post.address ?: ""
            binding.location.text = place.shownText(this)
        }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_item_image_with_delete, images) {
            override fun convert(holder: BaseViewHolder, item: String) {
                ImageLoader.loadImage(context, item, holder.getView<ImageView>(R.id.item_image))
                holder.getView<View>(R.id.item_delete).setOnClickListener {
                    // bindingAdapterPosition is NO_POSITION (-1) while an item is being removed,
                    // so the range check ignores a second tap during the animation.
                    val index = holder.bindingAdapterPosition
                    if (index in images.indices) {
                        images.removeAt(index)
                        notifyItemRemoved(index)
                    }
                }
            }
        }
        binding.location.setOnClickListener { place.pick(this) }
        // An edited post's labels are stored comma-separated and start checked; a new post starts
        // with none checked.
        showLabels(binding.tagContent, binding.tvTagCount, editing?.label?.split(",")?.filter { it.isNotEmpty() } ?: emptyList())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests leave the place text as it is.
        if (place.onResult(requestCode, resultCode, data)) binding.location.text = place.shownText(this)
    }

    override fun onRightClick(view: View) {
        val text = binding.editContent.text.toString().trim()
        // The text is trimmed first, so a post of only spaces and no picture is refused, while
        // pictures with no text are accepted.
        if (text.isEmpty() && images.isEmpty()) {
            ToastUtils.showShort(R.string.release_dynamic_empty)
            return
        }
        // Edits never go through the device cache; the screen stays open until the server
        // confirms.
        editing?.let {
            edit(it, text)
            return
        }
        val cache = DynamicCacheBean().apply {
            // Without user info the cached post is stored under uid 0.
            uid = UserSession.getUserInfo()?.id ?: 0
            // 1 marks a picture post; release and sendPost treat 2 as a video and any other value
            // as pictures.
            dynamicType = 1
            description = text
            // A copy, so the cached post does not change if this screen's list does.
            this.images = this@ReleaseDynamicActivity.images.toMutableList()
            // Inside apply, images is the cache's list set on the line above. The cover is its
            // first path, or empty when there are no pictures.
            coverPath = images.firstOrNull() ?: ""
            labels = selectedLabels(binding.tagContent)
        }
        place.fill(cache)
        release(cache)
        // finish runs right after release starts the upload. The upload's callbacks live in the
        // companion and touch only the cache and HistoryStore, not this screen.
        finish()
    }

    /** Saves the edited post on the server; the screen closes once it is saved. */
    private fun edit(post: DynamicBean, text: String) {
        // The grid's paths are sent as they are, joined by commas (e.g. "a.jpg,b.jpg"); an edit
        // runs no upload step.
        val params = HttpParams().apply {
            put("mediaKey", post.mediaKey)
            put("description", text)
            put("address", place.address)
            put("detailedAddress", place.detailedAddress)
            put("latitude", place.latitude)
            put("longitude", place.longitude)
            // Labels go out joined by "·", the same form a cached post's labels take.
            put("label", selectedLabels(binding.tagContent))
            put("images", images.joinToString(","))
        }
        HttpRequester.post(ApiUrls.editDynamicUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // RefreshEvent reloads the lists listening for it before this screen closes with
                // RESULT_OK.
                EventBus.getDefault().post(RefreshEvent())
                setResult(RESULT_OK)
                finish()
            }

            override fun onError(code: String?, msg: String?) {
                // On an error only the message is shown, and the screen stays open.
                if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
            }
        }, params)
    }

    /** The place a post is written at, picked on DynamicLocationActivity. */
    class Place {
        var address = ""
        var detailedAddress = ""
        var latitude = 0.0
        var longitude = 0.0

        fun pick(activity: NormalActivity) {
            // The current address and detailed address go along as extras. The result comes back
            // through onActivityResult under REQUEST_LOCATION.
            activity.startActivityForResult(
                Intent(activity, DynamicLocationActivity::class.java)
                    .putExtra("address", address).putExtra("detailedAddress", detailedAddress),
                REQUEST_LOCATION
            )
        }

        /** True when the result was the place screen's (an empty one clears the place). */
        fun onResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            // Any other request, or a pick that does not end with RESULT_OK, leaves the place
            // unchanged and returns false.
            if (requestCode != REQUEST_LOCATION || resultCode != RESULT_OK) return false
            address = data?.getStringExtra("address") ?: ""
            detailedAddress = data?.getStringExtra("detailedAddress") ?: ""
            // Missing coordinates read as 0.0.
            latitude = data?.getDoubleExtra("latitude", 0.0) ?: 0.0
            longitude = data?.getDoubleExtra("longitude", 0.0) ?: 0.0
            return true
        }

        /**
         * Shows the placeholder string while no address is set.
         */
        fun shownText(activity: NormalActivity): String = address.ifEmpty { activity.getString(R.string.location) }

        fun fill(cache: DynamicCacheBean) {
            cache.address = address
            cache.detailedAddress = detailedAddress
            cache.latitude = latitude
            cache.longitude = longitude
        }
    }

    companion object {
        private const val REQUEST_LOCATION = 1001
        private const val MAX_LABELS = 3

        /** The chosen labels, then the user's earlier labels, as chips; up to three can be chosen. */
        fun showLabels(container: android.widget.LinearLayout, count: android.widget.TextView, chosen: List<String> = emptyList()) {
            container.removeAllViews()
            // Chosen labels come first, then history entries, with blanks and repeats dropped. For
            // example, chosen [a] with history "b,a" gives a then b, with a checked.
            val history = (chosen + LabelHistory.getScopedString().split(",")).filter { it.isNotEmpty() }.distinct()
            // The counter starts at the number of labels passed in as chosen.
            count.text = container.context.getString(R.string.tag_count, chosen.size, MAX_LABELS)
            history.forEach { label ->
                val chip = View.inflate(container.context, R.layout.layout_release_tag, null) as CheckedTextView
                chip.text = label
                chip.isChecked = label in chosen
                chip.setOnClickListener {
                    // Unchecking is always allowed, but checking only while fewer than three are
                    // checked. A fourth tap at three only refreshes the counter.
                    if (chip.isChecked || selectedLabels(container).split("·").filter { it.isNotEmpty() }.size < MAX_LABELS) {
                        chip.isChecked = !chip.isChecked
                    }
                    // The counter is recounted from the chips rather than kept separately, so it
                    // matches whatever is checked.
                    count.text = container.context.getString(
                        R.string.tag_count, selectedLabels(container).split("·").count { it.isNotEmpty() }, MAX_LABELS
                    )
                }
                container.addView(chip)
            }
        }

        /** The chosen labels joined by "·", as LabelHistory keeps them. */
        fun selectedLabels(container: android.widget.LinearLayout): String =
            (0 until container.childCount).map { container.getChildAt(it) as CheckedTextView }
                .filter { it.isChecked }.joinToString("·") { it.text }

        /**
         * Sends a post kept on the device: its files first (one multipart request), then the post.
         * On success it leaves the device; on failure it stays as failed. Either way the posts
         * lists reload.
         */
        fun release(cache: DynamicCacheBean) {
            // 0 marks the post as sending, including a failed one sent again; failed sets 1.
            cache.status = 0
            // A resend keeps its first creation time; only a new post gets the current time.
            if (cache.createTime.isEmpty()) cache.createTime = TimeUtils.getNowString()
            // Saved and announced before the upload starts, so the sending list shows the post at
            // once.
            HistoryStore.getInstance().save(cache)
            EventBus.getDefault().post(RefreshEvent())
            // A video sends its video and then its cover. sendPost reads the returned paths in
            // that order: index 0 as the video and index 1 as the cover.
            val files = if (cache.dynamicType == 2) listOf(cache.videoPath, cache.coverPath) else cache.images
            val params = HttpParams()
            // Each non-empty path becomes a file part keyed by the path itself.
            files.filter { it.isNotEmpty() }.forEach { params.put(it, File(it)) }
            HttpRequester.post(ApiUrls.uploadDynamicFileUrl(), object : HttpCallback<JSONObject>() {
                override fun onSuccess(json: JSONObject?) {
                    // Paths come back as one comma-separated string. A missing field gives an
                    // empty list, so a picture post then sends no images and a video sends an
                    // empty videoUrl and cover.
                    val paths = json?.optString("filepath").orEmpty().split(",").filter { it.isNotEmpty() }
                    sendPost(cache, paths)
                }

                override fun onError(code: String?, msg: String?) = failed(cache, msg)
            }, params)
        }

        private fun sendPost(cache: DynamicCacheBean, paths: List<String>) {
            val params = HttpParams().apply {
                put("description", cache.description)
                put("photoType", cache.dynamicType)
                put("address", cache.address)
                put("detailedAddress", cache.detailedAddress)
                put("latitude", cache.latitude)
                put("longitude", cache.longitude)
                put("label", cache.labels)
                if (cache.dynamicType == 2) {
                    put("videoUrl", paths.getOrElse(0) { "" })
                    put("cover", paths.getOrElse(1) { "" })
                } else {
                    put("images", paths.joinToString(","))
                }
            }
            HttpRequester.post(ApiUrls.releaseDynamicUrl(), object : HttpCallback<JSONObject>() {
                override fun onSuccess(json: JSONObject?) {
                    // Only a successful send removes the post from the device.
                    HistoryStore.getInstance().delete(cache.id)
                    EventBus.getDefault().post(RefreshEvent())
                }

                override fun onError(code: String?, msg: String?) = failed(cache, msg)
            }, params)
        }

        private fun failed(cache: DynamicCacheBean, msg: String?) {
            // Marked 1 and saved again, so the next refresh shows it among the failed posts, where
            // a tap sends it again.
            cache.status = 1
            HistoryStore.getInstance().save(cache)
            if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
            EventBus.getDefault().post(RefreshEvent())
        }

    }
}
