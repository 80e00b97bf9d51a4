/*
 * Renders a mixed feed in which itemType 1 is a video row, 2 is a dynamic post and 3 is a picture
 * set. convert sends each row to its bind method. Video rows are copied into a ShortVideoBean and
 * drawn by VideoListItemHolder. Dynamic and picture rows are bound here and share the
 * follow/blacklist button, the VIP badge and like handling. Like clicks update the row and write
 * the result back into the bean. Follow and blacklist-removal responses only post EventBus events.
 * Login is checked when a button is clicked, not when the row is bound; a logged-out user is sent
 * to LoginActivity.
 */
package com.daltatra.ppcd.main.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import callback.HttpCallback
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.bean.UserInfoBean
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.base.VideoListItemHolder
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.bean.RecommendMultiBean
import com.daltatra.ppcd.bean.ShortVideoBean
import com.daltatra.ppcd.bean.VideoLikeBean
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.main.mine.DynamicDetailsActivity
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.upper.pictures.PictureListActivity
import com.daltatra.ppcd.utils.ImageGridHelper
import com.daltatra.ppcd.utils.NormalUtil
import com.daltatra.ppcd.utils.TimeFormatter
import app.message.TipDialog
import event.BlackListChangeEvent
import event.FollowEvent
import org.json.JSONObject
import app.ui.dialog.VipIconHelper
import org.greenrobot.eventbus.EventBus

/**
 * activity is used for image loading and the like animation, while the base adapter's context
 * starts the other screens.
 */
