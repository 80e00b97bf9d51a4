/*
 * Pops up an advert image from advertBean, with a close button. Tapping the image either hands
 * appParam to PushMessageUtils or opens linkURL in WebViewActivity. advertBean must be set before
 * show, which does nothing while it is null, because onCreate reads it once when the dialog is
 * first shown.
 */
package com.brilerex.lgsp.views

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import com.brilerex.lgsp.R
import com.brilerex.lgsp.base.WebViewActivity
import com.brilerex.lgsp.bean.AdvertBean
import com.brilerex.lgsp.utils.PushMessageUtils
import com.brilerex.library.utils.ImageUtil

/**
 * 广告弹窗
 */
class PopAdWindow(context: Context) : Dialog(context, R.style.dialog_style) {


    var advertBean: AdvertBean? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_pop_ad_window)
        // Outside touches don't close it; the close button does.
        setCanceledOnTouchOutside(false)

        findViewById<ImageView>(R.id.adClose).setOnClickListener {
            this@PopAdWindow.dismiss()
        }
        if (advertBean != null) {
            ImageUtil.loadImage(context, advertBean!!.showURL,findViewById(R.id.adImage),8, ImageView.ScaleType.CENTER, isCache = true)
            findViewById<ImageView>(R.id.adImage).setOnClickListener {
                // appParam takes priority. When it doesn't qualify and linkURL is empty, a tap
                // does nothing, and only the web branch dismisses the dialog.
                if (PushMessageUtils.isJumpHandle(advertBean?.appParam)) {
                    PushMessageUtils.jumpAnyUtils(context, advertBean?.appParam!!)
                } else if (!advertBean?.linkURL.isNullOrEmpty()) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", advertBean?.linkURL)
                    context.startActivity(intent)
                    this@PopAdWindow.dismiss()
                }
            }
        }
    }

    override fun show() {
        if (advertBean == null) {
            return
        }
        super.show()
    }
}
