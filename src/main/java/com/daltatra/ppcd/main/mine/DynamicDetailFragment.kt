/*
 * Renders the post passed as the "dynamic" argument. DynamicPostViews fills the header, text, tags
 * and counters from the bean, DynamicPostViews.record is called with it, and a ViewPager2 gallery
 * shows the pictures with a position indicator. An owner-only popup menu leads either to
 * ReleaseDynamicActivity or to a confirm dialog. A RESULT_OK from editing re-fetches the post and
 * replaces this fragment with a new instance holding the edited bean. Delete posts to the server,
 * broadcasts RefreshEvent and finishes the host activity.
 */
package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.message.TipDialog
import callback.HttpCallback
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.databinding.FragmentDynamicDetailBinding
import com.daltatra.ppcd.databinding.LayoutManageDynamicMenuBinding
import com.lzy.okgo.model.HttpParams
import event.RefreshEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * One picture post in full: its author, text, labels, place and time, its pictures in a swipeable
 * gallery, and its comment and like counts; tapping the like likes or unlikes it for a signed-in
 * user. Its owner's menu edits the post (the release screen; the detail reloads after) or deletes
 * it. (A video post shows in DynamicVideoDetailFragment.)
 */
class DynamicDetailFragment : Fragment() {

    private var _binding: FragmentDynamicDetailBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!
    /**
     * It is set in onViewCreated from the arguments, and the cast fails if "dynamic" is missing or
     * of another type.
     */
    private lateinit var bean: DynamicBean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDynamicDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bean = requireArguments().getSerializable("dynamic") as DynamicBean
        binding.backButton.setOnClickListener { requireActivity().finish() }
        // The menu button shows only when the post's uid equals the signed-in user's id.
        binding.userActionButton.visibility = if (bean.uid == UserSession.getUserInfo()?.id) View.VISIBLE else View.GONE
        binding.userActionButton.setOnClickListener { showUserAction() }
        DynamicPostViews(
            binding.avatarContainer, binding.avatarImage, binding.vipImage, binding.userNameText,
            binding.followButton, binding.foldText, binding.timeText, binding.locationText, binding.tagGroup,
            binding.likeContainer, binding.commentCountText, binding.likeCountText, binding.likeImage,
            binding.collectImage, binding.collectStatus
        ).show(this, bean)
        DynamicPostViews.record(bean)
        showImages()
    }

    private fun showImages() {
        // Details without an imgPath are dropped, so the count and indices cover only pictures
        // that have a path.
        val urls = bean.trendsDetails?.mapNotNull { it.imgPath } ?: emptyList()
        binding.imageGallery.visibility = if (urls.isEmpty()) View.GONE else View.VISIBLE
        // The index text shows only when there are two or more pictures.
        binding.galleryIndexText.visibility = if (urls.size > 1) View.VISIBLE else View.GONE
        binding.imageFlagText.visibility = View.GONE
        binding.imageGallery.adapter = GalleryAdapter(urls)
        // The indicator starts at 1 of urls.size. With 3 pictures, swiping to position 2 shows 3
        // of 3.
        binding.galleryIndexText.text = getString(R.string.gallery_index, 1, urls.size)
        binding.imageGallery.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // This reads _binding rather than binding, so a page change after onDestroyView
                // does nothing instead of throwing.
                _binding?.galleryIndexText?.text = getString(R.string.gallery_index, position + 1, urls.size)
            }
        })
    }

    private fun showUserAction() {
        val menu = LayoutManageDynamicMenuBinding.inflate(layoutInflater)
        // Focusable, with the transparent background and outside touches set below, lets a tap
        // outside the popup dismiss it.
        val popupWindow = PopupWindow(menu.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        menu.editDynamic.setOnClickListener {
            // Started from the fragment, the result comes back to this fragment's onActivityResult
            // under REQUEST_EDIT.
            startActivityForResult(Intent(requireContext(), ReleaseDynamicActivity::class.java).putExtra("dynamic", bean), REQUEST_EDIT)
            popupWindow.dismiss()
        }
        menu.deleteDynamic.setOnClickListener {
            showDeleteDialog()
            popupWindow.dismiss()
        }
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(binding.userActionButton, -130, 0)
    }

    private fun showDeleteDialog() {
        val dialog = TipDialog(requireContext())
        dialog.setDialogTitle(R.string.deleteDynamic)
        dialog.setMessage(R.string.deleteDynamicTips)
        // The positive button cancels and the negative one deletes; only the latter sends a
        // request.
        dialog.setPositiveButton(R.string.cancel) { dialog.dismiss() }
        dialog.setNegativeButton(R.string.delete) {
            delete()
            dialog.dismiss()
        }
        dialog.show()
    }

    /** Deleted on the server, the post leaves the posts lists and its detail closes. */
    private fun delete() {
        // The activity is captured now, so the callback can finish it without calling
        // requireActivity, which throws once the fragment is detached.
        val activity = requireActivity()
        HttpRequester.post(ApiUrls.deleteDynamicUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // The event is posted before finishing, so listening lists can drop the post.
                EventBus.getDefault().post(RefreshEvent())
                ToastUtils.showShort(R.string.deleteSuccess)
                activity.finish()
            }

            override fun onError(code: String?, msg: String?) {
                // An error without a message shows nothing.
                if (!msg.isNullOrEmpty()) ToastUtils.showShort(msg)
            }
        }, HttpParams().apply { put("mediaKey", bean.mediaKey) })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed edit leaves the current detail unchanged.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) reload()
    }

    /** The edited post, read again, shows in a new detail in this one's place. */
    private fun reload() {
        HttpRequester.request(ApiUrls.dynamicDetailUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // A null response or an unparseable bean ends silently and keeps the old content.
                val edited = json?.let { GsonUtils.fromJson(it.toString(), DynamicBean::class.java) } ?: return
                // A fragment that is no longer added has no usable parentFragmentManager.
                if (!isAdded) return
                parentFragmentManager.beginTransaction()
                    .replace(id, DynamicDetailFragment::class.java, Bundle().apply { putSerializable("dynamic", edited) })
                    .commitAllowingStateLoss()
            }
        }, HttpParams().apply { put("mediaKey", bean.mediaKey) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view binding is released so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    /**
     * Each page is a single full-size ImageView loading one URL, scaled with FIT_CENTER.
     */
    private class GalleryAdapter(private val urls: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            ImageLoader.loadImage(holder.itemView.context, urls[position], holder.itemView as ImageView)
        }

        override fun getItemCount() = urls.size
    }

    companion object {
        /**
         * This request code marks the edit screen's result in onActivityResult.
         */
        private const val REQUEST_EDIT = 1111
    }
}
