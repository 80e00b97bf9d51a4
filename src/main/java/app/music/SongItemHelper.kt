/*
 * Gathers shared helpers for song list rows: binding a row to a MusicTrack, routing play taps to
 * the PlayerManager queue, and animating a song icon flying into the player's playlist button.
 * bindItem and handlePlayAction end by calling postFlyEvent, which posts the tapped view's screen
 * location and size on the default EventBus as a ClickArea. startAddAnimation takes the same kind
 * of location and size arrays and draws the flight inside the player view's parent. The remaining
 * functions are standalone formatters and parsers for counts, dates, bundle extras, keyword
 * highlighting and ViewPager2 drag sensitivity.
 */
package app.music

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.ad.click.ClickArea
import app.message.TipDialog
import app.state.QueueHolder
import state.ArgKeys
import app.storage.PlayQueueDao

import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutSingerSongItemBinding
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.singer.SingerDetailActivity
import com.daltatra.music.ui.vip.MusicVipActivity
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.widget.MusicPlayerView
import com.daltatra.music.widget.dialog.ItemMenuDialog

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus


object SongItemHelper {

    /**
     * Asks for confirmation before removing a track. The positive button only closes the dialog,
     * and only the negative button calls refreshLikeStates with the media key, or an empty string
     * when the key is null.
     */
    private fun showDeleteDialog(context: Context, songViewModel: SongViewModel, item: MusicTrack) {
        val dialog = TipDialog(context)
        dialog.setDialogTitle(R.string.delete)
        dialog.setMessage(R.string.recent_music_delete)
        dialog.setPositiveButton(R.string.cancel) { dialog.dismiss() }
        dialog.setNegativeButton(R.string.delete) {
            dialog.dismiss()
            songViewModel.refreshLikeStates(item.mediaKey.orEmpty())
        }
        dialog.show()
    }

    /**
     * Does nothing for a null view. The location comes from getLocationOnScreen, so it is in
     * screen pixels, and the size is whatever the last measure pass left (0 for a view never
     * measured).
     */
    @Synchronized
    fun postFlyEvent(view: View?, from: Int) {
        if (view != null) {
            val mLocations = IntArray(2)
            view.getLocationOnScreen(mLocations)
            val mMeasureSize = intArrayOf(view.measuredWidth, view.measuredHeight)
            EventBus.getDefault().post(ClickArea(mLocations, mMeasureSize, from))
        }
    }

