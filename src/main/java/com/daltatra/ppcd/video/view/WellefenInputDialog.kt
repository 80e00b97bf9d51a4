/*
 * Shows an input dialog where the user types a bullet comment of up to 25 characters, picks a text
 * color from a grid, picks a position (roll, top or bottom) and toggles whether their nickname and
 * location are shown. onCreate inflates the binding, fills the color list, builds the grid and
 * wires every control. The chosen color and position are saved in SPUtils under keys ending in the
 * user id and read back on the next open. The nickname/location mode is read from the server when
 * logged in and changed by a request on each toggle. Send passes only the text to the listener,
 * then dismiss clears the field.
 */
package com.daltatra.ppcd.video.view

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.message.AppBaseDialog
import app.shape.ShapeBuilder
import callback.HttpCallback
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.databinding.LayoutVideoBulletInputBinding
import org.json.JSONObject

/**
 * 弹幕输入对话框
 * 负责输入弹幕文本、选择颜色、设置昵称和位置显示
 */
class WellefenInputDialog(context: Context) : AppBaseDialog(context) {

    /**
     * Callbacks for the host. onLoginRequired fires when a guest taps the nickname, location, top
     * or bottom controls. onSend fires from the send button only when the text is non-empty.
     */
    interface WellefenListener {
        fun onLoginRequired()
        fun onSend(text: String)
    }

    /**
     * Read through getMaxLength by the text watcher, which trims the field to this length and
     * shows the remaining count.
     */
    private val maxLength = 25
    /**
     * The adapter built in initColorList is given this same list, so initColors must fill it
     * first.
     */
    private val colorItems = ArrayList<ColorItem>()
    private lateinit var binding: LayoutVideoBulletInputBinding
    /**
     * Starts at 3, both hidden. It is replaced by the server value in loadWellefenSettings and by
     * the requested value after a successful update.
     */
    private var wellefenMode = 3  // 昵称/位置显示配置（0:显示昵称和位置，1:隐藏位置，2:隐藏昵称，3:都隐藏）
    /**
     * Compared with each item's color in the adapter to draw the selection mark. It is set in
     * initColors from the saved string and changed in onColorItemClick.
     */
    private var selectedColor: Int? = null  // 当前选中的颜色
    private var listener: WellefenListener? = null

