/*
 * Bottom dialog that lists forbidden keywords from a caller-supplied list and adds or deletes them
 * through HTTP requests. The caller sets words and listener before showing. onCreate then supplies
 * an empty list if needed, picks the add button and layout for the orientation, and has
 * refreshList bind the list to an adapter. Adding opens a KeyWordInputDialog whose InputHandler
 * passes the text to addForbiddenWord, and each row's delete icon calls deleteWord. The caller
 * hears of a change through ForbiddenWordListener only after the server call succeeds.
 */
package com.daltatra.ppcd.video.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.wellefen.ui.BaseBottomDialog
import app.shape.ShadowStyleBuilder
import app.shape.ShapeBuilder
import callback.HttpCallback
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.LayoutWordForbiddenBinding
import org.json.JSONObject

class WordForbiddenDialog(context: Context) : BaseBottomDialog(context) {
    private lateinit var binding: LayoutWordForbiddenBinding

    /**
     * Read in onCreate and handed to the adapter as its data, so set it before showing; a null
     * value becomes an empty ArrayList there.
     */
    var words: MutableList<CharSequence>? = null

    var listener: ForbiddenWordListener? = null

    /**
     * Sends the word as keyWord to the add endpoint; on success it only calls listener.onWordAdded
     * with the same word.
     */
    private fun addForbiddenWord(word: String) {
        val httpParam = HttpParams()
        httpParam.put("keyWord", word)
        HttpRequester.request(ApiUrls.addWordUrl(), object : HttpCallback<JSONObject>() {
            override fun onError(code: String?, message: String?) {
            }

            override fun onSuccess(data: JSONObject?) {
                listener?.onWordAdded(word)
            }

        }, httpParam, WordForbiddenDialog::class.java.name)
    }

    /**
     * Switches between the list and the empty text by whether words has items, then sets the
     * layout. Landscape uses a two-column grid with ShapeBuilder decoration and 7 dp side padding;
     * portrait uses a single column with ShadowStyleBuilder decoration and 20 dp padding. Each
     * call adds another item decoration, and it is run once, from onCreate.
     */
    private fun refreshList() {
        if (words.isNullOrEmpty()) {
            binding.wordList.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
        } else {
            binding.wordList.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
        }
        if (isLandscape()) {
            binding.wordList.layoutManager = GridLayoutManager(context, 2)
            val shape = ShapeBuilder(context)
                .setCornerRadius(5f)
                .setStrokeWidth(10f)
                .build()
            binding.wordList.addItemDecoration(shape)
            binding.contentLayout.setPadding(SizeUtils.dp2px(7f), SizeUtils.dp2px(20f), SizeUtils.dp2px(7f), 0)
        } else {
            binding.wordList.layoutManager = LinearLayoutManager(context)
            val shape = ShadowStyleBuilder(context)
                .setStrokeWidth(10f)
                .build()
            binding.wordList.addItemDecoration(shape)
            binding.contentLayout.setPadding(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f), SizeUtils.dp2px(20f), 0)
        }
        // Each row's delete icon reads the holder's adapter position at click time rather than at
        // bind time, then passes it with the row's word.
        binding.wordList.adapter = object : BaseQuickAdapter<CharSequence, BaseViewHolder>(
            R.layout.layout_word_forbidden_item, words
        ) {
            override fun convert(holder: BaseViewHolder, item: CharSequence) {
                holder.setText(R.id.item_name, item)
                holder.getView<ImageView>(R.id.delete_item).setOnClickListener {
                    deleteWord(
                        holder.absoluteAdapterPosition,
                        item
                    )
                }
            }

        }
    }

    private fun onAddClick(view: View) {
        showInputDialog()
    }

    private fun onEmptyAddClick(view: View) {
        showInputDialog()
    }

    /**
     * Sends the word as keyWord to the delete endpoint. On success it tells the listener, removes
     * the row at position from the adapter and re-reads words.size for the count text. If words
     * holds nothing at that moment, it switches to the empty text.
     */
    private fun deleteWord(position: Int, word: CharSequence) {
        val parms = HttpParams()
        parms.put("keyWord", word.toString())
        HttpRequester.request(
            ApiUrls.deleteWordUrl(),
            object : HttpCallback<JSONObject>() {
                override fun onError(code: String?, message: String?) {
                }

                override fun onSuccess(data: JSONObject?) {
                    listener?.onWordRemoved(word)
                    binding.wordList.adapter?.notifyItemRemoved(position)
                    binding.wordForbiddenNum.text = StringUtils.getString(R.string.word_forbidden_num, words?.size)
                    if (words.isNullOrEmpty()) {
                        binding.wordList.visibility = View.GONE
                        binding.emptyText.visibility = View.VISIBLE
                    }
                }
            }, parms, WordForbiddenDialog::class.java.name
        )
    }

    private fun showInputDialog() {
        val inputDialog = KeyWordInputDialog(context)
        // The handler keeps the input dialog so it can close it, and this dialog so it can call
        // the private addForbiddenWord.
        inputDialog.setOnFinishListener(InputHandler(inputDialog,this))
        inputDialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutWordForbiddenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Ensures a non-null list before the count text and the adapter read it.
        if (words == null) {
            words = ArrayList()
        }


        // Landscape shows the top add button and portrait the bottom one; both open the same input
        // dialog.
        if (isLandscape()) {
            binding.addWordTop.visibility = View.VISIBLE
            binding.addWord.visibility = View.GONE
        } else {
            binding.addWordTop.visibility = View.GONE
            binding.addWord.visibility = View.VISIBLE
        }
        binding.wordForbiddenNum.text = StringUtils.getString(R.string.word_forbidden_num, words?.size ?: 0)
        binding.emptyText.text = StringUtils.getString(R.string.word_empty)
        binding.addWord.setOnClickListener { onAddClick(it) }
        binding.addWordTop.setOnClickListener { onEmptyAddClick(it) }

        refreshList()
    }

    class InputHandler(
        private val inputDialog: KeyWordInputDialog,
        val owner: WordForbiddenDialog
    ) : KeyWordInputDialog.KeyWordListener {
        override fun onInput(input: String) {
            // Dismisses first, which also hides the keyboard, then sends only non-empty text; the
            // input dialog's button is already disabled while its field is empty.
            inputDialog.dismiss()
            if (input.isNotEmpty()) {
                owner.addForbiddenWord(input)
            }
        }
    }

    interface ForbiddenWordListener {
        fun onWordAdded(word: String)
        fun onWordRemoved(word: CharSequence)
    }
}
