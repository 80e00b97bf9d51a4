/*
 * Shows the offline-download screen: a two-tab strip (episodes, short videos) whose fragments are
 * looked up by the tags "0" and "1", plus a panel that tracks one running download. onResume calls
 * refreshDownloadList, which picks a task from DownloadManager2's downloading list and binds it
 * into the panel. When a tag is chosen, it registers a DownloadCenter callback so that progress,
 * finish and error update the panel, and onPause calls remove with that tag on the task. The right
 * title button toggles edit mode: it swaps the strip for one tab and switches the matching
 * fragment into selection. clearAll and delete confirm through a TipDialog, then removeDownloads
 * deletes each entry through DownloadManager2 and drops it from the fragment.
 */
package com.daltatra.ppcd.offline

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.google.android.material.tabs.TabLayout
import com.lzy.okgo.model.Progress
import com.daltatra.library.base.NormalActivity
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.VideoBaseBean
import com.daltatra.ppcd.databinding.ActivityOfflineBinding
import com.daltatra.ppcd.download.DownloadManager2
import com.daltatra.ppcd.utils.NormalUtil
import app.message.TipDialog
import app.download.DownloadCallback
import app.download.DownloadCenter
import java.io.File

class OfflineActivity : NormalActivity() {
    private lateinit var binding: ActivityOfflineBinding
    /**
     * True while the edit controls are shown; only onRightClick flips it, and removeDownloads
     * forces it to true just before calling onRightClick so that the call leaves edit mode.
     */
    private var editMode = false
    /**
     * Stays -1 until edit mode is first entered, then holds the tab position captured at that
     * moment. Any value other than 0, including -1, routes fragment lookups to the short-video tag
     * "1".
     */
    private var tabIndex = -1
    /**
     * Tag of the download bound to the panel; an empty string means nothing is shown or observed.
     */
    private var mDownloadTag = ""

