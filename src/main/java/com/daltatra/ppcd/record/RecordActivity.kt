/*
 * Hosts the watch-history screen: a four-page pager where each page lists one kind of record, plus
 * an edit mode with bulk delete and clear-all. The pager adapter builds each page lazily through
 * createFragment, which caches it in a nullable field and registers the activity as its
 * RecordListener. Later calls reach the live fragment through that field. currentTab is set on
 * page selection and on entering edit mode, and it routes every action to the matching fragment,
 * local store and request parameters. Delete and clear go to the server when a user session is
 * logged in and to local record stores otherwise. Both paths end in applyEditState, so the page
 * drops the removed items.
 */
package com.daltatra.ppcd.record

import android.content.Intent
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
import com.daltatra.library.base.refresh.RefreshDataFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.bean.MovieModuleBean
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.databinding.ActivityRecordBinding
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.upper.pictures.PicturesBean
import history.LocalDatabase
import history.WatchRecordHelper
import app.message.TipDialog
import org.json.JSONObject

/**
 * Receives callbacks from its page fragments through RecordListener: list changes, tab resets,
 * tapped items to check, and removal prompts.
 */
class RecordActivity : NormalActivity(), RecordListener {
    //剧集记录
    private var episodeTab = 0

    //片段记录
    private val shortVideoTab = 1

    //动态记录
    private val dynamicTab = 2

    //相册记录
    private val albumTab = 3

    /**
     * Index of the page that edit, delete and clear act on. It starts on the first page (0) and is
     * overwritten by onPageSelected and by enterEditMode, which reads the tab strip's selection.
     */
    var currentTab = episodeTab

    /**
     * True between enterEditMode and exitEditMode; other classes can read it but only this class
     * sets it. While it is true, page selection leaves the right-hand button alone.
     */
    var editing = false
        private set

    /**
     * Live fragment per page, filled by createFragment. Each stays null until the pager first asks
     * for that page, so every use goes through a safe call and does nothing for a page not yet
     * built.
     */
    private var episodeFragment: EpisodeFragment? = null
    private var shortVideoFragment: ShortVideoFragment? = null
    private var dynamicFragment: DynamicRecordFragment? = null
    private var albumFragment: AlbumRecordFragment? = null

    private lateinit var binding: ActivityRecordBinding

    override fun onViewsBound() {
        setTitleRes(R.string.historic_records)
        // dynamicView must be non-null by this callback or the !! throws; setupTabs uses binding,
        // so it has to run after this line.
        binding = ActivityRecordBinding.bind(dynamicView!!)
        setupTabs()
    }

    override fun getLayoutRes(): Int = R.layout.activity_record


