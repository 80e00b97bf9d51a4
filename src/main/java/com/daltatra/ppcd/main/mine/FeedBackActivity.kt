/*
 * Collects a feedback report (an area, a network environment picked from a row of checkable
 * buttons, a description, an optional email and up to three images) and posts it to the feedback
 * endpoint. The area comes from a location request on open or from AreaSelectActivity. Images come
 * back from SelectLocalImageActivity. Both return through onActivityResult under request codes
 * 1001 and 1000. selectedImages is shared by the grid adapter, the result handler and the upload
 * step. It holds a marker string for the add cell, which is appended whenever the list holds fewer
 * than three entries without it. On submit, local images are uploaded first and the returned file
 * path is sent with the form; with no images the form is sent straight away.
 */
package com.daltatra.ppcd.main.mine

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import app.shape.ShapeBuilder
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.bean.AreaBean
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.pay.area.AreaSelectActivity
import com.daltatra.library.uploadPicture.UploadManager
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.LocalMediaBean
import com.daltatra.ppcd.databinding.ActivityFeedBackBinding
import com.daltatra.ppcd.upload.SelectLocalImageActivity
import callback.HttpCallback
import media.MediaType
import java.io.File
import org.json.JSONObject

class FeedBackActivity: NormalActivity() {

    private lateinit var binding:ActivityFeedBackBinding
    /**
     * Text of the checked environment button. It stays empty until one is clicked, and both
     * submitSuggestion and updateSubmitEnabled treat empty as not chosen.
     */
    private var selectedEnvironment = ""
    /**
     * Backing list of the image grid adapter, so every change here must be followed by a notify
     * call. Entries are local paths from UploadManager.resolveLocalPath, plus the add-cell marker.
     */
    val selectedImages = mutableListOf<String>()

    override fun getLayoutRes(): Int {
        return R.layout.activity_feed_back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.feed_back)

        // Binds to the view that the base class exposes as dynamicView instead of inflating the
        // layout a second time.
        binding = ActivityFeedBackBinding.bind(dynamicView!!)
        initEnvironmentButtons()
        initImageGrid()

