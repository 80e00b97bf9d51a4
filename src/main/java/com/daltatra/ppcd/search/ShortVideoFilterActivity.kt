/*
 * Shows short videos in three tabs, each backed by its own ShortVideoFilterFragment inside the
 * filterContent container. onViewsBound reads the category, classify name and sub id from the
 * launching intent, wires up the three tab views and opens tab 0. A tab click updates the selected
 * flag and text colour of all three tabs, then calls showFilterFragment. That method hides every
 * known fragment and, in the same transaction, either shows the tab's existing fragment or adds a
 * new one with its arguments. Fragments are tagged filter_0, filter_1 and filter_2 so they can be
 * found again after the activity is recreated.
 */
package com.daltatra.ppcd.search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.blankj.utilcode.util.ColorUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.ppcd.databinding.ActivityFilterShortVideoBinding

class ShortVideoFilterActivity : NormalActivity() {
    private lateinit var binding: ActivityFilterShortVideoBinding

    /**
     * Read from the intent in initViews. A missing extra becomes an empty string, never null.
     * categoryId and subId are copied into every new fragment's arguments.
     */
    private var categoryId: String = ""
    private var classifyName: String = ""
    private var subId: String = ""
    
    /**
     * One cached fragment per tab. Each stays null until its tab is first opened or until
     * showFilterFragment finds it by tag in the fragment manager.
     */
    private var firstFragment: ShortVideoFilterFragment? = null
    private var secondFragment: ShortVideoFilterFragment? = null
    private var thirdFragment: ShortVideoFilterFragment? = null
    
    // Values passed to each fragment as "filterId"
    private var defaultFilterId = 0
    /**
     * These act as constants. They serve both as the when keys and as the tag suffixes, so two
     * equal values would send both tabs to the first matching branch and the same tag.
     */
    private var secondFilterId = 1
    private var thirdFilterId = 2

    override fun getLayoutRes(): Int = R.layout.activity_filter_short_video

    override fun onViewsBound() {
        super.onViewsBound()
        initViews()
        // Tab 0 is shown at start to match the first tab, which initViews marks as selected.
        showFilterFragment(defaultFilterId)
    }

    private fun initViews() {
        categoryId = intent.getStringExtra("categoryId") ?: ""
        classifyName = intent.getStringExtra("classifyName") ?: ""
        subId = intent.getStringExtra("subId") ?: ""

        setTitleText(classifyName)
        setRightImageVisibility(View.VISIBLE)

        // Binds to the view the base class provides as dynamicView. The non-null assertion means
        // this runs only once that view exists.
        binding = ActivityFilterShortVideoBinding.bind(dynamicView!!)
        
        binding.filterComprehensive.isSelected = true
        binding.filterComprehensive.setTextColor(ColorUtils.getColor(R.color.blue))
        
        binding.filterComprehensive.setOnClickListener { onFirstTabClick(it) }
        binding.filterPlayMore.setOnClickListener { onSecondTabClick(it) }
        binding.filterNewRelease.setOnClickListener { onThirdTabClick(it) }
    }

    /**
     * The isSelected guard makes a tap on the tab that is already selected do nothing, so its
     * fragment is not shown again.
     */
    private fun onFirstTabClick(view: View) {
        if (!binding.filterComprehensive.isSelected){
            binding.filterComprehensive.isSelected = true
            binding.filterPlayMore.isSelected = false
            binding.filterNewRelease.isSelected = false

            binding.filterComprehensive.setTextColor(ColorUtils.getColor(R.color.blue))
            binding.filterPlayMore.setTextColor(ColorUtils.getColor(R.color.word_color_3))
            binding.filterNewRelease.setTextColor(ColorUtils.getColor(R.color.word_color_3))

            showFilterFragment(defaultFilterId)
        }
    }

