package com.daltatra.ppcd.upper.pictures

import android.os.Bundle
import com.daltatra.library.base.NormalActivity
import com.brilerex.ifvod.R
import com.daltatra.ppcd.databinding.LayoutCommentBinding
import com.daltatra.ppcd.video.CommentPanel

/**
 * The comments of a picture post ("picturesMediaId", titled "picturesTitle"), with the same list,
 * input, likes and reports as a video's; "commentId" is the comment it opens at.
 */
class PicturesCommentListActivity : NormalActivity() {
    lateinit var commentPanel: CommentPanel
        private set

    override fun getLayoutRes(): Int = R.layout.layout_comment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(intent.getStringExtra("picturesTitle") ?: getString(R.string.comment))
        @Suppress("DEPRECATION")
        val commentId = intent.extras?.get("commentId")?.toString()
        commentPanel = CommentPanel(
            this, LayoutCommentBinding.bind(dynamicView!!), intent.getStringExtra("picturesMediaId") ?: "",
            intent.getIntExtra("picturesType", CommentPanel.PICTURES), commentId
        )
        commentPanel.load()
    }
}
