/*
 * A bottom dialog for barrage display settings: speed, font size, background opacity and which of
 * three barrage types are hidden. It also has rows leading to keyword blocking, user blocking and
 * a barrage list. Values are read from and written to SPUtils under keys that end in the current
 * user's id, and changes are also pushed to the optional WellefenSettingCallback. Speed and font
 * sliders snap to three stops when released, while opacity updates during the drag. Type checkbox
 * clicks go to the listener without being saved here.
 */
package app.wellefen.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import app.range.VipLevelRange
import com.blankj.utilcode.util.SPUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.databinding.LayoutWellefenSettingBinding

class WellefenSettingDialog : BaseBottomDialog, View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {
    /**
     * Valid only after onCreate; loadSettings, onClick and the seek callbacks all read it, so
     * calling loadSettings earlier would throw.
     */
    private lateinit var binding: LayoutWellefenSettingBinding
    /**
     * Optional; every notification is skipped while it is null.
     */
    private var listener: WellefenSettingCallback? = null

    constructor(context: Context) : super(context) {
        setShowType(2)
    }

    private fun bindListeners() {
        binding.speedProgress.setOnSeekBarChangeListener(this)
        binding.fontProgress.setOnSeekBarChangeListener(this)
        binding.backgroundProgress.setOnSeekBarChangeListener(this)
        binding.rollCheck.setOnClickListener(this)
        binding.topCheck.setOnClickListener(this)
        binding.bottomCheck.setOnClickListener(this)
        binding.keywordForbidden.setOnClickListener(this)
        binding.userForbidden.setOnClickListener(this)
        binding.wellefenList.setOnClickListener(this)
    }

    /**
     * When getCanLandscape is true, the three entry rows sit side by side at wrap width; otherwise
     * they stack vertically and each fills the width. The params are assigned back so the new
     * widths take effect.
     */
    private fun updateLayoutWidth() {

        val viewLp = binding.keywordForbidden.layoutParams as RelativeLayout.LayoutParams
        val rollLp = binding.userForbidden.layoutParams as RelativeLayout.LayoutParams
        val opacityLp = binding.wellefenList.layoutParams as RelativeLayout.LayoutParams

        if (getCanLandscape()) {
            binding.bottomContainer.orientation = LinearLayout.HORIZONTAL
            viewLp.width = RelativeLayout.LayoutParams.WRAP_CONTENT
            rollLp.width = RelativeLayout.LayoutParams.WRAP_CONTENT
            opacityLp.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        } else {
            binding.bottomContainer.orientation = LinearLayout.VERTICAL
            viewLp.width = RelativeLayout.LayoutParams.MATCH_PARENT
            rollLp.width = RelativeLayout.LayoutParams.MATCH_PARENT
            opacityLp.width = RelativeLayout.LayoutParams.MATCH_PARENT
        }

        binding.keywordForbidden.layoutParams = viewLp
        binding.userForbidden.layoutParams = rollLp
        binding.wellefenList.layoutParams = opacityLp
    }

    fun loadSettings() {
        // Null when there is no user info, in which case every key ends in "null" and all such
        // sessions share one set of settings. Defaults are speed 2 and font 2 (the middle stop),
        // alpha 1.0 and an empty forbidden list.
        val vipId = UserSession.getUserInfo()?.id
        val speedMode = SPUtils.getInstance().getInt("watchWellefenSpeed${vipId}", 2)
        val fontSize = SPUtils.getInstance().getInt("watchWellefenFont${vipId}", 2)
        val alpha = SPUtils.getInstance().getFloat("watchWellefenAlpha${vipId}", 1.0f)
        val forbidden = SPUtils.getInstance().getString("watchWellefenForbidden${vipId}", "")

        // Stored modes 1 to 3 map to slider stops 0, 50 and 100; any other stored value leaves the
        // slider and label unchanged.
        when (speedMode) {
            1 -> {
                binding.speedProgress.progress = 0
                binding.speedName.setText(R.string.slow)
            }

            2 -> {
                binding.speedProgress.progress = 50
                binding.speedName.setText(R.string.normal)
            }

            3 -> {
                binding.speedProgress.progress = 100
                binding.speedName.setText(R.string.fast)
            }
        }
        when (fontSize) {
            1 -> {
                binding.fontProgress.progress = 0
                binding.fontName.setText(R.string.small)
            }

            2 -> {
                binding.fontProgress.progress = 50
                binding.fontName.setText(R.string.normal)
            }

            3 -> {
                binding.fontProgress.progress = 100
                binding.fontName.setText(R.string.large)
            }
        }

        // Alpha in 0.0 to 1.0 becomes a percent, e.g. 0.5 gives 50. Because listeners were bound
        // first, this assignment can fire onProgressChanged, which sets the percent label, stores
        // the value back and notifies the listener.
        binding.backgroundProgress.progress = (alpha * 100).toInt()
        // Forbidden danmaku types are stored as a comma-separated list
        if (forbidden.isNotEmpty()) {
            val forbiddenSplit = forbidden.split(",")
            if (forbiddenSplit.isNotEmpty()) {
                for (type in forbiddenSplit) {
                    when (type) {
                        "1" -> {
                            binding.rollCheck.isChecked = true
                        }

                        "4" -> {
                            binding.bottomCheck.isChecked = true
                        }

                        "5" -> {
                            binding.topCheck.isChecked = true
                        }
                    }
                }
            }
        }
    }

