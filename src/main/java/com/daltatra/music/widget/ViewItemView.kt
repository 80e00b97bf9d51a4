/*
 * Inflates one VIP plan card and fills it from a VipClassifyBean. setItemInfo writes the image,
 * name, prices and corner tag, and setSelected swaps the card background so a parent list can mark
 * the chosen plan.
 */
package com.daltatra.music.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.StringUtils
import com.daltatra.library.pay.model.VipClassifyBean
import com.daltatra.library.utils.ImageLoader
import com.daltatra.music.R
import com.daltatra.music.databinding.LayoutVipItemBinding

class ViewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {
    /**
     * Passing this as the parent attaches the inflated layout directly under this
     * ConstraintLayout.
     */
    val binding: LayoutVipItemBinding = LayoutVipItemBinding.inflate(
        LayoutInflater.from(context), this
    )

    fun setItemInfo(vipClassifyBean: VipClassifyBean) {
        val imgUrl = vipClassifyBean.img
        ImageLoader.loadImage(
            context, imgUrl,
            binding.vipImage, placeholder = R.mipmap.image_music_default
        )
        binding.vipTime.text = vipClassifyBean.name
        binding.priceTag.text = vipClassifyBean.priceSymbol
        // OR-ing in the strike-through flag keeps the other paint flags, and the result stays the
        // same when the card is filled again.
        binding.originalPrice.paintFlags = (binding.originalPrice.paintFlags
                or Paint.STRIKE_THRU_TEXT_FLAG)
        // The discount branch is taken only when both disprice and disrmb are non-empty. For
        // example, currency "USD" and dislocalprice "4.99" give the rmbSign argument "USD 4.99",
        // and priceSymbol plus price goes to old_price.
        if (!vipClassifyBean.disprice.isNullOrEmpty()
            && !vipClassifyBean.disrmb.isNullOrEmpty()
        ) {
            binding.price.text = vipClassifyBean.disprice
            binding.priceRmb.text = StringUtils.getString(
                R.string.rmbSign,
                vipClassifyBean.currency + " " + vipClassifyBean.dislocalprice
            )
            binding.originalPrice.text = StringUtils.getString(
                R.string.old_price,
                vipClassifyBean.priceSymbol + vipClassifyBean.price
            )
        } else {
            binding.price.text = vipClassifyBean.price
            binding.priceRmb.text = StringUtils.getString(
                R.string.rmbSign, vipClassifyBean.currency + " " +
                        vipClassifyBean.localprice
            )
            // Without a discount the struck-through text is cleared, so a refilled card shows no
            // old price from an earlier plan.
            binding.originalPrice.text = ""
        }
        val topLeftTitle = vipClassifyBean.topLeftTitle
        if (!topLeftTitle.isNullOrEmpty()) {
            binding.tagContainer.visibility = VISIBLE
            // A non-empty topLeftTitle replaces the priceSymbol written into priceTag above.
            binding.priceTag.text = vipClassifyBean.topLeftTitle
        } else {
            binding.tagContainer.visibility = GONE
        }
    }

    /**
     * Only the infoContainer background shows the state, and VipSelectView sets isSelected on each
     * card to mark one choice.
     */
    override fun setSelected(selected: Boolean) {
        if (selected) {
            binding.infoContainer.setBackgroundResource(R.drawable.vip_selected)
        } else {
            binding.infoContainer.setBackgroundResource(R.drawable.corner_image_background_2)
        }
    }
}
