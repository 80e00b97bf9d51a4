/*
 * Shows the user's uploaded short videos as a paged list with a review-status label on each row,
 * and offers play, edit, delete, reject-reason and hot-flag actions per item. All loading goes
 * through getUploadVideo, which is started by first visibility, refresh, load-more, filter changes
 * and a successful edit result; it appends each page to the shared videoList, which the adapter
 * reads directly. startPage advances only after a non-empty page, so callers that want a fresh
 * list first reset it to 1 and clear videoList. Row actions open a bottom dialog whose buttons
 * start the delete, hot-toggle, reason or edit flows, and successful deletes and toggles change
 * videoList in place.
 */
package com.daltatra.ppcd.upload

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import callback.HttpCallback
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.databinding.LayoutRecyclerviewBinding
import com.daltatra.ppcd.databinding.LayoutUploadedMorePopupBinding
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import com.daltatra.ppcd.video.VideoPlayVerticalActivity
import app.message.AppBaseDialog
import app.message.TipDialog
import org.json.JSONObject

class UploadedShortVideoFragment : RefreshFragment() {
    private lateinit var binding: LayoutRecyclerviewBinding
    /**
     * The adapter is built over this same list instance and it is never reassigned, so every
     * clear, add or remove here is what the RecyclerView shows once a notify call follows.
     */
    private var videoList = mutableListOf<ShortVideoBean>()
    /**
     * Sent as the category query value; filterByCategory compares against it, so passing the
     * current value again triggers no request.
     */
    private var category = ""
    /**
     * Sent as the status query value, starting at "-1"; filterByStatus skips the reload when the
     * new value equals it.
     */
    private var status = "-1"
    /**
     * Both edit entry points launch ShortVideoInfoActivity with this code, and onActivityResult
     * reloads only when the returned code matches and the result is RESULT_OK.
     */
    private val requestCode=1001

    override fun getContentLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun refreshData() {
        super.refreshData()
        // This override neither resets startPage nor clears videoList, so the fetched page is
        // added to the rows already shown.
        this.getUploadVideo()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        this.getUploadVideo()
    }

    override fun onActivityResult(request: Int, result: Int, data: Intent?) {
        super.onActivityResult(request, result, data)
        // Reloads from page 1 into an emptied list after a successful edit, so the edited title,
        // cover or status replaces the old row instead of being appended after it.
        if (result == Activity.RESULT_OK){
            if (request==requestCode){
                startPage=1
                videoList.clear()
                this.getUploadVideo()
            }
        }
    }

    override fun onAfterFirstVisible() {
        super.onAfterFirstVisible()
        emptyLargeTip.text = getString(R.string.uploadListTips)
        emptyLittleTip.text = getString(R.string.uploadListLitTips)

        // Binds to the content view that already exists instead of inflating a new one; the !!
        // throws if contentView is null.
        binding = LayoutRecyclerviewBinding.bind(contentView!!)
        binding.recyclerView.layoutManager = LinearLayoutManager(this.requireContext(), LinearLayoutManager.VERTICAL, false)
        val adapter = object : BaseQuickAdapter<ShortVideoBean, BaseViewHolder>(R.layout.item_uploaded_short_video, videoList) {
            override fun convert(holder: BaseViewHolder, item: ShortVideoBean) {
                ImageLoader.displayImage(context, item.coverImgUrl, holder.getView(R.id.shortVideoImage), ImageView.ScaleType.CENTER)
                holder.setText(R.id.shortVideoTitle, item.title)
                holder.setText(R.id.time, item.time)
                holder.setText(R.id.releaseDate, TimeUtils.date2String(TimeFormatter.toDate(item.date), "yyyy-MM-dd"))
                holder.setText(R.id.playCount, NormalUtil.formatPlayCount(item.playCount))
                holder.setText(R.id.likeCount, item.likeCount.toString())
                val moreImage = holder.getView<ImageView>(R.id.moreImage)
                moreImage.setOnClickListener {
                    // The position is looked up when the button is clicked, not when the row is
                    // bound, so it still matches after deletes shift the rows.
                    val position = getItemPosition(item)
                    showMorePopup(position)
                }
                if (item.isHot) {
                    holder.setVisible(R.id.isHot, true)
                } else {
                    holder.setVisible(R.id.isHot, false)
                }

                // Status "6" shows as not adopted in red and "3" as releasing; every other value,
                // including unknown ones, shows as under review in blue.
                when (item.statusId) {
                    "6" -> {
                        holder.setText(R.id.status, R.string.noAdopt)
                        holder.setTextColor(R.id.status, ColorUtils.getColor(R.color.red))
                    }

                    "3" -> {
                        holder.setText(R.id.status, R.string.releasing)
                        holder.setTextColor(R.id.status, ColorUtils.getColor(R.color.word_color_5))
                    }

                    else -> {
                        holder.setText(R.id.status, R.string.underReview)
                        holder.setTextColor(R.id.status, ColorUtils.getColor(R.color.blue))
                    }
                }

            }
        }
        // Only rows with status "3" open the vertical player; taps on other rows do nothing.
        adapter.setOnItemClickListener { _, _, position ->
            if (videoList[position].statusId=="3"){
                val intent=Intent(context,VideoPlayVerticalActivity::class.java)
                intent.putExtra("playVideoBean",videoList[position])
                startActivity(intent)
            }
        }
        binding.recyclerView.adapter = adapter
    }


