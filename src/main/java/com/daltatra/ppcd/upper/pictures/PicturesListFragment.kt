package com.daltatra.ppcd.upper.pictures

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilerex.ifvod.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.library.base.NormalFragment
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.bean.ImageBean
import com.daltatra.ppcd.databinding.LayoutAlbumHeaderBinding
import com.daltatra.ppcd.upper.UpperActivity
import java.io.Serializable

/**
 * An album's pictures in a grid under its author and description (argument "picturesItem"); a
 * picture opens the full-screen viewer at that picture.
 */
class PicturesListFragment : NormalFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_pictures_list

    override fun onViewCreated2(view: View) {
        val bean = requireArguments().getSerializable("picturesItem") as PicturesBean
        val images = bean.details ?: mutableListOf()
        val adapter = object : BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.item_album_details, images) {
            override fun convert(holder: BaseViewHolder, item: ImageBean) {
                ImageLoader.loadImage(context, item.imgPath, holder.getView(R.id.image))
            }
        }
        val header = LayoutAlbumHeaderBinding.inflate(LayoutInflater.from(requireContext()))
        bindHeader(header, bean)
        adapter.addHeaderView(header.root)
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent().setClassName(requireContext(), "com.daltatra.ppcd.upper.pictures.ViewAllActivity")
                .putExtra("showData", images as Serializable)
                .putExtra("pid", bean.mediaKey)
                .putExtra("position", position)
                .putExtra("total", bean.photoCount)
                .putExtra("picturesItem", bean))
        }
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)
        list.layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int) = if (position < adapter.headerLayoutCount) 3 else 1
            }
        }
        list.adapter = adapter
    }

    private fun bindHeader(header: LayoutAlbumHeaderBinding, bean: PicturesBean) {
        header.nickName.text = bean.upperName
        ImageLoader.loadAvatar(requireContext(), bean.headImg, header.userPhoto)
        header.userVip.visibility = if (bean.vipLevel > 0) View.VISIBLE else View.GONE
        header.albumInfo.text = getString(R.string.album_info, bean.title, bean.photoCount, bean.description ?: "")
        header.tagContent.removeAllViews()
        bean.label?.split(",")?.filter { it.isNotEmpty() }?.forEach { label ->
            val tag = LayoutInflater.from(requireContext()).inflate(R.layout.layout_dynamic_tag, header.tagContent, false) as TextView
            tag.text = label
            header.tagContent.addView(tag)
        }
        val openUpper = View.OnClickListener {
            startActivity(Intent(requireContext(), UpperActivity::class.java)
                .putExtra("upperId", bean.uid))
        }
        header.photoLayout.setOnClickListener(openUpper)
        header.nickName.setOnClickListener(openUpper)
    }
}
