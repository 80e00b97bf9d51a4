/*
 * Shows the user's collections as four tabbed lists in a ViewPager and lets the user delete some
 * or all of the entries on the visible tab. Each tab's fragment is built lazily by
 * createTabFragment and cached in a field, and every later call to a tab (edit mode, reading data,
 * deletion results) goes through these fields. The shared state is currentTabIndex and isEditMode.
 * Together they pick which fragment, which bean cast and which DeleteType each action uses.
 * Deletion runs from a confirmation dialog to an HTTP request, then updateTabData on success. The
 * fragments report list changes back through the RecordListener methods, which show or hide the
 * right title button.
 */
package com.daltatra.ppcd.main.mine

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import callback.HttpCallback
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.BaseFragment
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.databinding.ActivityRecordBinding
import com.daltatra.ppcd.record.AlbumRecordFragment
import com.daltatra.ppcd.record.DynamicRecordFragment
import com.daltatra.ppcd.record.EpisodeFragment
import com.daltatra.ppcd.record.RecordListener
import com.daltatra.ppcd.upper.pictures.PicturesBean
import app.message.TipDialog
import org.json.JSONObject

class UserCollectActivity : NormalActivity(), RecordListener {
    /**
     * Readable from outside but changed only by enterEditMode and exitEditMode, always together
     * with the bottom edit bar's visibility.
     */
    var isEditMode = false
        private set

    //节目单
    private var episodeTabIndex = 0

    //短视频
    private val shortVideoTabIndex = 1

    //动态
    private val dynamicTabIndex = 2

    //影单
    private val albumTabIndex = 3


    /**
     * Index of the page the actions apply to. onPageSelected updates it on swipes, and
     * enterEditMode re-reads it from the tab strip. It starts at 0 to match the first page the
     * pager shows.
     */
    var currentTabIndex = episodeTabIndex

    /**
     * These stay null until the pager first asks for their page. Every dispatch uses ?., so an
     * action aimed at a tab that was never built does nothing.
     */
    private var episodeFragment: EpisodeFragment? = null
    private var shortVideoFragment: ShortVideoFragment? = null
    private var dynamicFragment: DynamicRecordFragment? = null
    private var albumFragment: AlbumRecordFragment? = null

    private lateinit var binding: ActivityRecordBinding
    override fun getLayoutRes(): Int {
        return R.layout.activity_record
    }

    override fun onViewsBound() {
        setTitleRes(R.string.my_collection)
        // The binding must exist before setupTabs, which reads it for the pager and the tab strip.
        binding = ActivityRecordBinding.bind(dynamicView!!)
        setupTabs()
    }

    /**
     * The right title button is the edit toggle. Its label is switched between edit and cancel by
     * enterEditMode and exitEditMode.
     */
    override fun onRightClick(view: View) {
        if (isEditMode) {
            exitEditMode()
        } else {
            enterEditMode()
        }
    }