    /**
     * 颜色项数据类
     */
    inner class ColorItem {
        /**
         * Nullable, but the adapter and the click handler unwrap it with !!, so every item added
         * to colorItems must have a color set.
         */
        private var color: Int? = null
        private var name: String? = null

        fun getColor(): Int? = color
        fun setColor(color: Int?) {
            this.color = color
        }

        fun getName(): String? = name
        fun setName(name: String?) {
            this.name = name
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initColors, bindListeners and initColorList, which all
        // touch its views.
        binding = LayoutVideoBulletInputBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        initColors()
        bindListeners()
        initColorList()

        // 加载弹幕显示设置
        if (UserSession.isLogin()) {
            // Both toggles stay disabled until the server mode arrives, so a tap cannot start from
            // the default mode of 3.
            binding.headerNick.setEnabled(false)
            binding.location.setEnabled(false)
            loadWellefenSettings()
        }

        // Swaps the settings panel and the keyboard. Opening the panel hides the keyboard, and
        // closing it refocuses the field and shows the keyboard. The selected state of the button
        // follows the panel.
        binding.wellefenSetting.setOnClickListener(View.OnClickListener { view: View? ->
            if (binding.positionContent.getVisibility() == View.VISIBLE) {
                binding.wellefenSetting.setSelected(false)
                binding.positionContent.setVisibility(View.GONE)
                showKeyboard()
            } else {
                binding.wellefenSetting.setSelected(true)
                KeyboardUtils.hideSoftInput(binding.inputEdit)
                binding.positionContent.setVisibility(View.VISIBLE)
            }
        })

        // Empty text is not sent, but the dialog is dismissed either way.
        binding.sendBullet.setOnClickListener(View.OnClickListener { view: View? ->
            val content = binding.inputEdit.getText().toString()
            if (content.length > 0) {
                listener?.onSend(content)
            }
            dismiss()
        })

        // The keyboard is requested only once the dialog is shown, through a delayed post in
        // onDialogShow.
        setOnShowListener(DialogInterface.OnShowListener { this.onDialogShow(it) })

        ClickUtils.applySingleDebouncing(
            binding.headerNick
        ) { v: View? ->
            if (!UserSession.isLogin()) {
                listener?.onLoginRequired()
                return@applySingleDebouncing
            }

            // 切换昵称显示：0->2, 1->3, 2->0, 其他->1
            val newMode = when (wellefenMode) {
                0 -> 2
                1 -> 3
                2 -> 0
                else -> 1
            }
            updateWellefenPrefix(newMode)
        }

        ClickUtils.applySingleDebouncing(
            binding.location
        ) { v: View? ->
            if (!UserSession.isLogin()) {
                listener?.onLoginRequired()
                return@applySingleDebouncing
            }
            // Flips only the location part of the mode. For example, mode 0 (both shown) becomes 1
            // (location hidden), and mode 2 becomes 3.
            val value = when (wellefenMode) {
                0 -> 1
                1 -> 0
                2 -> 3
                else -> 2
            }
            updateWellefenPrefix(value)
        }

        // A guest's saved position is forced to 0 before it is read, so guests always start on
        // roll. This matches top and bottom needing login.
        if (!UserSession.isLogin()) {
            // If getUserInfo() returns null, the key ends in the text "null".
            SPUtils.getInstance().put("sendWellefenPosition" + UserSession.getUserInfo()?.id, 0)
        }
        var position = SPUtils.getInstance()
            .getInt("sendWellefenPosition" + UserSession.getUserInfo()?.id, 0)
        // 1 selects top and 2 selects bottom. Any other value, including the default 0, selects
        // roll.
        when (position) {
            1 -> {
                binding.rollImg.setSelected(false)
                binding.rollText.setSelected(false)
                binding.topImg.setSelected(true)
                binding.topText.setSelected(true)
                binding.bottomImg.setSelected(false)
                binding.bottomText.setSelected(false)
            }

            2 -> {
                binding.rollImg.setSelected(false)
                binding.rollText.setSelected(false)
                binding.topImg.setSelected(false)
                binding.topText.setSelected(false)
                binding.bottomImg.setSelected(true)
                binding.bottomText.setSelected(true)
            }

            else -> {
                binding.rollImg.setSelected(true)
                binding.rollText.setSelected(true)
                binding.topImg.setSelected(false)
                binding.topText.setSelected(false)
                binding.bottomImg.setSelected(false)
                binding.bottomText.setSelected(false)
            }
        }

        // Roll is the only position a guest can choose, because its handler has no login check.
        binding.positionRoll.setOnClickListener(View.OnClickListener { v: View? -> this.onRollClick(v) })

        binding.positionTop.setOnClickListener(View.OnClickListener { v: View? -> this.onTopClick(v) })

        binding.positionBottom.setOnClickListener(View.OnClickListener { v: View? -> this.onBottomClick(v) })
    }

    /**
     * 加载弹幕显示设置
     */
    private fun loadWellefenSettings() {
        // The three branches inside a single setOnClickListener call pair each position button's
        // image and text views; only one pair is selected at a time.
        val url = ApiUrls.getWellefenPrefixUrl()
        val callback: HttpCallback<JSONObject> = object : HttpCallback<JSONObject>() {
            override fun onFailure(msgCode: String?, msg: String?) {
                ToastUtils.showShort(msg)
            }

            override fun onSuccess(data: JSONObject?) {
                // Cast before use; onResult holds the actual handling.
                onResult(data as JSONObject?)
            }

            fun onResult(jsonObject: JSONObject?) {
                // A missing "prefix" field or a null body both give 3, both hidden.
                wellefenMode = jsonObject?.optInt("prefix", 3) ?: 3
                binding.headerNick.setEnabled(true)
                binding.location.setEnabled(true)
                // Mode to check boxes: 0 checks both, 1 checks nickname only, 2 checks location
                // only, and anything else checks neither.
                when (wellefenMode) {
                    0 -> {
                        binding.headerNick.setChecked(true)
                        binding.location.setChecked(true)
                    }

                    1 -> {
                        binding.headerNick.setChecked(true)
                        binding.location.setChecked(false)
                    }

                    2 -> {
                        binding.headerNick.setChecked(false)
                        binding.location.setChecked(true)
                    }

                    else -> {
                        binding.headerNick.setChecked(false)
                        binding.location.setChecked(false)
                    }
                }
            }
        }

        // Passing the class name as tag groups this dialog's requests under one tag.
        HttpRequester.request(
            url,
            callback,
            tag = WellefenInputDialog::class.java.getName()
        )
    }

    /**
     * 初始化颜色列表
     */
    private fun initColorList() {
        // A grid four columns wide. A VIP user with eight colors gets two rows.
        binding.colorList.setLayoutManager(
            GridLayoutManager(
                getContext(),
                4
            )
        )
        binding.colorList.addItemDecoration(
            ShapeBuilder(getContext())
                .setCornerRadius(20f)
                .setStrokeWidth(10f)
                .setClickable(true)
                .build()
        )

        val colorAdapter: BaseQuickAdapter<ColorItem, BaseViewHolder> =
            object : BaseQuickAdapter<ColorItem, BaseViewHolder>(
                R.layout.layout_color_item,
                colorItems
            ) {
                override fun convert(holder: BaseViewHolder, item: ColorItem) {
                    val colorName = holder.getView<TextView>(R.id.colorName)
                    // The first item has no VIP tag icon and every other item has one. For a
                    // non-VIP user the list holds only the first item.
                    if (this.getItemPosition(item) == 0) {
                        colorName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    } else {
                        colorName.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.mipmap.icon_tag_vip, 0
                        )
                    }
                    // The cast needs the item root's background in layout_color_item to be a
                    // GradientDrawable, or it throws.
                    colorName.setText(item.getName())
                    (holder.getView<FrameLayout>(R.id.colorItemRoot)
                        .getBackground() as GradientDrawable).setColor(
                        item.getColor()!!
                    )
                    // Both the label's selected state and the check image follow a match between
                    // this item's color and selectedColor.
                    holder.getView<TextView>(R.id.colorName)
                        .setSelected(getSelectedColor() == item.getColor())
                    if (getSelectedColor() == item.getColor()) {
                        holder.getView<ImageView>(R.id.selectedImage)
                            .setVisibility(View.VISIBLE)
                    } else {
                        holder.getView<ImageView>(R.id.selectedImage).setVisibility(View.GONE)
                    }
                }
            }
        colorAdapter.setOnItemClickListener { adapter, view, position ->
            this.onColorItemClick(
                adapter,
                view,
                position
            )
        }

        binding.colorList.setAdapter(colorAdapter)
    }