    /**
     * Same steps as the first tab, but only the play-more view ends up selected and blue, then tab
     * 1 is shown.
     */
    private fun onSecondTabClick(view: View) {
        if (!binding.filterPlayMore.isSelected){
            binding.filterComprehensive.isSelected = false
            binding.filterPlayMore.isSelected = true
            binding.filterNewRelease.isSelected = false

            binding.filterComprehensive.setTextColor(ColorUtils.getColor(R.color.word_color_3))
            binding.filterPlayMore.setTextColor(ColorUtils.getColor(R.color.blue))
            binding.filterNewRelease.setTextColor(ColorUtils.getColor(R.color.word_color_3))
            
            showFilterFragment(secondFilterId)
        }
    }

    private fun onThirdTabClick(view: View) {
        if (!binding.filterNewRelease.isSelected) {
            binding.filterComprehensive.isSelected = false
            binding.filterPlayMore.isSelected = false
            binding.filterNewRelease.isSelected = true

            binding.filterComprehensive.setTextColor(ColorUtils.getColor(R.color.word_color_3))
            binding.filterPlayMore.setTextColor(ColorUtils.getColor(R.color.word_color_3))
            binding.filterNewRelease.setTextColor(ColorUtils.getColor(R.color.blue))
            
            showFilterFragment(thirdFilterId)
        }
    }

    /**
     * One transaction hides all cached fragments, then shows or adds the one for filterId. For
     * example, the first tap on tab 1 hides filter_0 and adds a new fragment tagged filter_1 with
     * filterId 1. A later tap back on tab 0 only shows the existing filter_0.
     */
    private fun showFilterFragment(filterId: Int) {
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // After recreation the fragment manager already holds the earlier fragments.
        firstFragment = firstFragment ?: fragmentManager.findFragmentByTag("filter_$defaultFilterId") as? ShortVideoFilterFragment
        secondFragment = secondFragment ?: fragmentManager.findFragmentByTag("filter_$secondFilterId") as? ShortVideoFilterFragment
        thirdFragment = thirdFragment ?: fragmentManager.findFragmentByTag("filter_$thirdFilterId") as? ShortVideoFilterFragment

        // Hiding before the when leaves only the chosen fragment visible. Tabs never opened are
        // skipped because their fields are still null.
        hideAllFragments(transaction)

        // The bundle is attached only when a fragment is created. An existing fragment keeps the
        // arguments it was first given.
        val bundle = Bundle()
        bundle.putString("categoryId", categoryId)
        bundle.putString("subId", subId)
        bundle.putInt("filterId", filterId)

        // Matches filterId by value against the three id fields. A value equal to none of them
        // leaves every fragment hidden.
        when (filterId) {
            defaultFilterId -> {
                if (firstFragment == null) {
                    firstFragment = ShortVideoFilterFragment()
                    firstFragment?.arguments = bundle
                    // The findFragmentByTag lookups above depend on this tag.
                    transaction.add(R.id.filterContent, firstFragment!!, "filter_$defaultFilterId")
                } else {
                    transaction.show(firstFragment!!)
                }
            }
            secondFilterId -> {
                if (secondFragment == null) {
                    secondFragment = ShortVideoFilterFragment()
                    secondFragment?.arguments = bundle
                    transaction.add(R.id.filterContent, secondFragment!!, "filter_$secondFilterId")
                } else {
                    transaction.show(secondFragment!!)
                }
            }
            thirdFilterId -> {
                if (thirdFragment == null) {
                    thirdFragment = ShortVideoFilterFragment()
                    thirdFragment?.arguments = bundle
                    transaction.add(R.id.filterContent, thirdFragment!!, "filter_$thirdFilterId")
                } else {
                    transaction.show(thirdFragment!!)
                }
            }
        }

        // commitAllowingStateLoss commits even after the activity state has been saved. In that
        // case this change may not survive a later restore.
        transaction.commitAllowingStateLoss()
    }

    private fun hideAllFragments(transaction: FragmentTransaction) {
        firstFragment?.let { transaction.hide(it) }
        secondFragment?.let { transaction.hide(it) }
        thirdFragment?.let { transaction.hide(it) }
    }

    /**
     * Tapping the right-side image, made visible in initViews, opens SearchActivity.
     */
    override fun onRightClick(view: View) {
        startActivity(Intent(this@ShortVideoFilterActivity, SearchActivity::class.java))
    }
}