    private fun setupTabs() {
        // The page count comes from this array. An entry past index 3 would reach
        // createTabFragment's else branch, which ends in a NullPointerException, so the array must
        // have at most four entries.
        val titles = StringUtils.getStringArray(R.array.record_tab_text)
        binding.viewPager.adapter = object :
            FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getItem(i: Int): Fragment {
                // Reuse the tab's fragment if it already exists, otherwise create it
                val fragment: BaseFragment? = when (i) {
                    episodeTabIndex -> this@UserCollectActivity.episodeFragment
                    shortVideoTabIndex -> this@UserCollectActivity.shortVideoFragment
                    dynamicTabIndex -> this@UserCollectActivity.dynamicFragment
                    albumTabIndex -> this@UserCollectActivity.albumFragment
                    else -> null
                }
                return fragment ?: createTabFragment(i)
            }

            override fun getPageTitle(i: Int): CharSequence {
                return titles[i]
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Outside edit mode, this decides whether the right button is shown for the new page.
            // If the page's fragment is not built yet, adapterData stays null, null?.size == 0 is
            // false, and the Edit label is shown. An empty list hides the button.
            override fun onPageSelected(position: Int) {
                currentTabIndex = position
                if (!isEditMode) {
                    var adapterData: MutableList<*>? = null
                    when (currentTabIndex) {
                        // 节目单
                        episodeTabIndex -> {
                            adapterData = episodeFragment?.getDataList()
                        }
                        // 短视频
                        shortVideoTabIndex -> {
                            adapterData = shortVideoFragment?.getDataList()
                        }
                        // 动态
                        dynamicTabIndex -> {
                            adapterData = dynamicFragment?.getDataList()
                        }
                        // 影单
                        albumTabIndex -> {
                            adapterData = albumFragment?.getDataList()
                        }
                        else -> {
                            // An index outside 0..3 falls back to the first tab's list.
                            adapterData = episodeFragment?.getDataList()
                        }
                    }
                    if (adapterData?.size == 0) {
                        setRightTextVisibility(View.GONE)
                    } else {
                        setRightTextRes(R.string.edit)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.headerTab.setupWithViewPager(binding.viewPager)
        // A limit equal to the page count keeps every page alive once it is built, so the cached
        // fragment fields keep pointing at attached fragments while the user swipes.
        binding.viewPager.offscreenPageLimit = titles.size
    }

    /**
     * Fragments call this with their own tab index. Updates from a tab that is not showing are
     * ignored, so a background list cannot change the button for the visible tab.
     */
    override fun onListChanged(i: Int, list: List<Any>) {
        if (currentTabIndex != i) {
            return
        }
        if (list.size == 0) {
            setRightTextVisibility(View.GONE)
        } else {
            setRightTextRes(R.string.edit)
        }
    }

    /**
     * Takes a View so it matches a click-handler signature; the argument is not read.
     */
    fun clearAll(view: View) {
        val dialog = TipDialog(this)
        dialog.setDialogTitle(R.string.clear_all)
        dialog.setMessage(R.string.clear_tips)
        // The positive button only closes the dialog. The destructive clear is on the negative
        // button.
        dialog.setPositiveButton(R.string.think_again) { v -> dialog.dismiss() }
        dialog.setNegativeButton(
            R.string.clear
        ) { v ->
            dialog.dismiss()
            deleteAllRecords()
        }
        dialog.show()
    }

    /**
     * Collects the current tab's selection. The short video tab uses getSelectedItems, and the
     * other tabs use filterSelectData. toMutableList copies the result into a new list.
     */
    fun delete(view: View) {
        var list: MutableList<*>? = null
        when (currentTabIndex) {
            // 节目单
            episodeTabIndex -> {
                list = episodeFragment?.filterSelectData()?.toMutableList()
            }
            // 短视频
            shortVideoTabIndex -> {
                list = shortVideoFragment?.getSelectedItems()?.toMutableList()
            }
            // 动态
            dynamicTabIndex -> {
                list = dynamicFragment?.filterSelectData()?.toMutableList()
            }
            // 影单
            albumTabIndex -> {
                list = albumFragment?.filterSelectData()?.toMutableList()
            }
        }
        // A null or empty selection only shows a hint: no dialog appears and no request is sent.
        if (list.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.select_data_tip)
            return
        }
        val dialog = TipDialog(this)
        dialog.setDialogTitle(R.string.delete_record)
        dialog.setMessage(R.string.delete_tips)
        dialog.setPositiveButton(R.string.save) { v -> dialog.dismiss() }
        dialog.setNegativeButton(R.string.delete) { v ->
            dialog.dismiss()
            // The captured selection is used both for building the request and, on success, for
            // telling the fragment which items went away.
            deleteSelectedRecords(list)
        }
        dialog.show()
    }

    /**
     * Clears the whole current tab on the server. No mediaKey is sent, only the tab's DeleteType,
     * so the server scope comes from these params alone.
     */
    private fun deleteAllRecords() {
        showProgressDialog()
        val params = HttpParams()
        when (currentTabIndex) {
            // 节目单
            episodeTabIndex -> {
                // Tab-to-params mapping: index 0 sends DeleteType 2, index 1 sends DeleteType 1
                // and videoType 3, index 2 sends 4, and index 3 sends 3. deleteSelectedRecords
                // repeats the same mapping.
                params.put("DeleteType", 2);
            }
            // 短视频
            shortVideoTabIndex -> {
                params.put("DeleteType", 1);
                params.put("videoType", 3);
            }
            // 动态
            dynamicTabIndex -> {
                params.put("DeleteType", 4);
            }
            // 影单
            albumTabIndex -> {
                params.put("DeleteType", 3);
            }
            else -> {
                params.put("DeleteType", 2);
            }
        }
        HttpRequester.request(
            ApiUrls.clearRecordUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onError(code: String?, message: String?) {
                    // The progress dialog shown at the start is dismissed on both outcomes. On an
                    // error the server message is shown as a toast.
                    dismissProgressDialog()
                    ToastUtils.showShort(message)
                }

                override fun onSuccess(bean: JSONObject?) {
                    dismissProgressDialog()
                    // Resets the screen without pushing edit mode to the fragment. updateTabData
                    // then calls exitEditMode again, which returns at once because the bottom bar
                    // is already GONE.
                    exitEditMode(false)
                    this@UserCollectActivity.updateTabData(true, mutableListOf<String>())
                }
            },
            params,
            this@UserCollectActivity::class.java.name
        )
    }

    private fun deleteSelectedRecords(list: MutableList<*>) {
        showProgressDialog()
        // Keys are joined with a trailing comma, which dropLast(1) strips. For example, keys k1
        // and k2 build "k1,k2," and send "k1,k2".
        val selectBuffer = StringBuffer()
        // Each tab's selection holds its beans, and a wrong element type throws
        // ClassCastException here.
        list.forEach { data ->
            when (currentTabIndex) {
                // 节目单
                episodeTabIndex -> {
                    val bean = data as VideoBaseBean
                    selectBuffer.append(bean.mediaKey + ",")
                }
                // 短视频
                shortVideoTabIndex -> {
                    val bean = data as VideoBaseBean
                    selectBuffer.append(bean.mediaKey + ",")
                }
                // 动态
                dynamicTabIndex -> {
                    val bean = data as DynamicBean
                    selectBuffer.append(bean.mediaKey + ",")
                }
                // 影单
                albumTabIndex -> {
                    val bean = data as PicturesBean
                    selectBuffer.append(bean.mediaKey + ",")
                }
            }
        }
        val params = HttpParams()
        // With no keys appended, mediaKey is left out of the request entirely.
        if (selectBuffer.isNotEmpty()) {
            params.put("mediaKey", selectBuffer.toString().dropLast(1))
        }
        when (currentTabIndex) {
            // 节目单
            episodeTabIndex -> {
                params.put("DeleteType", 2);
            }
            // 短视频
            shortVideoTabIndex -> {
                params.put("DeleteType", 1);
                params.put("videoType", 3);
            }
            // 动态
            dynamicTabIndex -> {
                params.put("DeleteType", 4);
            }
            // 影单
            albumTabIndex -> {
                params.put("DeleteType", 3);
            }
            else -> {
                params.put("DeleteType", 2);
            }
        }
        HttpRequester.request(
            ApiUrls.deleteRecordUrl(),
            object : HttpCallback<Any>() {
                override fun onError(code: String?, message: String?) {
                    dismissProgressDialog()
                    ToastUtils.showShort(message)
                }

                override fun onSuccess(bean: Any?) {
                    dismissProgressDialog()
                    // Partial removal: isFullRemove is false, so updateTabData does not leave edit
                    // mode and the fragment gets the exact list that was sent.
                    this@UserCollectActivity.updateTabData(false, list)
                }
            },
            params,
            this@UserCollectActivity::class.java.name
        )
    }

    /**
     * Fragment-triggered removal goes through the same path as the delete button. The list must
     * hold the current tab's bean type, because currentTabIndex picks both the cast and the
     * DeleteType.
     */
    override fun showRemoveDialog(list: List<Any?>) {
        val dialog = TipDialog(this)
        dialog.setDialogTitle(R.string.removeDataTitle)
        dialog.setMessage(R.string.removeCollectTips)
        dialog.setPositiveButton(R.string.save) { v -> dialog.dismiss() }
        dialog.setNegativeButton(R.string.remove) { v ->
            dialog.dismiss()
            deleteSelectedRecords(list.toMutableList())
        }
        dialog.show()
    }

    /**
     * Only the visible tab can reset the screen. It leaves edit mode and hides the right button
     * entirely.
     */
    override fun onTabReset(i: Int) {
        if (currentTabIndex != i) {
            return
        }
        exitEditMode()
        setRightTextVisibility(View.GONE)

    }

    /**
     * Intentionally empty: the screen needs no reaction to this callback.
     */
    override fun checkItemAvailable(i: Int, data: Any?) {}

    /**
     * The guard checks the bottom bar's visibility, not isEditMode, so repeated calls do nothing.
     * isRefresh false skips telling the fragment.
     */
    private fun exitEditMode(isRefresh: Boolean = true) {
        if (binding.editBottom.root.visibility == View.GONE) {
            return
        }
        isEditMode = false
        // setIsSlide is passed false here and true in enterEditMode.
        binding.viewPager.setIsSlide(false)
        setRightTextRes(R.string.edit)
        binding.editBottom.root.visibility = View.GONE
        binding.editText.visibility = View.GONE
        binding.headerTab.visibility = View.VISIBLE
        if (isRefresh) {
            applyEditModeToFragments()
        }
    }

    /**
     * Returns early when the bottom bar is already visible, so a second call cannot rerun the
     * setup.
     */
    private fun enterEditMode() {
        if (binding.editBottom.root.visibility == View.VISIBLE) {
            return
        }
        isEditMode = true
        setRightTextRes(R.string.cancel)
        binding.viewPager.setIsSlide(true)
        binding.editBottom.root.visibility = View.VISIBLE
        // Syncs the index with the tab strip before the strip is hidden. The later label and
        // fragment dispatch then match the tab the user sees.
        currentTabIndex = binding.headerTab.selectedTabPosition
        binding.editText.visibility = View.VISIBLE
        binding.headerTab.visibility = View.GONE
        // While the tab strip is hidden, editText shows the name of the tab being edited.
        when (currentTabIndex) {
            // 节目单
            episodeTabIndex -> {
                binding.editText.text = StringUtils.getString(R.string.episode)
            }
            // 短视频
            shortVideoTabIndex -> {
                binding.editText.text = StringUtils.getString(R.string.short_video)
            }
            // 动态
            dynamicTabIndex -> {
                binding.editText.text = StringUtils.getString(R.string.dynamic)
            }
            // 影单
            albumTabIndex -> {
                binding.editText.text = StringUtils.getString(R.string.album)
            }
        }
        applyEditModeToFragments()
    }

    /**
     * Only the current tab's fragment hears about the change. Other tabs keep whatever edit state
     * they had before.
     */
    private fun applyEditModeToFragments() {
        when (currentTabIndex) {
            // 节目单
            episodeTabIndex -> {
                episodeFragment?.setEditMode(isEditMode)
            }
            // 短视频
            shortVideoTabIndex -> {
                shortVideoFragment?.setEditMode(isEditMode)
            }
            // 动态
            dynamicTabIndex -> {
                dynamicFragment?.setEditMode(isEditMode)
            }
            // 影单
            albumTabIndex -> {
                albumFragment?.setEditMode(isEditMode)
            }
        }
    }

    /**
     * Passes the deletion result to the current tab's fragment. isFullRemove true means everything
     * was cleared, and the list is then empty.
     */
    private fun updateTabData(isFullRemove: Boolean, list: MutableList<*>) {
        when (currentTabIndex) {
            // 节目单
            episodeTabIndex -> {
                episodeFragment?.updateEditState(isFullRemove, list)
            }
            // 短视频
            shortVideoTabIndex -> {
                // Only ShortVideoBean elements are passed on; filterIsInstance drops any other
                // element type from the list.
                shortVideoFragment?.onRecordsDeleted(isFullRemove, list.filterIsInstance<ShortVideoBean>())
            }
            // 动态
            dynamicTabIndex -> {
                dynamicFragment?.updateEditState(isFullRemove, list)
            }
            // 影单
            albumTabIndex -> {
                albumFragment?.updateEditState(isFullRemove, list)
            }
        }
        // After a full clear there is nothing left to edit, so the screen leaves edit mode as
        // well.
        if (isFullRemove) {
            exitEditMode()
        }
    }

    /**
     * Builds the page for index i, caches it in its field so the dispatch methods can reach it,
     * and registers this activity as its RecordListener. Only indices 0..3 return a fragment.
     */
    private fun createTabFragment(i: Int): BaseFragment {
        val bundle = Bundle()
        when (i) {
            // 节目单
            episodeTabIndex -> {
                episodeFragment = null
                // isRecord false is passed to each tab fragment that takes arguments. The short
                // video fragment gets no bundle.
                bundle.putBoolean("isRecord", false)
                val fragment = EpisodeFragment()
                fragment.arguments = bundle
                fragment.setListener(this)
                episodeFragment = fragment
                return fragment
            }
            // 短视频
            shortVideoTabIndex -> {
                shortVideoFragment = null
                val fragment = ShortVideoFragment()
                fragment.setListener(this)
                shortVideoFragment = fragment
                return fragment
            }
            // 动态
            dynamicTabIndex -> {
                dynamicFragment = null
                // These tabs share their fragment classes with record screens; false marks this
                // use as the collection list.
                bundle.putBoolean("isRecord", false)
                val fragment = DynamicRecordFragment()
                fragment.arguments = bundle
                fragment.setListener(this)
                dynamicFragment = fragment
                return fragment
            }
            // 影单
            albumTabIndex -> {
                albumFragment = null
                bundle.putBoolean("isRecord", false)
                val fragment = AlbumRecordFragment()
                fragment.arguments = bundle
                fragment.setListener(this)
                albumFragment = fragment
                return fragment
            }
            else -> {
                Fragment()
            }
        }
        throw NullPointerException()
    }

    /**
     * While editing, back only leaves edit mode; otherwise it closes the screen. The back key is
     * always consumed, and other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEditMode) {
                exitEditMode()
            } else {
                this.finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
