package com.daltatra.ppcd.main.find

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import callback.HttpCallback
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalFragment
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.LayoutFindBinding
import com.daltatra.ppcd.upper.UpperInfoBean
import com.google.gson.reflect.TypeToken
import event.FollowEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * The find tab (MainActivity tab 2): its follow page is AttentionNotLoginFragment while logged
 * out, NoAttentionFragment (recommended users) while the user follows nobody, and otherwise
 * AttentionFragment with the followed users. A follow or unfollow and a login choose it again.
 */
class FindFragment : NormalFragment() {
    private lateinit var binding: LayoutFindBinding
    private var page: Fragment = AttentionNotLoginFragment()

    override fun getLayoutRes(): Int = R.layout.layout_find

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutFindBinding.bind(dynamicView!!)
        binding.smallVideoPager.adapter = PageAdapter(page)
        binding.tabLayout.setupWithViewPager(binding.smallVideoPager)
        choosePage()
    }

    private fun show(next: Fragment) {
        page = next
        binding.smallVideoPager.adapter = PageAdapter(next)
    }

    /** Asks for the user's follows when logged in and shows the page they call for. */
    private fun choosePage() {
        if (!UserSession.isLoggedIn()) {
            if (page !is AttentionNotLoginFragment) show(AttentionNotLoginFragment())
            return
        }
        HttpRequester.request(ApiUrls.getFocusUrl(), object : HttpCallback<JSONObject>() {
            override fun onSuccess(json: JSONObject?) {
                if (!isFragmentActive() || !UserSession.isLoggedIn()) return
                val users: ArrayList<UpperInfoBean> = GsonProvider.getGson().fromJson(
                    json?.optJSONArray("list")?.toString() ?: "[]",
                    object : TypeToken<ArrayList<UpperInfoBean>>() {}.type
                )
                if (users.isEmpty()) {
                    if (page !is NoAttentionFragment) show(NoAttentionFragment())
                } else if (page !is AttentionFragment) {
                    show(AttentionFragment().apply { arguments = Bundle().apply { putSerializable("attentionUserList", users) } })
                }
            }
        }, null, FindFragment::class.java.name)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        if (event.type == 1 && isFragmentActive()) choosePage()
    }

    override fun onLoggedIn() {
        if (isFragmentActive()) choosePage()
    }

    override fun onLoggedOut() {
        if (isFragmentActive()) choosePage()
    }

    /** The one page of the tab; a new adapter replaces it when the choice changes. */
    private inner class PageAdapter(private val fragment: Fragment) :
        FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = 1

        override fun getItem(position: Int) = fragment

        override fun getPageTitle(position: Int): CharSequence = getString(R.string.find_tab_follow)
    }
}