    override fun loadMoreData() {
        super.loadMoreData()
        // Resets paging to page 1 and empties the list before fetching, the same reset the filter
        // methods use.
        this.startPage = 1
        videoList.clear()
        this.getUploadVideo()
    }


    fun filterByCategory(channel:String){
        // A real change resets paging and clears the rows so results from the old filter are not
        // mixed with the new ones.
        if (category!=channel) {
            category = channel
            this.startPage = 1
            videoList.clear()
            this.getUploadVideo()
        }
    }

    fun filterByStatus(newStatus:String){
        if (status!=newStatus) {
            status = newStatus
            this.startPage = 1
            videoList.clear()
            this.getUploadVideo()
        }
    }

    private fun getUploadVideo() {
        // The full-screen loading state appears only when nothing is listed yet, so fetching a
        // further page does not cover visible rows.
        if (videoList.isEmpty()) {
            showLoading()
        }
        // pageSize and startPage come from the base class; startPage is the value this fragment
        // advances after each non-empty page.
        val params = HttpParams().apply {
            put("category", category)
            put("status", status)
            put("Size", pageSize)
            put("Page", startPage)
        }
        // A fixed videoType query is appended to the URL, while the other parameters travel
        // through HttpParams.
        val url = ApiUrls.uploadedVideoListUrl().plus("?videoType=3")
        // The class name is the request tag shared by the list, delete and hot-toggle requests.
        val tag = UploadedShortVideoFragment::class.java.name
        HttpRequester.request(url, object : HttpCallback<JSONObject>() {
            override fun onFailure(errorCode: String?, errorMsg: String?) {
                // On page 1 the screen shows a failed state whose retry clears the list and
                // fetches again; on later pages only the load-more footer is stopped and the rows
                // stay.
                if (startPage == 1) {
                    this@UploadedShortVideoFragment.finishRefreshIfRefreshing()
                    showFailed {
                        videoList.clear()
                        getUploadVideo()
                    }
                } else {
                    this@UploadedShortVideoFragment.finishLoadMoreNow()
                }
            }

            override fun onSuccess(response: JSONObject?) {
                dismissStatus()
                if (startPage == 1) {
                    this@UploadedShortVideoFragment.finishRefreshIfRefreshing()
                }
                // A null or empty "list" array means the empty state when nothing is shown yet,
                // and otherwise only stops the load-more footer.
                val videos = response?.optJSONArray("list")
                if (videos == null || videos.length() == 0) {
                    if (videoList.isEmpty()) {
                        showEmpty()
                    } else {
                        this@UploadedShortVideoFragment.finishLoadMoreNow()
                    }
                } else {
                    // The TypeToken keeps the List<ShortVideoBean> element type, which Gson needs
                    // to build beans rather than generic maps.
                    val type = object : TypeToken<List<ShortVideoBean>>() {}.type
                    val list = GsonProvider.getGson().fromJson<List<ShortVideoBean>>(videos.toString(), type)
                    videoList.addAll(list)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                    if (list.isEmpty()) {
                        //数据已加载完成
                        this@UploadedShortVideoFragment.finishLoadMoreNow()
                    } else {
                        // Example: after page 1 returns rows, startPage becomes 2, so the next
                        // call that does not reset paging requests page 2.
                        startPage++
                        this@UploadedShortVideoFragment.finishRefreshNow()
                    }
                }
            }

        }, params, tag)
    }

    private fun showDeleteDialog(shortVideoBean: ShortVideoBean) {
        // The positive button, labelled think again, only closes the dialog; the negative button,
        // labelled delete, runs the deletion.
        TipDialog(requireContext()).apply {
            setTitle(R.string.deleteVideo)
            setMessage(R.string.deleteTips)
            setPositiveButton(R.string.think_again) { this.dismiss() }
            setNegativeButton(R.string.delete) {
                deleteVideo(shortVideoBean)
                this.dismiss()
            }
        }.show()
    }

