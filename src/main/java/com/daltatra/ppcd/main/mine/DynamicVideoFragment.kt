/*
 * Plays one post's video on a pager page, built through newInstance, whose arguments onViewCreated
 * reads back. The author and text overlay is a bottom view added to the player and bound by
 * DynamicPostViews together with the like and collect views from the fragment's own layout.
 * Playback follows the lifecycle: onResume records the post and resumes or starts the video,
 * onPause pauses it, and onDestroyView releases the player before the binding is dropped.
 */
package com.daltatra.ppcd.main.mine

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.databinding.FragmentDynamicVideoBinding
import com.daltatra.ppcd.databinding.LayoutDynamicVideoBottomViewBinding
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
    private lateinit var bean: DynamicBean
    /**
     * Read from the arguments and cleared after the first onResume, so only the first showing of
     * the page can force playback; later showings depend on autoPlay.
     */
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
        val bottomBinding = LayoutDynamicVideoBottomViewBinding.inflate(layoutInflater)
        binding.videoPlayer.addBottomView(bottomBinding.root)
        DynamicPostViews(
            bottomBinding.avatarContainer, bottomBinding.ivAvatar, bottomBinding.userVipImage, bottomBinding.tvUserName,
            bottomBinding.tvFollow, bottomBinding.foldText, bottomBinding.tvTime, bottomBinding.tvLocation,
            bottomBinding.tagGroup, binding.likeContainer, binding.commentCountText, binding.likeCountText,
            binding.likeImage, binding.collectImage, binding.collectStatus
        ).show(this, bean)
        val player = binding.videoPlayer
        val coverWidth = args.getInt(KEY_COVER_WIDTH)
        val coverHeight = args.getInt(KEY_COVER_HEIGHT)
        // If either size is 0 or less, the cover keeps the size from the layout. Otherwise it is
        // centred at that size, e.g. 720 by 405.
        if (coverWidth > 0 && coverHeight > 0) {
            player.coverImage.layoutParams = FrameLayout.LayoutParams(coverWidth, coverHeight, Gravity.CENTER)
        }
        ImageLoader.loadImage(requireContext(), bean.cover, player.coverImage)
        player.setLooping(true)
        player.setUp(bean.videoUrl ?: "", false, bean.title)
        // The failed overlay shows only while the player is in the error state; every other state
        // hides it.
        player.stateListener = { state ->
            binding.failedContainer.visibility =
                if (state == BaseExoPlayerView.CURRENT_STATE_ERROR) View.VISIBLE else View.GONE
        }
        // Retry uses the same start call that onResume uses for a first start.
        binding.retryButton.setOnClickListener { player.startPlayLogic() }
    }

    override fun onResume() {
        super.onResume()
        // the page shown (the pager resumes only that one)
        DynamicPostViews.record(bean)
        val player = binding.videoPlayer
        // A player that has left the normal state has been started before, so it is resumed rather
        // than started again. A player that was never started starts only with playNow or
        // autoPlay; otherwise it stays on its cover.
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
        // Released while the binding still exists, since the player is reached through it.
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
                // Arguments survive recreation, so the post and flags are read from them in
                // onViewCreated rather than passed in through fields.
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
