/*
 * Binds a home section to a ViewPager2 that shows one GuessLikeFragment for each ColumnGroup in
 * the section's value list, with neighbouring pages shifted so they overlap. The page transformer
 * is set once per view holder. bindView builds a new FragmentStateAdapter only when the pager's
 * tag differs from the bound position. Otherwise it just notifies the current adapter.
 */
package com.daltatra.music.delegate

import app.ui.adapter.FullSpanAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.SizeUtils
import com.daltatra.music.databinding.LayoutGuessLikePagerBinding
import app.music.ColumnGroup
import app.music.HomeSection
import com.daltatra.music.ui.main.GuessLikeFragment
import java.lang.ref.WeakReference

class GuessLikeDelegate(private val fragment: Fragment) :
    FullSpanAdapter<LayoutGuessLikePagerBinding, HomeSection>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewBindingHolder {
        // Each page is shifted by SizeUtils.dp2px(30f) times its offset: a page at position 1 moves left by
        // that amount, one at -1 moves right.
        return super.onCreateViewHolder(inflater, parent).apply {
            (binding as LayoutGuessLikePagerBinding).pager.setPageTransformer { page, position ->
                page.translationX = -SizeUtils.dp2px(30f) * position
            }
        }
    }

    override fun bindView(
        holder: ViewBindingHolder,
        binding: LayoutGuessLikePagerBinding,
        item: HomeSection,
        position: Int
    ) {
        // Same position already bound: only refresh the existing pages
        if (binding.pager.adapter != null && binding.pager.tag == position) {
            binding.pager.adapter?.notifyDataSetChanged()
            return
        }
        binding.pager.tag = position
        // Weak cache of created page fragments, keyed by page index and scoped to this adapter, so
        // a fragment that is still alive is reused instead of rebuilt; once it has been collected,
        // a new one is made.
        val tabs = HashMap<Int, WeakReference<Fragment?>>()
        // Keeps every page alive offscreen; a null or empty list gives a limit of 1.
        binding.pager.offscreenPageLimit = (item.value?.size ?: 1).coerceAtLeast(1)
        binding.pager.adapter = object : FragmentStateAdapter(fragment) {
            override fun createFragment(position: Int): Fragment {
                var reference = tabs[position]
                var f = reference?.get()
                if (f == null) {
                    val pageTitle = item.value?.getOrNull(position)
                    f = GuessLikeFragment.newInstance(
                        pageTitle as ColumnGroup?,
                        position == (item.value?.size ?: 0) - 1
                    )
                    tabs[position] = WeakReference(f)
                }
                return f
            }

            override fun getItemCount(): Int {
                // Zero for a null list, so createFragment is never asked for a page in that case.
                return item.value?.size ?: 0
            }
        }
    }
}
