/*
 * Shows a sideways strip of followed users taken from the fragment arguments, with a child list
 * fragment beneath it, and keeps the strip in step with follow events from EventBus. onViewCreated
 * binds the layout and reuses or adds the child fragment. onFirstVisible fills userList, which
 * must exist before onAfterFirstVisible hands it to the adapter. When the user screen or the
 * "more" screen returns RESULT_OK, a follow event is posted and the child is asked to load more.
 * Changes to userList are followed by notifyDataSetChanged so the rows match.
 */
package com.daltatra.ppcd.main.find

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.dialog.VipIconHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalFragment
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.NavigationBarBean
import com.daltatra.ppcd.databinding.LayoutFindAttentionBinding
import event.FollowEvent
import com.daltatra.ppcd.upper.UpperActivity
import com.daltatra.ppcd.upper.UpperInfoBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AttentionFragment : NormalFragment() {

    private lateinit var binding: LayoutFindAttentionBinding
    /**
     * Data behind the adapter's rows; stays null until onFirstVisible fills it.
     */
    private var userList: MutableList<UpperInfoBean>? = null
    private var adapter: BaseQuickAdapter<UpperInfoBean, BaseViewHolder>? = null
    private var dataListFragment: AttentionDataListFragment? = null
    private var navigationBar: NavigationBarBean? = null

    override fun onFirstVisible() {
        userList = ArrayList()
        // Copies the "attentionUserList" argument into a new list, so later adds and removes
        // change only this copy.
        userList!!.addAll(arguments?.getSerializable("attentionUserList") as MutableList<UpperInfoBean>)
    }

    override fun getLayoutRes(): Int = R.layout.layout_find_attention

    override fun onAfterFirstVisible() {
        super.onAfterFirstVisible()
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = object : BaseQuickAdapter<UpperInfoBean, BaseViewHolder>(R.layout.item_find_attention_user, userList) {
            override fun convert(holder: BaseViewHolder, item: UpperInfoBean) {
                holder.setText(R.id.userName, item.nickName)
                val userVip = holder.getView<ImageView>(R.id.userVip)
                // The badge is hidden only when the user is neither big-V nor has a positive VIP
                // level; big-V wins, so bigV true with vipLevel 3 shows icon_big_v.
                if (!item.bigV && item.vipLevel <= 0) {
                    userVip.visibility = View.GONE
                } else {
                    userVip.visibility = View.VISIBLE
                    userVip.setImageResource(if (item.bigV) R.mipmap.icon_big_v else VipIconHelper.getVipIcon(item.vipLevel))
                }
                ImageLoader.load(requireContext(), item.avatar, holder.getView<ImageView>(R.id.userPhoto))
            }
        }.apply {
            // The click position indexes userList directly, which works because the adapter was
            // built on that list.
            setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, itemView: View, position: Int ->
                openUpperActivity(adapter, itemView, position)
            }
        }
        binding.recyclerView.adapter = adapter
        binding.more.setOnClickListener { view: View -> openMoreAttention(view) }
    }

    private fun openUpperActivity(quickAdapter: BaseQuickAdapter<*, *>, itemView: View, position: Int) {
        val intent = Intent(context, UpperActivity::class.java)
        // Codes 1001 and 1002 get the same handling, because onActivityResult does not check
        // requestCode.
        intent.putExtra("upperId", userList?.get(position)?.id)
        this.startActivityForResult(intent, 1001)
    }

    private fun openMoreAttention(itemView: View) {
        val intent = Intent(context, MoreAttentionActivity::class.java)
        this.startActivityForResult(intent, 1002)
    }

    private fun addDataListFragment() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        dataListFragment = AttentionDataListFragment()
        val bundle = Bundle()
        bundle.putSerializable("navigation", navigationBar)
        dataListFragment!!.arguments = bundle
        // Added to attentionContainer, the same id onViewCreated searches first, so the child is
        // not added twice.
        fragmentTransaction.add(R.id.attentionContainer, dataListFragment!!)
        // Lets the add go through even after the host's state has been saved.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Tell other screens that the followed users may have changed
            val event = FollowEvent()
            // Type 1 passes this fragment's own filter, but action 103 matches neither branch in
            // onVideoActionResultEvent.
            event.type = 1
            event.action = 103
            EventBus.getDefault().post(event)
            // The safe call skips the reload if no child fragment is held.
            dataListFragment?.loadMoreData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoActionResultEvent(event: FollowEvent) {
        if (event.type != 1) {
            return
        }
        when (event.action) {
            // A user was unfollowed: drop them from the list
            101 -> {
                if (userList != null) {
                    // Ids are compared as strings because event.id is a string, so bean id 42
                    // matches "42".
                    for (bean in userList!!) {
                        if (bean.id.toString() == event.id) {
                            userList?.remove(bean)
                            adapter?.notifyDataSetChanged()
                            // Stopping right after the remove keeps the loop from stepping on
                            // through a list it has just changed, which would throw
                            // ConcurrentModificationException.
                            break
                        }
                    }
                }
            }

            // A user was followed: add them unless already shown
            100 -> {
                // event.id goes through toInt(), so an id that is not a number throws
                // NumberFormatException here.
                val attention = adapter?.data?.find { it.id == event.id.toInt() }
                if (attention != null) {
                    return
                }
                val bean = UpperInfoBean()
                bean.id = event.id.toInt()
                bean.avatar = event.avatar
                bean.nickName = event.nickName
                // The new user is appended at the end of the strip, with only id, avatar and
                // nickname set.
                userList?.add(bean)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit, so it must be set here before onAfterFirstVisible touches the
        // recycler view.
        binding = LayoutFindAttentionBinding.bind(dynamicView!!)
        navigationBar = arguments?.getSerializable("navigation") as NavigationBarBean?
        dataListFragment = childFragmentManager.findFragmentById(R.id.attentionContainer) as? AttentionDataListFragment
        if (dataListFragment == null) {
            addDataListFragment()
        }
    }
}
