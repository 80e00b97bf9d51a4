/*
 * Hosts a MineDynamicFragment for the logged-in user and provides a title-bar button for releasing
 * a new dynamic. Pressing the button is refused with a tip dialog while HistoryStore still holds
 * cached items. Otherwise it opens the local media picker for a result. The picked media is then
 * routed to the video or image release screen.
 */
package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.message.TipDialog
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.bean.LocalMediaBean
import com.daltatra.ppcd.upload.SelectLocalImageActivity
import history.HistoryStore
import java.io.Serializable
import media.ChooseMode
import media.MediaType

class MineDynamicActivity : NormalActivity() {

    private var fragment: MineDynamicFragment? = null
    /**
     * Shared by startActivityForResult and onActivityResult so only the picker's result is handled
     * here.
     */
    private val requestCode = 1000

    override fun getLayoutRes(): Int = R.layout.activity_mine_dynamic


    private fun hasCachedDynamics(): Boolean {
        return HistoryStore.getInstance().getCacheList(0).isNotEmpty()
    }

    private fun showReleaseTip(context: Context) {
        val tipDialog = TipDialog(context)
        tipDialog.setDialogTitle(R.string.tips)
        tipDialog.setMessage(R.string.releasing_dynamic_tip)
        tipDialog.setNegativeButton(R.string.sure) { tipDialog.dismiss() }
        tipDialog.show()
    }


    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // The safe cast turns a missing extra or one of another type into null, which the
            // empty check below then ignores.
            val paths =
                data?.getSerializableExtra("imagePathList") as? MutableList<LocalMediaBean>
            if (!paths.isNullOrEmpty()) {
                // a single video goes to the video editor, anything else to the image editor
                if (paths.size == 1 && paths[0].isVideo()) {
                    ReleaseDynamicVideoActivity.start(
                        this,
                        paths[0]
                    )
                } else {
                    val intent = Intent(this, ReleaseDynamicActivity::class.java)
                    intent.putExtra("selectImg", paths as Serializable)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onViewsBound() {
        super.onViewsBound()
        setTitleRes(R.string.mineDynamic)
        setRightImage(R.mipmap.icon_add_dynamic)
        // After the activity is recreated, the fragment manager already holds the fragment in the
        // container, so it is reused instead of adding a second copy.
        val existing = supportFragmentManager.findFragmentById(R.id.container) as? MineDynamicFragment
        if (existing != null) {
            fragment = existing
            return
        }
        fragment = MineDynamicFragment()
        val bundle = Bundle()
        // With no session user the fragment still gets an id, 0.
        val userId = UserSession.getUserInfo()?.id?: 0
        bundle.putInt("userId", userId)
        fragment?.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.container, fragment!!)
        // Unlike commit, this does not throw if the state is already saved, at the cost of
        // possibly losing the transaction.
        transaction.commitAllowingStateLoss()
    }

    override fun onRightClick(view: View) {
        // only one dynamic may be released at a time
        if (hasCachedDynamics()) {
            showReleaseTip(this)
            return
        }
        val intent =
            Intent(this@MineDynamicActivity, SelectLocalImageActivity::class.java)
        // Picker settings: up to 18 items, with GIFs, in the ONLY choose mode, from all media
        // types.
        intent.putExtra("maxCount", 18)
        intent.putExtra("isBackGif", true)
        intent.putExtra("chooseMode", ChooseMode.ONLY)
        intent.putExtra("mediaType", MediaType.ALL)
        startActivityForResult(intent, requestCode)
    }
}