    override fun getLayoutRes(): Int = R.layout.activity_offline

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding must exist before setupTabs, because the tab setup reads binding.downloadType.
        binding = ActivityOfflineBinding.bind(dynamicView!!)
        setTitleRes(R.string.download)
        setupTabs()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the panel catches up with downloads that changed while another
        // screen, such as DownloadingActivity, was in front.
        refreshDownloadList()
    }

    override fun onPause() {
        super.onPause()
        // Only a tag that was bound and observed is released here; getTask may return null, hence
        // the safe call.
        if (mDownloadTag.isNotEmpty()) {
            val dm = DownloadCenter.getInstance().getTask(mDownloadTag)
            dm?.remove(mDownloadTag)
        }
    }

    override fun onBackPressed() {
        // Finishes directly instead of calling super, so the back-stack entries added by each tab
        // switch are not popped one at a time.
        finish()
    }

    // Toggles edit mode; while editing only the current tab is shown.
    override fun onRightClick(view: View) {
        // Leaving edit mode rebuilds both tabs. Adding the first tab selects it while tabCount is
        // 1, so the listener's guard returns and no fragment changes.
        if (editMode) {
            setRightTextRes(R.string.edit)
            binding.editContent.root.visibility = View.GONE
            leftImageView.visibility = View.VISIBLE

            binding.downloadType.removeAllTabs()
            binding.downloadType.setSelectedTabIndicator(R.drawable.tab_indicator)
            binding.downloadType.addTab(
                binding.downloadType.newTab().setText(R.string.episode)
            )
            binding.downloadType.addTab(
                binding.downloadType.newTab().setText(R.string.short_video)
            )

            // If tabIndex is 1, select() fires onTabSelected with two tabs and shows the
            // short-video fragment. If tabIndex is 0, tab 0 is already selected, so select()
            // reaches the empty onTabReselected and the shown fragment stays.
            if (tabIndex in 0..1)
                binding.downloadType.getTabAt(tabIndex)?.select()
        } else {
            setRightTextRes(R.string.cancel)
            binding.editContent.root.visibility = View.VISIBLE
            leftImageView.visibility = View.INVISIBLE

            // The position is read before removeAllTabs, which would lose it; the single tab added
            // next is auto-selected while the listener's guard is active.
            tabIndex = binding.downloadType.selectedTabPosition
            binding.downloadType.setSelectedTabIndicator(null)
            binding.downloadType.removeAllTabs()
            if (tabIndex == 0) {
                binding.downloadType.addTab(
                    binding.downloadType.newTab().setText(R.string.episode)
                )
            } else
                binding.downloadType.addTab(
                    binding.downloadType.newTab().setText(R.string.short_video)
                )
        }

        editMode = !editMode

        // Requires a fragment to be registered under the tag chosen by tabIndex; the unchecked
        // cast throws otherwise.
        if (tabIndex == 0) {
            (supportFragmentManager.findFragmentByTag("0") as EpisodeOfflineFragment).setEditMode(
                editMode
            )
        } else {
            (supportFragmentManager.findFragmentByTag("1") as ShortVideoOfflineFragment).setEditMode(
                editMode
            )
        }
    }

    /**
     * For an empty list, hides the right button and, if editing, leaves edit mode through
     * onRightClick. Otherwise it shows the button with text matching editMode. Any fragment that
     * is not an EpisodeOfflineFragment is cast to ShortVideoOfflineFragment.
     */
    fun updateSelectionUi(fragment: Fragment) {
        val hasData = if (fragment is EpisodeOfflineFragment) {
            fragment.getItemCount() != 0
        } else {
            fragment as ShortVideoOfflineFragment
            fragment.getItemCount() != 0
        }

        if (!hasData) {
            rightTextView.visibility = View.GONE
            if (editMode)
                onRightClick(rightTextView)
        } else {
            rightTextView.visibility = View.VISIBLE
            if (editMode) {
                setRightTextRes(R.string.cancel)
            } else {
                setRightTextRes(R.string.edit)
            }
        }
    }

    /**
     * With clearAll, the episode tab takes getAllVideos and the short-video tab takes
     * getSelectedAdapterData; otherwise both tabs take their selected lists. Each item's
     * episodeKey is passed to DownloadManager2.remove before the fragment drops the items.
     */
    private fun removeDownloads(clearAll: Boolean) {
        val videoList = if (clearAll) {
            if (tabIndex == 0) {
                (supportFragmentManager.findFragmentByTag("0") as EpisodeOfflineFragment).getAllVideos()
            } else {
                (supportFragmentManager.findFragmentByTag("1") as ShortVideoOfflineFragment).getSelectedAdapterData()
            }
        } else {
            if (tabIndex == 0) {
                (supportFragmentManager.findFragmentByTag("0") as EpisodeOfflineFragment).getSelectedEpisodes()
            } else {
                (supportFragmentManager.findFragmentByTag("1") as ShortVideoOfflineFragment).getSelectedList()
            }
        }

        // A null or empty list skips all deletion, but the code below still exits edit mode.
        if (!videoList.isNullOrEmpty()) {
            videoList.forEach {
                DownloadManager2.remove(it.episodeKey, true)
            }

            if (tabIndex == 0) {
                (supportFragmentManager.findFragmentByTag("0") as EpisodeOfflineFragment).removeItems(
                    videoList
                )
            } else {
                (supportFragmentManager.findFragmentByTag("1") as ShortVideoOfflineFragment).removeItems(
                    videoList
                )
            }
        }

        // Forcing editMode to true makes onRightClick take its leave branch whatever the state
        // was, restoring both tabs and turning the fragment's edit mode off.
        editMode = true
        onRightClick(rightContent)
    }

    /**
     * The parameter shadows the tabIndex field; callers pass the live selected position. The null
     * checks let this run before the fragment has ever been created, and positions other than 0 or
     * 1 do nothing.
     */
    private fun applyEditModeToTab(tabIndex: Int) {
        when (tabIndex) {
            0 -> {
                if (supportFragmentManager.findFragmentByTag("0") != null) {
                    (supportFragmentManager.findFragmentByTag("0") as EpisodeOfflineFragment).setEditMode(
                        editMode
                    )
                }
            }

            1 -> {
                if (supportFragmentManager.findFragmentByTag("1") != null) {
                    (supportFragmentManager.findFragmentByTag("1") as ShortVideoOfflineFragment).setEditMode(
                        editMode
                    )
                }
            }
        }
    }

    private fun clearProgressPanel() {
        mDownloadTag = ""
        binding.downloadName.text = ""
        binding.downloadSpeed.text = ""
        binding.downloadProgress.progress = 0
    }

    /**
     * An empty list hides the panel and returns early, so no callback is registered.
     */
    private fun refreshDownloadList() {
        val list = DownloadManager2.getDownloadingList()
        if (list.isEmpty()) {
            mDownloadTag = ""
            binding.downloadInfoContent.visibility = View.GONE
            return
        }
        binding.downloadInfoContent.visibility = View.VISIBLE
        binding.downloadNumber.text = list.size.toString()
        if (list.isEmpty()) {
            clearProgressPanel()
        } else if (list.size == 1) {
            // A single task is bound whatever its status.
            bindProgress(list[0])
        } else {
            // Prefer the running task, else the one already shown
            var isFinded = false
            // The first entry that is LOADING or already shown wins. Example: for [A paused, B
            // loading], an empty tag picks B, while tag "A" keeps A because it comes first in the
            // list.
            for (progress in list) {
                if (progress.status == Progress.LOADING
                    || mDownloadTag == progress.tag
                ) {
                    mDownloadTag = progress.tag
                    bindProgress(progress)
                    isFinded = true
                    break
                }
            }

            // When nothing matches, the panel is reset and the tag is emptied, so no task is
            // observed.
            if (!isFinded) {
                binding.downloadName.text = ""
                binding.downloadSpeed.text = ""
                binding.downloadProgress.progress = 0
                clearProgressPanel()
            }
        }

        // Registers a callback only when a tag was bound above.
        if (mDownloadTag.isNotEmpty()) {
            observeCurrentDownload()
        }
    }

    private fun bindProgress(progress: Progress) {
        mDownloadTag = progress.tag
        // The fraction is scaled to a percent and truncated; for example, 0.457 gives 45.
        binding.downloadProgress.progress = (progress.fraction * 100).toInt()
        when (progress.status) {
            Progress.LOADING -> {
                binding.downloadSpeed.setTextColor(ColorUtils.getColor(R.color.blue))
                binding.downloadSpeed.text =
                    "${NormalUtil.formatFileSize(this, progress.speed)}/s"
            }

            Progress.ERROR -> {
                binding.downloadSpeed.setTextColor(ColorUtils.getColor(R.color.red))
                binding.downloadSpeed.text = getString(R.string.download_error)
            }

            Progress.PAUSE -> {
                binding.downloadSpeed.setTextColor(ColorUtils.getColor(R.color.red))
                binding.downloadSpeed.text = getString(R.string.pauseing)
            }

            else -> {
                binding.downloadSpeed.setTextColor(ColorUtils.getColor(R.color.grey))
                binding.downloadSpeed.text = getString(R.string.wait_download)
            }
        }

        val extra = progress.extra1
        // extra1 is parsed as a VideoBaseBean JSON string; when it is null or empty, the name text
        // keeps its previous value.
        if (extra != null && extra.toString().isNotEmpty()) {
            val bean =
                GsonProvider.getGson().fromJson(progress.extra1.toString(), VideoBaseBean::class.java)
            binding.downloadName.text =
                bean.title.toString() + " " + bean.episodeTitle
        }
    }

    private fun observeCurrentDownload() {
        val task = DownloadCenter.getInstance().getTask(mDownloadTag)
        // A tag with no DownloadCenter task clears the panel, so later calls see an empty tag.
        task ?: run {
            clearProgressPanel()
            return
        }
        // remove is called with the tag before register, so each refresh (every resume and every
        // finish) pairs one remove with one register under that tag.
        task.remove(mDownloadTag)
        // Copying the tag keeps the callback's key fixed even after clearProgressPanel empties
        // mDownloadTag.
        val key = mDownloadTag
        task.register(object : DownloadCallback<File>(key) {
            override fun onProgress(progress: Progress) {
                binding.downloadSpeed.setTextColor(ColorUtils.getColor(R.color.blue))
                binding.downloadSpeed.text =
                    "${NormalUtil.formatFileSize(this@OfflineActivity, progress.speed)}/s"
                binding.downloadProgress.progress = (progress.fraction * 100).toInt()
            }

            override fun onFinish(t: File, progress: Progress) {
                onDownloadFinished(t, progress)
            }

            fun onDownloadFinished(t: File, progress: Progress) {
                binding.downloadSpeed.text = getString(R.string.download_finish)
                clearProgressPanel()
                // Reapplies the current editMode to the fragment of the live selected tab once a
                // download completes.
                applyEditModeToTab(binding.downloadType.selectedTabPosition)

                // After 1000 ms, refreshDownloadList rebinds the panel to the next downloading
                // task or hides it.
                Handler().postDelayed({
                    refreshDownloadList()
                }, 1000)
            }

            // Only the speed line changes; the progress bar keeps its last value.
            override fun onError(progress: Progress) {
                binding.downloadSpeed.setTextColor(ColorUtils.getColor(R.color.red))
                binding.downloadSpeed.text = getString(R.string.download_error)
            }

            override fun onStart(progress: Progress) {
            }

            override fun onRemove(progress: Progress) {
            }
        })
    }

    private fun setupTabs() {
        val episodeTab = binding.downloadType.newTab().setText(R.string.episode)
        binding.downloadType.addTab(episodeTab)

        val shortVideoTab = binding.downloadType.newTab().setText(R.string.short_video)
        binding.downloadType.addTab(shortVideoTab)

        binding.downloadType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(g: TabLayout.Tab?) {
                // Ignores selections while edit mode shows a single tab, and while onRightClick is
                // rebuilding the strip.
                if (binding.downloadType.tabCount != 2)
                    return

                val transaction = supportFragmentManager.beginTransaction()
                // The fragment tag is the tab position as a string, which matches the "0" and "1"
                // lookups elsewhere.
                var fragment = supportFragmentManager.findFragmentByTag(g?.position.toString())
                if (fragment == null) {
                    fragment = when (g?.position) {
                        0 -> EpisodeOfflineFragment()

                        1 -> ShortVideoOfflineFragment()

                        else -> null
                    }

                    fragment?.let {
                        transaction.add(R.id.fragmentContainer, it, g?.position.toString())
                    }
                }
                // A fragment added in this same transaction is not yet in fragments, so it is not
                // hidden; any that is gets shown again by the later show call.
                for (f in supportFragmentManager.fragments) {
                    transaction.hide(f)
                }

                transaction.addToBackStack(null)
                // Commits even if state has already been saved, accepting that the change may be
                // lost; a null fragment leaves the transaction uncommitted.
                fragment?.let { transaction.show(it).commitAllowingStateLoss() }
                NormalUtil.updateTabLayout(binding.downloadType)
            }

            override fun onTabReselected(g: TabLayout.Tab?) {

            }

            override fun onTabUnselected(g: TabLayout.Tab?) {

            }
        })

        // The listener is attached after the tabs are added, so it never fires for the initial
        // selection. The episode fragment is therefore added here under tag "0", unless the
        // recreated screen's fragment manager already holds it (and maybe "1").
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag("0")
            ?: EpisodeOfflineFragment().also { transaction.add(R.id.fragmentContainer, it, "0") }
        // On a first launch no "1" fragment exists yet, so only the episode fragment is shown.
        supportFragmentManager.findFragmentByTag("1")?.let { transaction.hide(it) }
        transaction.show(fragment).commitAllowingStateLoss()
    }

    /**
     * The positive button only dismisses the dialog; the negative button runs the clear-all path.
     */
    fun clearAll(view: View) {
        val tipDialog = TipDialog(this)
        tipDialog.setDialogTitle(R.string.clear_all)
        tipDialog.setMessage(R.string.clear_tips)
        tipDialog.setPositiveButton(R.string.think_again) {
            tipDialog.dismiss()
        }
        tipDialog.setNegativeButton(R.string.clear) {
            tipDialog.dismiss()
            removeDownloads(true)
        }
        tipDialog.show()
    }

    /**
     * The selection is checked before any dialog opens; an empty or null selection shows a toast
     * and returns.
     */
    fun delete(view: View) {
        val videoList = if (tabIndex == 0) {
            (supportFragmentManager.findFragmentByTag("0") as EpisodeOfflineFragment).getSelectedEpisodes()
        } else {
            (supportFragmentManager.findFragmentByTag("1") as ShortVideoOfflineFragment).getSelectedList()
        }
        if (videoList.isNullOrEmpty()) {
            ToastUtils.showShort(R.string.select_data_tip)
            return
        }

        val tipDialog = TipDialog(this)
        tipDialog.setDialogTitle(R.string.delete_record)
        tipDialog.setMessage(R.string.delete_video_tips)
        tipDialog.setPositiveButton(R.string.save) {
            tipDialog.dismiss()
        }
        tipDialog.setNegativeButton(R.string.delete) {
            tipDialog.dismiss()
            removeDownloads(false)
        }
        tipDialog.show()
    }

    /**
     * Started without a request code, so this launch never reaches onActivityResult.
     */
    fun onDownloadingClick(view: View) {
        startActivity(Intent(this, DownloadingActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches any RESULT_OK, or request code 2000 with any result. It resets only the
        // fragment's edit mode, chosen by the live tab position rather than tabIndex, and leaves
        // the editMode field unchanged.
        if (resultCode == Activity.RESULT_OK || requestCode == 2000) {
            if (binding.downloadType.selectedTabPosition == 0) {
                (supportFragmentManager.findFragmentByTag("0") as EpisodeOfflineFragment).setEditMode(
                    false
                )
            } else {
                (supportFragmentManager.findFragmentByTag("1") as ShortVideoOfflineFragment).setEditMode(
                    false
                )
            }
        }
    }
}
