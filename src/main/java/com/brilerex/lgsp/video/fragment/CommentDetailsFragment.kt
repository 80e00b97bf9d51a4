/*
 * Shows one top comment and its paged list of replies in a bottom sheet style fragment, loading
 * both from the COMMENT_LIST endpoint. initData reads the bundle arguments, and initView then
 * wires up the refresh layout, the reply list and the edit box before it calls getCommentList.
 * Each page-1 response replaces the list and rebuilds the top comment through initTopView, while
 * later pages are appended. User actions are not handled here: they are forwarded to the
 * CommentListener, and the host calls back refreshData, refreshDelete or refreshLike to update the
 * views and the shared commentData list afterwards.
 */
package com.brilerex.lgsp.video.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.lgsp.R
import com.brilerex.lgsp.adapter.CommentDetailAdapter
import com.brilerex.lgsp.base.RequestUrls
import com.brilerex.lgsp.bean.CommentBean
import com.brilerex.lgsp.bean.MineTopCommentBean
import com.brilerex.lgsp.bean.VideoLikeBean
import com.brilerex.lgsp.upper.UpperActivity
import com.brilerex.lgsp.utils.EmotionUtils
import com.brilerex.lgsp.utils.NormalUtil
import com.brilerex.lgsp.utils.SpanStringUtils
import com.brilerex.lgsp.utils.TimesUtils
import com.brilerex.lgsp.video.listener.CommentListener
import com.brilerex.lgsp.vip.util.VipGradeImageUtil
import com.brilerex.library.base.NormalFragment
import com.brilerex.library.network.HttpRequest
import com.brilerex.library.network.callback.HttpCallBack
import com.brilerex.library.utils.GlobalValue
import com.brilerex.library.utils.ImageUtil
import com.brilerex.library.views.LoadingRecyclerView
import com.brilerex.library.views.RefreshLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import org.json.JSONObject

class CommentDetailsFragment : NormalFragment(), View.OnClickListener {

    /**
     * Receives every edit, like, delete and status event from this screen; while it is null, those
     * actions do nothing.
     */
    private var commentListener: CommentListener? = null

    /**
     * Backing list shared with CommentDetailAdapter, so every change must be followed by a notify
     * call for the list to redraw.
     */
    private var commentData: MutableList<CommentBean> = mutableListOf()

    /**
     * Next page to request: it is reset to 1 on refresh and only advanced after a response returns
     * a full page of size items.
     */
    private var page: Int = 1

    private var size: Int = 20

    private var mediaId: String = ""

    /**
     * Filled from the "secondReplyId" argument and sent to the server as the ReplyID parameter.
     */
    private var replyId: Int = 0

    /**
     * Reply to scroll to and open the editor for after loading; scrollRecycler sets it back to 0
     * once it has acted, and 0 or less means no target.
     */
    private var originCommentID: Int = 0

    private var isNeedDelete: Boolean = false

    /**
     * Top comment parsed from "topcontext" on each page-1 load; it stays null until the first
     * successful response.
     */
    private var commentBean: MineTopCommentBean? = null

    private var commentDetailAdapter: CommentDetailAdapter? = null

    private var videoType: Int = 0

    private var position: Int = 0

    private var isShowEdit: Boolean = true

    /**
     * Constant passed as the first argument of the listener callbacks from this screen, so every
     * call from here carries 2.
     */
    private val commentDetailPosition: Int = 2

    /**
     * Maps the adapter's click type to a listener call: 0 replies to the replier, 1 likes, 2
     * deletes, 3 replies to the respondent through oldReplyID, and 4 opens that replier's
     * UpperActivity. For types 0 and 3, a null user turns into the string "null", because toString
     * is called on a null value.
     */
    private val commentDetailClick = object : CommentDetailAdapter.OnClickListener {
        override fun onItemClick(
            type: Int,
            holder: BaseViewHolder,
            position: Int,
            item: CommentBean
        ) {
            if (type == 0) {
                commentListener?.onCommentEdit(
                    commentDetailPosition,
                    commentData[position].replyID.toString(),
                    commentData[position].replierUser?.id.toString(),
                    commentData[position].replierUser?.nickName.toString()
                )
            }

            if (type == 1) {
                commentListener?.onCommentLike(
                    holder,
                    commentDetailPosition,
                    commentData[position].replyID,
                    position
                )
            }

            if (type == 2) {
                commentListener?.onDeleteComment(commentDetailPosition, commentData[position])
            }

            if (type == 3) {
                commentListener?.onCommentEdit(
                    commentDetailPosition,
                    commentData[position].oldReplyID.toString(),
                    commentData[position].respondentUser?.id.toString(),
                    commentData[position].respondentUser?.nickName.toString()
                )
            }

            if (type == 4) {
                val intent = Intent(context, UpperActivity::class.java)
                intent.putExtra("upperId", commentData[position].replierUser?.id)
                startActivity(intent)
            }
        }
    }


