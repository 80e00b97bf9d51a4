/*
 * Shows the user's level icon, experience points and a three-column grid of privileges, each
 * unlocked from a required level. onCreate reads the level numbers from the logged-in user's
 * extension into fields and builds gradeItems from the icon array and grade_names.
 * refreshGradeView then renders the header and the grid from those fields. VIP users see every
 * item unlocked and no points-to-next-level text.
 */
package com.daltatra.ppcd.main.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import app.shape.ShapeBuilder
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.utils.UserSession
import com.daltatra.ppcd.bean.GradeItemBean
import com.daltatra.ppcd.databinding.ActivityMineGradeBinding

/**
 * 等级专区
 */
class MineGradeActivity : NormalActivity() {
    private lateinit var binding: ActivityMineGradeBinding
    /**
     * The order matters: the index pairs each icon with its entry in grade_names and with the
     * required level set in loadUserGrade.
     */
    private val gradeIcons = arrayOf(
        R.mipmap.icon_exp_480,
        R.mipmap.icon_exp_comment,
        R.mipmap.icon_exp_upload,
        R.drawable.grade_dan_selector,
        R.drawable.grade_emoji_selector,
        R.drawable.grade_vote_selector,
        R.drawable.grade_play_record_selector,
        R.drawable.grade_speed_selector,
        R.drawable.grade_video_selector,
        R.drawable.grade_720_selector
    )

    /**
     * Indexed by currentLevel - 1, so only levels 1 to 8 have an icon.
     */
    private val levelIcons = arrayOf(
        R.mipmap.icon_level_lv1,
        R.mipmap.icon_level_lv2,
        R.mipmap.icon_level_lv3,
        R.mipmap.icon_level_lv4,
        R.mipmap.icon_level_lv5,
        R.mipmap.icon_level_lv6,
        R.mipmap.icon_level_lv7,
        R.mipmap.icon_level_lv8
    )

    private val gradeItems = ArrayList<GradeItemBean>()
    private var currentLevel = 1
    private var expToNextLevel = 0
    private var experience = 0

    override fun getLayoutRes() = R.layout.activity_mine_grade
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.mineGrade)
        binding = ActivityMineGradeBinding.bind(dynamicView!!)

        loadUserGrade()
        refreshGradeView()
    }

    private fun loadUserGrade() {
        // getUserInfo() must not be null; a missing extension gives level 1 and zero experience.
        currentLevel = UserSession.getUserInfo()!!.userExtension?.currentLevel ?: 1
        // Points still needed, for example nextLevel 500 minus experience 320 gives 180.
        expToNextLevel = (UserSession.getUserInfo()!!.userExtension?.nextLevel ?: 0) -
                (UserSession.getUserInfo()!!.userExtension?.experience ?: 0)
        experience = UserSession.getUserInfo()!!.userExtension?.experience ?: 0

        // 加载权益
        val names = resources.getStringArray(R.array.grade_names)
        gradeIcons.forEachIndexed { index, icon ->
            val bean = GradeItemBean()
            bean.itemName = names[index]
            bean.itemImage = icon
            // Items 0 to 2 need level 1, and each later index i needs level i - 1; for example
            // index 5 needs level 4.
            bean.itemGrade = when (index) {
                3 -> 2
                4 -> 3
                5 -> 4
                6 -> 5
                7 -> 6
                8 -> 7
                9 -> 8
                else -> 1
            }

            gradeItems.add(bean)
        }
    }

    private fun refreshGradeView() {
        // Level 0 or below is raised to 1 before indexing levelIcons; higher values are not
        // capped.
        if (currentLevel <= 0) currentLevel = 1
        binding.levelImage.setImageResource(levelIcons[currentLevel - 1])
        // Counts unlocked items for the tips text; at level 4, indices 0 to 5 qualify, giving 6.
        val items = gradeItems.filter { it.itemGrade <= currentLevel }
        val size = items.size
        binding.gradeExpValue.text = experience.toString()
        if (UserSession.isVip()) {
            binding.gradePrivilege.text = StringUtils.getString(R.string.level_is_vip)
            binding.gradeExp.visibility = View.GONE
            binding.exp.visibility = View.GONE
        } else {
            binding.gradeExp.text = expToNextLevel.toString()
            binding.gradePrivilege.text = StringUtils.getString(R.string.gradeTips, size)
        }

        binding.gradeRecycler.apply {
            layoutManager = GridLayoutManager(this@MineGradeActivity, 3)
            addItemDecoration(
                ShapeBuilder(this@MineGradeActivity)
                .setCornerRadius(40F)
                .build())

            // The grid gets the full gradeItems list, not the filtered one, so locked items also
            // appear, each with a lock label.
            val adapter = object : BaseQuickAdapter<GradeItemBean, BaseViewHolder>(
                R.layout.item_grade_info, gradeItems
            ) {
                override fun convert(holder: BaseViewHolder, item: GradeItemBean) {
                    holder.setText(R.id.itemName, item.itemName)
                    holder.setImageResource(R.id.itemImage, item.itemImage)
                    // An item is locked only for a non-VIP user below its required level; the lock
                    // text shows that level, and the icon is unselected.
                    if (item.itemGrade > currentLevel && !UserSession.isVip()) {   // 此等级未开启
                        holder.setVisible(R.id.gradeLock, true)
                        holder.setText(
                            R.id.gradeLock,
                            StringUtils.getString(
                                R.string.gradeLock,
                                item.itemGrade
                            ))
                        holder.getView<ImageView>(R.id.itemImage).setSelected(false)
                    } else {    // 显示权益
                        holder.setGone(R.id.gradeLock, true)
                        holder.getView<ImageView>(R.id.itemImage).setSelected(true)
                    }
                }
            }

            setAdapter(adapter)
        }
    }
}
