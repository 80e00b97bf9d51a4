/*
 * Lists the users given through setUsers, each with a delete icon that asks the server to lift
 * that user's ban. onCreate shows the count and builds the list once through updateList, so
 * setUsers must be called before the dialog is created; later calls only replace the field. A
 * successful unban removes the user from both the field and the adapter, tells the listener, and
 * switches to the empty text when nobody is left. Deleting does not change the count label;
 * callers can refresh it through setCountText.
 */
package com.daltatra.ppcd.video.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import callback.HttpCallback
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.bean.UserInfoBean
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.LayoutWordForbiddenBinding
import app.shape.ShadowStyleBuilder
import app.shape.ShapeBuilder
import app.wellefen.ui.BaseBottomDialog
import org.json.JSONObject

class UserForbiddenDialog(context: Context) : BaseBottomDialog(context) {
    private var users : MutableList<UserInfoBean>? = null

    interface OnUserDeleteListener {
        fun onUserDeleted(user : UserInfoBean)
    }

    private var listener : OnUserDeleteListener? = null
    private lateinit var binding : LayoutWordForbiddenBinding

    /**
     * Shows the empty text instead of the list when users is null or empty, then picks the layout.
     * In split-screen mode it uses a two-column grid with a rounded-stroke decoration and 7dp side
     * padding; otherwise it uses a single column with a shadow decoration and 20dp sides.
     */
    private fun updateList() {
        if (users.isNullOrEmpty()) {
            binding.wordList.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
        } else {
            binding.wordList.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
        }

        if (isSplitScreen()) {
            binding.wordList.layoutManager = GridLayoutManager(context, 2)
            binding.wordList.addItemDecoration(ShapeBuilder(context)
                .setCornerRadius(10.0f)
                .setStrokeWidth(5.0f)
                .build())
            binding.contentLayout.setPadding(SizeUtils.dp2px(7f), SizeUtils.dp2px(20f), SizeUtils.dp2px(7f), 0)
        } else {
            binding.wordList.layoutManager = LinearLayoutManager(context)
            binding.wordList.addItemDecoration(ShadowStyleBuilder(context)
                .setStrokeWidth(10.0f)
                .build())
            binding.contentLayout.setPadding(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f), SizeUtils.dp2px(20f), 0)
        }

        binding.wordList.adapter = object : BaseQuickAdapter<UserInfoBean, BaseViewHolder>(R.layout.layout_word_forbidden_item, users) {
            override fun convert(helper: BaseViewHolder, item: UserInfoBean) {
                helper.setText(R.id.item_name, item.nickName)
                helper.getView<ImageView>(R.id.delete_item).setOnClickListener {
                    deleteUser(item)
                }
            }
        }
    }

    /**
     * Sends only the user id. On failure nothing changes and the row stays.
     */
    private fun deleteUser(b : UserInfoBean) {
        val params = HttpParams().apply {
            put("uid", b.id)
        }

        HttpRequester.post(ApiUrls.unbanUser(), object : HttpCallback<JSONObject>() {
            override fun onError(code: String?, msg: String?) {}

            override fun onSuccess(data: JSONObject?) {
                // Drops every entry whose id matches, so duplicates of the same user are all
                // removed. If the list is null, the result stays null and the adapter is left as
                // it is.
                setUsers(users?.filter { it.id != b.id }?.toMutableList())
                // Refresh the adapter with the remaining users
                users?.let { (binding.wordList.adapter as BaseQuickAdapter<UserInfoBean, BaseViewHolder>).setList(it) }
                listener?.onUserDeleted(b)
                if (users.isNullOrEmpty()) {
                    binding.wordList.visibility = View.GONE
                    binding.emptyText.visibility = View.VISIBLE
                }
            }
        }, params, UserForbiddenDialog::class.java.name)
    }

    fun getUsers(): MutableList<UserInfoBean>? {
        return users
    }

    fun getListener(): OnUserDeleteListener? {
        return listener
    }

    /**
     * Only valid after onCreate, since it writes into the inflated binding.
     */
    fun setCountText(i : Int) {
        binding.wordForbiddenNum.text = context.getString(R.string.user_forbidden_num, i)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutWordForbiddenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.wordForbiddenNum.text = context.getString(R.string.user_forbidden_num, users?.size ?: 0)
        // The add button in the shared word-forbidden layout is hidden here.
        binding.addWord.visibility = View.GONE
        binding.emptyText.text = StringUtils.getString(R.string.user_empty)

        updateList()
    }

    /**
     * Replaces the reference without touching the adapter. deleteUser also uses it to store the
     * filtered list.
     */
    fun setUsers(list: MutableList<UserInfoBean>?) {
        users = list
    }

    fun setListener(listener: OnUserDeleteListener?) {
        this.listener = listener
    }
}
