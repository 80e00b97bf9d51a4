/*
 * Shows a discounted VIP offer in which the user copies share text, confirms sharing, then opens
 * purchase to pick a pay type. Arguments from newInstance are read in onCreate, and onViewCreated
 * wires the clicks, fills the classify and pay-type views and starts watching the global config.
 * The config stream supplies shareText and the offer labels. Clicks switch which sections are
 * visible, and the copied flag links the copy step to enabling the confirm button on a later
 * resume. Selections are exposed through VipSelectionProvider, and changes go out through
 * listener.
 */
package com.daltatra.ppcd.vip

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.daltatra.library.base.BaseFragment
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.pay.model.VipPayBean
import com.daltatra.ppcd.ConfigRepository
import com.daltatra.ppcd.bean.VipCategoryBean
import com.daltatra.ppcd.databinding.LayoutFragmentSaleOffVipBinding
import com.daltatra.ppcd.vip.view.HorizontalVipView
import app.message.TipDialog
import kotlinx.coroutines.launch

class SaleOffVIPFragment : BaseFragment(), View.OnClickListener, VipSelectionProvider {

    companion object {
        /**
         * The keys come from NormalVipFragment; the title is a String, so the getString call in
         * onCreate reads it back, and a null title stays null.
         */
        fun newInstance(categoryBean: VipCategoryBean, title: String?) =
            SaleOffVIPFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(NormalVipFragment.categoryKey, categoryBean)
                    putSerializable(NormalVipFragment.titleKey, title)
                }
            }
    }

    private lateinit var binding: LayoutFragmentSaleOffVipBinding
    private var categoryBean: VipCategoryBean? = null
    private var categoryTitle: String? = null
    /**
     * Stays null until the config emits, and the copy button does nothing while it is null or
     * empty.
     */
    var shareText: String? = null
    override var listener: VipListener? = null
    /**
     * Set only after a successful clipboard write; onResume checks it, so the confirm button
     * becomes enabled on the first resume after a copy, not at the moment of copying.
     */
    private var copied = false

    /**
     * Reads binding, so calling this before onCreateView throws because the lateinit property is
     * not yet set.
     */
    override val isPayTypeVisible: Boolean
        get() = binding.vipPayType.visibility == View.VISIBLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves this null, and then setupClassify and bindPayTypes bind no
        // data.
        categoryBean = arguments?.getSerializable(NormalVipFragment.categoryKey) as VipCategoryBean?
        categoryTitle = arguments?.getString(NormalVipFragment.titleKey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutFragmentSaleOffVipBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.copy.setOnClickListener(this)
        binding.confirmShare.setOnClickListener(this)
        binding.purchase.setOnClickListener(this)

        setupClassify()
        bindPayTypes()
        // Config is applied asynchronously, so the offer texts keep their layout defaults until
        // the first non-null emission arrives.
        observeConfig()
    }

    override fun onResume() {
        super.onResume()
        // Sharing can only be confirmed once the share text has been copied
        if (copied) {
            binding.confirmShare.isEnabled = true
        }
    }

    override fun getSelectedClassify(): VipClassifyBean? = binding.vipClassify.getSelectedClassify()

    override fun getSelectedPayType(): VipPayBean? = binding.vipPayType.getSelectedPayType()

    private fun observeConfig() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the fragment's view drops below STARTED and resumes on the next
            // start, so the latest config is applied again each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ConfigRepository.globalConfigFlow().collect { config ->
                    config?.let {
                        shareText = it.rechargeActivity.shareText
                        binding.purchase.text =
                            StringUtils.getString(R.string.discount_purchase, it.rechargeActivity.title)
                        binding.tvVipDiscount.text = it.rechargeActivity.title
                        binding.shareText.text = shareText
                        binding.tvVipDiscountDesc.text = it.rechargeActivity.remark
                    }
                }
            }
        }
    }

    private fun bindPayTypes() {
        categoryBean?.let { binding.vipPayType.setData(it.payTypes) }
    }

    private fun setupClassify() {
        binding.vipClassify.setOnItemSelectListener(object : HorizontalVipView.OnItemSelectListener {
            override fun onItemSelected(vipClassifyBean: VipClassifyBean) {
                listener?.onClassifyChanged(vipClassifyBean)
            }
        })

        categoryBean?.let { bean ->
            val classList = bean.data
            // A null or empty class list leaves the classify view without data, but the select
            // listener above is still attached.
            if (!classList.isNullOrEmpty()) {
                binding.vipClassify.setData(
                    VipStyle.fromStyleType(bean.styleType),
                    classList,
                    categoryTitle
                )
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.copy -> {
                // With no share text there is no dialog and no clipboard write, and copied stays
                // false.
                if (!shareText.isNullOrEmpty()) {
                    showCopySuccessDialog()
                    val clipboard =
                        requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The package name is used as the clip label, and the text itself is the
                    // current shareText.
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            requireActivity().packageName,
                            shareText
                        )
                    )
                    copied = true
                }
            }

            R.id.confirm_share -> {
                // Only swaps the two containers and keeps no state, so repeated clicks have no
                // further effect.
                binding.shareContainer.visibility = View.GONE
                binding.shareSuccessContainer.visibility = View.VISIBLE
            }

            R.id.purchase -> {
                // Hides the share section and reveals the pay types, which makes isPayTypeVisible
                // true; nothing in this class hides them again.
                binding.shareRoot.visibility = View.GONE
                binding.line.visibility = View.VISIBLE
                binding.vipPayType.visibility = View.VISIBLE
                listener?.onPayTypeShown(true)
            }

            else -> {}
        }
    }

    private fun showCopySuccessDialog() {
        val dialog = TipDialog(requireContext())
        dialog.setTitle(R.string.copySuccess)
        dialog.setMessage(R.string.copy_success_share_vip_tip)
        // The only button just closes the dialog and has no effect on the copy, which has already
        // happened.
        dialog.setNegativeButton(R.string.known) { dialog.dismiss() }
        dialog.show()
    }
}
