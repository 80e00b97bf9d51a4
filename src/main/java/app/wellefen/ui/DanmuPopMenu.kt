/*
 * Shows a small popup for one barrage entry and passes its four actions outward. The caller builds
 * it, sets listener, and calls bind with a comment id and a BarrageBean before showing it. Like,
 * copy and report hand the bound barrage to the listener. Shield first checks the login session,
 * then posts a block request itself and tells the listener only when that request succeeds. Every
 * action dismisses the popup except shield tapped by a logged-out user.
 */
package app.wellefen.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.PopupWindow
import android.widget.TextView
import callback.HttpCallback
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.BarrageBean
import com.daltatra.ppcd.login.LoginActivity
import org.json.JSONObject

@SuppressLint("InflateParams", "SetTextI18n")

/**
 * @Description: 留言菜单定制化弹窗
 */
class DanmuPopMenu(context: Context, isLandscape: Boolean) : PopupWindow(context) {
    private val context: Context

    private var contentText: TextView
    private lateinit var nameText: TextView
    private lateinit var likeView: CheckedTextView
    private lateinit var reportView: TextView
    private lateinit var copyView: TextView
    private var shieldView: TextView
    /**
     * Set by bind and passed only to onLike; the other callbacks receive just the barrage.
     */
    private var commentId: Long = 0
    /**
     * Null until bind runs; each click handler checks it, so a popup shown without bind only
     * dismisses on click.
     */
    private var currentBarrage: BarrageBean? = null

    var listener: OnDanmuMenuListener? = null

    init {
        this.context = context
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Fixed 80dp height with a content-driven width; being focusable and outside-touchable
        // lets a tap outside close the popup.
        height = SizeUtils.dp2px(80f)
        isOutsideTouchable = true
        isTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val content =
            LayoutInflater.from(context).inflate(R.layout.layout_danmu_pop_menu, null)
        contentView = content

        contentText = content.findViewById(R.id.content)
        nameText = content.findViewById(R.id.name)
        likeView = content.findViewById(R.id.like)
        reportView = content.findViewById(R.id.report)
        copyView = content.findViewById(R.id.copy)
        shieldView = content.findViewById(R.id.shield)

        // Landscape allows 25 and 6 ems against 13 and 5 in portrait, which bounds how wide the
        // wrap-content popup can grow.
        if (isLandscape) {
            contentText.maxEms = 25
            nameText.maxEms = 6
        } else {
            contentText.maxEms = 13
            nameText.maxEms = 5
        }

        likeView.setOnClickListener {
            if (currentBarrage != null && listener != null) {
                listener!!.onLike(commentId, currentBarrage!!)
            }
            dismiss()
        }
        copyView.setOnClickListener {
            if (currentBarrage != null && listener != null) {
                listener!!.onCopy(currentBarrage!!)
            }
            dismiss()
        }
        shieldView.setOnClickListener {
            // A logged-out user is sent to LoginActivity, the popup stays open and no block
            // request is made.
            if (!UserSession.isLogin()) {
                this.context.startActivity(
                    Intent(
                        this.context,
                        LoginActivity::class.java
                    )
                )
            } else {
                val barrage = currentBarrage
                if (barrage != null) {
                    blockUser(barrage)
                }
                // Dismisses at once without waiting for the request; the listener hears onBlocked
                // later, and only from the success callback.
                dismiss()
            }
        }
        reportView.setOnClickListener {
            if (currentBarrage != null && listener != null) {
                listener!!.onReport(currentBarrage!!)
            }
            dismiss()
        }
    }

    /**
     * Posts the barrage author's uid to the block-user endpoint. On failure the server message is
     * shown as a short toast; on success onBlocked receives the same barrage captured here.
     */
    private fun blockUser(barrage: BarrageBean) {
        val httpParams = HttpParams()
        httpParams.put("uid", barrage.uid)
        HttpRequester.request(
            ApiUrls.getBlockUserUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onFailure(code: String?, msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onSuccess(data: JSONObject?) {
                    onShieldSuccess(data as JSONObject)
                }

                fun onShieldSuccess(data: JSONObject?) {
                    if (listener != null) {
                        listener!!.onBlocked(barrage)
                    }
                }
            },
            httpParams,
            DanmuPopMenu::class.java.name
        )
    }

    /**
     * Stores the id and barrage for the click handlers and fills the views; a like count of 0 or
     * less shows the fabulous string, while good = 12 shows "12". requestLayout lets the
     * wrap-content width follow the new text.
     */
    fun bind(id: Long, data: BarrageBean) {
        commentId = id
        currentBarrage = data
        contentText.text = data.contxt
        nameText.text = data.nickName
        if (data.good > 0) {
            likeView.text = data.good.toString()
        } else {
            likeView.text = context.getString(R.string.fabulous)
        }
        likeView.isChecked = data.isLike
        contentView.requestLayout()
    }

    /**
     * Each callback runs before the popup dismisses itself and receives the barrage bound at click
     * time.
     */
    interface OnDanmuMenuListener {
        fun onLike(commentId: Long, data: BarrageBean)
        fun onCopy(data: BarrageBean)
        fun onBlocked(data: BarrageBean)
        fun onReport(data: BarrageBean)
    }
}
