package com.daltatra.ppcd.views.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.databinding.CommentEditDialogBinding
import com.daltatra.ppcd.databinding.ItemSelectVipEmotionBinding
import com.daltatra.ppcd.utils.EmojiDataStore
import com.daltatra.ppcd.utils.VipEmotionSelector
import com.daltatra.ppcd.views.emotion.MessageEmotionFragment

/**
 * The comment input at the bottom: the text with emoji, the emoji panel (VIP emoji tabs where
 * "isEditVip" allows them) and the picked VIP emoji above the text. replyName, when given, is the
 * user the comment answers. A comment with neither text nor VIP emoji is refused.
 */
class CommentEditDialog : DialogFragment() {
    private lateinit var binding: CommentEditDialogBinding

    var listener: SendCommentListener? = null

    interface SendCommentListener {
        fun sendComment(inputText: String, vipList: MutableList<String>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommentEditDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("replyName")?.let { binding.commentEdit.hint = getString(R.string.reply_to, it) }
        VipEmotionSelector.get().attach(binding.commentEdit) { showVipEmotions() }
        showVipEmotions()
        binding.emojiContentLayout.visibility = View.GONE
        binding.emojiImage.setOnClickListener { toggleEmotionPanel() }
        binding.commentSend.setOnClickListener { onSendClick() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun toggleEmotionPanel() {
        if (binding.emojiContentLayout.visibility == View.VISIBLE) {
            binding.emojiContentLayout.visibility = View.GONE
            return
        }
        binding.emojiContentLayout.visibility = View.VISIBLE
        if (childFragmentManager.findFragmentById(R.id.emojiContentLayout) == null) {
            val panel = MessageEmotionFragment()
            panel.arguments = Bundle().apply { putBoolean("isEditVip", arguments?.getBoolean("isEditVip", true) ?: true) }
            childFragmentManager.beginTransaction().add(R.id.emojiContentLayout, panel).commitNow()
        }
    }

    /** The picked VIP emoji, each with a button that takes it out again. */
    private fun showVipEmotions() {
        val selector = VipEmotionSelector.get()
        binding.vipEmotionLayout.removeAllViews()
        binding.vipEmotionLayout.visibility = if (selector.selected.isEmpty()) View.GONE else View.VISIBLE
        for (key in selector.selected.toList()) {
            val item = ItemSelectVipEmotionBinding.inflate(layoutInflater, binding.vipEmotionLayout, false)
            ImageLoader.displayImage(requireContext(), EmojiDataStore.getEmotionUrl(key), item.image)
            item.close.setOnClickListener { selector.remove(key) }
            binding.vipEmotionLayout.addView(item.root)
        }
    }

    private fun onSendClick() {
        val text = binding.commentEdit.text.toString().trim()
        val vipList = VipEmotionSelector.get().selected.toMutableList()
        if (text.isEmpty() && vipList.isEmpty()) {
            ToastUtils.showShort(R.string.comment_empty)
            return
        }
        listener?.sendComment(text, vipList)
        dismiss()
    }

    override fun onDestroyView() {
        VipEmotionSelector.get().detach(binding.commentEdit)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(replyName: String?, isEditVip: Boolean) = CommentEditDialog().apply {
            arguments = Bundle().apply {
                putString("replyName", replyName)
                putBoolean("isEditVip", isEditVip)
            }
        }
    }
}
