/*
 * Lists the user's tasks in a RecyclerView whose adapter reads the activity's own tasks list.
 * Every onResume posts a task-list request and, on a non-empty reply, replaces the list's
 * contents. Each row shows the icon, name, coin and experience values, a progress count for
 * multi-step tasks, and a button. The button is disabled when status is 1, and otherwise hands the
 * task's actionType to ActionRouter. The screen can also open NewHandTaskActivity for a result and
 * pass that screen's "index" back to its own caller before closing.
 */
package com.daltatra.ppcd.main.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callback.HttpCallback
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.TaskBean
import com.daltatra.ppcd.databinding.ActivityTaskCenterBinding
import com.daltatra.ppcd.utils.ActionRouter
import org.json.JSONObject

class TaskCenterActivity : NormalActivity() {

    /**
     * The adapter is built over this exact list instance, so it must be changed in place with
     * clear and addAll. Assigning a new list would leave the adapter showing the old one.
     */
    private val tasks = mutableListOf<TaskBean>()

    private lateinit var binding: ActivityTaskCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.taskCenterTitle)
        // The binding wraps dynamicView from the base class, and the !! throws if it is null. It
        // must be set before setupRecyclerView reads binding.
        binding = ActivityTaskCenterBinding.bind(dynamicView!!)
        setupRecyclerView()
        // The loading state shown here is cleared by dismissStatus in both request callbacks.
        showLoading()
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in onCreate reloads the tasks each time the screen comes back
        // to the front, for example after an action opened by a task button.
        getAllTask()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = object : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_day_task, tasks) {
            override fun convert(holder: BaseViewHolder, item: TaskBean) {
                ImageLoader.loadImage(context, item.icon, holder.getView<ImageView>(R.id.taskIcon))
                holder.setText(R.id.taskName, item.name)
                holder.setText(R.id.taskCoin, StringUtils.getString(R.string.taskValue, item.gold))
                holder.setText(R.id.taskExp, StringUtils.getString(R.string.taskValue, item.experince))
                // The progress count shows only for tasks with more than one step. For example,
                // currentValue 2 and defaultValue 5 show "(2/5)", while defaultValue 1 removes the
                // view with setGone.
                if (item.defaultValue > 1) {
                    holder.setText(R.id.taskSignCounts, "(${item.currentValue}/${item.defaultValue})")
                    holder.setVisible(R.id.taskSignCounts, true)
                } else {
                    holder.setGone(R.id.taskSignCounts, true)
                }
                val btn: TextView = holder.getView(R.id.finishBtn)

                // Text and enabled state are set in both branches because holders are reused
                // across rows with different status.
                if (item.status == 1) { //已完成
                    btn.isEnabled = false
                    btn.setText(R.string.finished)
                } else {
                    btn.setText(R.string.goToFinish)
                    btn.isEnabled = true
                }

                // The listener is replaced on every bind, so it always captures the row's current
                // item. A disabled button does not deliver clicks.
                holder.getView<TextView>(R.id.finishBtn).setOnClickListener {
                    ActionRouter.handleAction(this@TaskCenterActivity, item.actionType)
                }
            }
        }
    }

    /**
     * The View parameter fits the form of a layout onClick handler. Nothing in this class calls it
     * directly.
     */
    fun goToNewHand(view: View) {
        startActivityForResult(Intent(this, NewHandTaskActivity::class.java), 1001)
    }

    override fun getLayoutRes() = R.layout.activity_task_center

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If data is null, index is null. If data lacks the extra, getIntExtra gives 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            val index = data?.getIntExtra("index", 0)
            val resultIntent = Intent()
            resultIntent.putExtra("index", index)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun getAllTask() {
        val params = HttpParams()
        params.put("TaskType", "1")
        HttpRequester.post(ApiUrls.getTaskListUrl(), object : HttpCallback<JSONObject>() {

            override fun onFailure(code: String?, msg: String?) {
                dismissStatus()
                ToastUtils.showShort(msg)
            }

            override fun onSuccess(result: JSONObject?) {
                dismissStatus()
                val array = result?.optJSONArray("list")
                // A missing or empty list returns early, so the tasks shown before stay on screen.
                if (array == null || array.length() == 0) return
                val list: List<TaskBean> = GsonProvider.getGson().fromJson(
                    array.toString(),
                    object : TypeToken<List<TaskBean>>() {}.type
                )
                tasks.clear()
                tasks.addAll(list)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }, params, TaskCenterActivity::class.java.name)
    }
}
