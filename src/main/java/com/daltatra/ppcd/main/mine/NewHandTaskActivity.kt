/*
 * Shows a list of tasks fetched from the server, rendering each task's name, optional progress
 * count, coin and experience values, and a button that routes to the task's action. The activity
 * owns a single taskList that the adapter reads from. getAllTask fills that list in place and then
 * notifies the adapter. The fetch runs on every onResume, so progress is reloaded whenever the
 * user returns to this screen. Loading, empty and failure states go through the base activity's
 * status methods.
 */
package com.daltatra.ppcd.main.mine

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callback.HttpCallback
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.network.HttpRequester
import com.daltatra.ppcd.GsonProvider
import com.daltatra.ppcd.base.ApiUrls
import com.daltatra.ppcd.bean.TaskBean
import com.daltatra.ppcd.databinding.LayoutRecyclerviewBinding
import com.daltatra.ppcd.utils.ActionRouter
import org.json.JSONObject

class NewHandTaskActivity : NormalActivity() {

    /**
     * The adapter is built over this same list instance, so it must be cleared and refilled in
     * place rather than reassigned.
     */
    private val taskList = mutableListOf<TaskBean>()
    private lateinit var binding: LayoutRecyclerviewBinding
    override fun getLayoutRes(): Int = R.layout.layout_recyclerview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // dynamicView is forced non-null here; binding must be set before setupRecyclerView uses
        // it.
        binding = LayoutRecyclerviewBinding.bind(dynamicView!!)
        setTitleRes(R.string.newHandTaskTitle)
        binding.container.setBackgroundResource(R.color.new_hand_background)

        setupRecyclerView()
        // The loading state stays up until getAllTask's success callback calls dismissStatus.
        showLoading()
    }

    override fun onResume() {
        super.onResume()
        getAllTask()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = object : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_new_hand_task, taskList) {
            override fun convert(holder: BaseViewHolder, bean: TaskBean) {
                holder.setText(R.id.taskName, bean.name)
                // A progress count appears only for multi-step tasks, e.g. currentValue 2 and
                // defaultValue 3 shows "(2/3)"; a defaultValue of 1 or less hides the view.
                if (bean.defaultValue > 1) {
                    holder.setText(R.id.taskCounts, "(${bean.currentValue}/${bean.defaultValue})")
                    holder.setVisible(R.id.taskCounts, true)
                } else {
                    holder.setGone(R.id.taskCounts, true)
                }
                holder.setText(R.id.taskCoin, StringUtils.getString(R.string.taskValue, bean.gold))
                holder.setText(R.id.taskExperience, StringUtils.getString(R.string.taskValue, bean.experince))

                // Status 1 marks a finished task: the button is disabled and its label switches,
                // so only unfinished tasks can start the routed action.
                holder.setEnabled(R.id.goToFinish, bean.status != 1)
                if (bean.status == 1) {
                    holder.setText(R.id.goToFinish, StringUtils.getString(R.string.finished))
                } else {
                    holder.setText(R.id.goToFinish, StringUtils.getString(R.string.goToFinish))
                }
                val goto = holder.getView<TextView>(R.id.goToFinish)
                goto.setOnClickListener {
                    ActionRouter.handleAction(this@NewHandTaskActivity, bean.actionType)
                }
            }
        }
    }

    private fun getAllTask() {
        val params = HttpParams()
        params.put("TaskType", "0")//0：新手任务
        HttpRequester.post(ApiUrls.getAllTaskUrl(), object: HttpCallback<JSONObject>() {
            override fun onSuccess(response: JSONObject?) {
                dismissStatus()
                val array = response?.optJSONArray("list")
                // A missing or empty "list" returns before taskList is touched.
                if (array == null || array.length() == 0) {
                    showEmpty()
                    return
                }
                val list = GsonProvider.getGson().fromJson<List<TaskBean>>(array.toString(), object: TypeToken<List<TaskBean>>(){}.type)
                taskList.clear()
                taskList.addAll(list)
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }

            override fun onFailure(code: String?, msg: String?) {
                // The retry callback shows loading again and repeats the whole request with the
                // same task type.
                showFailed {
                    showLoading()
                    getAllTask()
                }
            }
        }, params, NewHandTaskActivity::class.java.name)
    }

}