    /**
     * Both arrays must hold exactly two entries and the player view must sit in a ViewGroup, or
     * nothing is drawn. A full-size overlay is added to that parent and removed once the flight,
     * and the optional "+1" label, have finished.
     */
    @Synchronized
    fun startAddAnimation(
        startLoc: IntArray,
        clickSize: IntArray,
        playerView: MusicPlayerView,
        hasPlayMusic: Int,
        hideRealScaleBar: Boolean = false,
        hideVip: Boolean = false
    ) {
        val currentParent = playerView.parent
        if (startLoc.size != 2 || clickSize.size != 2 || currentParent !is ViewGroup) {
            return
        }
        val moveView = View.inflate(currentParent.context, R.layout.layout_add_music_anim, null)
        val music = moveView.findViewById<ImageView>(R.id.add_music)!!
        val numberTv = moveView.findViewById<TextView>(R.id.add_number)!!
        val viewGroup: ViewGroup = currentParent
        // ConstraintLayout gets its own LayoutParams type so the overlay's match-parent size of -1
        // by -1 is applied by that parent.
        val lp = if (currentParent is ConstraintLayout) {
            ConstraintLayout.LayoutParams(-1, -1)
        } else {
            ViewGroup.LayoutParams(-1, -1)
        }
        viewGroup.addView(moveView, lp)
        val mPlayListBtnLocations = IntArray(2)
        playerView.getPlayListView().getLocationOnScreen(mPlayListBtnLocations)
        // The flight starts at the centre of the tapped area and ends with the icon centred on the
        // playlist button, both in screen coordinates.
        val startX = startLoc[0] + clickSize[0] / 2.0f
        val startY = startLoc[1] + clickSize[1] / 2.0f
        val endX = mPlayListBtnLocations[0] + playerView.getPlayListView().measuredWidth / 2.0f - music.measuredWidth / 2.0f
        val endY = mPlayListBtnLocations[1] + playerView.getPlayListView().measuredHeight / 2.0f - music.measuredHeight / 2.0f
        var startY2 = startY
        var endY2 = endY
        // The label sits just above the playlist button: its top margin is the button's top, minus
        // the button's height, plus 12dp.
        val layoutPar = numberTv.layoutParams as LinearLayout.LayoutParams
        layoutPar.leftMargin = mPlayListBtnLocations[0]
        layoutPar.topMargin = mPlayListBtnLocations[1] - playerView.getPlayListView().measuredHeight + SizeUtils.dp2px(12f)
        // Screen coordinates count the status bar, so unless hideRealScaleBar is set its height is
        // taken off every Y value to match the overlay's own coordinates.
        if (!hideRealScaleBar) {
            val statusBarHeight = BarUtils.getStatusBarHeight()
            layoutPar.topMargin -= statusBarHeight
            startY2 -= statusBarHeight.toFloat()
            endY2 -= statusBarHeight.toFloat()
        }
        // When hideVip is set, a further 50dp is subtracted from the label margin and both Y
        // values.
        if (hideVip) {
            val statusBarHeight2 = SizeUtils.dp2px(50f)
            layoutPar.topMargin -= statusBarHeight2
            startY2 -= statusBarHeight2.toFloat()
            endY2 -= statusBarHeight2.toFloat()
        }
        numberTv.layoutParams = layoutPar
        val mPath = Path()
        mPath.moveTo(startX, startY2)
        // The control point shares the start's Y and sits halfway along X, so the curve leaves
        // sideways before bending toward the target. For example, start (100, 500) and end (300,
        // 100) give control (200, 500).
        val controlPointX = (startX + endX) / 2
        val controlPointY = startY2
        mPath.quadTo(controlPointX, controlPointY, endX, endY2)
        val pathMeasure = PathMeasure(mPath, false)
        // Animating the distance along the curve, rather than X and Y separately, lets getPosTan
        // turn each distance into a point on the curve. The linear interpolator then moves the
        // icon at an even speed over the whole second.
        val mValueAnimator = ValueAnimator.ofFloat(0.0f, pathMeasure.length)
        val currentPosition = FloatArray(2)
        mValueAnimator.duration = 1000L
        val pathListener = object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                pathMeasure.getPosTan(value, currentPosition, null)
                music.translationX = currentPosition[0]
                music.translationY = currentPosition[1]
            }
        }
        mValueAnimator.interpolator = LinearInterpolator()
        mValueAnimator.addUpdateListener(pathListener)
        mValueAnimator.start()
        val lister = object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            // When the flight ends the icon is hidden and the playlist button plays its own
            // animation. Only a hasPlayMusic of exactly 1 shows the label, and any other value
            // removes the overlay at once.
            override fun onAnimationEnd(animation: Animator) {
                music.visibility = View.GONE
                playerView.animatePlayList()
                if (hasPlayMusic == 1) {
                    numberTv.text = "+$hasPlayMusic"
                    // The label fades in and out while rising 30 pixels. Both animations last a
                    // second, and the overlay is removed when the rising one ends.
                    val animator2 = ObjectAnimator.ofFloat(numberTv, "alpha", 0.0f, 1.0f, 0.0f)
                    animator2.duration = 1000L
                    animator2.start()
                    val animator = ObjectAnimator.ofFloat(numberTv, "translationY", 0.0f, -30.0f)
                    animator.duration = 1000L
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            (currentParent as ViewGroup).removeView(moveView)
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }

                    })
                    animator.start()
                } else {
                    (currentParent as ViewGroup).removeView(moveView)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        }
        mValueAnimator.addListener(lister)
    }

    /**
     * Counts below 10000, including negatives, are returned as plain digits. Larger counts are
     * divided by 10000 and cut down to one decimal, never rounded up: 123456 gives 12.3456, then
     * "12.3" followed by the thousands string resource.
     */
    fun formatPlayCount(count: Int?): String {
        if (count == null) return "0"
        if (count < 10000) return count.toString()
        val value = count / 10000.0f
        val df = DecimalFormat("0.0")
        df.roundingMode = RoundingMode.DOWN
        return "${df.format(value)}${StringUtils.getString(R.string.thousands)}"
    }

    /**
     * The quoted 'Z' in the pattern is matched as a literal letter, not read as a zone offset, so
     * the text is read in the formatter's default time zone. Null or empty input gives null
     * without parsing.
     */
    fun parseDate(dateStr: String?): Date? {
        if (dateStr.isNullOrEmpty()) return null
        return TimeUtils.string2Date(dateStr, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    @Suppress("UNCHECKED_CAST")
    fun readSerializableMap(extras: Bundle?): Map<String, Any?> {
        if (extras == null) return emptyMap()
        val obj = extras.getSerializable(ArgKeys.paramsKey())
        return (obj as? Map<String, Any?>) ?: emptyMap()
    }

    /**
     * Only the first match is coloured. For keyword "ab" in "xxabyab" the span covers indexes 2 to
     * 4, and the second "ab" stays plain. The match is case-sensitive, and a null or empty keyword
     * returns the text uncoloured.
     */
    fun highlightKeyword(keyword: String?, text: String?): CharSequence {
        if (text.isNullOrEmpty()) return ""
        val spanStr = SpannableStringBuilder(text!!)
        if (!keyword.isNullOrEmpty() && text.contains(keyword!!)) {
            val start = text.indexOf(keyword)
            spanStr.setSpan(ForegroundColorSpan(ColorUtils.getColor(R.color.blue)), start, start + keyword.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        return spanStr
    }

    /**
     * Reaches into private fields of ViewPager2 and RecyclerView by reflection. If either field is
     * missing or has another type, the exception is caught and printed, and the pager keeps its
     * current touch slop.
     */
    fun adjustPagerSensitivity(viewPager2: ViewPager2, value: Int) {
        try {
            // 通过反射获取 ViewPager2 的 RecyclerView（内部实现依赖）
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(viewPager2) as RecyclerView

            // 通过反射修改 RecyclerView 的 mTouchSlop
            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            touchSlopField.get(recyclerView) as Int
            // A smaller touch slop makes the pager start dragging after a shorter finger movement;
            // the new value is half of ScreenUtils.getScreenWidth().
            touchSlopField.set(recyclerView, ScreenUtils.getScreenWidth() / 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Disabled rows are drawn at 30% opacity and all others at full opacity, covering the name,
     * singer and icon views.
     */
    fun setItemAlpha(disableDownload: Boolean, binding: LayoutSingerSongItemBinding) {
        val alpha = if (disableDownload) 0.3f else 1f
        binding.duration.alpha = alpha
        binding.title.alpha = alpha
        binding.mvIcon.alpha = alpha
    }

    /**
     * A row takes one of three looks. Hidden tracks (isShow 0) are dimmed and show a default icon.
     * The current track shows its cover, with the animated playing indicator if it is playing. Any
     * other track shows an add-to-playlist icon. Every branch sets the same views again, because
     * recycled rows keep whatever the previous item set.
     */
    fun bindItem(
        holder: ViewBindingHolder, svgaParser: SVGAParser,
        binding: LayoutSingerSongItemBinding, item: MusicTrack,
        songViewModel: SongViewModel,
        keyword: String? = null,
        downloadMode: Int = ItemMenuDialog.modeLocal,
    ) {
        // The binding field named duration holds the song name, with the keyword highlighted, and
        // title holds the singer name.
        binding.duration.text = highlightKeyword(keyword, item.musicName)
        binding.title.text = item.singerName
        val disable = item.isShow == 0
        setItemAlpha(disable, binding)
        if (item.isShow == 0) {
            binding.mvIcon.background = null
            binding.mvIcon.setImageResource(R.mipmap.image_music_default)
            binding.mvIcon.setBackgroundResource(R.drawable.corner_image_background_2)
            binding.mvIcon.scaleType = ImageView.ScaleType.CENTER
            binding.title.setTextColor(ColorUtils.getColor(R.color.tip_text_color))
            binding.duration.setTextColor(ColorUtils.getColor(R.color.light_white))
            binding.playing.stopAnimation()
            binding.playing.visibility = View.GONE
            binding.collect.visibility = View.GONE
        } else {
            val instance = PlayerManager.instance
            if (instance.isCurrentMusic(item)) {
                binding.collect.visibility = View.VISIBLE
                binding.duration.setTextColor(ColorUtils.getColor(R.color.blue))
                binding.title.setTextColor(ColorUtils.getColor(R.color.tip_text_color))
                binding.mvIcon.setBackgroundResource(R.drawable.corner_image_background_2)
                ImageLoader.load(
                    context = binding.root.context,
                    url = item.singerImage,
                    image = binding.mvIcon,
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    placeholder = R.mipmap.image_music_default
                )
                if (instance.isPlayingMusic(item)) {
                    binding.playing.visibility = View.VISIBLE
                    // The SVGA file is decoded asynchronously, so the indicator starts animating
                    // only when onComplete runs. A decode error leaves the view visible with
                    // whatever drawable it already had.
                    svgaParser.decodeFromAssets("playing_blue.svga", object : SVGAParser.ParseCompletion {
                        override fun onError() {
                        }

                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            binding.playing.setImageDrawable(SVGADrawable(videoItem))
                            binding.playing.startAnimation()
                        }

                    })
                } else {
                    binding.playing.visibility = View.GONE
                    binding.playing.stopAnimation()
                }
            } else {
                binding.mvIcon.background = null
                binding.title.setTextColor(ColorUtils.getColor(R.color.tip_text_color))
                binding.duration.setTextColor(ColorUtils.getColor(R.color.light_white))
                binding.mvIcon.setImageResource(R.mipmap.icon_add_playlist)
                binding.mvIcon.scaleType = ImageView.ScaleType.CENTER
                binding.playing.stopAnimation()
                binding.playing.visibility = View.GONE
                binding.collect.visibility = View.VISIBLE
            }
        }
        // A row showing the running indicator is kept out of recycling. RecyclerView counts
        // setIsRecyclable calls, so the call is made only when the state actually changes, which
        // keeps those calls balanced.
        val recyclable = binding.playing.visibility != View.VISIBLE
        if (holder.isRecyclable != recyclable) holder.setIsRecyclable(recyclable)
        // The download badge appears only when MusicLibrary has a finished download for this media
        // key.
        binding.downloadTag.visibility =
            if (MusicLibrary.findFinishedSong(item.mediaKey) == null) View.GONE else View.VISIBLE
        // Taps on a hidden track are ignored. For the current track the tap opens the singer's
        // detail page. Otherwise the play list is replaced by this one track and a fly event with
        // origin 1 is posted from the tapped icon.
        ClickUtils.applySingleDebouncing(binding.mvIcon) {
            if (item.isShow == 0) return@applySingleDebouncing
            val instance = PlayerManager.instance
            if (instance.isCurrentMusic(item)) {
                SingerDetailActivity.start(
                    binding.root.context, item.singerKey
                )
            } else {
                instance.replacePlayList(mutableListOf(item))
                postFlyEvent(it, 1)
            }
        }
        if (item.isVipSong) {
            binding.title.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_vip_music, 0, 0, 0
            )
        } else {
            binding.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        if (item.isCollected) {
            binding.collect.setImageResource(R.mipmap.icon_notify_collect_selected)
        } else {
            binding.collect.setImageResource(R.mipmap.icon_notify_collect_normal)
        }
        ClickUtils.applySingleDebouncing(binding.collect) {
            songViewModel.loadMediaExtra(item.mediaKey)
        }
        ClickUtils.applySingleDebouncing(binding.moreButton) {
            ItemMenuDialog.showDialog(binding.root.context, item, downloadMode)
                .setListener(object : ItemMenuDialog.MenuItemListener {
                    // Download needs QueueHolder to hold items, and otherwise opens the VIP page.
                    // Collect runs only when the media key is non-null. Delete skips the
                    // confirmation dialog for hidden tracks.
                    override fun onMenuItemSelected(position: Int) {
                        if (position == ItemMenuDialog.actionDownload) {
                            val context = binding.root.context
                            if (QueueHolder.hasItems()) {
                                songViewModel.loadPlayUrl(item.mediaKey)
                            } else {
                                context.startActivity(
                                    Intent(context, MusicVipActivity::class.java)
                                )
                            }
                        } else if (position == ItemMenuDialog.actionCollect) {
                            item.mediaKey?.let { songViewModel.loadMediaExtra(it) }
                        } else if (position == ItemMenuDialog.actionDelete) {
                            if (item.isShow == 0) {
                                songViewModel.refreshLikeStates(item.mediaKey.orEmpty())
                            } else {
                                showDeleteDialog(binding.root.context, songViewModel, item)
                            }
                        }
                    }

                })
        }
    }

    /**
     * The track is first given the current track's orderId, or 0 when nothing is loaded. Any path
     * that returns early posts no fly event. The other paths post one from the cover: with status
     * 1 after the track is added to the queue, and 0 otherwise, including unknown action codes.
     */
    fun handlePlayAction(
        songViewModel: SongViewModel,
        action: Int, cover: ImageView, songModel: MusicTrack, keyword: String? = null
    ) {
        val instance = PlayerManager.instance
        var isStatus = 0
        val lastPlayMusic = instance.currentMusic
        val currentPlayMusic = instance.currentMusic
        songModel.orderId = currentPlayMusic?.orderId ?: 0
        when (action) {
            // Codes 120, 115 and 110 share the same two checks. Tapping the current track with the
            // same songKey toggles play and pause. A songKey already in the queue is handed to
            // containsMusic. Only otherwise is a full list requested, by rank and keyword, by
            // singer, or by sheet.
            120 -> {
                if (instance.isCurrentMusic(songModel) && lastPlayMusic != null && lastPlayMusic.songKey == songModel.songKey) {
                    instance.togglePlayPause()
                    return
                }
                if (instance.containsSongKey(songModel.songKey)) {
                    instance.containsMusic(songModel)
                    return
                }
                songViewModel.allRankSongs(keyword, songModel.mediaKey)
            }

            115 -> {
                if (instance.isCurrentMusic(songModel) && lastPlayMusic != null && lastPlayMusic.songKey == songModel.songKey) {
                    instance.togglePlayPause()
                    return
                }
                if (instance.containsSongKey(songModel.songKey)) {
                    instance.containsMusic(songModel)
                    return
                }
                songViewModel.allSingerSongs(songModel.singerKey, songModel.mediaKey)
            }

            110 -> {
                if (instance.isCurrentMusic(songModel) && lastPlayMusic != null && lastPlayMusic.songKey == songModel.songKey) {
                    instance.togglePlayPause()
                    return
                }
                if (instance.containsSongKey(songModel.songKey)) {
                    instance.containsMusic(songModel)
                    return
                }
                songViewModel.allSheetSongs(songModel.songKey, songModel.mediaKey)
            }

            // This branch matches by media key rather than songKey. A queued track either toggles,
            // when it is current, or goes to containsMusic. A new track is saved to PlayQueueDao
            // and replaces the play list with autoPlay on.
            105 -> {
                if (instance.containsMediaKey(songModel)) {
                    val currentMusic = instance.currentMusic
                    if (currentMusic?.mediaKey == songModel.mediaKey) {
                        instance.togglePlayPause()
                    } else {
                        instance.containsMusic(songModel)
                    }
                    return
                }
                PlayQueueDao.addSong(songModel)
                isStatus = 1
                instance.replacePlayList(arrayListOf(songModel), autoPlay = true)
            }

            // Always saves the track and replaces the play list with it alone, without the queue
            // checks and without passing autoPlay.
            100 -> {
                PlayQueueDao.addSong(songModel)
                instance.replacePlayList(arrayListOf(songModel))
                isStatus = 1
            }
        }
        postFlyEvent(cover, isStatus)
    }
}
