/*
 * Whatever broadcast arrives, opens AuthWebViewActivity on a challenge URL. The URL carries the
 * current auth config as URL-encoded JSON.
 */
package com.daltatra.ppcd.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brilerex.ifvod.R
import com.daltatra.ppcd.ConfigRepository
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.AuthWebViewActivity
import com.daltatra.library.network.HelpUrls
import java.net.URLEncoder

class AuthReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val cIntent = Intent(context, AuthWebViewActivity::class.java)
        // A new-task flag is required when starting an activity from a receiver's context. The
        // single-top flag reuses the activity if it is already on top.
        cIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        cIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Requires ConfigRepository to already hold a config value; if it is null, the non-null
        // assertion throws.
        val config = GsonProvider.getGson().toJson(ConfigRepository.configLiveData.value!!.authConfig.toList())
        // The random _r parameter gives each launch a different URL.
        cIntent.putExtra("url", "${HelpUrls.INSTANCE.getChallengeUrl()}?config=${URLEncoder.encode(config, "UTF-8")}&_r=${Math.random()}")
        cIntent.putExtra("title", context.getString(R.string.login_challenge))
        context.startActivity(cIntent)
    }

}
