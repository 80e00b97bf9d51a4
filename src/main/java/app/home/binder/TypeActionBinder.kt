/*
 * Binds a HomeNetBean section to an action row with an optional more button and an optional
 * refresh button. Neither button acts directly. Each posts an event on the default EventBus, so
 * whichever component is registered for CategoryChangeEvent or TypeActionEvent does the work, and
 * nothing happens if none is registered.
 */
package app.home.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.StringUtils
import com.brilerex.ifvod.R
import com.daltatra.ppcd.bean.net.HomeNetBean
import com.daltatra.ppcd.delegate.TypeActionViewHolder
import com.daltatra.ppcd.delegate.util.FullSpanItemDelegate
import event.CategoryChangeEvent
import event.TypeActionEvent
import org.greenrobot.eventbus.EventBus

class TypeActionBinder : FullSpanItemDelegate<HomeNetBean, TypeActionViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): TypeActionViewHolder = TypeActionViewHolder(
        inflater.inflate(
            R.layout.layout_type_action,
            parent, false
        )
    )

    override fun onBindViewHolder(holder: TypeActionViewHolder, item: HomeNetBean) {
        if (item.isMore) {
            holder.moreButton.visibility = View.VISIBLE
        } else {
            holder.moreButton.visibility = View.GONE
        }
        holder.moreText.text = StringUtils.getString(R.string.more_type, item.name)
        if (item.needRefresh) {
            holder.refreshButton.visibility = View.VISIBLE
        } else {
            holder.refreshButton.visibility = View.GONE
        }
        // The separator sits between the two buttons, so it shows only when isMore and needRefresh
        // are both true.
        if (item.isMore && item.needRefresh) {
            holder.separator.visibility = View.VISIBLE
        } else {
            holder.separator.visibility = View.GONE
        }
        // Listeners are set on every bind so each tap posts the type of the section currently
        // bound to this holder.
        holder.moreButton.setOnClickListener {
            openTypeList(item, it)
        }
        holder.refreshButton.setOnClickListener {
            postRefresh(item, holder, it)
        }
    }

    private fun openTypeList(typeBean: HomeNetBean, view: View) {
        val changeEvent = CategoryChangeEvent(0, typeBean.type)
        EventBus.getDefault().post(changeEvent)

    }

    private fun postRefresh(typeBean: HomeNetBean, viewHolder: TypeActionViewHolder, view: View) {
        val refreshEvent = TypeActionEvent()
        refreshEvent.type = typeBean.type
        // The holder's refreshIcon view travels inside the event, so the subscriber can reach that
        // exact view of the row that was tapped.
        refreshEvent.refreshIcon = viewHolder.refreshIcon
        EventBus.getDefault().post(refreshEvent)
    }


}