    /**
     * Ignores transit and nextAnim and always picks bottom_in on enter and bottom_out on exit.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation {
        return if (enter) {
            AnimationUtils.loadAnimation(requireActivity(), R.anim.bottom_in)
        } else {
            AnimationUtils.loadAnimation(requireActivity(), R.anim.bottom_out)
        }
    }

    override fun getContainerView(): Int {
        return R.layout.layout_comment_detail
    }

    fun setCommentListener(listener: CommentListener) {
        this.commentListener = listener
    }

    override fun initData() {
        super.initData()
        // Defaults apply only when arguments is null. If the bundle exists but a key is missing,
        // getInt returns 0, so videoType is 0 rather than 1 in that case.
        mediaId = arguments?.getString("mediaId")?:""
        videoType = arguments?.getInt("videoType")?:1
        position = arguments?.getInt("position")?:0
        replyId = arguments?.getInt("secondReplyId") ?: 0
        originCommentID = arguments?.getInt("originCommentID") ?: 0
        isNeedDelete = arguments?.getBoolean("isNeedDelete", false) ?: false
        isShowEdit = arguments?.getBoolean("isShowEdit", true) ?: true

    }

    @SuppressLint("RestrictedApi")
    override fun initView() {
        super.initView()
        // When isShowEdit is false, both the divider and the edit box are hidden, so this screen
        // can't start a reply to the top comment.
        if (isShowEdit) {
            requireView().findViewById<View>(R.id.line).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.editLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.line).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.editLayout).visibility = View.GONE
        }
        // With no item animator, the frequent notifyDataSetChanged calls and like updates redraw
        // rows without change animations.
        requireView().findViewById<LoadingRecyclerView>(R.id.commentDetailRecycle)
            .itemAnimator = null
        initRefresh()
        requireView().findViewById<LoadingRecyclerView>(R.id.commentDetailRecycle).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        commentDetailAdapter = CommentDetailAdapter(commentData, commentDetailClick, isNeedDelete)
        requireView().findViewById<LoadingRecyclerView>(R.id.commentDetailRecycle).adapter =
            commentDetailAdapter
        requireView().findViewById<LoadingRecyclerView>(R.id.commentDetailRecycle).setHasFixedSize(true)
        // Nested scrolling is turned off on the list; the layout also has a ScrollView with id
        // scroll, which refreshData scrolls back to the top.
        requireView().findViewById<LoadingRecyclerView>(R.id.commentDetailRecycle).isNestedScrollingEnabled =
            false

        // Replies to the top comment. Before the first load commentBean is null, so all three
        // arguments become the string "null".
        requireView().findViewById<TextView>(R.id.commentDetailEdit).setOnClickListener {
            commentListener?.onCommentEdit(
                commentDetailPosition,
                commentBean?.replyID.toString(),
                commentBean?.uid.toString(),
                commentBean?.nickName.toString()
            )
        }

        if (GlobalValue.isLogin()) {
            // Assumes userInfoBean is non-null whenever isLogin is true, because the !! throws
            // otherwise.
            GlobalValue.userInfoBean!!.avatar?.let {
                ImageUtil.loadCircleImage(
                    requireContext(),
                    it,
                    requireView().findViewById(R.id.commentUserImage)
                )
            }
        }

        // The first load runs from here, so the top view fills in only after the response arrives.
        getCommentList()
    }

    @SuppressLint("SetTextI18n")
    private fun initTopView() {
        // Requires commentBean, its deleteState and its likeStatus to be non-null, because each !!
        // in this method throws otherwise.
        if (commentBean?.deleteState!!) {
            requireView().findViewById<LinearLayout>(R.id.commentVipLayout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.commentVipLayout).visibility = View.VISIBLE
        }

        commentBean?.avatar?.let {
            ImageUtil.loadCircleImage(
                this,
                it,
                requireView().findViewById(R.id.commentDetailUserImage)
            )
        }


        requireView().findViewById<ImageView>(R.id.commentDetailUserImage).setOnClickListener {
            val intent = Intent(context, UpperActivity::class.java)
            intent.putExtra("upperId", commentBean?.uid)
            startActivity(intent)
        }

        // A null vipexpression leaves the VIP layout with whatever images it already held.
        commentBean?.vipexpression?.let {
            addVipView(requireView().findViewById<LinearLayout>(R.id.commentVipLayout), it)
        }
        requireView().findViewById<TextView>(R.id.commentDetailReplyCount).text =
            String.format(resources.getString(R.string.replyCount), commentBean?.repliesNumber)
        requireView().findViewById<TextView>(R.id.commentDetailFabulousCount).text =
            NormalUtil.formatPlayCount(commentBean?.likesNumber ?: 0)
        requireView().findViewById<ImageView>(R.id.commentDetailFabulous).isSelected =
            commentBean?.likeStatus!!
        requireView().findViewById<TextView>(R.id.commentDetailFabulousCount).isSelected =
            commentBean?.likeStatus!!

        if (commentBean?.isForbidden == true) {
            requireView().findViewById<TextView>(R.id.commentDetailText).setTextColor(
                ColorUtils.getColor(
                    R.color.word_color_5
                )
            )
            // Setting flags replaces every paint flag, including anti-aliasing, so isAntiAlias is
            // turned back on right after.
            requireView().findViewById<TextView>(R.id.commentDetailText).paint?.flags =
                Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.commentDetailText).paint?.isAntiAlias = true
            requireView().findViewById<TextView>(R.id.commentDetailName).paint?.flags =
                Paint.STRIKE_THRU_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.commentDetailName).paint?.isAntiAlias = true
        } else {
            // Clearing the flags removes any strikethrough left by an earlier page-1 load, since
            // this method runs again on each refresh.
            requireView().findViewById<TextView>(R.id.commentDetailText).paint?.flags = 0
            requireView().findViewById<TextView>(R.id.commentDetailText).paint?.isAntiAlias = true
            requireView().findViewById<TextView>(R.id.commentDetailName).paint?.flags = 0
            requireView().findViewById<TextView>(R.id.commentDetailName).paint?.isAntiAlias = true

            requireView().findViewById<TextView>(R.id.commentDetailText).setTextColor(
                ColorUtils.getColor(
                    R.color.word_color_2
                )
            )
        }


        requireView().findViewById<TextView>(R.id.commentDetailText).text =
            SpanStringUtils.getEmotionContent(
                requireContext(), 16f,
                commentBean?.contxt
            )

        // A bigV badge takes priority over the VIP grade badge. When neither applies, the badge's
        // visibility is left as it was.
        if (commentBean?.bigV == true) {
            requireView().findViewById<ImageView>(R.id.userVipImage).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.userVipImage)
                .setImageResource(R.mipmap.icon_big_v)
        } else {
            if ((commentBean?.vipLevel ?: 0) > 0) {
                requireView().findViewById<ImageView>(R.id.userVipImage).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(R.id.userVipImage)
                    .setImageResource(
                        VipGradeImageUtil.getVipImage(
                            commentBean?.vipLevel ?: 0
                        )
                    )
            }
        }

        // The name colour depends only on vipLevel, so a bigV user with level 0 still gets the
        // normal colour.
        if ((commentBean?.vipLevel ?: 0) > 0) {
            requireView().findViewById<TextView>(R.id.commentDetailName)
                .setTextColor(ColorUtils.getColor(R.color.word_color_vip))
        } else {
            requireView().findViewById<TextView>(R.id.commentDetailName)
                .setTextColor(ColorUtils.getColor(R.color.word_color_2))
        }
        requireView().findViewById<TextView>(R.id.commentDetailName).text =
            commentBean?.nickName

        requireView().findViewById<TextView>(R.id.commentDetailTime).text =
            TimesUtils.friendDate(commentBean?.postTime ?: "")

        // Passes a null holder and isTop true. refreshLike then matches the replyID against
        // commentBean and updates the top views instead of a list row.
        requireView().findViewById<LinearLayout>(R.id.commentDetailFabulousLayout)
            .setOnClickListener {
                commentListener?.onCommentLike(
                    null,
                    commentDetailPosition,
                    commentBean?.replyID!!,
                    position,
                    true
                )
            }
    }

    /**
     * Pull-down leads to onRefresh and reaching the end leads to onLoadMore. Load-more stays off
     * while the content doesn't fill the screen, and the list remains usable during either load.
     */
    private fun initRefresh() {
        requireView().findViewById<RefreshLayout>(R.id.commentRefresh).setEnableRefresh(true)
        requireView().findViewById<RefreshLayout>(R.id.commentRefresh).setEnableLoadMore(true)
        requireView().findViewById<RefreshLayout>(R.id.commentRefresh)
            .setEnableAutoLoadMore(true)
        requireView().findViewById<RefreshLayout>(R.id.commentRefresh)
            .setEnableOverScrollBounce(true)
        requireView().findViewById<RefreshLayout>(R.id.commentRefresh)
            .setEnableLoadMoreWhenContentNotFull(false)

        requireView().findViewById<RefreshLayout>(R.id.commentRefresh)
            .setDisableContentWhenLoading(false)

        requireView().findViewById<RefreshLayout>(R.id.commentRefresh)
            .setDisableContentWhenRefresh(false)
        requireView().findViewById<RefreshLayout>(R.id.commentRefresh).setOnRefreshListener {
            onRefresh()
        }
        requireView().findViewById<RefreshLayout>(R.id.commentRefresh).setOnLoadMoreListener {
            onLoadMore()
        }
    }