    /**
     * 显示键盘
     */
    private fun showKeyboard() {
        // Focus is requested first so the keyboard attaches to the input field.
        binding.inputEdit.requestFocus()
        KeyboardUtils.showSoftInput(binding.inputEdit)
    }

    /**
     * 对话框显示时的键盘弹出逻辑
     */
    private fun onDialogShow(dialogInterface: DialogInterface) {
        // Waits 300 ms after the dialog shows before focusing and opening the keyboard. This gives
        // the window time to appear before the keyboard is requested.
        Handler().postDelayed(Runnable { this.showKeyboardDelayed() }, 300)
    }

    /**
     * 延迟显示键盘
     */
    private fun showKeyboardDelayed() {
        showKeyboard()
    }

    /**
     * 初始化颜色数据
     */
    private fun initColors() {
        // The names array and the color list below are paired by index. The first entry is the
        // default color and the one non-VIP users get.
        val names = StringUtils.getStringArray(R.array.colors_item_name)
        val colors: List<Int> = mutableListOf(
            Color.parseColor("#ffffff"),
            Color.parseColor("#C796CE"),
            Color.parseColor("#3BC529"),
            Color.parseColor("#00BACF"),
            Color.parseColor("#FFFC00"),
            Color.parseColor("#FE0000"),
            Color.parseColor("#FF7200"),
            Color.parseColor("#000000")
        )

        // VIP level 2 unlocks one item per name. Below that level, only the first color is
        // offered, with a different tip text.
        val isVip = UserSession.isVipLevel(2)
        if (isVip) {
            binding.colorTips.setText(StringUtils.getString(R.string.barrageVipColor))
            for (i in names.indices) {
                val colorItem = ColorItem()
                colorItem.setColor(colors[i]!!)
                colorItem.setName(names[i])
                colorItems.add(colorItem)
            }
        } else {
            binding.colorTips.setText(StringUtils.getString(R.string.barrageSettingColorTip))
            val colorItem = ColorItem()
            colorItem.setColor(colors[0]!!)
            colorItem.setName(names[0])
            colorItems.add(colorItem)
        }

        // The color is saved per user id as the string from ColorUtils.int2RgbString. An empty value
        // means nothing is saved, and white is used. A malformed saved string makes Color.parseColor
        // throw.
        val colorHex = SPUtils.getInstance().getString(
            "sendWellefenColor" + UserSession.getUserInfo()?.id,
            ""
        )!!

        // Example: an empty saved string gives the first color. A saved string from
        // onColorItemClick is parsed back into the same int.
        selectedColor = if (colorHex.length == 0) colors[0] else Color.parseColor(colorHex)
    }

