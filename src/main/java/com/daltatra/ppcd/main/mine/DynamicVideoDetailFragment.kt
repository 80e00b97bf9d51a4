package com.daltatra.ppcd.main.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.daltatra.ppcd.bean.DynamicBean
import com.daltatra.ppcd.databinding.FragmentDynamicVideoDetailBinding

/**
 * A video post's detail: the video posts the caller listed (arguments "dynamicList"), one a page,
 * swiped up and down, from the one at "position"; with "autoPlay" each page plays when shown.
 */
class DynamicVideoDetailFragment : Fragment() {

    private var _binding: FragmentDynamicVideoDetailBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDynamicVideoDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        @Suppress("UNCHECKED_CAST")
        val list = args.getSerializable("dynamicList") as ArrayList<DynamicBean>
        val position = args.getInt("position")
        val autoPlay = args.getBoolean("autoPlay")
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.adapter = DynamicVideoPagerAdapter(this, list, autoPlay, autoPlay, position, 0, 0)
        binding.viewPager.setCurrentItem(position, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
