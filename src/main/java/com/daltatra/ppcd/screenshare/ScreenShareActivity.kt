/*
 * Lists cast targets found by CastManager discovery, lets the user pick one, and finishes with a
 * result once a connection holds. onCreate registers this activity as a ConnectListener, binds the
 * service and starts the search. onDeviceAdded and onDeviceRemoved then update the shared devices
 * list that backs the adapter. A ConnectCallback set on CastManager reacts to connect and
 * disconnect events, and a 10-second countdown decides when the empty state appears. onDestroy
 * cancels the timer and the delayed job and unregisters both listeners.
 */
package com.daltatra.ppcd.screenshare

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brilerex.ifvod.R
import com.daltatra.library.base.NormalActivity
import com.daltatra.library.utils.ImageLoader
import com.daltatra.ppcd.databinding.ActivityScreenShareBinding
import com.daltatra.ppcd.dlna.CastManager

import connect.ConnectDevice
import connect.ConnectListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.media.control.ConnectCallback

import org.fourthline.cling.model.meta.Device

/**
 * 屏幕分享
 */
class ScreenShareActivity : NormalActivity(), ConnectListener {
    var timer: CountDownTimer? = null
    var job: Job? = null
    private lateinit var binding: ActivityScreenShareBinding
    /**
     * The adapter gets this list by reference in initList, so each change must be followed by a
     * notify call; onDeviceAdded keeps its entries unique by id.
     */
    val devices = mutableListOf<ConnectDevice>()
    private val handler = Handler()
    /**
     * Adapter position of the last clicked row, -1 until a click; the dialog's cancel handler
     * redraws that row.
     */
    private var selectedIndex = -1
    private var connectDialog: ScreenConnectDialog? = null
    private var connectListener: ConnectCallback? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_screen_share
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.screen_share)
        val view = dynamicView!!
        binding = ActivityScreenShareBinding.bind(view)
        prepareLayout()
        // Registered before showSearchProgress starts the search, so discovery callbacks can reach
        // onDeviceAdded.
        CastManager.register(this)
        CastManager.bindToService(this)

        showSearchProgress()
        initList()
    }


    override fun onDestroy() {
        // Cancelling the timer and the job keeps a pending onFinish or the 2-second delayed finish
        // from touching a destroyed activity.
        timer?.cancel()
        job?.cancel()
        connectListener?.let { CastManager.removeConnectListener(it) }
        CastManager.unregister(this)
        super.onDestroy()
    }


    private fun showSearchProgress() {
        ImageLoader.startLoading(binding.progressImage)
        registerConnectListener()
    }


    private fun registerConnectListener() {
        connectListener = object : ConnectCallback {
            override fun onConnected(device: Device<*, *, *>) {
                // A connection finishes the screen after 2000 ms on the main thread; the job is
                // kept so the dialog's cancel button and onDestroy can stop it before it fires.
                job = CoroutineScope(Dispatchers.Main).launch {
                    delay(2000)
                    disconnectAndFinish()
                }
            }

            override fun onDisconnected(device: Device<*, *, *>) {
                ToastUtils.showLong(R.string.collect_tv_failed)
            }

            override fun onTimeSpanChanged(timeSpan: String) {
            }
        }
        // connectListener is assigned just above, so the non-null assertion holds here; discovery
        // starts only once the callback is in place.
        CastManager.setConnectListener(connectListener!!)
        startDiscovery()
    }

    private fun initList() {
        binding.shareMachineList.layoutManager = LinearLayoutManager(this)
        val adapter = object :
            BaseQuickAdapter<ConnectDevice, BaseViewHolder>(
                R.layout.layout_tv_list_item,
                devices
            ) {
            override fun convert(helper: BaseViewHolder, item: ConnectDevice) {
                val tvName = helper.getView<TextView>(R.id.tv_name)
                val tvState = helper.getView<TextView>(R.id.tv_state)
                tvName.text = item.name
                // Both branches set the same text colour and differ only in the leading icon and
                // whether the state label shows; both set every property because view holders are
                // recycled.
                if (item.isConnected) {
                    tvName.setTextColor(ColorUtils.getColor(R.color.word_color_2))
                    tvName.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_tv_current,
                        0,
                        0,
                        0
                    )
                    tvState.visibility = View.VISIBLE
                } else {
                    tvName.setTextColor(ColorUtils.getColor(R.color.word_color_2))
                    tvName.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.icon_tv_normal,
                        0,
                        0,
                        0
                    )
                    tvState.visibility = View.GONE
                }
            }
        }
        adapter.setOnItemClickListener { adapter, v, i ->
            onDeviceItemClick(adapter, v, i)
        }
        binding.shareMachineList.adapter = adapter
    }

    private fun onDeviceItemClick(adapter: BaseQuickAdapter<*, *>, v: View, i: Int) {
        val deviceInfo = adapter.getItem(i) as ConnectDevice
        // Tapping a row that is already connected finishes at once with a result; otherwise a
        // controller is requested for the device and the blocking dialog stays up until a connect
        // callback or cancel.
        if (deviceInfo.isConnected) {
            disconnectAndFinish()
            ToastUtils.showLong(deviceInfo.name + StringUtils.getString(R.string.connected))
        } else {
            CastManager.getController(deviceInfo)
            showConnectDialog(deviceInfo)
        }
        selectedIndex = i
    }

    private fun disconnectAndFinish() {
        // The non-null assertion relies on registerConnectListener having run in onCreate;
        // removing the callback first keeps later connect events from launching another delayed
        // finish.
        CastManager.removeConnectListener(connectListener!!)
        connectDialog?.dismiss()
        val intent = Intent()
        intent.putExtra("ScreenShareInit", true)
        // -1 is Activity.RESULT_OK, and the ScreenShareInit extra is set to true for the caller.
        setResult(-1, intent)
        finish()
    }

    private fun refreshList() {
        // The empty-state update is posted to the handler's looper, so it runs after this call
        // returns, while notifyDataSetChanged runs at once.
        handler.post { updateEmptyState() }
        binding.shareMachineList.adapter?.notifyDataSetChanged()
    }

    private fun updateEmptyState() {
        ImageLoader.stopLoading(binding.progressImage)
        // Any open connect dialog is dismissed whenever the list changes, including when a device
        // is added or removed during a connect.
        if (connectDialog != null) {
            connectDialog!!.dismiss()
        }
        if (devices.isEmpty()) {
            binding.shareMachineList.visibility = View.GONE
            binding.searchTipContent.visibility = View.GONE
            binding.noMachineTip.visibility = View.VISIBLE
        } else {
            binding.shareMachineList.visibility = View.VISIBLE
            binding.searchTipContent.visibility = View.GONE
            binding.noMachineTip.visibility = View.GONE
        }
    }


    private fun prepareLayout() {
    }

    private fun startDiscovery() {
        CastManager.searchDevices()
        // searchDevices is called first, and the countdown is posted so it starts on the handler's
        // looper after this method returns.
        handler.post { startDiscoveryTimer() }
    }


    private fun startDiscoveryTimer() {
        startCountdown()
    }

    private fun showConnectDialog(deviceInfo: ConnectDevice) {
        connectDialog = ScreenConnectDialog(this)
        connectDialog?.setDevice(deviceInfo)
        // Cancel disconnects the device, cancels any pending delayed finish and marks the item not
        // connected, then redraws the row at selectedIndex, which onDeviceItemClick sets right
        // after this dialog opens.
        val click = View.OnClickListener { v ->
            CastManager.disconnect(deviceInfo)
            job?.cancel()
            connectDialog?.dismiss()
            deviceInfo.isConnected = false
            binding.shareMachineList.adapter?.notifyItemChanged(selectedIndex)
        }
        connectDialog?.setCancelListener(click)
        connectDialog?.show()
    }

    private fun startCountdown() {
        // Any earlier countdown is cancelled so that a repeated search from startSearchTv runs
        // only one timer.
        timer?.cancel()
        // 10000 ms in all with 1000 ms ticks: a device arriving at 3 s is seen at the next tick
        // and cancels the timer, so onFinish never runs and updateEmptyState stops the spinner
        // instead.
        timer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (devices.size > 0) cancel()
            }

            override fun onFinish() {
                // The list is checked again here because a device may be added after the last
                // tick.
                if (devices.size == 0) {
                    showEmptyState()
                }
                ImageLoader.stopLoading(binding.progressImage)
            }
        }.start()
        ImageLoader.startLoading(binding.progressImage)
    }


    override fun onDeviceAdded(device: ConnectDevice) {
        super.onDeviceAdded(device)
        // Devices are matched by id, so a repeated announcement of the same device adds no
        // duplicate row and triggers no refresh.
        val existingDevice = devices.find { it.id == device.id }
        if (existingDevice == null) {
            devices.add(device)
            refreshList()
        }
    }

    override fun onDeviceRemoved(device: ConnectDevice) {
        super.onDeviceRemoved(device)
        // remove matches by ConnectDevice equality rather than by id, and the list is refreshed
        // even if nothing was removed.
        devices.remove(device)
        refreshList()
    }


    fun showEmptyState() {
        binding.shareMachineList.visibility = View.GONE
        binding.searchTipContent.visibility = View.GONE
        binding.noMachineTip.visibility = View.VISIBLE
    }

    fun startSearchTv(view: View) {
        // The list is cleared and the adapter notified before discovery restarts, so stale rows
        // disappear; the list stays hidden until updateEmptyState shows it again.
        binding.shareMachineList.visibility = View.VISIBLE
        binding.searchTipContent.visibility = View.VISIBLE
        binding.noMachineTip.visibility = View.GONE
        devices.clear()
        binding.shareMachineList.adapter?.notifyDataSetChanged()
        binding.shareMachineList.visibility = View.GONE
        startDiscovery()
    }

    companion object
}