    private fun setupTabs() {
        val tabTitles = StringUtils.getStringArray(R.array.record_tab_text)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page reaches the resumed
        // state; the other pages stop at started.
        binding.viewPager.adapter = object :
            FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Returns the cached fragment for the position if there is one; otherwise the elvis
            // falls through to createFragment. For position 2 with dynamicFragment null, a new
            // DynamicRecordFragment is built, stored and returned.
            override fun getItem(position: Int): Fragment {
                return when (position) {
                    episodeTab -> {
                        episodeFragment
                    }

                    shortVideoTab -> {
                        shortVideoFragment
                    }

                    dynamicTab -> {
                        dynamicFragment
                    }

                    albumTab -> {
                        albumFragment
                    }

                    else -> {
                        null
                    }
                } ?: createFragment(position)
            }

            // Page count and page titles both come from the same string array, so they stay in
            // step.
            override fun getCount(): Int = tabTitles.size

            override fun getPageTitle(position: Int): CharSequence = tabTitles[position]
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Only when not editing: the right-hand button is hidden if the new page's list is
            // known to be empty, and set to the Edit text otherwise. That includes a page whose
            // fragment or list is still null, which gets the Edit text.
            override fun onPageSelected(position: Int) {
                currentTab = position
                if (!editing) {
                    val dataList = when (currentTab) {
                        episodeTab -> episodeFragment?.getDataList()
                        shortVideoTab -> shortVideoFragment?.getDataList()
                        dynamicTab -> dynamicFragment?.getDataList()
                        albumTab -> albumFragment?.getDataList()
                        else -> episodeFragment?.getDataList()
                    }
                    if (dataList != null && dataList.size == 0) {
                        setRightTextVisibility(View.GONE)
                    } else {
                        setRightTextRes(R.string.edit)
                    }
                }
            }

            override fun onPageScrollStateChanged(position: Int) {

            }
        })
        // Binding the tab strip to the pager fills tab titles from getPageTitle and keeps the
        // selected tab in step with the page, which enterEditMode later reads through
        // selectedTabPosition.
        binding.headerTab.setupWithViewPager(binding.viewPager)
        // With the limit equal to the page count, every page stays within range of the current
        // one, so pages are not torn down when the user moves away.
        binding.viewPager.offscreenPageLimit = tabTitles.size
    }

    /**
     * Builds the page for a position, stores it in the matching field and registers this activity
     * as its listener, so its callbacks reach onListChanged, onTabReset and the others. The field
     * is cleared first and then set inside also, so it ends up pointing at the new instance.
     */
    private fun createFragment(position: Int): BaseFragment {
        var fragment: RefreshDataFragment<*>? = null
        when (position) {
            episodeTab -> {
                episodeFragment = null
                fragment = EpisodeFragment().also {
                    it.setListener(this)
                    episodeFragment = it
                }
            }

            shortVideoTab -> {
                shortVideoFragment = null
                fragment = ShortVideoFragment().also {
                    it.setListener(this)
                    shortVideoFragment = it
                }
            }

            dynamicTab -> {
                dynamicFragment = null
                fragment = DynamicRecordFragment().also {
                    it.setListener(this)
                    dynamicFragment = it
                }
            }

            albumTab -> {
                albumFragment = null
                fragment = AlbumRecordFragment().also {
                    it.setListener(this)
                    albumFragment = it
                }
            }

            else -> Fragment()
        }
        return fragment!!
    }

    /**
     * The right-hand title button toggles edit mode; its text reads Cancel while editing and Edit
     * otherwise.
     */
    override fun onRightClick(view: View) {
        if (editing) {
            exitEditMode()
        } else {
            enterEditMode()
        }
    }

    /**
     * While editing, Back leaves edit mode instead of closing the screen; otherwise it finishes
     * the screen. Both paths consume the event, and all other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (editing) {
                exitEditMode()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The visibility check on the bottom bar makes repeat calls do nothing. currentTab is re-read
     * from the tab strip before the strip is hidden. The header text then names the page being
     * edited, and only that page's fragment gets setEditMode(true).
     */
    private fun enterEditMode() {
        if (binding.editBottom.root.visibility == View.VISIBLE) {
            return
        }
        editing = true
        binding.viewPager.setIsSlide(true)
        setRightTextRes(R.string.cancel)
        binding.editBottom.root.visibility = View.VISIBLE
        currentTab = binding.headerTab.selectedTabPosition
        binding.editText.visibility = View.VISIBLE
        binding.headerTab.visibility = View.GONE
        when (currentTab) {
            episodeTab -> {
                binding.editText.text = StringUtils.getString(R.string.episode)
            }

            shortVideoTab -> {
                binding.editText.text = StringUtils.getString(R.string.short_video)
            }

            dynamicTab -> {
                binding.editText.text = StringUtils.getString(R.string.dynamic)
            }

            albumTab -> {
                binding.editText.text = StringUtils.getString(R.string.album)
            }
        }
        refreshFragmentsEditMode()
    }

    /**
     * Mirrors enterEditMode and returns early when the bottom bar is already hidden. Every caller
     * here uses the default refreshFragments of true, so the current page's fragment is always
     * told to leave edit mode.
     */
    private fun exitEditMode(refreshFragments: Boolean = true) {
        if (binding.editBottom.root.visibility == View.GONE) {
            return
        }
        editing = false
        binding.viewPager.setIsSlide(false)
        setRightTextRes(R.string.edit)
        binding.editBottom.root.visibility = View.GONE
        binding.editText.visibility = View.GONE
        binding.headerTab.visibility = View.VISIBLE
        if (refreshFragments) {
            refreshFragmentsEditMode()
        }
    }

    /**
     * Pushes the current editing flag to the current page's fragment only; the other pages are not
     * touched.
     */
    private fun refreshFragmentsEditMode() {
        when (currentTab) {
            episodeTab -> {
                episodeFragment?.setEditMode(editing)
            }

            shortVideoTab -> {
                shortVideoFragment?.setEditMode(editing)
            }

            dynamicTab -> {
                dynamicFragment?.setEditMode(editing)
            }

            albumTab -> {
                albumFragment?.setEditMode(editing)
            }
        }
    }

    /**
     *  清空所有
     */
    fun clearAll(view: View) {
        //点击清空所有
        val tipsDialog = TipDialog(this)
        tipsDialog.setDialogTitle(R.string.clear_all)
        tipsDialog.setMessage(R.string.clear_tips)
        // The positive button keeps the records and only closes the dialog; the negative button
        // performs the clear.
        tipsDialog.setPositiveButton(R.string.think_again) { tipsDialog.dismiss() }
        tipsDialog.setNegativeButton(R.string.clear) {
            tipsDialog.dismiss()
            // When logged in, the clear happens on the server for the current tab, and the list
            // changes only after a successful response. When logged out, the matching local store
            // is cleared at once.
            if (UserSession.isLogin()) {
                clearRecordsRemote()
            } else {
                // Episode and short-video records live in one local store and dynamic and album
                // records in another; the type codes are passed as given.
                when (currentTab) {
                    episodeTab -> {
                        WatchRecordHelper.getInstance().clearEpisodeRecords()
                    }
                    shortVideoTab -> {
                        WatchRecordHelper.getInstance().clearRecordsByType(3)
                    }
                    dynamicTab -> {
                        LocalDatabase.getInstance().clearRecordsByType(0)
                    }
                    albumTab -> {
                        LocalDatabase.getInstance().clearRecordsByType(1)
                    }
                }
                // An empty list with isClearAll true tells the page to drop everything, and
                // applyEditState then leaves edit mode.
                applyEditState(true, mutableListOf())
            }
        }
        tipsDialog.show()
    }

    /**
     * 点击删除
     */
    fun delete(view: View) {
        //当前的tab
        val task = when (currentTab) {
            // Each page supplies its own selection: the short-video page through getSelectedItems,
            // the others through filterSelectData. A page not yet built yields null.
            episodeTab -> {
                //剧集记录选中的的数据
                episodeFragment?.filterSelectData()
            }

            shortVideoTab -> {
                //片段记录选中的的数据
                shortVideoFragment?.getSelectedItems()
            }

            dynamicTab -> {
                //动态记录选中的的数据
                dynamicFragment?.filterSelectData()
            }

            albumTab -> {
                //相册记录选中的的数据
                albumFragment?.filterSelectData()
            }

            else -> {
                null
            }
        }
        // A null or empty selection stops here with a toast, so the dialog and both delete paths
        // only ever see a non-empty list.
        if (task.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.select_data_tip)
            return
        }
        val tipsDialog = TipDialog(this)
        tipsDialog.setDialogTitle(R.string.delete_record)
        tipsDialog.setMessage(R.string.delete_tips)
        tipsDialog.setPositiveButton(R.string.save) { tipsDialog.dismiss() }
        tipsDialog.setNegativeButton(R.string.delete) {
            tipsDialog.dismiss()
            // When logged in, the list changes only after the server answers. When logged out,
            // local rows are removed by key and the list is updated at once, with isClearAll false
            // so edit mode stays on.
            if (UserSession.isLogin()) {
                this.deleteRecordsRemote(task)
            } else {
                removeMediaKeys(task)
                applyEditState(false, task)
            }
        }
        tipsDialog.show()
    }

    /**
     * Wraps one possibly null item in a list, so the single-item case reuses the bulk dialog.
     */
    private fun showRemoveDialogFor(data: Any?) {
        showRemoveDialog(mutableListOf<Any?>().apply {
            add(data)
        })
    }

    /**
     * Confirming always goes to the server, whatever the login state, and the request type comes
     * from currentTab rather than from the items.
     */
    override fun showRemoveDialog(list: List<Any?>) {
        val tipsDialog = TipDialog(this)
        tipsDialog.setDialogTitle(R.string.removeDataTitle)
        tipsDialog.setMessage(R.string.removeDataTips)
        tipsDialog.setPositiveButton(R.string.save) { tipsDialog.dismiss() }
        tipsDialog.setNegativeButton(R.string.delete) {
            tipsDialog.dismiss()
            deleteRecordsRemote(list)
        }
        tipsDialog.show()
    }

    //列表数据变化后更新右侧按钮
    override fun onListChanged(tab: Int, list: List<Any>) {
        // Every page reports its changes here, so only the visible page may change the button; for
        // example, tab 1 reporting an empty list while tab 0 is shown is ignored.
        if (currentTab == tab) {
            if (list.size == 0) {
                setRightTextVisibility(View.GONE)
            } else {
                setRightTextRes(R.string.edit)
            }
        }
    }

    /**
     * The order matters: exitEditMode sets the Edit text, and hiding the button afterwards keeps
     * it hidden for the visible page.
     */
    override fun onTabReset(tab: Int) {
        if (currentTab == tab) {
            exitEditMode()
            setRightTextVisibility(View.GONE)
        }
    }

    /**
     * Asks the server whether a tapped record's content still exists before opening it. The casts
     * follow the tab argument, not currentTab, so data must be of that page's bean type or the
     * cast throws. Episode and short-video items share VideoBaseBean; any other tab sends
     * videoType 0 with no mediaKey.
     */
    override fun checkItemAvailable(tab: Int, data: Any?) {
        showProgressDialog()
        val params = HttpParams()
        val videoType: Int = when (tab) {
            episodeTab, shortVideoTab -> {
                val bean = data as VideoBaseBean
                params.put("mediaKey", bean.mediaKey)
                bean.videoType
            }

            dynamicTab -> {
                val bean = data as DynamicBean
                params.put("mediaKey", bean.mediaKey)
                bean.videoType
            }

            albumTab -> {
                val bean = data as PicturesBean
                params.put("mediaKey", bean.mediaKey)
                bean.videoType
            }

            else -> {
                0
            }
        }
        params.put("videoType", videoType)
        HttpRequester.request(ApiUrls.checkRecordUrl(), object : HttpCallback<JSONObject>() {
            // On failure the progress dialog closes and nothing opens.
            override fun onFailure(code: String?, errorMsg: String?) {
                dismissProgressDialog()
            }

            override fun onSuccess(response: JSONObject?) {
                dismissProgressDialog()
                //内容已失效时提示删除该记录
                if (response?.optBoolean("isUnAvailable") == true) {
                    showRemoveDialogFor(data)
                } else {
                    when (tab) {
                        episodeTab -> {
                            episodeFragment?.showDetail(data as MovieModuleBean)
                        }
                        shortVideoTab -> {
                            shortVideoFragment?.openVideoPlayer(data as ShortVideoBean)
                        }
                        dynamicTab -> {
                            dynamicFragment?.showDetail(data as DynamicBean)
                        }
                        albumTab -> {
                            albumFragment?.showDetail(data as PicturesBean)
                        }
                    }
                }
            }
        }, params, RecordActivity::class.java.name)
    }

    /**
     * Sends the selected keys as one comma-joined string, plus a videoType chosen by currentTab;
     * the tab codes are passed as given, and the episode page gets 0 through else.
     */
    private fun deleteRecordsRemote(filterData: List<Any?>) {
        showProgressDialog()
        val params = HttpParams()
        val mediaKeys = buildMediaKeys(filterData)
        if (mediaKeys.isNotEmpty()) {
            // buildMediaKeys leaves a trailing comma, which is cut here: keys a and b become
            // "a,b," and then "a,b". With no keys the parameter is left out.
            var keys = mediaKeys.toString()
            params.put("mediaKey", keys.substring(0, keys.length - 1))
        }
        params.put(
            "videoType", when (currentTab) {
                shortVideoTab -> {
                    3
                }
                dynamicTab -> {
                    8
                }
                albumTab -> {
                    7
                }
                else -> {
                    0
                }
            }
        )
        HttpRequester.request(ApiUrls.deleteRecordUrl(), object : HttpCallback<JSONObject>() {
            override fun onFailure(code: String?, errorMsg: String?) {
                dismissProgressDialog()
                ToastUtils.showShort(errorMsg)
            }

            // The list is trimmed only after success; a failed request leaves the items in place
            // and shows the server message.
            override fun onSuccess(response: JSONObject?) {
                dismissProgressDialog()
                applyEditState(false, filterData)
            }
        }, params, RecordActivity::class.java.name)
    }

    /**
     * Routes the removal to the current page. The short-video page receives only ShortVideoBean
     * items through filterIsInstance. A clear-all also leaves edit mode, while a partial delete
     * stays in it.
     */
    private fun applyEditState(isClearAll: Boolean, filterData: List<Any?>) {
        when (currentTab) {
            episodeTab -> {
                episodeFragment?.updateEditState(isClearAll, filterData)
            }

            shortVideoTab -> {
                shortVideoFragment?.handleLoadResult(isClearAll, filterData.filterIsInstance<ShortVideoBean>())
            }

            dynamicTab -> {
                dynamicFragment?.updateEditState(isClearAll, filterData)
            }

            albumTab -> {
                albumFragment?.updateEditState(isClearAll, filterData)
            }
        }
        if (isClearAll) {
            exitEditMode()
        }
    }

    /**
     * Local counterpart of the server delete: it collects one mediaKey per item and deletes those
     * keys from the store that page uses. A dynamic item with a null mediaKey is skipped; the
     * other pages need non-null items of their bean type for the casts.
     */
    private fun removeMediaKeys(filterData: List<Any?>) {
        val mediaKeys = mutableListOf<String>()
        when (currentTab) {
            episodeTab, shortVideoTab -> {
                filterData.forEach {
                    mediaKeys.add((it as VideoBaseBean).mediaKey)
                }
                WatchRecordHelper.getInstance().deleteRecords(mediaKeys, 0)
            }

            dynamicTab -> {
                filterData.forEach {
                    it as DynamicBean
                    it.mediaKey?.apply {
                        mediaKeys.add(this)
                    }
                }
                LocalDatabase.getInstance().deleteRecords(mediaKeys)
            }

            albumTab -> {
                filterData.forEach {
                    mediaKeys.add((it as PicturesBean).mediaKey)
                }
                LocalDatabase.getInstance().deleteRecords(mediaKeys)
            }
        }
    }

    /**
     * Appends one key plus a comma per item. Episode and short-video items contribute playID and
     * the others mediaKey, so for the first two pages the server delete uses a different key than
     * the local delete. An unknown tab appends nothing.
     */
    private fun buildMediaKeys(filterData: List<Any?>): StringBuffer {
        val mediaKeys = StringBuffer()
        filterData.forEach {
            when (currentTab) {
                episodeTab, shortVideoTab -> {
                    mediaKeys.append("${(it as VideoBaseBean).playID},")
                }

                dynamicTab -> {
                    mediaKeys.append("${(it as DynamicBean).mediaKey},")
                }

                albumTab -> {
                    mediaKeys.append("${(it as PicturesBean).mediaKey},")
                }
            }
        }
        return mediaKeys
    }

    /**
     * Chooses what to clear by an isNormalVideo code per tab, with the episode page taking else;
     * only the short-video page also sends a videoType. On success, an empty list with isClearAll
     * true goes through applyEditState.
     */
    private fun clearRecordsRemote() {
        showProgressDialog()
        val params = HttpParams()
        when (currentTab) {
            shortVideoTab -> {
                params.put("isNormalVideo", 0)
                params.put("videoType", 3)
            }

            dynamicTab -> {
                params.put("isNormalVideo", 3)
            }

            albumTab -> {
                params.put("isNormalVideo", 2)
            }

            else -> {
                params.put("isNormalVideo", 1)
            }
        }

        HttpRequester.request(ApiUrls.clearRecordUrl(), object : HttpCallback<JSONObject>() {
            override fun onFailure(code: String?, errorMsg: String?) {
                dismissProgressDialog()
                ToastUtils.showShort(errorMsg)
            }

            override fun onSuccess(response: JSONObject?) {
                dismissProgressDialog()
                applyEditState(true, mutableListOf())
            }
        }, params, RecordActivity::class.java.name)
    }

    /**
     * Opens the login screen without waiting for a result.
     */
    fun onLoginClick(view: View) {
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
