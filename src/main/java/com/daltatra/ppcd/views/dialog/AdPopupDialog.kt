/*
 * Shows a popup with the advert's image and sends a tap on that image either to an in-app jump or
 * to a web page. The advert must be set before the first show(). show() does nothing while advert
 * is null, and onCreate reads advert only once, when the image and its click listener are bound.
 */
package com.daltatra.ppcd.views.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.brilerex.ifvod.R
import com.daltatra.library.base.WebViewActivity
import com.daltatra.library.utils.AppJumpUtils
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.AdvertBean
import com.daltatra.ppcd.databinding.LayoutPopAdWindowBinding

class AdPopupDialog(context: Context) : Dialog(
    context, R.style.dialog_style
) {
    private lateinit var binding: LayoutPopAdWindowBinding
    var advert: AdvertBean? = null

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * appParam takes priority over linkURL, and nothing happens if neither is usable. Only the
     * web-link branch dismisses the dialog, so after an app jump the popup stays open.
     */
    private fun onAdClicked(view: View) {
        val appParam = advert?.appParam
        val linkUrl = advert?.linkURL
        if (AppJumpUtils.isValid(appParam)) {
            AppJumpUtils.jump(context, appParam!!)
        }
        else if (!linkUrl.isNullOrEmpty()) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", linkUrl)
            context.startActivity(intent)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutPopAdWindowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only outside touches are blocked here; the back key can still cancel this dialog,
        // because setCancelable is left at its default.
        setCanceledOnTouchOutside(false)

        binding.adClose.setOnClickListener {
            onCloseClicked(it)
        }

        // onCreate runs once, on the first show, so changing advert after that does not reload the
        // image or rebind the click.
        advert?.let {
            ImageLoader.loadImage(context, it.showURL ,binding.adImage,
                cornerRadius = 8,
                scaleType = ImageView.ScaleType.CENTER,
                blurRadio = true)
            binding.adImage.setOnClickListener { image ->
                onAdClicked(image)
            }
        }

    }

    /**
     * Refuses to display an empty popup when no advert has been assigned.
     */
    override fun show() {
        if (advert == null) {
            return
        }
        super.show()
    }
}
