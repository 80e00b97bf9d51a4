package com.daltatra.ppcd.main.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.databinding.FragmentDynamicDetailBinding

/**
 * One picture post in full: its author, text, labels, place and time, its pictures in a swipeable
 * gallery, and its comment and like counts; tapping the like likes or unlikes it for a signed-in
 * user. (A video post shows in DynamicVideoDetailFragment.)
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
        DynamicPostViews(
            binding.avatarContainer, binding.avatarImage, binding.vipImage, binding.userNameText,
            binding.followButton, binding.foldText, binding.timeText, binding.locationText, binding.tagGroup,
            binding.likeContainer, binding.commentCountText, binding.likeCountText, binding.likeImage,
            binding.collectImage, binding.collectStatus
        ).show(this, bean)
        showImages()
    }

    private fun showImages() {
        val urls = bean.trendsDetails?.mapNotNull { it.imgPath } ?: emptyList()
        binding.imageGallery.visibility = if (urls.isEmpty()) View.GONE else View.VISIBLE
        binding.galleryIndexText.visibility = if (urls.size > 1) View.VISIBLE else View.GONE
        binding.imageFlagText.visibility = View.GONE
        binding.imageGallery.adapter = GalleryAdapter(urls)
        binding.galleryIndexText.text = getString(R.string.gallery_index, 1, urls.size)
        binding.imageGallery.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                _binding?.galleryIndexText?.text = getString(R.string.gallery_index, position + 1, urls.size)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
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
