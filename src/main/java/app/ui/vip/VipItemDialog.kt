/*
 * Dialog that fills its icons and texts from the intro bean and closes when the confirm button is
 * tapped.
 */
package app.ui.vip

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.brilerex.ifvod.R
import com.daltatra.ppcd.bean.VipIntroBean
import com.daltatra.ppcd.databinding.LayoutVipItemDialogBinding

class VipItemDialog(context: Context) : Dialog(context, R.style.dialog_style) {

    private lateinit var binding: LayoutVipItemDialogBinding

    /**
     * Must be set before the dialog is shown, because onCreate reads it. A null intro, detailIcon
     * or detailImage makes the !! in onCreate throw.
     */
    var intro: VipIntroBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutVipItemDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.itemImage.setImageResource(intro?.detailIcon!!)
        binding.itemName.text = intro?.itemName
        binding.itemSub.text = intro?.itemSubDes
        binding.detailImage.setImageResource(intro?.detailImage!!)
        binding.detailDes.text = intro?.itemDetail
        binding.detailEnsure.setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
