/*
 * Builds one advertisement card from an AdvertBean: the constructor inflates the layout, wires two
 * click handlers, then fills in the image and title. Tapping the image picks one destination in a
 * fixed priority order: the app jump parameter, then a non-empty web link, then a video item. If
 * none of these applies, nothing happens. The close button detaches the card from its parent, or
 * hides it if it has none. All setup runs during construction, so the bean must already be filled
 * in.
 */
package com.brilerex.lgsp.views.factory

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.brilerex.lgsp.R
import com.brilerex.lgsp.base.WebViewActivity
import com.brilerex.lgsp.bean.AdvertBean
import com.brilerex.lgsp.utils.PushMessageUtils
import com.brilerex.lgsp.video.VideoPlayVerticalActivity
import com.brilerex.library.utils.ImageUtil
import kotlinx.android.synthetic.main.item_advertisement_module.view.*

class AdvertisementModuleView(val mContext: Context, private var bannerInfo: AdvertBean) :
    LinearLayout(mContext) {

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(mContext).inflate(R.layout.item_advertisement_module, this, true)
        advertisementImage.setOnClickListener {
            // appParam is checked first, so a bean that has both a jump parameter and a link
            // always takes the jump whenever isJumpHandle accepts it.
            if (PushMessageUtils.isJumpHandle(bannerInfo.appParam)) {
                PushMessageUtils.jumpAnyUtils(context, bannerInfo.appParam!!)
            } else if (bannerInfo.linkURL != null && bannerInfo.linkURL!!.isNotEmpty()) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url", bannerInfo.linkURL)
                context.startActivity(intent)
            } else if (bannerInfo.mediaItem != null) {
                val intent = Intent(context, VideoPlayVerticalActivity::class.java)
                intent.putExtra("playVideoBean", bannerInfo.mediaItem)
                context.startActivity(intent)
            }
        }

        orientation = VERTICAL

        advertisementClose.setOnClickListener {
            // Removing the card from its container frees its slot in the layout. A card that is
            // not attached can only be hidden.
            if (parent != null && parent is ViewGroup) {
                (parent as ViewGroup).removeView(this)
            } else {
                visibility = View.GONE
            }
        }
        // This must come after the inflate call, because initData writes into the synthetic views
        // advertisementImage and advertisementTitle, which exist only once the layout has been
        // inflated.
        initData(bannerInfo)
    }

    private fun initData(bannerInfo: AdvertBean) {
        ImageUtil.loadImage(mContext, bannerInfo.showURL, advertisementImage)

        advertisementTitle.text = bannerInfo.title
    }
}
