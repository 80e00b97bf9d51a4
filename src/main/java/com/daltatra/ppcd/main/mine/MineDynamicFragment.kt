/*
 * Fills three lists for one user. Posts being sent and posts that failed come from HistoryStore's
 * cache (lists 0 and 1); published posts come from the server. All three load when the view is
 * created and again on every RefreshEvent. ReleaseDynamicActivity posts that event as a cached
 * post changes state, so a post moves from sending to failed, or out of the cache, as its send
 * ends. EventBus registration lasts from onViewCreated to onDestroyView.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.blankj.utilcode.util.GsonUtils
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.databinding.FragmentMineDynamicBinding
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import event.RefreshEvent
import history.HistoryStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * A user's posts (argument "userId"), newest first, under the posts still being sent and those
 * that failed (kept on the device). A post opens its detail, a video still being sent its local detail; a failed one is sent again.
 */
class MineDynamicFragment : Fragment() {

    private var _binding: FragmentMineDynamicBinding? = null
    private val binding get() = _binding!!
    /**
     * The adapters belong to the fragment, not the view, so they outlive a destroyed view and are
     * attached to the new one.
     */
    private val adapter = MineDynamicListAdapter()
    private val releasingAdapter = MineDynamicReleasingAdapter()
    private val failAdapter = MineDynamicFailAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMineDynamicBinding.bind(inflater.inflate(R.layout.fragment_mine_dynamic, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.rvReleasingDynamic.layoutManager = LinearLayoutManager(requireContext())
        binding.rvReleasingDynamic.adapter = releasingAdapter
        binding.rvReleaseFailDynamic.layoutManager = LinearLayoutManager(requireContext())
        binding.rvReleaseFailDynamic.adapter = failAdapter
        // The whole loaded list goes to the detail, which opens at this position. If the list and
        // position do not fit there, it fetches the post by mediaKey instead.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            DynamicDetailsActivity.Builder()
                .setMediaKey(item.mediaKey)
                .setPhotoType(item.photoType)
                .setDynamicList(adapter.data)
                .setPosition(position)
                .start(requireContext())
        }
        releasingAdapter.setOnItemClickListener { _, _, position ->
            val item = releasingAdapter.data[position]
            // Only cached videos (dynamicType 2) open a detail; a picture post still being sent
            // does nothing on tap.
            if (item.dynamicType == 2) {
                startActivity(Intent(requireContext(), DynamicLocalVideoDetailActivity::class.java).putExtra("dynamic_data", item))
            }
        }
        // A tap sends the failed post again at once. release marks it as sending and posts a
        // RefreshEvent, which moves it between the lists here.
        failAdapter.setOnItemClickListener { _, _, position ->
            ReleaseDynamicActivity.release(failAdapter.data[position])
        }
        // Registered per view and unregistered in onDestroyView, so events arrive only while the
        // binding exists.
        EventBus.getDefault().register(this)
        showCached()
        loadDynamics()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        showCached()
        loadDynamics()
    }

    private fun showCached() {
        val releasing = HistoryStore.getInstance().getCacheList(0)
        val failed = HistoryStore.getInstance().getCacheList(1)
        releasingAdapter.setList(releasing)
        failAdapter.setList(failed)
        binding.releasingText.visibility = if (releasing.isEmpty()) View.GONE else View.VISIBLE
        binding.releaseFailText.visibility = if (failed.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun loadDynamics() {
        // requireArguments throws if the fragment was created without arguments; a missing userId
        // reads as 0.
        val params = HttpParams().apply { put("uid", requireArguments().getInt("userId")) }
        HttpRequester.request(ApiUrls.dynamicListUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                // The reply can arrive after the view is gone, and is dropped then.
                if (_binding == null) return
                // A null reply, or one without "list", parses as an empty array, which clears the
                // list.
                val list: List<DynamicBean> = GsonUtils.fromJson(
                    json?.optJSONArray("list")?.toString() ?: "[]",
                    object : TypeToken<List<DynamicBean>>() {}.type
                )
                adapter.setList(list)
            }
        }, params)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        _binding = null
    }
}
