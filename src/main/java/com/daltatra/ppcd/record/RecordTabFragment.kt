package com.daltatra.ppcd.record

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.base.refresh.RefreshDataFragment
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.lzy.okgo.model.HttpParams

/**
 * One tab of the history (RecordActivity) and of the favourites (UserCollectActivity, argument
 * "isRecord" false): a logged-in user's list from the server (recordType or collectType), a
 * guest's history from the device (guestRecords), rows checked in edit mode. tab is the tab's
 * index in both screens.
 */
abstract class RecordTabFragment<T : Any>(
    private val tab: Int,
    private val recordType: Int,
    private val collectType: Int,
) : RefreshDataFragment<T>() {
    private var listener: RecordListener? = null
    private val selectedItems: MutableList<T> = mutableListOf()
    private var editMode = false

    protected val isRecord: Boolean
        get() = arguments?.getBoolean("isRecord", true) ?: true

    /** A guest's history of this tab's kind, from the device. */
    abstract fun guestRecords(): List<T>

    /** Opens what the row names. */
    abstract fun showDetail(item: T)

    /** Binds the row's own views (the check box is bound here). */
    abstract fun bindRow(holder: BaseViewHolder, item: T)

    /** A favourite that is gone from the server, which a tap offers to remove. */
    open fun isUnavailable(item: T): Boolean = false

    override fun getUrl(): String = if (isRecord) ApiUrls.recordListUrl() else ApiUrls.collectListUrl()

    override fun isRefreshEnabled(): Boolean = !isRecord || UserSession.isLogin()

    override fun createHttpParams(): HttpParams {
        val params = HttpParams()
        if (isRecord) params.put("isNormalVideo", recordType) else params.put("collectType", collectType)
        return params
    }

    override fun createHeaderView(): View? =
        if (isRecord && !UserSession.isLogin()) View.inflate(requireContext(), R.layout.layout_login_tip, null) else null

    override fun onFirstVisible() {
        super.onFirstVisible()
        if (isRecord && !UserSession.isLogin()) {
            getDataList().addAll(guestRecords())
            if (getDataList().isEmpty()) showEmpty() else notifyDataChanged()
            onDataLoaded()
        }
    }

    override fun onEmptyDataChanged() {
        listener?.onTabReset(tab)
    }

    override fun onDataLoaded() {
        listener?.onListChanged(tab, getDataList())
    }

    override fun onLoggedIn() {
        hideHeaderView()
        enableLoading()
        loadMoreData()
    }

    override fun onItemClick(position: Int, item: T, holder: BaseViewHolder) {
        if (editMode) {
            if (!selectedItems.remove(item)) selectedItems.add(item)
            holder.getView<CheckBox>(R.id.item_check).isChecked = selectedItems.contains(item)
        } else if (isRecord) {
            listener?.checkItemAvailable(tab, item)
        } else if (isUnavailable(item)) {
            listener?.showRemoveDialog(listOf(item))
        } else {
            showDetail(item)
        }
    }

    fun setListener(listener: RecordListener) {
        this.listener = listener
    }

    /** The rows checked in edit mode. */
    fun filterSelectData(): List<T> = selectedItems.toList()

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        if (!editMode && (!isRecord || UserSession.isLogin())) enableLoading() else disableLoading()
        selectedItems.clear()
        notifyDataChanged()
    }

    /** After a delete: all rows go (isClearAll) or only the deleted ones. */
    fun updateEditState(isClearAll: Boolean, filterData: List<Any?>) {
        @Suppress("UNCHECKED_CAST")
        if (isClearAll) clearAndReload() else removeItems(filterData.filterNotNull() as List<T>)
        selectedItems.clear()
    }

    override fun convertItem(holder: BaseViewHolder, item: T, position: Int) {
        val itemCheck = holder.getView<CheckBox>(R.id.item_check)
        itemCheck.visibility = if (editMode) View.VISIBLE else View.GONE
        itemCheck.isChecked = selectedItems.contains(item)
        itemCheck.setOnClickListener { if (!selectedItems.remove(item)) selectedItems.add(item) }
        bindRow(holder, item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emptyLargeTip.setText(if (isRecord) R.string.commentEmpty else R.string.no_collect)
    }
}