class AttentionListAdapter(private val activity: Activity, data: MutableList<RecommendMultiBean>) :
    BaseMultiItemQuickAdapter<RecommendMultiBean, BaseViewHolder>(data) {
    /**
     * convert binds only these same three type numbers, so a new row type needs both a layout here
     * and a branch there.
     */
    init {
        addItemType(1, R.layout.layout_video_list_item)
        addItemType(2, R.layout.layout_attention_dynamic)
        addItemType(3, R.layout.layout_attention_pictures)
    }

    override fun convert(holder: BaseViewHolder, item: RecommendMultiBean) {
        // A row with any other itemType gets a layout-less no-op here and keeps whatever the
        // holder last showed.
        when (item.itemType) {
            1 -> bindVideo(holder, item)
            2 -> bindDynamic(holder, item)
            3 -> bindPictures(holder, item)
            else -> {}
        }
    }

    /**
     * A fresh VideoListItemHolder and ShortVideoBean are built on every bind, so nothing carries
     * over between recycled rows. Nullable strings fall back to "" and favorites falls back to an
     * empty VideoLikeBean. Field names differ between the two beans: like becomes likeStatus and
     * viewCount becomes playCount.
     */
    private fun bindVideo(holder: BaseViewHolder, bean: RecommendMultiBean) {
        val videoHolder = VideoListItemHolder(activity)
        val shortVideoBean = ShortVideoBean()
        shortVideoBean.videoType = bean.videoType
        shortVideoBean.headImg = bean.headImg ?: ""
        shortVideoBean.upperName = bean.upperName
        shortVideoBean.title = bean.title
        shortVideoBean.mediaUrl = bean.mediaUrl
        shortVideoBean.mediaKey = bean.mediaKey
        shortVideoBean.likeCount = bean.likeCount
        shortVideoBean.likeStatus = bean.like
        shortVideoBean.comments = bean.comments
        shortVideoBean.duration = bean.duration ?: ""
        shortVideoBean.playCount = bean.viewCount
        shortVideoBean.focusStatus = bean.focusStatus
        shortVideoBean.coverImgUrl = bean.coverImgUrl ?: ""
        shortVideoBean.userId = bean.userId
        shortVideoBean.date = bean.date ?: ""
        shortVideoBean.watchingProgress = bean.watchingProgress
        shortVideoBean.bigV = bean.bigV
        shortVideoBean.vipLevel = bean.vipLevel
        shortVideoBean.setCidMapper(bean.contentType)
        shortVideoBean.playCount = bean.viewCount
        shortVideoBean.isBlackList = bean.isBlackList
        shortVideoBean.favorites = bean.favorites ?: VideoLikeBean()
        videoHolder.bindItem(holder, shortVideoBean)
    }

    /**
     * Binds a dynamic post: header, follow state, texts, counts, click targets, and either a video
     * cover or an image grid.
     */
    private fun bindDynamic(holder: BaseViewHolder, bean: RecommendMultiBean) {
        ImageLoader.load(
            activity,
            bean.headImg,
            holder.getView<ImageView>(R.id.user_image)
        )

        bindVipIcon(holder.getView<ImageView>(R.id.userVip), bean)

        // Tapping the avatar/name block opens the poster's page rather than the post details.
        holder.getView<LinearLayout>(R.id.user_info).setOnClickListener { v ->
            openUpperPage(
                bean.userId
            )
        }

        val blToast = holder.getView<TextView>(R.id.blackList)
        val btnAttention = holder.getView<Button>(R.id.btn_attention)
        updateFollowButton(btnAttention, blToast, bean)

        holder.setText(R.id.user_nick_name, bean.upperName)
        holder.setText(R.id.view_count, NormalUtil.formatCount(bean.viewCount))
        // With a null date the line is only the release label. Otherwise it is the formatted time,
        // two spaces, then the label.
        val date = bean.date
        holder.setText(
            R.id.item_des,
            (if (date == null) "" else TimeFormatter.format(date) + "  ") + StringUtils.getString(
                R.string.release_new_dynamic
            )
        )

        // The description is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        if (bean.description.isNullOrEmpty()) {
            holder.setGone(R.id.dynamic_des, true)
        } else {
            holder.setGone(R.id.dynamic_des, false)
            holder.setText(
                R.id.dynamic_des,
                Html.fromHtml(bean.description)
            )
        }

        if (bean.address.isNullOrEmpty()) {
            holder.setGone(R.id.dynamic_location, true)
        } else {
            holder.setText(R.id.dynamic_location, bean.address)
            holder.setGone(R.id.dynamic_location, false)
        }

        // Both views carry the liked state through their selected flag, which the layouts can use
        // to pick the highlighted look.
        holder.getView<ImageView>(R.id.like_image).setSelected(bean.like)
        holder.getView<TextView>(R.id.like_num).setSelected(bean.like)
        // A count of zero shows a label word instead of "0". For example, 0 comments shows the
        // comment string and 1200 goes through formatCount.
        if (bean.comments > 0) {
            holder.setText(R.id.comment_num, NormalUtil.formatCount(bean.comments))
        } else {
            holder.setText(R.id.comment_num, StringUtils.getString(R.string.comment))
        }
        if (bean.likeCount > 0) {
            holder.setText(R.id.like_num, NormalUtil.formatCount(bean.likeCount))
        } else {
            holder.setText(R.id.like_num, StringUtils.getString(R.string.fabulous))
        }

        // The comment area and the whole item both open the details screen with a one-element list
        // converted through DynamicBean().copy. They differ only in setFromComment versus
        // setFromDynamic (plus the explicit position 0 here).
        holder.getView<LinearLayout>(R.id.commentLayout).setOnClickListener { v ->
            val dynamicBean = DynamicBean().copy(bean)
            val builder = DynamicDetailsActivity.Builder()
            builder.setMediaKey(bean.mediaKey)
            builder.setPhotoType(bean.photoType)
            builder.setPosition(0)
            builder.setDynamicList(mutableListOf(dynamicBean))
            builder.setFromComment(true)
            builder.start(context)
        }
        holder.getView<LinearLayout>(R.id.likeLayout).setOnClickListener { v ->
            onLikeClick(
                holder,
                bean
            )
        }
        holder.itemView.setOnClickListener { v: View? ->
            val dynamics = mutableListOf(DynamicBean().copy(bean))
            val builder = DynamicDetailsActivity.Builder()
            builder.setMediaKey(bean.mediaKey)
            builder.setPhotoType(bean.photoType)
            builder.setDynamicList(dynamics)
            builder.setFromDynamic(true)
            builder.start(context)
        }

        // The holder is recycled, so views from the previous row must be cleared before new images
        // are added.
        val container = holder.getView<LinearLayout>(R.id.imageContainer)
        container.removeAllViews()

        // photoType 2 shows one video cover sized from imageRatioValue against the default size.
        // Any other value lays out the image grid from details and photoCount.
        if (bean.photoType == 2) {
            val videoItem = LayoutInflater.from(context)
                .inflate(R.layout.layout_dynamic_video_item, null)
            val ivCover = videoItem.findViewById<ImageView>(R.id.iv_video_cover)
            val size = ImageGridHelper.calculateSize(
                bean.imageRatioValue,
                ImageGridHelper.defaultSize()
            )
            ImageLoader.load(
                context,
                bean.coverImgUrl,
                ivCover,
                2,
                ImageView.ScaleType.CENTER_CROP,
                width = size.width,
                height = size.height
            )
            container.addView(
                videoItem,
                LinearLayout.LayoutParams(size.width, size.height)
            )
        } else {
            ImageGridHelper.showImages(
                context,
                container,
                bean.details,
                bean.photoCount
            )
        }
    }

    /**
     * Binds a picture-set row. The comment area and the whole row both open the picture list,
     * while likes use the same request as dynamic posts.
     */
    private fun bindPictures(holder: BaseViewHolder, bean: RecommendMultiBean) {
        ImageLoader.load(
            activity,
            bean.headImg,
            holder.getView<ImageView>(R.id.user_image)
        )

        bindVipIcon(holder.getView<ImageView>(R.id.userVip), bean)

        val blToast = holder.getView<TextView>(R.id.blackList)
        val btnAttention = holder.getView<Button>(R.id.btn_attention)
        updateFollowButton(btnAttention, blToast, bean)
        holder.setText(R.id.view_count, NormalUtil.formatCount(bean.viewCount))

        ImageLoader.loadImage(
            activity,
            bean.coverImgUrl,
            holder.getView<ImageView>(R.id.picture_cover),
            placeholder = R.mipmap.pictures_cover_default
        )
        holder.getView<LinearLayout>(R.id.user_info).setOnClickListener { v ->
            openUpperPage(
                bean.userId
            )
        }
        holder.setText(R.id.user_nick_name, bean.upperName)
        val date = bean.date
        holder.setText(
            R.id.item_des,
            (if (date == null) "" else TimeFormatter.format(date) + "  ") + StringUtils.getString(
                R.string.upload_new_pic
            )
        )
        // photoCount is shown as a plain number, unlike view, like and comment counts, which go
        // through formatCount.
        holder.setText(R.id.picture_size, bean.photoCount.toString())
        holder.setText(R.id.picture_name, bean.title)
        if (bean.description.isNullOrEmpty()) {
            holder.setGone(R.id.picture_des, true)
        } else {
            holder.setVisible(R.id.picture_des, true)
            holder.setText(R.id.picture_des, bean.description)
        }
        if (bean.comments > 0) {
            holder.setText(R.id.comment_num, NormalUtil.formatCount(bean.comments))
        } else {
            holder.setText(R.id.comment_num, StringUtils.getString(R.string.comment))
        }
        if (bean.likeCount > 0) {
            holder.setText(R.id.like_num, NormalUtil.formatCount(bean.likeCount))
        } else {
            holder.setText(R.id.like_num, StringUtils.getString(R.string.fabulous))
        }

        holder.getView<ImageView>(R.id.like_image).setSelected(bean.like)
        holder.getView<TextView>(R.id.like_num).setSelected(bean.like)

        holder.getView<LinearLayout>(R.id.commentLayout)
            .setOnClickListener { v: View? -> openPictures(bean) }
        holder.getView<LinearLayout>(R.id.likeLayout).setOnClickListener { v ->
            onLikeClick(
                holder,
                bean
            )
        }
        holder.itemView.setOnClickListener { v: View? -> openPictures(bean) }
    }

    /**
     * Lets the anonymous like callback in onLikeClick reach the adapter's activity for the
     * animation.
     */
    fun getActivity(): Activity {
        return activity
    }

    /** 给关注/已关注按钮和黑名单按钮设置状态和点击事件 */
    private fun updateFollowButton(
        btnAttention: Button,
        blToast: TextView,
        bean: RecommendMultiBean
    ) {
        // Three cases are handled in order: the viewer's own item hides both controls, a
        // blacklisted author shows only the blacklist label, and anyone else gets the follow
        // button.
        val focusStatus = bean.focusStatus
        val blackList = bean.isBlackList
        val userInfo: UserInfoBean? = UserSession.getUserInfo()
        if ((userInfo != null) && (userInfo.id == bean.userId)) {
            btnAttention.setVisibility(View.GONE)
            blToast.setVisibility(View.GONE)
        } else if (blackList) {
            blToast.setVisibility(View.VISIBLE)
            btnAttention.setVisibility(View.GONE)
            // Clicks are debounced so a double tap does not fire two requests. Login is rechecked
            // inside the listener because the session can change after the row was bound.
            ClickUtils.applySingleDebouncing(blToast) { v ->
                if (UserSession.isLoggedIn()) {
                    showBlacklistDialog(blToast.getContext(), bean.userId)
                } else {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                }
            }
        } else {
            blToast.setVisibility(View.GONE)
            btnAttention.setVisibility(View.VISIBLE)
            // A logged-out viewer always sees the unfollowed text, even when focusStatus is true.
            btnAttention.setSelected(focusStatus && UserSession.isLoggedIn())
            if (btnAttention.isSelected) {
                btnAttention.setText(R.string.followed)
            } else {
                btnAttention.setText(R.string.attention)
            }
            // The button is not changed when the request returns; FollowCallback only posts a
            // FollowEvent.
            ClickUtils.applySingleDebouncing(btnAttention) { v ->
                if (UserSession.isLoggedIn()) {
                    requestFollow(bean)
                } else {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                }
            }
        }
    }
    
    /** 点赞 */
    private fun onLikeClick(holder: BaseViewHolder, bean: RecommendMultiBean) {
        // Sends mediaKey as a parameter with videoType appended to the URL. The reply's like field
        // is read as a string and parsed with Gson into the new liked state and count.
        if (!UserSession.isLoggedIn()) {
            context.startActivity(Intent(context, LoginActivity::class.java))
            return
        }
        val params = HttpParams()
        params.put("mediaKey", bean.mediaKey)
        val likeUrl =
            ApiUrls.likeUrl() + "?videoType=" + bean.videoType
        HttpRequester.get(likeUrl, object : HttpCallback<JSONObject>() {
            override fun onSuccess(obj: JSONObject?) {
                if (obj == null) {
                    return
                }
                val result: String = obj.optString("like")
                val videoLikeBean = GsonProvider.getGson()
                    .fromJson<VideoLikeBean>(
                        result, object : TypeToken<VideoLikeBean>() {
                        }.type
                    )
                // The animation plays only when the reply says the item is now liked, not on
                // unlike.
                if (videoLikeBean.selected) {
                    // 加点赞动画
                    ImageLoader.playLikeAnimation(
                        getActivity(),
                        holder.getView<View>(R.id.like_image)
                    )
                }
                holder.getView<ImageView>(R.id.like_image).setSelected(videoLikeBean.selected)
                holder.getView<TextView>(R.id.like_num).setSelected(videoLikeBean.selected)
                // Zero or negative counts show the label word, matching the bind methods.
                if (videoLikeBean.count <= 0) {
                    holder.getView<TextView>(R.id.like_num)
                        .setText(StringUtils.getString(R.string.fabulous))
                } else {
                    holder.getView<TextView>(R.id.like_num)
                        .setText(NormalUtil.formatCount(videoLikeBean.count))
                }

                // Writing the reply back into the bean keeps later rebinds of this row showing the
                // server's state rather than the stale one.
                bean.like = videoLikeBean.selected
                bean.likeCount = videoLikeBean.count
            }

            override fun onFailure(tag: String?, msg: String?) {
                ToastUtils.showShort(msg)
            }
        }, params, AttentionListAdapter::class.java.getName())
    }

    /** 关注 */
    private fun requestFollow(bean: RecommendMultiBean) {
        // The server's selected flag, not the button's current state, decides which event
        // FollowCallback posts.
        val params = HttpParams()
        params.put("userId", bean.userId)
        HttpRequester.post(ApiUrls.followUrl(), FollowCallback(bean), params, AttentionListAdapter::class.java.getName())
    }

    /** 关注回调：成功时发送 FollowEvent */
    private class FollowCallback(private val bean: RecommendMultiBean) : HttpCallback<JSONObject>() {
        override fun onSuccess(obj: JSONObject?) {
            if (obj == null) {
                return
            }
            // selected true gives status 100 plus a toast, while false or a missing key gives 101.
            // from is always 1 for events from this list.
            val result: Boolean = obj.optBoolean("selected")
            val event = FollowEvent()
            if (result) {
                ToastUtils.showShort(StringUtils.getString(R.string.followSuccess))
                event.status = 100
            } else {
                event.status = 101
            }
            event.from = 1
            // userId is sent as a string, and a null avatar or name becomes "".
            event.userId = bean.userId.toString()
            event.headImg = bean.headImg ?: ""
            event.upperName = bean.upperName ?: ""
            EventBus.getDefault().post(event)
        }

        override fun onFailure(tag: String?, msg: String?) {
            ToastUtils.showShort(msg)
        }
    }

    /**
     * The positive button is labelled cancel and only dismisses. The negative button, labelled
     * ensure, dismisses and then sends the removal request.
     */
    private fun showBlacklistDialog(context: Context, uid: Int) {
        TipDialog(context).apply {
            setDialogTitle(R.string.blacklist_remove)
            setMessage(R.string.in_black_list_tip)
            setPositiveButton(R.string.cancel) { dismiss() }
            setNegativeButton(R.string.ensure) {
                dismiss()
                requestBlacklistRemove(uid)
            }
        }.show()
    }

    private fun requestBlacklistRemove(uid: Int) {
        val params = HttpParams()
        params.put("uid", uid)
        // status true is sent with uid; the event later carries the status the server returns,
        // which optBoolean reads as false when the key is missing.
        params.put("status", true)
        HttpRequester.post(ApiUrls.removeBlacklistUrl(), BlacklistRemoveCallback(uid), params, AttentionListAdapter::class.java.getName())
    }

    /** 黑名单移除回调：成功时发送 EventBus 通知 */
    private class BlacklistRemoveCallback(private val uid: Int) : HttpCallback<JSONObject>() {
        override fun onSuccess(obj: JSONObject?) {
            if (obj == null) {
                return
            }
            val result: Boolean = obj.optBoolean("status")
            EventBus.getDefault().post(BlackListChangeEvent(uid, result))
        }

        override fun onFailure(tag: String?, msg: String?) {
            ToastUtils.showShort(msg)
        }
    }

    private fun openUpperPage(uid: Int) {
        val intent = Intent(context, UpperActivity::class.java)
        intent.putExtra("upperId", uid)
        context.startActivity(intent)
    }
    
    /**
     * bigV takes precedence over the VIP level. For example, bigV false with vipLevel 3 shows
     * VipIconHelper's icon for 3, and false with 0 hides the view. The explicit GONE keeps
     * recycled rows from showing an old badge.
     */
    private fun bindVipIcon(v: ImageView, bean: RecommendMultiBean) {
        if (bean.bigV || bean.vipLevel > 0) {
            v.setVisibility(View.VISIBLE)
            v.setImageResource(if (bean.bigV) R.mipmap.icon_big_v else VipIconHelper.getVipIcon(bean.vipLevel))
        } else v.setVisibility(View.GONE)
    }

    /**
     * The set's mediaKey is passed as picturesPid, and a null title becomes "".
     */
    private fun openPictures(bean: RecommendMultiBean) {
        val intent = Intent(context, PictureListActivity::class.java)
        intent.putExtra("picturesPid", bean.mediaKey)
        intent.putExtra("picturesTitle", bean.title ?: "")
        context.startActivity(intent)
    }
}
