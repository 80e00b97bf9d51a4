/*
 * Shows a menu for one song: its name, artist, a VIP tip and a list of action rows. A tapped row
 * becomes an action code for the MenuItemListener, or, for the first row, a play list call.
 * showDialog must assign the song before show, because onCreate reads it to build the header and
 * the rows. A song with isShow 0 gets only a delete row. Otherwise the rows come from
 * R.array.item_menus, shortened in local mode and relabelled when the song is collected. The row
 * position then picks both the icon in the adapter and the action in onMenuItemClick.
 */
package com.daltatra.music.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import app.music.MusicTrack
import app.message.AppBaseDialog
import app.state.QueueHolder
import com.base.library.view.LoadingRecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutDialogItemMenuBinding
import com.daltatra.music.player.PlayerManager
import com.daltatra.music.ui.vip.MusicVipActivity

/**
 * 弹窗操作：下载、收藏、删除、添加当前列表位置等
 */
class ItemMenuDialog(context: Context, private val mode: Int) :
    AppBaseDialog(context) {
    /**
     * Stays null unless assigned through showDialog. With null, the header is skipped and the rows
     * are treated as the full menu.
     */
    private var song: MusicTrack? = null
    /**
     * Looked up by adapter position, so entry 0 to 3 is the icon of row 0 to 3.
     */
    private val menuIcons = arrayListOf(
        R.mipmap.icon_add_next_position,
        R.mipmap.icon_music_download,
        R.mipmap.icon_notify_collect_normal,
        R.mipmap.icon_delete_white
    )

    private var listener: MenuItemListener? = null

    fun setListener(listener: MenuItemListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = LayoutDialogItemMenuBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Debouncing drops repeated taps that come close together, so the VIP screen is not opened
        // twice.
        ClickUtils.applySingleDebouncing(viewBinding.openVip) { onVipClick(it) }
        song?.let { item ->
            val artist = "- " + item.singerName
            val paint = viewBinding.songName.paint
            val artistLength =
                viewBinding.artistName.paint.measureText(artist).toFloat()
            // Width left for the song name: ScreenUtils.getScreenWidth() minus SizeUtils.dp2px(35f) minus
            // the measured artist width.
            val maxWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(35f) - artistLength
            // breakText returns how many characters of the R.string.music_share_tips text fit in
            // maxWidth. That count becomes both the length filter and the truncation limit for the
            // song name.
            paint.breakText(StringUtils.getString(R.string.music_share_tips), true, maxWidth, null)
                .let {
                    viewBinding.songName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it))
                    // Elvis binds tighter than >=, so a null name compares as length 0. Example:
                    // with a limit of 20, a 25-character name keeps its first 17 characters plus
                    // "...", 20 in all, which the filter accepts.
                    viewBinding.songName.text = if (item.musicName?.length ?: 0 >= ( it - 3)) {
                        item.musicName?.substring(0, ( it - 3)) + "..."
                    } else {
                        item.musicName
                    }
                }

            viewBinding.artistName.text = artist
            // The VIP tip shows only for a VIP song while QueueHolder reports no items.
            viewBinding.vipTipGroup.visibility = if (item.isVipSong && !QueueHolder.hasItems()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        setupMenuItems(viewBinding.menuRecycler)
    }

    fun interface MenuItemListener {
        fun onMenuItemSelected(action: Int)
    }

    private fun onVipClick(view: View) {
        MusicVipActivity.start(context)
    }

    private fun setupMenuItems(view: LoadingRecyclerView) {
        // A song with isShow 0 is reduced to a single delete row, which onMenuItemClick handles
        // before it looks at the index.
        val menuItems: MutableList<String> = if (song != null && song!!.isShow == 0) {
            arrayListOf(StringUtils.getString(R.string.delete))
        } else {
            StringUtils.getStringArray(R.array.item_menus).toMutableList().apply {
                if (mode == MODE_LOCAL) {
                    // Local mode drops the final entry of the array.
                    removeLast()
                }
                // A collected song has the row at index 2 relabelled to the collected text.
                if (song?.isCollected == true) {
                    set(2, StringUtils.getString(R.string.collected))
                }
            }
        }
        object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.layout_item_menu_item,
            menuItems
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                val menuName = holder.getView<TextView>(R.id.item_name)
                menuName.text = item
                // Songs with isShow 0 fall to the else branch and get only the delete icon.
                if (song == null || song!!.isShow != 0) {
                    // The collect row of a collected song shows the selected icon instead of
                    // menuIcons[2].
                    if (holder.absoluteAdapterPosition == 2 && (song != null && song!!.isCollected)) {
                        menuName.setCompoundDrawablesWithIntrinsicBounds(
                            R.mipmap.icon_notify_collect_selected, 0, 0, 0
                        )
                    } else {
                        if (holder.absoluteAdapterPosition == 1) {  //下载位置对比vip
                            menuName.setCompoundDrawablesWithIntrinsicBounds(
                                menuIcons[holder.absoluteAdapterPosition], 0,
                                R.mipmap.icon_vip_music, 0
                            )
                        } else {
                            menuName.setCompoundDrawablesWithIntrinsicBounds(
                                menuIcons[holder.absoluteAdapterPosition], 0, 0, 0
                            )
                        }
                    }

                } else {
                    menuName.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_delete_white, 0, 0, 0
                    )
                }
            }
        }.apply {
            // The click listener receives the row index, which onMenuItemClick maps to an action.
            setOnItemClickListener(::onMenuItemClick)
            view.setAdapter(this)
        }
    }

    private fun onMenuItemClick(
        adapter1: BaseQuickAdapter<*, *>,
        adapterView: View,
        index: Int
    ) {
        // dismiss is called before any action, so listeners run after the dialog has been asked to
        // close.
        this@ItemMenuDialog.dismiss()
        // For a song with isShow 0, any row means delete, matching its single-row menu.
        if (song != null && song!!.isShow == 0) {
            listener?.onMenuItemSelected(ACTION_DELETE)
            return
        }
        song?.let {
            when (index) {
                0 -> {
                    // Row 0 hands PlayerManager a one-item list holding this song and shows a
                    // toast. No listener is called.
                    PlayerManager.instance.replacePlayList(mutableListOf(it))
                    ToastUtils.showShort(R.string.add_to_play_list)
                }

                1 -> {
                    listener?.onMenuItemSelected(ACTION_DOWNLOAD)
                }

                2 -> {
                    listener?.onMenuItemSelected(ACTION_COLLECT)
                }

                3 -> {
                    listener?.onMenuItemSelected(ACTION_DELETE)
                }
            }
        }
    }

    /**
     * The constants are private. The public getters let callers compare the code passed to
     * onMenuItemSelected and pass a mode to showDialog.
     */
    companion object {
        /**
         * Only MODE_LOCAL changes the rows; any other mode value, MODE_ONLINE included, keeps the
         * full list.
         */
        private const val MODE_LOCAL = 1
        private const val MODE_ONLINE = 2
        private const val ACTION_DOWNLOAD = 100
        private const val ACTION_COLLECT = 105
        private const val ACTION_DELETE = 110

        val actionCollect: Int
            get() = ACTION_COLLECT

        val actionDelete: Int
            get() = ACTION_DELETE

        val actionDownload: Int
            get() = ACTION_DOWNLOAD

        val modeLocal: Int
            get() = MODE_LOCAL

        val modeOnline: Int
            get() = MODE_ONLINE


        fun showDialog(
            context: Context,
            item: MusicTrack,
            mode: Int
        ): ItemMenuDialog {
            // song is set after construction but before show, so onCreate, which runs on the first
            // show, finds it.
            val dialog = ItemMenuDialog(context, mode)
            dialog.song = item
            dialog.show()
            return dialog
        }
    }
}
