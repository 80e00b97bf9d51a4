/*
 * Shows a singer's name as the page title and the description in a scrollable text view. Both come
 * from the SingerInfo that start puts in the "singer_info" extra.
 */
package com.daltatra.music.ui.singer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import app.music.SingerInfo
import com.daltatra.music.R
import com.daltatra.music.base.activity.SimpleActivity
import com.daltatra.music.databinding.ActivitySingerIntroDetailBinding

class SingerIntroDetailActivity : SimpleActivity<ActivitySingerIntroDetailBinding>() {

    companion object SingerIntroLauncher {
        fun start(context: Context, singerModel: SingerInfo) {
            val intent = Intent(context, SingerIntroDetailActivity::class.java)
            intent.putExtra("singer_info", singerModel)
            context.startActivity(intent)
        }
    }


    override fun needPageLoading(): Boolean {
        return false
    }

    override fun restoreState(bundle: Bundle?) {
        // A missing extra gives null, leaving the title and text set to null.
        val singerModel = intent.getSerializableExtra("singer_info") as SingerInfo?
        titleBar.setBackgroundResource(R.color.colorPrimary)
        // Lets the description scroll inside the text view itself.
        binding.introText.movementMethod = ScrollingMovementMethod.getInstance()
        setTitle(singerModel?.singerName)
        binding.introText.text = singerModel?.singerDesc
    }

}