    /**
     * Splits the comma-separated names, loads each VIP image as a GIF and adds it to the row. An
     * empty string returns before removeAllViews, so earlier images stay.
     */
    private fun addVipView(layout: LinearLayout, vipString: String) {
        val vipLength = vipString.length
        if (vipLength == 0) {
            return
        }

        layout.removeAllViews()

        val vipArray = vipString.split(",")

        for (i in vipArray.indices) {
            val linearLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val imageView = ImageView(context)
            // Fits four images in a row with three 10dp gaps, minus a 12dp and a 54dp margin. On a
            // 1080px screen at density 3: (1080 - 90 - 36 - 162) / 4 = 198px wide and 210px tall.
            linearLayoutParams.width =
                (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f) * 3 - SizeUtils.dp2px(12f) - SizeUtils.dp2px(
                    54f
                )) / 4
            linearLayoutParams.height = SizeUtils.dp2px(70f)
            // Every image except index 3 gets a 10dp right margin.
            if (i != 3) {
                linearLayoutParams.rightMargin = SizeUtils.dp2px(10f)
            }
            ImageUtil.loadGif(
                requireContext(),
                EmotionUtils.getVipImgByName(vipArray[i]),
                imageView
            )
            imageView.layoutParams = linearLayoutParams
            layout.addView(imageView)
        }

    }


    private fun onRefresh() {
        page = 1
        getCommentList()
    }

    /**
     * No page change here, because getCommentList already moved page forward after the last full
     * response.
     */
    private fun onLoadMore() {
        getCommentList()
    }

    private fun getCommentList() {
        // The progress view is shown only for an empty list, so a refresh or load-more over
        // existing replies relies on the refresh layout's own indicator.
        if (commentData.isEmpty()) {
            showProgress()
        }

        val params = HttpParams()
        params.put("mediaId", mediaId)
        params.put("videoType", videoType)
        params.put("ReplyID", replyId)
        params.put("page", page)
        params.put("size", size)
        HttpRequest.get(RequestUrls.COMMENT_LIST,
            object : HttpCallBack<JSONObject>() {
                override fun onSuccess(response: JSONObject?) {
                    dismissProgress()

                    // Page 1 clears the old replies and rebuilds the top comment before new items
                    // are added, so a refresh replaces the list instead of duplicating it.
                    if (page == 1) {
                        requireView().findViewById<RefreshLayout>(R.id.commentRefresh).finishRefresh()
                        commentData.clear()
                        commentDetailAdapter?.notifyDataSetChanged()
                        val commentTopBean = Gson().fromJson<MineTopCommentBean>(
                            response?.optString("topcontext"),
                            object : TypeToken<MineTopCommentBean>() {}.type
                        )
                        commentBean = commentTopBean
                        // Tells the host whether the top comment is deleted and who owns it, with
                        // false and 0 when the fields are missing.
                        commentListener?.onDeleteStatus(
                            commentBean?.deleteState ?: false,
                            commentBean?.uid ?: 0
                        )
                        initTopView()
                    }
                    response?.optJSONArray("normal")?.let {

                        // An empty "normal" array ends paging without touching the list, and a
                        // missing array is handled the same way by the run branch below.
                        if (it.length() == 0) {
                            requireView().findViewById<RefreshLayout>(R.id.commentRefresh)
                                .finishLoadMoreWithNoMoreData()
                        } else {
                            val subCommentList = Gson().fromJson<List<CommentBean>>(
                                it.toString(),
                                object : TypeToken<List<CommentBean>>() {}.type
                            )
                            commentData.addAll(subCommentList)
                            commentDetailAdapter?.notifyDataSetChanged()

                            // Waits 200 ms so the list can lay out the new items before
                            // scrollRecycler reads visible positions. This runs after every
                            // non-empty page, so the target reply is searched for until found.
                            val handler = Handler()
                            handler.postDelayed({
                                if (view != null) {
                                    scrollRecycler()
                                }
                            }, 200)

                            // A full page means more may follow. For example, 20 items move page
                            // from 1 to 2, while 13 items stop further loading.
                            if (subCommentList.size >= size) {
                                page += 1
                                requireView().findViewById<RefreshLayout>(R.id.commentRefresh)
                                    .finishLoadMore()
                            } else {
                                requireView().findViewById<RefreshLayout>(R.id.commentRefresh)
                                    .finishLoadMoreWithNoMoreData()
                            }
                        }
                    } ?: run {
                        requireView().findViewById<RefreshLayout>(R.id.commentRefresh)
                            .finishLoadMoreWithNoMoreData()
                    }
                }

                // Both finish calls run, because the failed request could have been either a
                // refresh or a load-more.
                override fun onError(response: String?, errorMsg: String?) {
                    requireView().findViewById<RefreshLayout>(R.id.commentRefresh).finishRefresh()
                    requireView().findViewById<RefreshLayout>(R.id.commentRefresh).finishLoadMore()
                    showFailed(this@CommentDetailsFragment)
                }
            },
            params,
            this
        )
    }

    // Scrolls to the reply matching originCommentID, then opens the reply editor for it.
    private fun scrollRecycler() {
        // Finds the target by replyID in the loaded data. If it is not loaded yet, nothing happens
        // and the next non-empty page tries again.
        if (originCommentID > 0) {
            for (i in commentData.indices) {
                val bean = commentData[i]
                if (originCommentID == bean.replyID) {
                    val mLayoutManager = requireView().findViewById<LoadingRecyclerView>(
                        R.id.commentDetailRecycle
                    ).layoutManager
                    val firstItem =
                        (mLayoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val lastItem =
                        (mLayoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // The target's list position is taken as one more than its index in
                    // commentData.
                    val n = i + 1
                    // Above the visible range, it scrolls to the row. Inside the range, it scrolls
                    // by the row's top so the row lands at the top edge. Otherwise it scrolls to
                    // it. For example, with firstItem 3, lastItem 8 and i = 4, n is 5 and child
                    // 2's top is used.
                    if (n < firstItem) {
                        requireView().findViewById<LoadingRecyclerView>(
                            R.id.commentDetailRecycle
                        ).smoothScrollToPosition(
                            n
                        )
                    } else if (n < lastItem) {
                        val top = requireView().findViewById<LoadingRecyclerView>(
                            R.id.commentDetailRecycle
                        ).getChildAt(n - firstItem).top
                        requireView().findViewById<LoadingRecyclerView>(
                            R.id.commentDetailRecycle
                        ).smoothScrollBy(0, top)
                    } else {
                        requireView().findViewById<LoadingRecyclerView>(
                            R.id.commentDetailRecycle
                        ).smoothScrollToPosition(n)
                    }

                    // The editor opens 100 ms later and, unlike other calls, passes the reply's
                    // index i as the first argument instead of commentDetailPosition.
                    val handler = Handler()
                    handler.postDelayed({
                        commentListener?.onCommentEdit(
                            i,
                            bean.replyID.toString(),
                            bean.replierUser?.id.toString(),
                            bean.replierUser?.nickName.toString()
                        )
                    }, 100)
                    // Only the first reply whose replyID matches is handled, and only once.
                    originCommentID = 0
                    return
                }
            }

        }
    }


    @SuppressLint("SetTextI18n")
    fun refreshData(bean: CommentBean) {
        // Adds one to the stored repliesNumber and shows it; commentBean must already be loaded.
        commentBean?.repliesNumber = commentBean?.repliesNumber!! + 1
        requireView().findViewById<TextView>(R.id.commentDetailReplyCount).text = String.format(
            resources.getString(R.string.replyCount),
            commentBean?.repliesNumber
        )

        // The new reply goes to the top of the list, and the outer ScrollView is reset to the top
        // so it can be seen.
        commentData.add(0, bean)
        commentDetailAdapter?.notifyDataSetChanged()
        requireView().findViewById<ScrollView>(R.id.scroll).scrollTo(0, 0)
    }

    /**
     * Marks only the first matching reply as deleted without removing it, so the row stays and the
     * adapter redraws it. When no reply matches, the list is still redrawn.
     */
    fun refreshDelete(replyID: Int) {
        for (bean in commentData) {
            if (bean.replyID == replyID) {
                bean.deleteState = true
                break
            }
        }
        commentDetailAdapter?.notifyDataSetChanged()
    }

    fun refreshLike(
        holder: BaseViewHolder?,
        replyID: Int,
        position: Int,
        videoLikeBean: VideoLikeBean
    ) {

        // A replyID equal to the top comment's updates only the header views and returns, so the
        // reply list is left as it was.
        if (commentBean != null && replyID == commentBean?.replyID) {
            if (videoLikeBean.selected) {
                commentListener?.onLikeAnim(requireView().findViewById<ImageView>(R.id.commentDetailFabulous))
            }
            requireView().findViewById<ImageView>(R.id.commentDetailFabulous).isSelected =
                videoLikeBean.selected
            requireView().findViewById<TextView>(R.id.commentDetailFabulousCount).isSelected =
                videoLikeBean.selected
            commentBean?.likesNumber = videoLikeBean.count

            // A count of 0 or less shows the plain fabulous label in place of a number.
            val likesNumber = commentBean?.likesNumber!!
            if (likesNumber > 0) {
                requireView().findViewById<TextView>(R.id.commentDetailFabulousCount).text =
                    NormalUtil.formatPlayCount(likesNumber)
            } else {
                requireView().findViewById<TextView>(R.id.commentDetailFabulousCount).text =
                    resources.getString(R.string.fabulous)
            }
            return
        }

        // Out-of-range positions skip the model update, though a given holder's views are still
        // changed below.
        if (position in 0 until commentData.size) {
            commentData[position].likesNumber = videoLikeBean.count
            commentData[position].likeStatus = videoLikeBean.selected
        }

        // With a holder, only that row's views change, which avoids rebinding every row. Without
        // one, the whole adapter redraws from the updated data.
        holder?.let {
            if (videoLikeBean.selected) {
                commentListener?.onLikeAnim(holder.getView<ImageView>(R.id.commentFabulousImage))
            }
            it.getView<ImageView>(R.id.commentFabulousImage).isSelected =
                videoLikeBean.selected
            it.getView<TextView>(R.id.commentFabulousCount).isSelected =
                videoLikeBean.selected
            if (videoLikeBean.count > 0) {
                it.setText(
                    R.id.commentFabulousCount,
                    NormalUtil.formatPlayCount(videoLikeBean.count)
                )
            } else {
                it.setText(
                    R.id.commentFabulousCount,
                    StringUtils.getString(R.string.fabulous)
                )
            }
        } ?: run {
            commentDetailAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Any click routed to this listener reloads from the first page, whatever the view.
     */
    override fun onClick(v: View?) {
        page = 1
        getCommentList()
    }
}
