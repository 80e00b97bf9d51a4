/*
 * Shows the users found for a search keyword taken from the fragment arguments. The
 * RefreshDataFragment base requests the search URL with the params built here and parses each JSON
 * array into UpperInfoBean rows. convertItem binds each row: it highlights the keyword in the
 * nickname and shows a follow toggle or a blacklist-removal button, depending on login state and
 * the row's flags. Follow and blacklist requests go through HttpRequester, their results are
 * posted as EventBus events, and the two @Subscribe handlers update the matching rows.
 */
package com.daltatra.ppcd.search

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.refresh.RefreshDataFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.login.LoginActivity
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.upper.UpperInfoBean
import com.daltatra.ppcd.utils.EmoticonHelper
import com.daltatra.ppcd.utils.NormalUtil
import app.message.TipDialog
import app.ui.dialog.VipIconHelper
import event.BlackListChangeEvent
import event.FollowEvent
import callback.HttpCallback
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SearchUserFragment : RefreshDataFragment<UpperInfoBean>() {

    /**
     * Set by createHttpParams and read later by convertItem for highlighting, so rows are
     * highlighted with whatever keyword was last read from the arguments; it is an empty string
     * when the argument is absent.
     */
    private var keyword: String = ""

    override fun getItemLayoutId(): Int = R.layout.item_search_user

    override fun createHttpParams(): HttpParams {
        keyword = arguments?.getString("keyword") ?: ""
        // The empty-state title quotes the keyword, e.g. a search for abc fills noSearchUser with
        // "abc" including the quotes, while the smaller tip is cleared.
        emptyLargeTip.text = StringUtils.getString(R.string.noSearchUser, "\"${keyword}\"")
        emptyLittleTip.text = ""

        val params = HttpParams()
        params.put("keyword", keyword)
        return params
    }

    override fun getUrl(): String {
        return ApiUrls.searchUserUrl()
    }

    override fun parseList(jsonArray: JSONArray): MutableList<UpperInfoBean> {
        // The anonymous TypeToken keeps the full generic type, so Gson builds UpperInfoBean
        // objects instead of generic maps.
        return GsonProvider.getGson().fromJson(jsonArray.toString(), object : TypeToken<MutableList<UpperInfoBean>>(){}.type)
    }

    override fun onItemClick(position: Int, dataBean: UpperInfoBean, holder: BaseViewHolder) {
        super.onItemClick(position, dataBean, holder)
        val intent = Intent(context, UpperActivity::class.java)
        intent.putExtra("upperId", dataBean.id)
        startActivity(intent)
    }

    override fun convertItem(holder: BaseViewHolder, item: UpperInfoBean, position: Int) {
        val userSign = item.introduce
        // Rows with an introduce text are 101dp tall and others 89dp, leaving 12dp for the
        // signature line that is shown or hidden further down.
        val params: RelativeLayout.LayoutParams = if (userSign.isNullOrEmpty()) {
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(89f))
        } else {
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(101f))
        }
        params.leftMargin = SizeUtils.dp2px(12f)
        params.rightMargin = SizeUtils.dp2px(12f)
        holder.getView<RelativeLayout>(R.id.itemLayout).layoutParams = params

        ImageLoader.loadAvatar(requireContext(), item.avatar, holder.getView(R.id.userPhoto))

        val userVip = holder.getView<ImageView>(R.id.userVip)
        // A bigV user gets the big-V icon even when vipLevel is also above zero; otherwise the
        // icon comes from VipIconHelper for that level.
        if (item.bigV || item.vipLevel > 0) {
            userVip.visibility = View.VISIBLE
            userVip.setImageResource(if (item.bigV == true) R.mipmap.icon_big_v else VipIconHelper.getVipIcon(item.vipLevel))
        } else {
            userVip.visibility = View.GONE
        }

        val nickName = holder.getView<TextView>(R.id.nickName)
        val value = SpannableString(item.nickName)
        highlightKeyword(nickName, keyword, value)
        nickName.text = value

        // Sex 0 shows the female icon and 1 the male icon; any other value hides the icon.
        when (item.sex) {
            0 -> {
                holder.setVisible(R.id.sexImage, true)
                holder.setImageResource(R.id.sexImage, R.mipmap.icon_sex_woman_32)
            }
            1 -> {
                holder.setVisible(R.id.sexImage, true)
                holder.setImageResource(R.id.sexImage, R.mipmap.icon_sex_man_32)
            }
            else -> {
                holder.setGone(R.id.sexImage, true)
            }
        }

        if (userSign.isNullOrEmpty()) {
            holder.setGone(R.id.userSign, true)
        } else {
            holder.setGone(R.id.userSign, false)
            holder.setText(R.id.userSign, item.introduce)
        }
        holder.setText(R.id.fansCount, StringUtils.getString(R.string.fansCount, NormalUtil.formatCount(item.fansCount)))
        holder.setText(R.id.videoCount, StringUtils.getString(R.string.work_count, item.totalVideo))

        val attention = holder.getView<TextView>(R.id.attention)
        val blackList = holder.getView<TextView>(R.id.blackList)
        // Hidden when logged out or when the item is the current user
        if (!UserSession.isLogin() || (UserSession.getUserInfo())?.id == item.id) {
            attention.visibility = View.GONE
            blackList.visibility = View.GONE
        } else if (item.isBlackList == true) {
            attention.visibility = View.GONE
            blackList.visibility = View.VISIBLE
            blackList.setOnClickListener {
                showRemoveBlackListDialog(item.id)
            }
        } else {
            blackList.visibility = View.GONE
            attention.visibility = View.VISIBLE
            attention.isSelected = item.focusStatus == true
            attention.text = if (item.focusStatus == true) resources.getString(R.string.followed) else resources.getString(R.string.attention)
            attention.setOnClickListener {
                toggleFollow(item, position)
            }
        }
    }

    private fun toggleFollow(user: UpperInfoBean, position: Int) {
        // The login check is repeated here because the session can end after the row was bound
        // with the follow button visible.
        if (!UserSession.isLogin()) {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            return
        }
        val params = HttpParams()
        params.put("userId", user.id)

        val httpCallback = object : HttpCallback<JSONObject>() {
            override fun onFailure(code: String?, msg: String?) {
                ToastUtils.showShort(msg)
            }

            override fun onSuccess(data: JSONObject?) {
                handleStatusResult(data)
            }

            private fun handleStatusResult(result: JSONObject?) {
                // A null body ends the handling with no toast and no change to the row.
                result?: return
                // "selected" carries the new follow state; a missing key reads as false and is
                // handled as an unfollow.
                val attentionFlag = result.optBoolean("selected")
                if (attentionFlag) {
                    ToastUtils.showShort(StringUtils.getString(R.string.followSuccess))
                }

                val event = FollowEvent()
                // The bound item itself is updated, so a list changed while the request ran does
                // not shift which row is affected.
                val fanCount = user.fansCount
                // Action 100 means followed, 101 means unfollowed
                if (attentionFlag) {
                    user.fansCount = fanCount + 1
                    event.actionType = 100
                } else {
                    // The count is only lowered when above zero, so it never goes negative.
                    if (fanCount > 0) {
                        user.fansCount = fanCount - 1
                    }
                    event.actionType = 101
                }
                // targetType 1 marks the event as concerning a user, the only kind
                // onVideoActionResultEvent accepts.
                event.targetType = 1
                event.targetId = user.id.toString()
                event.avatar = user.avatar
                event.nickName = user.nickName
                EventBus.getDefault().post(event)
                user.focusStatus = attentionFlag
                // The local row is updated after the event is posted, so this list reflects the
                // server's answer even if no subscriber touches it.
                notifyDataChanged()
            }
        }
        HttpRequester.request(ApiUrls.followUrl(), httpCallback, params, SearchUserFragment::class.java.name)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoActionResultEvent(event: FollowEvent) {
        // Only user events with action 100 or 101 change anything. Ids are compared as strings
        // because targetId is a string, and only the first matching row is updated before the loop
        // breaks.
        if (event.targetType != 1) {
            return
        }
        val type = event.actionType
        if (type == 100) {
            for (item in getDataList()) {
                if (item.id.toString() == event.targetId) {
                    item.focusStatus = true
                    notifyDataChanged()
                    break
                }
            }
        } else if (type == 101) {
            for (item in getDataList()) {
                if (item.id.toString() == event.targetId) {
                    item.focusStatus = false
                    notifyDataChanged()
                    break
                }
            }
        }
    }

    /**
     * Marks every occurrence of the keyword in the given text with a HighlightSpan and then sets
     * the text on the view; an empty text just clears the view.
     */
    private fun highlightKeyword(view: TextView, keyword: String, string: SpannableString) {
        if (string.isEmpty()) {
            view.text = ""
            return
        }
        // ClickableSpan only receives touches when the TextView uses LinkMovementMethod.
        view.movementMethod = LinkMovementMethod.getInstance()
        // The keyword is escaped so characters such as . or * are matched literally. Matching is
        // case-sensitive because no flags are passed.
        val pattern = Pattern.compile(EmoticonHelper.escapeRegex(keyword))
        val matcher = pattern.matcher(string)
        while (matcher.find()) {
            string.setSpan(HighlightSpan(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        view.text = string
    }

    private fun showRemoveBlackListDialog(userId: Int) {
        val dialog = TipDialog(requireContext())
        dialog.setDialogTitle(R.string.blacklist_remove)
        dialog.setMessage(R.string.in_black_list_tip)
        // The button labelled cancel is the positive one and only closes the dialog; removal runs
        // from the negative button labelled ensure.
        dialog.setPositiveButton(R.string.cancel) {
            dialog.dismiss()
        }
        dialog.setNegativeButton(R.string.ensure) {
            dialog.dismiss()
            removeBlackList(userId)
        }
        dialog.show()
    }

    private fun removeBlackList(userId: Int) {
        val params = HttpParams()
        params.put("uid", userId)
        // The row's new state comes from the "status" the server returns, not from this request
        // value.
        params.put("status", true)

        val blackListStatusCallback = BlackListStatusCallback(userId)
        HttpRequester.request(ApiUrls.blackListUrl(), blackListStatusCallback, params, SearchUserFragment::class.java.name)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getRecyclerView().setScrollOption(false)
    }

    /**
     * Nested rather than inner, so it holds only the user id and no reference to the fragment; its
     * result reaches the list through EventBus.
     */
    private class BlackListStatusCallback(val userId: Int) : HttpCallback<JSONObject>() {
        override fun onFailure(code: String?, msg: String?) {
            ToastUtils.showLong(msg)
        }

        override fun onSuccess(data: JSONObject?) {
            handleStatusResult(data)
        }

        private fun handleStatusResult(result: JSONObject?) {
            result?: return
            // A missing "status" reads as false, which is posted as a removal from the blacklist.
            val status = result.optBoolean("status")
            EventBus.getDefault().post(BlackListChangeEvent(userId = userId, isAdd = status))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackListChange(event: BlackListChangeEvent) {
        // Unlike the follow handler, this updates every row with the matching id and refreshes
        // each one by its index. Follow state is cleared whether the user was added to or removed
        // from the blacklist.
        getDataList().forEachIndexed { i, bean ->
            if (bean.id == event.userId) {
                bean.isBlackList = event.isAdd
                bean.focusStatus = false
                adapter?.notifyItemChanged(i)
            }
        }
    }

    /**
     * Only recolors matched text blue without an underline; onClick does nothing, so tapping a
     * highlight has no effect.
     */
    private class HighlightSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ColorUtils.getColor(R.color.blue)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {

        }
    }
}
