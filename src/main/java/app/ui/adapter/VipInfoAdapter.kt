/*
 * Binds the user's membership row: a VIP end date when vipLevel is above zero, otherwise a prompt
 * text, plus a tap that opens the membership screen. The end date comes from the shared
 * QueueHolder state rather than from the bound UserProfile, so the row shows whatever that state
 * holds at bind time.
 */
package app.ui.adapter

import android.content.Intent
import android.view.View
import androidx.viewbinding.ViewBinding
import binder.ItemBinder
import app.music.UserProfile
import app.music.SongItemHelper
import app.state.QueueHolder
import com.base.library.base.adapter.ViewBindingHolder
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutVipInfoBinding
import com.daltatra.music.ui.vip.MusicVipActivity

class VipInfoAdapter : ItemBinder<LayoutVipInfoBinding, UserProfile>() {

    fun bindVipInfo(
        holder: ViewBindingHolder,
        binding: LayoutVipInfoBinding,
        item: UserProfile,
        position: Int
    ) {
        // The end date is read from QueueHolder.queue, not from item. It is formatted
        // as a four-digit year, then two-digit month and day.
        if (item.vipLevel > 0) {
            binding.info.text =
                StringUtils.getString(
                    R.string.vip_end_time, TimeUtils.date2String(
                        SongItemHelper.parseDate(QueueHolder.queue?.endDate),
                        "yyyy-MM-dd"
                    )
                )
        } else {
            // A vipLevel of 0 or below shows the fixed tip string.
            binding.info.setText(R.string.vip_info_tip)
        }
        ClickUtils.applySingleDebouncing(binding.root) {
            openVipPage(it)
        }
    }

    private fun openVipPage(v: View) {
        // Starts the membership screen from the tapped view's context, with no extras.
        v.context.startActivity(
            Intent(
                v.context,
                MusicVipActivity::class.java
            )
        )
    }

    override fun bind(
        holder: ViewBindingHolder,
        binding: ViewBinding,
        item: Any,
        position: Int
    ) {
        bindVipInfo(
            holder,
            binding as LayoutVipInfoBinding,
            item as UserProfile,
            position
        )
    }
}
