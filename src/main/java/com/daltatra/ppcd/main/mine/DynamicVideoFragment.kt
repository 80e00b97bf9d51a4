package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.databinding.FragmentDynamicVideoBinding
import com.daltatra.ppcd.databinding.LayoutDynamicVideoBottomViewBinding
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.video.player.BaseExoPlayerView

/**
 * One video post of the detail's pager: its video, with the author, text, labels, place and time
 * over it and its comment and like counts. The page shown plays (with autoPlay, or at once for the
 * post opened with playNow; else on a tap) and pauses when another is shown; a video that fails
 * offers a retry.
 */
class DynamicVideoFragment : Fragment() {

    private var _binding: FragmentDynamicVideoBinding? = null
    private val binding get() = _binding!!
    private lateinit var bottomBinding: LayoutDynamicVideoBottomViewBinding
    private lateinit var bean: DynamicBean
    private var playNow = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDynamicVideoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        bean = args.getSerializable(KEY_DYNAMIC) as DynamicBean
        playNow = args.getBoolean(KEY_PLAY_NOW)
        binding.backImage.setOnClickListener { requireActivity().finish() }
        bottomBinding = LayoutDynamicVideoBottomViewBinding.inflate(layoutInflater)
        binding.videoPlayer.addBottomView(bottomBinding.root)
        showPost()
        showCounts()
        binding.likeContainer.setOnClickListener {
            if (UserSession.checkLogin()) DynamicDetailFragment.toggleLike(bean) { if (_binding != null) showCounts() }
        }
        val player = binding.videoPlayer
        val coverWidth = args.getInt(KEY_COVER_WIDTH)
        val coverHeight = args.getInt(KEY_COVER_HEIGHT)
        if (coverWidth > 0 && coverHeight > 0) {
            player.coverImage.layoutParams = FrameLayout.LayoutParams(coverWidth, coverHeight, Gravity.CENTER)
        }
        ImageLoader.loadImage(requireContext(), bean.cover, player.coverImage)
        player.setLooping(true)
        player.setUp(bean.videoUrl ?: "", false, bean.title)
        player.stateListener = { state ->
            binding.failedContainer.visibility =
                if (state == BaseExoPlayerView.CURRENT_STATE_ERROR) View.VISIBLE else View.GONE
        }
        binding.retryButton.setOnClickListener { player.startPlayLogic() }
    }

    private fun showPost() {
        val bottom = bottomBinding
        bottom.tvUserName.text = bean.upperName
        ImageLoader.loadAvatar(requireContext(), bean.headImg, bottom.ivAvatar)
        bottom.userVipImage.visibility = if (bean.vipLevel > 0) View.VISIBLE else View.GONE
        bottom.tvFollow.visibility = if (bean.uid == UserSession.getUserInfo()?.id) View.GONE else View.VISIBLE
        bottom.tvFollow.isChecked = bean.focusStatus
        val openUpper = View.OnClickListener {
            // Opened from that user's page: back there rather than a second copy of it.
            if (requireActivity().intent.getBooleanExtra(DynamicDetailsActivity.KEY_FROM_USER_PAGE, false)) {
                requireActivity().finish()
            } else {
                startActivity(Intent(requireContext(), UpperActivity::class.java).putExtra("upperId", bean.uid))
            }
        }
        bottom.avatarContainer.setOnClickListener(openUpper)
        bottom.tvUserName.setOnClickListener(openUpper)
        bottom.foldText.text = bean.description ?: ""
        bottom.foldText.visibility = if (bean.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        bottom.tvTime.text = bean.createTime ?: ""
        bottom.tvLocation.text = bean.address ?: ""
        bottom.tvLocation.visibility = if (bean.address.isNullOrEmpty()) View.GONE else View.VISIBLE
        bottom.tagGroup.removeAllViews()
        bean.label?.split(",")?.filter { it.isNotEmpty() }?.forEach { label ->
            val tag = layoutInflater.inflate(R.layout.layout_dynamic_tag, bottom.tagGroup, false) as TextView
            tag.text = label
            bottom.tagGroup.addView(tag)
        }
    }

    private fun showCounts() {
        binding.commentCountText.text = NormalUtil.formatCount(bean.comments)
        binding.likeCountText.text = NormalUtil.formatCount(bean.likeCount)
        binding.likeImage.isSelected = bean.isLike
        binding.collectImage.isSelected = bean.isCollect
        binding.collectStatus.setText(if (bean.isCollect) R.string.collected else R.string.collect)
    }

    override fun onResume() {
        super.onResume()
        val player = binding.videoPlayer
        if (player.currentState != BaseExoPlayerView.CURRENT_STATE_NORMAL) {
            player.onVideoResume()
        } else if (playNow || requireArguments().getBoolean(KEY_AUTO_PLAY)) {
            player.startPlayLogic()
        }
        playNow = false
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onVideoPause()
    }

    override fun onDestroyView() {
        binding.videoPlayer.release()
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val KEY_DYNAMIC = "dynamic"
        private const val KEY_AUTO_PLAY = "autoPlay"
        private const val KEY_PLAY_NOW = "playNow"
        private const val KEY_COVER_WIDTH = "coverWidth"
        private const val KEY_COVER_HEIGHT = "coverHeight"

        /** coverWidth and coverHeight: the size the cover is shown at until the video plays (0: the page's). */
        fun newInstance(bean: DynamicBean, autoPlay: Boolean, playNow: Boolean, coverWidth: Int = 0, coverHeight: Int = 0) =
            DynamicVideoFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_DYNAMIC, bean)
                    putBoolean(KEY_AUTO_PLAY, autoPlay)
                    putBoolean(KEY_PLAY_NOW, playNow)
                    putInt(KEY_COVER_WIDTH, coverWidth)
                    putInt(KEY_COVER_HEIGHT, coverHeight)
                }
            }
    }
}