    /**
     * Deletes on the server by mediaKey; on success the same bean is removed from videoList, all
     * rows are redrawn, and the empty state appears when the last row is gone, while a failure
     * only toasts the server message.
     */
    private fun deleteVideo(shortVideoBean: ShortVideoBean) {
        val params = HttpParams().apply {
            put("mediaKey", shortVideoBean.mediaKey)
        }
        val url = ApiUrls.deleteVideoUrl()
        val tag = UploadedShortVideoFragment::class.java.name
        HttpRequester.request(url, object : HttpCallback<JSONObject>() {
            override fun onFailure(errorCode: String?, errorMsg: String?) {
                ToastUtils.showShort(errorMsg)
            }

            override fun onSuccess(response: JSONObject?) {
                videoList.remove(shortVideoBean)
                binding.recyclerView.adapter?.notifyDataSetChanged()
                if (videoList.isEmpty()) {
                    showEmpty()
                }
            }
        }, params, tag)
    }

    private fun toggleHot(position: Int) {
        // The new value is computed before the request but stored only on success, so a failed
        // call leaves the row unchanged; for example false sends isHot=true and, on success, sets
        // true and redraws that one row.
        val isHot = !videoList[position].isHot
        val params = HttpParams().apply {
            put("mediaKey", videoList[position].mediaKey)
            put("isHot", isHot)
        }
        val url = ApiUrls.setHotUrl()
        val tag = UploadedShortVideoFragment::class.java.name
        HttpRequester.request(url, object : HttpCallback<JSONObject>() {
            override fun onFailure(errorCode: String?, errorMsg: String?) {
                ToastUtils.showShort(errorMsg)
            }

            override fun onSuccess(response: JSONObject?) {
                // A null response is treated like no change: the flag is not updated.
                response ?: return
                videoList[position].isHot = isHot
                binding.recyclerView.adapter?.notifyItemChanged(position)
            }

        }, params, tag)
    }

    //显示更多弹窗
    private fun showMorePopup(position: Int) {
        val dialog = BottomActionDialog(requireContext())
        val binding = LayoutUploadedMorePopupBinding.inflate(LayoutInflater.from(context)).apply {
            // The hot toggle appears only when the session user's gid exceeds 100; the !!
            // throws if no user info is stored.
            if (UserSession.getUserInfo()!!.gid > 100) {
                hotLayout.visibility = View.VISIBLE
            } else {
                hotLayout.visibility = View.GONE
            }
        }
        val shortVideoBean = videoList[position]
        if (shortVideoBean.statusId == "3"){
            binding.reasonLayout.visibility = View.GONE
        }

        // Status "6" shows the reason and delete entries and hides edit; every other status shows
        // edit and delete and hides reason, while the hot entry follows the gid check above.
        when (shortVideoBean.statusId) {
            "6" -> {
                binding.apply {
                    reasonLayout.visibility = View.VISIBLE
                    editLayout.visibility = View.GONE
                    deleteLayout.visibility = View.VISIBLE
                }
            }

            else -> {
                binding.apply {
                    reasonLayout.visibility = View.GONE
                    editLayout.visibility = View.VISIBLE
                    deleteLayout.visibility = View.VISIBLE
                }
            }
        }

        binding.apply {
            // Each entry starts its flow and then dismisses the bottom dialog.
            hotLayout.setOnClickListener {
                toggleHot(position)
                dialog.dismiss()
            }
            reasonLayout.setOnClickListener {
                showRejectReason(shortVideoBean)
                dialog.dismiss()
            }
            // Editing passes formType 1 and the bean, and the result comes back to
            // onActivityResult through requestCode.
            editLayout.setOnClickListener {
                val intent = Intent(context, ShortVideoInfoActivity::class.java)
                intent.putExtra("formType", 1)
                intent.putExtra("shortVideoBean", shortVideoBean)
                startActivityForResult(intent,requestCode)
                dialog.dismiss()
            }
            deleteLayout.setOnClickListener {
                showDeleteDialog(shortVideoBean)
                dialog.dismiss()
            }
            cancel.setOnClickListener {
                dialog.dismiss()
            }
            // The bound layout becomes the dialog content only after all listeners are wired, and
            // then the dialog is shown.
            dialog.setContentView(root)
            dialog.show()
        }
    }

    //显示审核未通过原因
    private fun showRejectReason(shortVideoBean: ShortVideoBean) {
        // Shows the bean's returnMsg as the rejection reason; the re-edit button opens the same
        // edit screen with the same request code as the popup's edit entry, so either path reloads
        // the list after a successful save.
        TipDialog(requireContext()).apply {
            setTitle(R.string.noAdoptReason)
            setMessage(shortVideoBean.returnMsg)
            setPositiveButton(R.string.close) { this.dismiss() }
            setNegativeButton(R.string.resetEdit) {
                val intent = Intent(this@UploadedShortVideoFragment.context, ShortVideoInfoActivity::class.java)
                intent.putExtra("formType", 1)
                intent.putExtra("shortVideoBean", shortVideoBean)
                startActivityForResult(intent,requestCode)
                this.dismiss()
            }
        }.show()
    }
    /**
     * A plain subclass of AppBaseDialog with no members of its own, used only as the host for the
     * more-actions popup.
     */
    class BottomActionDialog(context: Context) : AppBaseDialog(context)

}
