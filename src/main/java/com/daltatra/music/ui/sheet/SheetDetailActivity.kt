/*
 * Shows one song sheet: its title, play count, a rounded cover, a blurred copy of that cover
 * behind a collapsing app bar, and a song list fragment fed by the sheet key. A sheet passed in
 * the intent is bound at once; a bare key is sent to SheetViewModel, whose sheetLiveData later
 * feeds the same bindSheet. bindSheet stores sheetKey, which the play-all button then hands to
 * SongViewModel. Each time SongViewModel emits songs, the current sheet is saved to SongSheetDao.
 * EventBus ClickArea events start an add animation toward a MusicPlayerView laid over the root.
 */
package com.daltatra.music.ui.sheet

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.drawable.toBitmap
import app.music.SongSheet
import app.ad.click.ClickArea
import app.music.SongItemHelper
import state.ArgKeys
import api.ApiUrls
import app.storage.SongSheetDao
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.appbar.AppBarLayout
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.StatusBarHelper
import com.daltatra.music.R
import com.daltatra.music.base.activity.BaseActivity
import com.daltatra.music.databinding.ActivitySheetDetailBinding
import com.daltatra.music.ui.singer.SongListFragment
import com.daltatra.music.viewmodel.SheetViewModel
import com.daltatra.music.viewmodel.SongViewModel
import com.daltatra.music.widget.MusicPlayerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import kotlin.math.abs

/**
 * @description 歌单详情页
 */
