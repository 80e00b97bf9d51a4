/*
 * Shows the user's uploaded short videos in one fragment and lets them filter the list by channel
 * and by status through a shared picker dialog. The status choices are fixed, while the channel
 * choices are read from a navigation bar JSON list saved in SPUtils. Confirming a pick stores the
 * entry's id and name, updates the matching label and passes the id to the fragment's filter
 * method. channelClick and statusClick open the dialog, and the fragment is looked up again after
 * recreation rather than added twice.
 */
package com.daltatra.ppcd.upload

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.daltatra.library.base.NormalActivity
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.bean.NavigationBarBean
import com.daltatra.ppcd.databinding.ActivityUploadedShortVideoBinding
import com.daltatra.ppcd.databinding.LayoutUploadedClassifyBinding
import app.message.AppBaseDialog

class UploadedShortVideoActivity : NormalActivity() {
    /**
     * channelType and statusType tell the shared dialog which list it edits;
     * onClassifyItemConfirmed branches on them.
     */
    private val channelType = 0
    /**
     * "0" is the id of the all-channels entry placed first in channelList, so the picker starts
     * there.
     */
    private var channelId: String = "0"
    private var channelName: String = StringUtils.getString(R.string.allChannel)
    private val statusType = 1
    /**
     * "-1" is the id of the all-status entry placed first in statusList.
     */
    private var statusId: String = "-1"
    private var statusName: String = StringUtils.getString(R.string.allStatus)
    private lateinit var binding: ActivityUploadedShortVideoBinding
    private var channelList = mutableListOf<NavigationBarBean>()
    private var statusList = mutableListOf<NavigationBarBean>()
    private var fragment: UploadedShortVideoFragment? = null

    override fun getLayoutRes(): Int = R.layout.activity_uploaded_short_video

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUploadedShortVideoBinding.bind(dynamicView!!)
        setTitleRes(R.string.uploadedShortVideo)
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already restored the fragment, so it is
            // reused instead of adding a second copy.
            fragment = supportFragmentManager.findFragmentById(R.id.container) as? UploadedShortVideoFragment
        }
        if (fragment == null) addFragment()
    }

    // Falls back to the first entry when no category matches
    private fun findCategoryIndex(items: List<NavigationBarBean>, target: String): Int {
        // For example, target "2" in statusList gives index 2, while an unknown id gives -1 and
        // becomes 0.
        return items.indexOfFirst { it.categoryId == target }.coerceAtLeast(0)
    }

    private fun addFragment() {
        fragment = UploadedShortVideoFragment()
        supportFragmentManager.beginTransaction().apply {
            add(R.id.container, fragment!!)
            // Allowing state loss lets the add go through even after state was saved, at the risk
            // of the transaction not being kept.
            commitAllowingStateLoss()
        }
    }

    private fun showClassifyDialog(type: Int, list: List<NavigationBarBean>) {
        val dialog = object : AppBaseDialog(this) {}
        val contentView = LayoutUploadedClassifyBinding.inflate(layoutInflater).apply {
            cancel.setOnClickListener { dismissDialog(dialog, it) }
            sure.setOnClickListener { onClassifyItemConfirmed(dialog, list, this, type,this@UploadedShortVideoActivity,it) }
            scrollPickerView.setData(list)
            // Starting at the stored id for this type makes the picker reopen on the last
            // confirmed choice.
            scrollPickerView.setDefaultPosition(findCategoryIndex(list, if (type == channelType) channelId else statusId))
            scrollPickerView.setFormatter { getItemName(it) }
        }
        dialog.setContentView(contentView.root)
        dialog.show()
    }

    private fun dismissDialog(dialog: AppBaseDialog, it: View) {
        dialog.dismiss()
    }

    private fun onClassifyItemConfirmed(
        dialog: AppBaseDialog,
        list: List<NavigationBarBean>,
        contentView: LayoutUploadedClassifyBinding,
        type: Int,
        activity: UploadedShortVideoActivity,
        it: View
    ) {
        dialog.dismiss()
        with(contentView) {
            // currentPosition indexes the same list given to setData, so the entry read matches
            // the one shown.
            val selected = list[scrollPickerView.currentPosition]
            when (type) {
                // Any type other than these two only dismisses the dialog.
                activity.channelType -> {
                    channelId = selected.categoryId
                    channelName = selected.name
                    binding.channelText.text = channelName
                    fragment?.filterByCategory(channelId)
                }
                activity.statusType -> {
                    statusId = selected.categoryId
                    statusName = selected.name
                    binding.statusText.text = statusName
                    fragment?.filterByStatus(statusId)
                }
            }
        }
    }

    private fun getItemName(item: Any): String {
        // The cast relies on every item given to the picker being a NavigationBarBean.
        return (item as NavigationBarBean).name
    }

    // region click
    fun channelClick(view: View) {
        showClassifyDialog(channelType, channelList)
    }

    fun statusClick(view: View) {
        showClassifyDialog(statusType, statusList)
    }
    // endregion

    init {
        statusList.run {
            clear()
            // The first entry carries the same id and name as the default status fields.
            add(NavigationBarBean().apply { name = StringUtils.getString(R.string.allStatus);categoryId = "-1" })
            add(NavigationBarBean().apply { name = StringUtils.getString(R.string.releasing);categoryId = "3" })
            add(NavigationBarBean().apply { name = StringUtils.getString(R.string.underReview);categoryId = "2" })
            add(NavigationBarBean().apply { name = StringUtils.getString(R.string.noAdopt);categoryId = "6" })
        }

        channelList.run {
            clear()
            add(NavigationBarBean().apply { name = StringUtils.getString(R.string.allChannel);categoryId = "0" })
            // A missing or empty stored string leaves only the all-channels entry.
            SPUtils.getInstance().getString("homeNavigationBar")?.takeIf { it.isNotEmpty() }?.run {
                val list = GsonProvider.getGson().fromJson<List<NavigationBarBean>>(
                    this,
                    object : TypeToken<List<NavigationBarBean>>() {

                    }.type
                )
                // Only entries with type 2 are appended, in stored order, after the all-channels
                // entry.
                list.filter { it.type == 2 }.apply {
                    addAll(this.map { it })
                }
            }
        }
    }
}
