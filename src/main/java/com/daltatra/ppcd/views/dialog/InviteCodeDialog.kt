/*
 * Shows an invitation code with a QR code of the invite link and lets the user save the card as an
 * image. Back presses and outside touches are disabled, so only the close icon or a successful
 * save closes it. Saving renders binding.frameLayout to a PNG at a fixed cache path, announces the
 * file to the media scanner, confirms with a toast and closes.
 */
package com.daltatra.ppcd.views.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.databinding.LayoutInvitationDialogBinding
import com.daltatra.ppcd.utils.QrCodeUtils
import java.io.File

class InviteCodeDialog(context: Context, code: String, urlStr: String) :
    Dialog(context, R.style.dialog_style) {

    private val invitationCode: String = code
    private val inviteUrl: String = urlStr
    private val savePath: String = UserSession.getCachePath() + "/invite_image.png"
    private lateinit var binding: LayoutInvitationDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutInvitationDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        binding.inviteCode.text = invitationCode
        // activityAreas is read as a JSON string array; when it is absent or empty, areaText keeps
        // its layout text. Example: ["A","B"] is shown as A，B inside the inviteArea string.
        val userInviteArea = SPUtils.getInstance().getString("activityAreas")
        if (!userInviteArea.isNullOrEmpty()) {
            val areasList = GsonUtils.fromJson<List<String>>(
                userInviteArea,
                object : TypeToken<List<String>>() {}.type
            )
            binding.areaText.text = StringUtils.getString(R.string.inviteArea, areasList.joinToString("，") { it })
        }

        binding.closeImg.setOnClickListener {
            dismiss()
        }
        val logo = ImageUtils.getBitmap(R.mipmap.ic_launcher)
        // QR code of inviteUrl, 110 dp square, black on white, with the launcher icon as its logo
        // at ratio 0.2.
        val bitmap = QrCodeUtils.createQrCode(
            inviteUrl, SizeUtils.dp2px(110f), SizeUtils.dp2px(110f),
            Color.BLACK, Color.WHITE, logo, 0.2f
        )
        binding.downloadImage.setImageBitmap(bitmap)
        binding.saveImage.setOnClickListener {
            // Every save writes to the same path, replacing the previous image.
            val file = File(savePath)
            val saved = ImageUtils.save(
                ImageUtils.view2Bitmap(binding.frameLayout),
                file, Bitmap.CompressFormat.PNG
            )
            // On a failed save the dialog stays open and no message is shown.
            if (!saved) return@setOnClickListener
            //保存图片后发送广播通知更新数据库
            val uri = Uri.fromFile(file)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = uri
            context.sendBroadcast(intent)
            ToastUtils.showShort(StringUtils.getString(R.string.imageSaveSuccess))
            dismiss()
        }
    }
}
