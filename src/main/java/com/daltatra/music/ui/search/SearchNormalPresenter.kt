/*
 * Drives the search screen before results appear: it shows stored history, hot keywords and live
 * suggestions, and turns any chosen word into a search. The IME search action, the search button,
 * history chips, hot-word rows and suggestion rows all end in performSearch. performSearch fills
 * the input, puts the tag on hintText, publishes it through viewModel.itemData, records it in
 * history and redraws the chips. History is a single semicolon-joined string in SPUtils under
 * historyKey, read and rewritten on each search. setup wires the listeners, draws the history and
 * asks the view model for hot keywords; setHotWords and showSuggestions display lists handed to
 * them.
 */
package com.daltatra.music.ui.search

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.music.R
import com.daltatra.music.adapter.SuggestAdapter
import com.daltatra.music.databinding.ActivityMusicSearchBinding
import com.daltatra.music.viewmodel.SearchViewModel
import app.message.TipDialog
import app.music.CategoryTag as SearchSuggestModel

class SearchNormalPresenter(
    private val context: Context,
    val binding: ActivityMusicSearchBinding,
    val viewModel: SearchViewModel
) : View.OnClickListener {

    private val historyKey = "history_search_words"

    private fun saveSearchHistory(text: String) {
        // Splitting an empty store gives a single empty element, which is kept in the joined
        // string and later dropped by renderHistory.
        val history = SPUtils.getInstance().getString(historyKey)!!.split(";").toMutableList()
        // A repeated word is moved to the front rather than stored twice.
        if (history.contains(text)) {
            history.remove(text)
        }
        history.add(0, text)
        // Keep only the 20 most recent words
        val newHistory = if (history.size > 20) history.subList(0, 20).joinToString(";") else history.joinToString(";")
        SPUtils.getInstance().put(historyKey, newHistory)
    }

    /**
     * Only the search action is consumed; returning false for other actions lets the default
     * editor handling run.
     */
    private fun handleEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch(binding.searchInput.text, null)
            handled = true
        }
        return handled
    }

    /**
     * Rebuilds the history chips from the stored string each time, so removeAllViews must come
     * first or chips would pile up.
     */
    private fun renderHistory(showAll: Boolean) {
        val history = SPUtils.getInstance().getString(historyKey)
        binding.historyFlow.removeAllViews()
        // The expanded state is stored before the early return, because onClick casts this tag to
        // Boolean and it must never be left unset.
        binding.expandHistory.tag = showAll

        if (history.isNullOrEmpty()) {
            binding.historyGroup.visibility = View.GONE
            binding.expandHistory.visibility = View.GONE
            return
        } else {
            binding.historyGroup.visibility = View.VISIBLE
        }

        val items = history.split(";").toMutableList()
        // MutableList.remove drops only the first empty string, which comes from splitting an
        // empty or trailing-separator store.
        items.remove("")
        // The toggle appears only when there are 10 or more words; with fewer, every word fits in
        // the collapsed view.
        binding.expandHistory.visibility = if (items.size >= 10) View.VISIBLE else View.GONE

        val margin = SizeUtils.dp2px(10f)
        val layoutParams = ViewGroup.MarginLayoutParams(-2, -2).apply {
            rightMargin = margin
            topMargin = margin
        }

        var itemCount = 0
        for (keyword in items) {
            // Collapsed view shows at most 10 words
            if (itemCount > 9 && !showAll) {
                break
            }
            // Each chip shows a short label, but its click handler searches with the full keyword.
            val textView = TextView(context).apply {
                isSingleLine = true
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                // Labels longer than four characters are cut, so "abcdefg" shows as "abcd...".
                text = if (keyword.length > 4) {
                    String.format("%s...", keyword.substring(0, 4))
                } else {
                    keyword
                }
                setTextColor(ColorUtils.getColor(R.color.grey))
                setBackgroundResource(R.drawable.corner_image_background_2)
                setPadding(margin, margin, margin, margin)
                ClickUtils.applySingleDebouncing(this) { onHistoryWordClick(keyword, it) }
            }
            binding.historyFlow.addView(textView, layoutParams)
            itemCount++
        }
    }

    private fun onHistoryWordClick(keyword: String, view: View) {
        performSearch(keyword, null)
    }

    private fun onHotWordItemClick(
        adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val keyword = adapter.getItem(position) as String
        performSearch(keyword, null)
    }

    /**
     * Typed text takes precedence over a suggestion; typed text becomes a type 1 tag, which the
     * result presenter maps to the first tab.
     */
    private fun performSearch(text: CharSequence?, item: SearchSuggestModel?) {
        if (!text.isNullOrEmpty() || item != null) {
            val tag: SearchSuggestModel
            val searchText: CharSequence
            if (!text.isNullOrEmpty()) {
                tag = SearchSuggestModel().apply {
                    type = 1
                    name = text.toString()
                }
                searchText = text
            } else {
                // This branch is reached only when text is empty, so the outer check guarantees
                // item is non-null here.
                tag = item!!
                searchText = tag.name ?: ""
            }
            binding.searchInput.run {
                // setText fires the TextWatcher in setup, so the view model also receives a
                // suggestion query for the chosen word.
                setText(searchText)
                setSelection(searchText.length)
            }
            binding.hintText.tag = tag
            viewModel.itemData.value = tag
            // Tags without a name are searched but not added to history.
            tag.name?.let { saveSearchHistory(it) }
            renderHistory(false)
        }
    }

    private fun onSuggestItemClick(
        adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position) as SearchSuggestModel
        performSearch(null, item)
    }

    private fun showClearHistoryDialog() {
        TipDialog(context).run {
            setDialogTitle(R.string.clear_all)
            setMessage(R.string.clear_tips)
            // The button labelled "save" only closes the dialog; clearing is bound to the negative
            // button.
            setPositiveButton(R.string.save) { dismissDialog(this, it) }
            setNegativeButton(R.string.clear) { clearHistory(this, it) }
            show()
        }
    }

    private fun dismissDialog(dialog: TipDialog, view: View) {
        dialog.dismiss()
    }

    private fun clearHistory(dialog: TipDialog, view: View) {
        dialog.dismiss()
        // Writing an empty string makes the next renderHistory hide the whole history group.
        SPUtils.getInstance().put(historyKey, "")
        renderHistory(false)
    }

    /**
     * Returns false with no side effects when the input is already empty. Otherwise it clears the
     * selection and text, which also hides the suggestion list through the TextWatcher, then
     * refocuses and opens the keyboard.
     */
    fun clearInput(): Boolean {
        if (binding.searchInput.text.isNullOrEmpty()) {
            return false
        }
        binding.hintText.tag = null
        viewModel.itemData.value = null
        binding.searchInput.setText("")
        binding.searchInput.requestFocus()
        KeyboardUtils.showSoftInput(binding.searchInput)
        return true
    }

    fun setup() {
        // the search button and the history's clear button are in the layout, not in the binding
        ClickUtils.applySingleDebouncing(arrayOf(binding.expandHistory, binding.titleText, binding.hintText,
            binding.root.findViewById(R.id.search), binding.root.findViewById(R.id.clear_history)), this)
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(v, actionId, event)
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text hides suggestions; other text is trimmed before querying, so
            // whitespace-only input sends an empty query.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.autoInput.visibility = View.GONE
                    return
                }
                viewModel.search(s.toString().trim())
            }
        })
        // Drawing the history here also sets the expandHistory tag that onClick later reads.
        renderHistory(false)
        viewModel.loadHotKeywords()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search -> performSearch(binding.searchInput.text, null)
            R.id.expand_history -> {
                // renderHistory overwrites the tag with the new state, so the second read below
                // sees the flipped value.
                val isExpanded = binding.expandHistory.tag as Boolean
                renderHistory(!isExpanded)
                if (binding.expandHistory.tag as Boolean) {
                    binding.expandHistory.setText(R.string.collapse)
                } else {
                    binding.expandHistory.setText(R.string.expand)
                }
            }
            R.id.clear_history -> showClearHistoryDialog()
        }
    }

    /**
     * Builds a new adapter on every call and places the hot words in suggestRecycler; a null or
     * empty list hides the hot group instead.
     */
    fun setHotWords(list: MutableList<String>?) {
        if (list.isNullOrEmpty()) {
            binding.hotGroup.visibility = View.GONE
            return
        }
        binding.hotGroup.visibility = View.VISIBLE
        object : com.chad.library.adapter.base.BaseQuickAdapter<String, com.chad.library.adapter.base.viewholder.BaseViewHolder>(
            R.layout.layout_hot_word_item, list
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                val numView = holder.getView<TextView>(R.id.num_of_word).apply {
                    // Ranks are shown from 1, so the first row reads "1".
                    text = (holder.absoluteAdapterPosition + 1).toString()
                }
                // Top three ranks get highlighted colors
                when (holder.absoluteAdapterPosition) {
                    0 -> numView.setTextColor(ColorUtils.getColor(R.color.red))
                    1 -> numView.setTextColor(ColorUtils.getColor(R.color.orange))
                    2 -> numView.setTextColor(Color.parseColor("#F7C3A7"))
                    else -> numView.setTextColor(ColorUtils.getColor(R.color.tip_text_color))
                }
                holder.setText(R.id.word_text, item)
            }
        }.run {
            setOnItemClickListener { adapter, view, position ->
                onHotWordItemClick(adapter, view, position)
            }
            binding.suggestRecycler.adapter = this
        }
    }

    /**
     * The first call creates the adapter and layout manager; later calls reuse the adapter and
     * only refresh the highlighted keyword before replacing the list.
     */
    fun showSuggestions(list: List<SearchSuggestModel>) {
        val adapter = if (binding.autoInput.adapter == null) {
            binding.autoInput.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            SuggestAdapter().apply {
                setKeyword(binding.searchInput.text.toString().trim())
                setOnItemClickListener { adapter, view, position ->
                    onSuggestItemClick(adapter, view, position)
                }
                binding.autoInput.adapter = this
            }
        } else {
            (binding.autoInput.adapter as SuggestAdapter).apply {
                setKeyword(binding.searchInput.text.toString().trim())
            }
        }
        adapter.setList(list)
    }
}