class SheetDetailActivity : BaseActivity<SheetViewModel, ActivitySheetDetailBinding>(),
    View.OnClickListener {
    /**
     * Null when the root view has no ViewGroup parent; every use goes through a safe call.
     */
    private var musicPlayerView: MusicPlayerView? = null

    /**
     * Set only by bindSheet, so it stays null until a sheet has been bound.
     */
    private var sheetKey: String? = null

    private val songViewModel: SongViewModel by viewModels()

    override fun initData(savedInstanceState: Bundle?) {
        // A full sheet takes priority over a key; when both extras are present, the key extra is
        // ignored.
        val sheet = intent.getSerializableExtra(EXTRA_SHEET_MODEL) as SongSheet?
        val sheetKey = intent.getStringExtra(EXTRA_SHEET_KEY)
        if (sheet != null) {
            bindSheet(sheet)
            //添加列表展示
            sheet.key?.let { addSongListFragment((it)) }
        } else if (!sheetKey.isNullOrEmpty()) {
            // No sheet data exists yet, so the screen fills in later, when sheetLiveData emits and
            // the observer from initView calls bindSheet.
            viewModel.loadSheetDetail(sheetKey)
            //添加列表展示
            sheetKey?.let { addSongListFragment(it) }
        }
        // Fades between cover and title bar as the app bar collapses; verticalOffset is zero when
        // expanded and negative while collapsing.
        viewBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            //监听中间部分是否覆盖到TitleBar
            val titleBarHeight: Int = viewBinding.titleBar.measuredHeight
            // Scroll distance after which the cover is fully hidden under the title bar, e.g.
            // totalScrollRange 600 minus title bar 200 gives 400.
            val startAlphaMargin = appBarLayout.totalScrollRange - titleBarHeight
            // With a margin of 400, offset -250 is past 200, so the title bar alpha is (250 - 200)
            // / 100 = 0.5 and the cover alpha is 0.5.
            if (abs(verticalOffset) >= startAlphaMargin) {
                //中间部分滚动到头了
                viewBinding.titleBar.alpha = 1.0f
                viewBinding.coverImage.alpha = 0.0f
            } else if (abs(verticalOffset) >= startAlphaMargin / 2) {
                //开始滚动中间的封面、头像等部分，即开始滚动透明度由0-1过渡
                viewBinding.titleBar.alpha =
                    (abs(verticalOffset) - startAlphaMargin / 2) / (startAlphaMargin / 4f)
                viewBinding.coverImage.alpha = 1 - viewBinding.titleBar.alpha
            } else {
                //目前是重叠状态
                viewBinding.titleBar.alpha = 0.0f
                viewBinding.coverImage.alpha = 1.0f
            }
        })

        //播放动画容器
        if (viewBinding.root.parent is ViewGroup) {
            // The player view is attached to the root's parent, not to the layout itself, so it
            // can sit above the whole screen.
            val parentView = viewBinding.root.parent as ViewGroup
            musicPlayerView = MusicPlayerView.createAndAttach(parentView, SizeUtils.dp2px(15f))
        }

        ClickUtils.applySingleDebouncing(viewBinding.playAll, this)
    }

    override fun initView() {
        super.initView()
        viewModel.sheetLiveData.observe(this) { bindSheet(it) }
        // Whenever the song list changes, the current sheet, if loaded, is saved through
        // SongSheetDao.
        songViewModel.songs.observe(this) {
            viewModel.sheetLiveData.value?.let { SongSheetDao.addSheet(it) }
        }
    }

    override fun needTitleBar(): Boolean {
        return false
    }

    private fun addSongListFragment(key: String) {
        // Keeps a second list out of the container when one is already there, for example one the
        // FragmentManager restored after recreation.
        if (supportFragmentManager.findFragmentById(R.id.scroll_container) != null) return
        //添加列表展示
        val songList = SongListFragment().apply {
            val bundle = Bundle()
            bundle.putInt("song_add_type", 110)
            bundle.putString("empty_tip", this@SheetDetailActivity.getString(R.string.sheet_empty))
            bundle.putString(
                ArgKeys.requestKey(),
                ApiUrls.sheetSongs()
            )
            // The fragment's request parameters carry the sheet key under "key", stored as a
            // Serializable map.
            bundle.putSerializable(ArgKeys.paramsKey(), mapOf(Pair("key", key)) as Serializable)
            this.arguments = bundle
        }
        // Runs at once, so a later findFragmentById sees this fragment; this also works after the
        // state has been saved.
        supportFragmentManager.beginTransaction().add(R.id.scroll_container, songList)
            .commitNowAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置透明状态栏
        StatusBarHelper.setTranslucentStatusBar(this, 0)
        //隐藏导航栏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicAdd(addInfo: ClickArea) {
        // Skips the animation while the activity is paused.
        if (isPaused) {
            return
        }
        musicPlayerView?.let {
            SongItemHelper.startAddAnimation(
                addInfo.startLoc, addInfo.clickSize,
                it, addInfo.type, true
            )
        }
    }

    companion object {
        private const val EXTRA_SHEET_MODEL = "sheet_model"

        private const val EXTRA_SHEET_KEY = "sheet_key"

        fun modelExtra(): String {
            return EXTRA_SHEET_MODEL
        }

        fun keyExtra(): String {
            return EXTRA_SHEET_KEY
        }

        /**
         * 启动的时候 sheet和key必须存在一个
         */
        fun start(context: Context, sheet: SongSheet? = null, key: String? = null) {
            // Silently does nothing unless at least one of sheet or key is given.
            if (sheet == null && key == null) {
                return
            }
            val intent = Intent(context, SheetDetailActivity::class.java)
            intent.putExtra(EXTRA_SHEET_MODEL, sheet)
            intent.putExtra(EXTRA_SHEET_KEY, key)
            context.startActivity(intent)
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.play_all) {
            //添加所有歌曲至播放列表
            songViewModel.allSheetSongs(sheetKey)
            SongItemHelper.postFlyEvent(viewBinding.playAll, 0)
        }
    }

    private fun bindSheet(value: SongSheet) {
        sheetKey = value.key
        bindTitle(value.name)
        loadCover(value.songImage)
        viewBinding.subtitleText.text = SongItemHelper.formatPlayCount(value.hot)
        viewBinding.playAllContainer.visibility = View.VISIBLE
        viewBinding.playAll.text =
            StringUtils.getString(R.string.play_all_with_number, value.songNumber)
    }

    /**
     * Puts the title in both the title bar and the description text, and offsets both for the
     * translucent status bar.
     */
    private fun bindTitle(title: String) {
        viewBinding.titleBar.setTitle(title)
        viewBinding.descText.text = title
        val statusBarHeight = StatusBarHelper.getStatusBarHeight(this)
        val param = viewBinding.coverImage.layoutParams as CoordinatorLayout.LayoutParams
        // The translucent status bar set in onCreate lets content draw beneath it, so the cover is
        // pushed down by its height.
        param.topMargin = statusBarHeight
        viewBinding.coverImage.layoutParams = param
        ClickUtils.applySingleDebouncing(viewBinding.coverImage) { finish() }
        viewBinding.titleBar.setPadding(0, statusBarHeight, 0, 0)
        viewBinding.titleBar.setBackClickListener { finish() }
        // Runs once, on the first pre-draw after the title bar is measured; it pads the app bar by
        // that height and then removes itself.
        viewBinding.titleBar.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewBinding.titleBar.viewTreeObserver.removeOnPreDrawListener(this)
                viewBinding.appBar.setPadding(0, viewBinding.titleBar.measuredHeight, 0, 0)
                // Returning false cancels this draw pass, so the next frame draws with the new
                // padding.
                return false
            }
        })
    }

    private fun loadCover(songImage: String) {
        val listener: RequestListener<Drawable> = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?, model: Any?, target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                // Returning false lets Glide show its error handling as usual.
                return false
            }

            override fun onResourceReady(
                resource: Drawable, model: Any,
                target: Target<Drawable>?, dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {

                val originBitmap: Bitmap = ImageUtils.drawable2Bitmap(resource)
                // Blurs a copy scaled to 0.1 of the original size with radius 15.
                val blurBitmap: Bitmap? = ImageUtils.fastBlur(originBitmap, 0.1f, 15f)
                //放入drawable背景
                applyBlurredBackground(blurBitmap!!)
                // Returning false lets Glide still set the image into squareCover; the listener
                // only adds the background.
                return false
            }
        }
        ImageLoader.load(
            this, songImage, viewBinding.squareCover, 4,
            ImageView.ScaleType.CENTER_CROP, R.mipmap.image_music_default,
            listener = listener, width = 90, height = 90
        )
    }

    private fun applyBlurredBackground(bitmap: Bitmap) {
        val screenWidth = ScreenUtils.getScreenWidth()
        // Height covers the status bar and the app bar, minus the play-all strip; e.g. 80 + 900 -
        // 120 = 860 px.
        val expectHeight =
            StatusBarHelper.getStatusBarHeight(this) + viewBinding.appBar.height - viewBinding.playAllContainer.height
        val resultBitmap = Bitmap.createBitmap(screenWidth, expectHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(resultBitmap)
        canvas.drawColor(Color.TRANSPARENT)
        // Stretches the whole blurred bitmap to screen width by the expected height, ignoring its
        // aspect ratio.
        canvas.drawBitmap(
            bitmap, Rect(0, 0, bitmap.width, bitmap.height),
            Rect(0, 0, screenWidth, expectHeight), null
        )

        // Top-to-bottom gradient of one dark color, going from zero alpha to full alpha, so the
        // blurred cover fades into solid dark at the bottom.
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            colors = intArrayOf(
                Color.parseColor("#00101012"),
                Color.parseColor("#FF101012")
            )
        }
        canvas.drawBitmap(drawable.toBitmap(screenWidth, expectHeight), 0f, 0f, null)
        canvas.save()
        canvas.restore()
        // The composed bitmap replaces the app bar background each time a cover loads.
        viewBinding.appBar.background = BitmapDrawable(resources, resultBitmap)
    }
}