    /**
     * 绑定监听器
     */
    private fun bindListeners() {
        // Updates the remaining count and the send button's enabled state on every edit.
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An empty field shows the full count of 25 and disables send.
                if (s != null && s.length > 0) {
                    if (s.length <= getMaxLength()) {
                        binding.danmakuCounter.setText((getMaxLength() - s.length).toString())
                    } else {
                        // Removing the last character changes the Editable again and re-enters
                        // this method. Text pasted past the limit is trimmed one character per
                        // pass until it is 25 long, and the counter then shows 0.
                        s.delete(s.length - 1, s.length)
                    }
                    binding.sendBullet.setEnabled(true)
                } else {
                    binding.danmakuCounter.setText(getMaxLength().toString())
                    binding.sendBullet.setEnabled(false)
                }
            }
        })
        // Tapping or focusing the field closes the settings panel and brings the keyboard back.
        binding.inputEdit.setOnClickListener(View.OnClickListener { v: View? ->
            binding.positionContent.setVisibility(View.GONE)
            showKeyboard()
        })
        binding.inputEdit.setOnFocusChangeListener(View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                binding.positionContent.setVisibility(View.GONE)
                showKeyboard()
            }
        })
    }

    /**
     * 颜色设置点击入口
     */
    private fun onColorItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Saves the choice as an RGB string under the user-id key, which initColors parses on the
        // next open. It then redraws every cell so only the chosen one shows the mark.
        val item = adapter.getItem(position) as ColorItem
        selectedColor = item.getColor()
        SPUtils.getInstance().put(
            "sendWellefenColor" + UserSession.getUserInfo()?.id,
            ColorUtils.int2RgbString(item.getColor()!!)
        )
        // A full refresh is used because the old and new selections can be any two cells.
        adapter.notifyDataSetChanged()
    }

    /**
     * 位置设置点击入口
     */
    private fun onRollClick(v: View?) {
        // Same view pattern as the roll branch in onCreate. The value saved is the button's tag
        // parsed as an int, and nothing is saved when the tag is null.
        binding.rollImg.setSelected(true)
        binding.rollText.setSelected(true)
        binding.topImg.setSelected(false)
        binding.topText.setSelected(false)
        binding.bottomImg.setSelected(false)
        binding.bottomText.setSelected(false)
        if (binding.positionRoll.getTag() != null) {
            SPUtils.getInstance().put(
                "sendWellefenPosition" + UserSession.getUserInfo()?.id,
                Integer.parseInt(binding.positionRoll.getTag().toString())
            )
        }
    }

    /**
     * Top requires login. Guests get the login callback and the selection does not change.
     */
    private fun onTopClick(v: View?) {
        if (!UserSession.isLogin()) {
            listener?.onLoginRequired()
            return
        }

        binding.rollImg.setSelected(false)
        binding.rollText.setSelected(false)
        binding.topImg.setSelected(true)
        binding.topText.setSelected(true)
        binding.bottomImg.setSelected(false)
        binding.bottomText.setSelected(false)
        if (binding.positionTop.getTag() != null) {
            SPUtils.getInstance().put(
                "sendWellefenPosition" + UserSession.getUserInfo()?.id,
                Integer.parseInt(binding.positionTop.getTag().toString())
            )
        }
    }

    /**
     * Same as top, but selects bottom and saves the bottom button's tag.
     */
    private fun onBottomClick(v: View?) {
        if (!UserSession.isLogin()) {
            listener?.onLoginRequired()
            return
        }

        binding.rollImg.setSelected(false)
        binding.rollText.setSelected(false)
        binding.topImg.setSelected(false)
        binding.topText.setSelected(false)
        binding.bottomImg.setSelected(true)
        binding.bottomText.setSelected(true)
        if (binding.positionBottom.getTag() != null) {
            SPUtils.getInstance().put(
                "sendWellefenPosition" + UserSession.getUserInfo()?.id,
                Integer.parseInt(binding.positionBottom.getTag().toString())
            )
        }
    }

    /**
     * 切换昵称/位置显示模式
     */
    private fun updateWellefenPrefix(prefix: Int) {
        // Both toggles stay disabled while the request is in flight, so a second toggle cannot
        // start from a stale wellefenMode. Both the failure and success paths re-enable them.
        binding.headerNick.setEnabled(false)
        binding.location.setEnabled(false)

        val httpParams = HttpParams()
        // Sent as the "prefix" parameter, which uses the same 0 to 3 meaning as wellefenMode.
        httpParams.put("prefix", prefix)

        val url = ApiUrls.getUpdateWellefenPrefixUrl()
        val callback: HttpCallback<JSONObject> = object : HttpCallback<JSONObject>() {
            override fun onFailure(msgCode: String?, msg: String?) {
                ToastUtils.showShort(msg)
                binding.headerNick.setEnabled(true)
                binding.location.setEnabled(true)
            }

            override fun onSuccess(data: JSONObject?) {
                onResult(data as JSONObject?)
            }

            fun onResult(data: JSONObject?) {
                // The mode is taken from the requested value only after the server accepts it. On
                // failure, wellefenMode and the check boxes keep their old state.
                wellefenMode = prefix
                // Uses the same mode-to-check-box mapping as loadWellefenSettings.
                when (prefix) {
                    0 -> {
                        binding.headerNick.setChecked(true)
                        binding.location.setChecked(true)
                    }

                    1 -> {
                        binding.headerNick.setChecked(true)
                        binding.location.setChecked(false)
                    }

                    2 -> {
                        binding.headerNick.setChecked(false)
                        binding.location.setChecked(true)
                    }

                    else -> {
                        binding.headerNick.setChecked(false)
                        binding.location.setChecked(false)
                    }
                }
                // The toggles are re-enabled only after wellefenMode and the check boxes have been
                // updated.
                binding.headerNick.setEnabled(true)
                binding.location.setEnabled(true)
            }
        }

        HttpRequester.request(
            url,
            callback,
            httpParams,
            WellefenInputDialog::class.java.getName()
        )
    }

    /**
     * 清空输入内容
     */
    private fun clearInput() {
        // Called from dismiss, so each close hides the keyboard and empties the field. The watcher
        // then resets the counter to 25 and disables send.
        KeyboardUtils.hideSoftInput(binding.inputEdit)
        binding.inputEdit.setText("")
    }

    /**
     * 判断设置列表菜单是否可见
     */
    fun isPanelVisible(): Boolean {
        // True while the position and color settings panel is open in place of the keyboard.
        return binding.positionContent.getVisibility() == View.VISIBLE
    }

    /**
     * 对话框关闭，清除用户编辑文本
     */
    override fun dismiss() {
        // The field is cleared before the dialog closes, which also covers the send button, since
        // it calls dismiss after onSend.
        clearInput()
        super.dismiss()
    }

    /**
     * Both setters write the same field, so whichever is called last wins. This one also accepts
     * null to remove the listener.
     */
    fun setListener(listener: WellefenListener?) {
        this.listener = listener
    }

    fun setOnSendWellefenListener(listener: WellefenListener) {
        this.listener = listener
    }

    fun getMaxLength(): Int {
        return maxLength
    }

    /**
     * Null only before initColors runs. The host can read it, since onSend passes text alone.
     */
    fun getSelectedColor(): Int? {
        return selectedColor
    }
}
