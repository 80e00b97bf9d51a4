package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.databinding.FragmentDynamicDetailBinding
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.utils.NormalUtil
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

/**
 * One post in full: its author, text, labels, place and time, its pictures (or a video post's
 * cover) in a swipeable gallery, and its comment and like counts; tapping the like likes or
 * unlikes it for a signed-in user.
 */
class DynamicDetailFragment : Fragment() {

    private var _binding: FragmentDynamicDetailBinding? = null
    private val binding get() = _binding!!
    private lateinit var bean: DynamicBean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDynamicDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bean = requireArguments().getSerializable("dynamic") as DynamicBean
        binding.backButton.setOnClickListener { requireActivity().finish() }
        binding.userNameText.text = bean.upperName
        ImageLoader.loadAvatar(requireContext(), bean.headImg, binding.avatarImage)
        binding.vipImage.visibility = if (bean.vipLevel > 0) View.VISIBLE else View.GONE
        binding.followButton.visibility = if (bean.uid == UserSession.getUserInfo()?.id) View.GONE else View.VISIBLE
        binding.followButton.isChecked = bean.focusStatus
        val openUpper = View.OnClickListener {
            // Opened from that user's page: back there rather than a second copy of it.
            if (requireArguments().getBoolean(DynamicDetailsActivity.KEY_FROM_USER_PAGE)) {
                requireActivity().finish()
            } else {
                startActivity(Intent(requireContext(), UpperActivity::class.java)
                    .putExtra("upperId", bean.uid))
            }
        }
        binding.avatarContainer.setOnClickListener(openUpper)
        binding.userNameText.setOnClickListener(openUpper)
        binding.foldText.text = bean.description ?: ""
        binding.foldText.visibility = if (bean.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.timeText.text = bean.createTime ?: ""
        binding.locationText.text = bean.address ?: ""
        binding.locationText.visibility = if (bean.address.isNullOrEmpty()) View.GONE else View.VISIBLE
        showLabels()
        showImages()
        showCounts()
        binding.likeContainer.setOnClickListener {
            if (UserSession.checkLogin()) toggleLike(bean) { if (_binding != null) showCounts() }
        }
    }

    private fun showLabels() {
        binding.tagGroup.removeAllViews()
        bean.label?.split(",")?.filter { it.isNotEmpty() }?.forEach { label ->
            val tag = layoutInflater.inflate(R.layout.layout_dynamic_tag, binding.tagGroup, false) as TextView
            tag.text = label
            binding.tagGroup.addView(tag)
        }
    }

    private fun showImages() {
        val urls = if (bean.photoType == 2) listOfNotNull(bean.cover)
        else bean.trendsDetails?.mapNotNull { it.imgPath } ?: emptyList()
        binding.imageGallery.visibility = if (urls.isEmpty()) View.GONE else View.VISIBLE
        binding.galleryIndexText.visibility = if (urls.size > 1) View.VISIBLE else View.GONE
        binding.imageFlagText.visibility = if (bean.photoType == 2) View.VISIBLE else View.GONE
        binding.imageGallery.adapter = GalleryAdapter(urls)
        binding.galleryIndexText.text = getString(R.string.gallery_index, 1, urls.size)
        binding.imageGallery.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                _binding?.galleryIndexText?.text = getString(R.string.gallery_index, position + 1, urls.size)
            }
        })
    }

    private fun showCounts() {
        binding.commentCountText.text = NormalUtil.formatCount(bean.comments)
        binding.likeCountText.text = NormalUtil.formatCount(bean.likeCount)
        binding.likeImage.isSelected = bean.isLike
        binding.collectImage.isSelected = bean.isCollect
        binding.collectStatus.setText(if (bean.isCollect) R.string.collected else R.string.collect)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /** Likes or unlikes the post for the signed-in user; the bean takes the answer, then [done] runs. */
        fun toggleLike(bean: DynamicBean, done: () -> Unit) {
            HttpRequester.request(ApiUrls.likeDynamicUrl(), object : HttpCallback<JSONObject>() {
                override fun onSuccess(json: JSONObject?) {
                    json ?: return
                    bean.isLike = json.optBoolean("isLike")
                    bean.likeCount = json.optInt("likeCount")
                    done()
                }
            }, HttpParams().apply { put("mediaKey", bean.mediaKey) })
        }
    }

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
}
