/*
 * Dialog that shows the current user's VIP status, read from UserSession. It shows a level icon,
 * the type name, an end date and a title built from the name. All values are read once in onCreate
 * and do not change while the dialog is open.
 */
package app.ui.vip

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.brilerex.ifvod.R
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.databinding.LayoutVipInfoDialogBinding
import com.daltatra.ppcd.utils.TimeFormatter
import app.range.VipLevelRange
import app.ui.dialog.VipIconHelper

class VipInfoDialog(context: Context) : Dialog(context, R.style.dialog_style) {

    private lateinit var binding: LayoutVipInfoDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutVipInfoDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val vipRange = VipLevelRange(1, 6)
        val vipLevel = UserSession.getUserInfo()?.vipLevel
        // The icon is set only when a level is present and VipLevelRange(1, 6) contains it.
        // Otherwise the layout's default image stays.
        if (vipLevel != null && vipRange.contains(vipLevel)) {
            binding.vipClassifyImage.setImageResource(VipIconHelper.getVipIcon(UserSession.getUserInfo()?.vipLevel!!))
        }
        // If the user or the type name is missing, the name is empty, and the title below is
        // formatted with an empty string.
        val vipClass = UserSession.getUserInfo()?.vipTypeName ?: ""
        binding.vipClassifyName.text = vipClass
        // eDate is parsed by TimeFormatter and shown as yyyy-MM-dd. This needs user info with a
        // non-null eDate, because the !! throws otherwise.
        binding.vipDate.text = StringUtils.getString(
            R.string.vipDate,
            TimeUtils.date2String(TimeFormatter.parse(UserSession.getUserInfo()?.eDate!!), "yyyy-MM-dd")
        )
        // Every "VIP" substring is removed from the name, so "Gold VIP" becomes "Gold " before it
        // is placed in the title.
        binding.vipTitle.text =
            StringUtils.getString(R.string.vipInfoTitle, vipClass.replace("VIP", ""))
        binding.vipClose.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