    fun setListener(listener: WellefenSettingCallback) {
        this.listener = listener
    }

    /**
     * Checkbox clicks pass the checked state after the click, with type indices 0 for roll, 1 for
     * top and 2 for bottom, which differ from the codes loadSettings reads. The three entry rows
     * dismiss the dialog before notifying the listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rollCheck -> {
                listener?.onTypeForbidden(0, binding.rollCheck.isChecked)
            }

            R.id.bottomCheck -> {
                listener?.onTypeForbidden(2, binding.bottomCheck.isChecked)
            }

            R.id.topCheck -> {
                listener?.onTypeForbidden(1, binding.topCheck.isChecked)
            }

            R.id.keywordForbidden -> {
                dismiss()
                listener?.onKeywordForbidden()
            }

            R.id.userForbidden -> {
                dismiss()
                listener?.onUserForbidden()
            }

            R.id.wellefenList -> {
                dismiss()
                listener?.onWellefenList()
            }
        }
    }

    /**
     * Order matters: the binding must exist before listeners and layout use it, and listeners are
     * bound before loadSettings so restored values go through onProgressChanged.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutWellefenSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindListeners()
        updateLayoutWidth()
        loadSettings()
    }

    /**
     * Only the opacity slider reacts while it moves; each step saves progress / 100 (40 gives 0.4)
     * and passes the raw percent to the listener.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar == binding.backgroundProgress) {
            binding.backgroundName.text = "${progress}%"
            val vipId = UserSession.getUserInfo()?.id
            SPUtils.getInstance().put("watchWellefenAlpha${vipId}", progress / 100f)
            listener?.onAlphaChanged(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * On release, speed and font sliders snap to one of three stops. Values that VipLevelRange(0,
     * 25) contains go to 0, those VipLevelRange(26, 75) contains go to 50, and everything else
     * goes to 100. The stop is saved as mode 1, 2 or 3 and sent to the listener as 0 to 2;
     * releasing the speed slider at 60 snaps to 50, stores 2 and calls onSpeedChanged(1f).
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != binding.backgroundProgress) {
            val value = seekBar?.progress
            if (value != null && VipLevelRange(0, 25).contains(value)) {
                seekBar?.progress = 0

            } else if (value != null && VipLevelRange(26, 75).contains(value)) {
                seekBar?.progress = 50
            } else {
                seekBar?.progress = 100
            }
            if (seekBar == binding.speedProgress) {
                when (seekBar?.progress) {
                    0 -> {
                        binding.speedName.setText(R.string.slow)
                        val vipId = UserSession.getUserInfo()?.id
                        SPUtils.getInstance().put("watchWellefenSpeed${vipId}", 1)
                        listener?.onSpeedChanged(0f)
                    }

                    50 -> {
                        binding.speedName.setText(R.string.normal)
                        val vipId = UserSession.getUserInfo()?.id
                        SPUtils.getInstance().put("watchWellefenSpeed${vipId}", 2)
                        listener?.onSpeedChanged(1f)
                    }

                    100 -> {
                        binding.speedName.setText(R.string.fast)
                        val vipId = UserSession.getUserInfo()?.id
                        SPUtils.getInstance().put("watchWellefenSpeed${vipId}", 3)
                        listener?.onSpeedChanged(2f)
                    }

                }
            } else {
                // Any slider that is neither the opacity slider nor the speed slider is treated as
                // font size here.
                when (seekBar?.progress) {
                    0 -> {
                        binding.fontName.setText(R.string.small)
                        val vipId = UserSession.getUserInfo()?.id
                        SPUtils.getInstance().put("watchWellefenFont${vipId}", 1)
                        listener?.onFontSizeChanged(0)
                    }

                    50 -> {
                        binding.fontName.setText(R.string.normal)
                        val vipId = UserSession.getUserInfo()?.id
                        SPUtils.getInstance().put("watchWellefenFont${vipId}", 2)
                        listener?.onFontSizeChanged(1)
                    }

                    100 -> {
                        binding.fontName.setText(R.string.large)
                        val vipId = UserSession.getUserInfo()?.id
                        SPUtils.getInstance().put("watchWellefenFont${vipId}", 3)
                        listener?.onFontSizeChanged(2)
                    }

                }
            }
        }
    }
}
