/*
 * Shows one post by adding a single fragment to the screen's container. The post comes either from
 * the list the caller put in the intent, at the given position, or is fetched from the server by
 * its mediaKey when that list is missing or the position falls outside it. Builder writes the
 * extras that onCreate reads back under the companion's keys, and showDynamic picks the fragment
 * by the post's photoType. A fragment is added only on a fresh start.
 */
package com.daltatra.ppcd.main.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import callback.HttpCallback
import com.blankj.utilcode.util.GsonUtils
import com.daltatra.library.base.BaseActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.databinding.ActivityDynamicDetailBinding
import com.lzy.okgo.model.HttpParams
import java.io.Serializable
import org.json.JSONObject

/**
 * A post's detail. Callers fill a [Builder]: the posts they list (shown at the given position) or
 * only the post's mediaKey, which is then read from the server.
 */
class DynamicDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityDynamicDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDynamicDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the fragment manager restores the fragment added earlier, so adding
        // another here would stack a second one over it.
        if (savedInstanceState != null) return
        @Suppress("UNCHECKED_CAST")
        val list = intent.getSerializableExtra(KEY_LIST) as? ArrayList<DynamicBean>
        val position = intent.getIntExtra(KEY_POSITION, 0)
        // Anything else goes to the server: a null or empty list, or a position outside it (e.g.
        // position 5 with a 3-item list). A missing mediaKey is sent as an empty string.
        if (!list.isNullOrEmpty() && position in list.indices) {
            showDynamic(list[position], list)
        } else {
            loadDynamic(intent.getStringExtra(KEY_MEDIA_KEY) ?: "")
        }
    }

    private fun loadDynamic(mediaKey: String) {
        binding.loading.showLoading()
        HttpRequester.request(ApiUrls.dynamicDetailUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // A reply that arrives once isAlive() is false is dropped, so the binding of a
                // closed screen is not touched.
                if (!isAlive()) return
                // A null body yields no bean and ends in the failed state, whose retry calls
                // loadDynamic again with the same key.
                val bean = json?.let { GsonUtils.fromJson(it.toString(), DynamicBean::class.java) }
                if (bean == null) {
                    binding.loading.showFailed { loadDynamic(mediaKey) }
                    return
                }
                binding.loading.hideAll()
                // A fetched post is shown alone, so a video post gets a pager of one page.
                showDynamic(bean)
            }

            override fun onFailure(errId: String?, errMsg: String?) {
                if (isAlive()) binding.loading.showFailed { loadDynamic(mediaKey) }
            }
        }, HttpParams().apply { put("mediaKey", mediaKey) })
    }

    /** A video post shows in the pager of the listed video posts, any other in DynamicDetailFragment. */
    private fun showDynamic(bean: DynamicBean, list: List<DynamicBean> = listOf(bean)) {
        val transaction = supportFragmentManager.beginTransaction()
        if (bean.photoType == 2) {
            // Only video posts go into the pager, so the position is worked out again inside that
            // filtered list. For [picture, video A, picture, video B] at position 3, the pager
            // gets [A, B] at position 1. The bean always comes from the list passed in, so indexOf
            // does not return -1.
            val videos = ArrayList(list.filter { it.photoType == 2 })
            val args = Bundle().apply {
                putSerializable("dynamicList", videos)
                putInt("position", videos.indexOf(bean))
                // Defaults to true when the caller never called setAutoPlay.
                putBoolean("autoPlay", intent.getBooleanExtra("autoPlay", true))
            }
            transaction.add(binding.fragmentContainer.id, DynamicVideoDetailFragment::class.java, args)
        } else {
            val args = Bundle().apply { putSerializable("dynamic", bean) }
            transaction.add(binding.fragmentContainer.id, DynamicDetailFragment::class.java, args)
        }
        // Lets the commit go through even after the state is saved, as can happen when the network
        // reply arrives while the screen is in the background.
        transaction.commitAllowingStateLoss()
    }

    /** The extras a caller sets before starting the detail. */
    class Builder {
        /**
         * Holds only extras; start copies this intent and sets the target class, so one Builder
         * can start the screen more than once.
         */
        private val intent = Intent()

        fun setMediaKey(mediaKey: String?) = apply { intent.putExtra(KEY_MEDIA_KEY, mediaKey) }
        fun setPhotoType(photoType: Int) = apply { intent.putExtra("photoType", photoType) }
        fun setPosition(position: Int) = apply { intent.putExtra(KEY_POSITION, position) }
        /**
         * Copied into an ArrayList so the extra is Serializable and matches the ArrayList cast in
         * onCreate.
         */
        fun setDynamicList(list: List<DynamicBean>) = apply { intent.putExtra(KEY_LIST, ArrayList(list) as Serializable) }
        fun setUserId(userId: Int) = apply { intent.putExtra("userId", userId) }
        fun setFromUserPage(fromUserPage: Boolean) = apply { intent.putExtra(KEY_FROM_USER_PAGE, fromUserPage) }
        fun setFromComment(fromComment: Boolean) = apply { intent.putExtra("fromComment", fromComment) }
        fun setFromDynamic(fromDynamic: Boolean) = apply { intent.putExtra("fromDynamic", fromDynamic) }
        fun setSearch(search: Boolean) = apply { intent.putExtra("isSearch", search) }
        fun setShowComment(showComment: Boolean) = apply { intent.putExtra("showComment", showComment) }
        fun setCommentId(commentId: Int) = apply { intent.putExtra("commentId", commentId) }
        fun setReplyId(replyId: Int) = apply { intent.putExtra("replyId", replyId) }
        fun setShowInput(showInput: Boolean) = apply { intent.putExtra("showInput", showInput) }
        fun setScrollToComment(scrollToComment: Boolean) = apply { intent.putExtra("scrollToComment", scrollToComment) }
        fun setLocateComment(locateComment: Boolean) = apply { intent.putExtra("locateComment", locateComment) }
        fun setShowKeyboard(showKeyboard: Boolean) = apply { intent.putExtra("showKeyboard", showKeyboard) }
        fun setAutoPlay(autoPlay: Boolean) = apply { intent.putExtra("autoPlay", autoPlay) }

        fun start(context: Context) {
            context.startActivity(Intent(intent).setClass(context, DynamicDetailsActivity::class.java))
        }
    }

    companion object {
        private const val KEY_MEDIA_KEY = "mediaKey"
        private const val KEY_POSITION = "position"
        private const val KEY_LIST = "dynamicList"
        /**
         * Public because DynamicPostViews reads this flag from the hosting activity's intent.
         */
        const val KEY_FROM_USER_PAGE = "fromUserPage"
    }
}