        binding.questionDesc.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    updateSubmitEnabled()
                }
            }
        })

        // Fetches the country once on open; startLocation repeats the request on demand.
        requestLocation()
    }

    /**
     * Builds one CheckedTextView per entry of R.array.internet_environment, each 32dp high with
     * 10dp right and top margins and 10dp side padding.
     */
    private fun initEnvironmentButtons() {
        // Clearing first keeps repeated calls from duplicating the buttons.
        binding.internetEnvironment.removeAllViews()
        val items = StringUtils.getStringArray(R.array.internet_environment)
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val dm10 = SizeUtils.dp2px(10F)
        params.height = SizeUtils.dp2px(32F)
        params.rightMargin = dm10
        params.topMargin = dm10

        for (item in items) {
            val child = View.inflate(this, R.layout.layout_internet_item, null) as CheckedTextView
            // The item text doubles as the tag that selectEnvironment compares against to decide
            // which button is checked.
            child.tag = item
            child.setOnClickListener { onEnvironmentClick(item) }
            child.setPadding(dm10, 0, dm10, 0)
            child.text = item
            binding.internetEnvironment.addView(child, params)
        }
    }

    private fun onEnvironmentClick(item: String) {
        selectEnvironment(item)
        updateSubmitEnabled()
    }

    private fun initImageGrid() {
        // Seeds the list with the marker so the grid starts with a single add cell.
        selectedImages.add("2131755534")
        binding.imageSelected.layoutManager = GridLayoutManager(this, 3)
        val decoration = ShapeBuilder(this)
            .setCornerRadius(10f)
            .setStrokeWidth(10f)
            .build()
        binding.imageSelected.addItemDecoration(decoration)
        // The adapter renders selectedImages directly, so the list and the adapter notifications
        // must change together.
        val imgAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.layout_item_image_with_delete,
            selectedImages
        ) {
            override fun convert(holder: BaseViewHolder, item: String) {
                val imageItemDelete = holder.getView<ImageView>(R.id.item_delete)
                holder.itemView.tag = item
                // The marker shows the add icon and hides the delete button; any other entry is
                // loaded as an image path.
                if (item == "2131755534") {
                    holder.setImageResource(R.id.item_image, R.mipmap.image_upload_add)
                    imageItemDelete.visibility = View.GONE
                } else {
                    ImageLoader.loadImage(
                        this@FeedBackActivity,
                        item,
                        holder.getView(R.id.item_image)
                    )
                    imageItemDelete.visibility = View.VISIBLE
                    imageItemDelete.setOnClickListener {
                        // Removes by value, then notifies at the holder's current position. If no
                        // add cell remains and the list is now under three, the marker is appended
                        // at the end. This happens when all three slots held images, e.g. 3 images
                        // become 2 images + add cell.
                        selectedImages.remove(item)
                        notifyItemRemoved(holder.absoluteAdapterPosition)
                        if (selectedImages.size < 3 && !selectedImages.contains("2131755534")) {
                            selectedImages.add("2131755534")
                            notifyItemInserted(selectedImages.size - 1)
                        }
                    }
                }
            }
        }
        imgAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val item = imgAdapter.getItem(position)
            if (item == "2131755534") {
                val intent = Intent(this, SelectLocalImageActivity::class.java)
                // Remaining slots are 3 minus the image count, where size minus one discounts the
                // add cell: one image plus the marker gives size 2, so 3 - 1 = 2.
                var maxCount = 3
                if (selectedImages.size != 0) {
                    maxCount = 3 - (selectedImages.size - 1)
                }
                intent.putExtra("maxCount", maxCount)
                intent.putExtra("isCutPhoto", false)
                intent.putExtra("mediaType", MediaType.PHOTO)
                // The picked images arrive in onActivityResult under code 1000.
                startActivityForResult(intent, 1000)
            }
        }
        binding.imageSelected.adapter = imgAdapter
    }

    private fun requestLocation() {
        val requestUrl = ApiUrls.locationUrl()
        HttpRequester.get(requestUrl, object : HttpCallback<JSONObject>() {
            override fun onSuccess(content: JSONObject?) {
                // The country text is taken from the response's country field, and the location
                // icon is shown beside it.
                binding.country.text = content?.optString("country")
                binding.country.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_location, 0, R.mipmap.icon_grey_arrow, 0)
                updateSubmitEnabled()
            }

            override fun onError(url: String?, msg: String?) {
                // Any failure shows the permission-denied message, whatever the cause.
                ToastUtils.showShort(R.string.location_permission_deny)
            }
        }, tag = FeedBackActivity::class.java.name,)
    }

    /**
     * Records the choice and checks only the child whose tag equals it, unchecking the rest. Every
     * child is cast to CheckedTextView, so the container must hold nothing else.
     */
    private fun selectEnvironment(p: String) {
        selectedEnvironment = p
        for (view in binding.internetEnvironment.children) {
            val checkedTextView = view as CheckedTextView
            checkedTextView.isChecked = checkedTextView.tag == p
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    // Unlike the location result, a manually chosen area shows only the arrow
                    // icon, with no location icon.
                    val area = data?.getSerializableExtra("selectedArea") as AreaBean
                    binding.country.text = area.chinese
                    binding.country.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.mipmap.icon_grey_arrow, 0)
                    updateSubmitEnabled()
                }
                1000 -> {
                    // A missing path list leaves the grid untouched.
                    if (data?.getSerializableExtra("imagePathList") == null) {
                        return
                    }
                    // The marker is removed before appending so that new images come ahead of it.
                    // It is re-added only if the total stays under three; e.g. one image plus two
                    // picked gives three images and no add cell.
                    selectedImages.remove("2131755534")
                    val selectList = data.getSerializableExtra("imagePathList") as MutableList<LocalMediaBean>
                    selectList.forEach {
                        // Paths for which resolveLocalPath returns null are dropped.
                        UploadManager.resolveLocalPath(it.path)?.apply { selectedImages.add(this) }
                    }
                    if (selectedImages.size < 3 && !selectedImages.contains("2131755534")) {
                        selectedImages.add("2131755534")
                    }
                    // A full refresh is used because both a removal and several insertions may
                    // have happened.
                    binding.imageSelected.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Has the signature that android:onClick handlers need. The chosen area comes back under
     * request code 1001.
     */
    fun selectArea(view: View) {
        val intent = Intent(this, AreaSelectActivity::class.java)
        startActivityForResult(intent, 1001)
    }

    fun startLocation(view: View) {
        requestLocation()
    }

    /**
     * Checks area, environment and description in that order and shows a toast for the first one
     * missing; email is not required.
     */
    fun submitSuggestion(view: View) {
        val area = binding.country.text
        if (area.isEmpty()) {
            ToastUtils.showLong(R.string.choose_area_tip)
            return
        }
        if (selectedEnvironment.isEmpty()) {
            ToastUtils.showLong(R.string.choose_net_env)
            return
        }
        val questionDesc = binding.questionDesc.text
        if (questionDesc.isEmpty()) {
            ToastUtils.showLong(R.string.input_question_tip)
            return
        }
        uploadImagesThenSubmit()
    }

    /**
     * Sends every existing image file in one multipart request and passes the server's filepath
     * field on to postFeedback.
     */
    private fun uploadImagesThenSubmit() {
        // 如果没有本地图片需要上传，直接提交
        if (selectedImages.isEmpty() || (selectedImages.size == 1 && selectedImages[0] == "2131755534")) {
            postFeedback("")
            return
        }

        // This dialog stays up through postFeedback, which opens its own dialog only when the
        // upload was skipped.
        showProgressDialog()
        val params = HttpParams()
        for (imagePath in selectedImages) {
            // Only entries passing FileUtils.isFileExists are uploaded, which leaves out the add-cell sentinel.
            // WebP files are converted before upload. Each part is keyed by its own path.
            if (FileUtils.isFileExists(imagePath)) {
                var imagePathConvert = imagePath
                if (ImageUtils.getImageType(imagePathConvert) == ImageUtils.ImageType.TYPE_WEBP) {
                    imagePathConvert = ImageLoader.convertWebpImage(imagePathConvert)
                }
                params.put(imagePathConvert, File(imagePathConvert))
            }
        }

        val requestUrl = ApiUrls.getUploadImageUrl()
        HttpRequester.post(requestUrl, object : HttpCallback<JSONObject>() {
            override fun onSuccess(content: JSONObject?) {
                // A null response dismisses the dialog and submits nothing.
                if (content != null) {
                    val imagePath = content.optString("filepath")
                    if (imagePath != null) {
                        postFeedback(imagePath)
                    }
                } else {
                    dismissProgressDialog()
                }
            }

            // An upload failure ends the flow without posting the form.
            override fun onError(url: String?, msg: String?) {
                dismissProgressDialog()
            }
        }, params, FeedBackActivity::class.java.name)
    }

    /**
     * Posts the form fields with the given image path, which is empty when there are no images.
     */
    private fun postFeedback(image: String) {
        // An empty path means uploadImagesThenSubmit skipped the upload and showed no dialog, so
        // the dialog is opened here.
        if (image.length == 0) {
            showProgressDialog()
        }

        val params = HttpParams()
        params.put("Area", binding.country.text.toString())
        params.put("Environment", selectedEnvironment)
        params.put("Describe", binding.questionDesc.text.toString())
        params.put("Email", binding.emailEdit.text.toString())
        params.put("Image", image)
        val requestUrl = ApiUrls.getFeedbackUrl()
        HttpRequester.post(requestUrl, object :HttpCallback<JSONObject>() {
            override fun onSuccess(content: JSONObject?) {
                dismissProgressDialog()
                ToastUtils.showShort(R.string.suggest_success)
                // Success closes the activity. On error the inputs stay filled, so the user can
                // send again.
                finish()
            }

            override fun onError(url: String?, msg: String?) {
                dismissProgressDialog()
            }
        }, params, FeedBackActivity::class.java.name)
    }

    /**
     * Enables submit only when area, environment and description are all non-empty, the same
     * conditions that submitSuggestion checks.
     */
    fun updateSubmitEnabled() {
        val area =binding.country.text
        val desc = binding.questionDesc.text
        binding.buttonSubmit.isEnabled = area.isNotEmpty() && selectedEnvironment.isNotEmpty() && desc.isNotEmpty()
    }

}
