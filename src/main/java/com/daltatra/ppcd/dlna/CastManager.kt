/*
 * Connects the Cling UPnP service to the app's casting UI and keeps all casting state in this one
 * object. Binding to ScreenShareNoStreamService yields the AndroidUpnpService, whose registry
 * reports device additions and removals through RegistryListenerAdapter back to this object, which
 * passes them on to each registered ConnectListener. A MediaRendererController is created for a
 * device on first request and cached. Its connection and transport callbacks come back here,
 * updating the current device's connected flag and forwarding to the ConnectCallbacks and the
 * single Subscription. A search requested before the service connects is remembered and run once
 * it does.
 */
package com.daltatra.ppcd.dlna

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import connect.ConnectDevice
import connect.ConnectListener
import connect.DeviceMapper
import connect.Subscription
import app.media.control.ConnectCallback
import app.media.control.DeviceController
import app.media.control.MediaRendererController
import app.media.control.NoOpPlaybackControl
import org.fourthline.cling.android.AndroidUpnpService
import org.fourthline.cling.model.message.header.STAllHeader
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.types.UDN
import org.fourthline.cling.support.lastchange.EventedValue
import org.fourthline.cling.support.model.TransportState

object CastManager : ConnectListener, ConnectCallback {

    private var upnpService: AndroidUpnpService? = null
    private var connected = false
    /**
     * Set only after a bind is issued from an Activity, so later bindToService calls return early;
     * nothing in this object resets it.
     */
    private var bindRequested = false
    private var deviceConnected = false
    /**
     * Records a searchDevices call made while unbound; onServiceConnected replays it.
     */
    private var searchPending = false
    /**
     * The device most recently given a new controller by getController; disconnect and the
     * connection callbacks update its isConnected flag.
     */
    private var currentDevice: ConnectDevice? = null
    private val log = DlnaLogger.create("CastManager")
    private val listeners: MutableList<ConnectListener> = ArrayList()
    private val connectListeners: MutableList<ConnectCallback> = ArrayList()
    /**
     * Built with this object, so registry events arrive at onDeviceAdded and onDeviceRemoved
     * below.
     */
    private var registryListener: RegistryListenerAdapter = RegistryListenerAdapter(this)
    private var subscription: Subscription? = null

    /**
     * Registry callbacks are passed on to every listener added through register.
     */
    override fun onDeviceRemoved(device: ConnectDevice) {
        for (l in listeners) {
            l.onDeviceRemoved(device)
        }
    }

    override fun onDeviceAdded(device: ConnectDevice) {
        for (l in listeners) {
            l.onDeviceAdded(device)
        }
    }

    private var connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            upnpService = service as AndroidUpnpService
            val registry = upnpService!!.getRegistry()
            // Without this listener no device additions or removals reach the listeners.
            registry.addListener(registryListener)
            connected = true
            if (searchPending) {
                searchDevices()
            }
            log.debug("onServiceConnected")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            log.debug("onServiceDisconnected")
            connected = false
            clearUpnpService()
        }

        override fun onBindingDied(name: ComponentName?) {
            log.debug("onBindingDied")
            connected = false
            clearUpnpService()
        }

        // Removes the listener before dropping the reference, so the old registry stops calling
        // back into this object.
        private fun clearUpnpService() {
            upnpService?.getRegistry()?.removeListener(registryListener);
            upnpService = null
        }
    }

    /**
     * Values can be null: disconnect stores null instead of removing the key, and getController
     * treats null like a missing entry and builds a new controller.
     */
    private val controllers: MutableMap<ConnectDevice, DeviceController?> = mutableMapOf()

    fun bindToService(context: Context) {
        if (bindRequested) return
        // A non-Activity context returns without binding and leaves bindRequested false, so a
        // later call from an Activity can still bind.
        if (context is Activity) {
            context.applicationContext.bindService(
                Intent(context.applicationContext, ScreenShareNoStreamService::class.java),
                connection,
                Context.BIND_AUTO_CREATE
            )
            bindRequested = true
        }
    }

    fun getController(device: ConnectDevice): DeviceController {
        // While unbound the shared no-op control is returned and nothing is cached.
        val service = upnpService?.get() ?: return NoOpPlaybackControl
        var controller = controllers[device]
        if (controller == null) {
            // Looks up root devices only by UDN; if the registry no longer holds the device, the
            // !! on the next lines throws.
            val upnpDevice = device.let { service.getRegistry().getDevice(UDN(it.udn), true) }
            val controlPoint = service.getControlPoint()
            controller = MediaRendererController(controlPoint, upnpDevice!!, this)
            controllers[device] = controller
            // Only a newly created controller changes currentDevice; a cached hit leaves it as it
            // was.
            currentDevice = device
        }
        return controller!!
    }

    fun disconnect(mDevice: ConnectDevice?) {
        // A null argument means disconnect whatever device is current.
        if (mDevice == null) {
            if (currentDevice == null) return;
            val device: Device<*, *, *>? =
                upnpService?.get()?.getRegistry()?.let {
                    currentDevice!!.udn.let { d ->
                        UDN(d)
                    }.let { u ->
                        it.getDevice(
                            u, true
                        )
                    }
                }
            val c = controllers[currentDevice!!] as? MediaRendererController
            c?.ignoreEvents = true
            controllers[currentDevice!!] = null
            deviceConnected = false
            currentDevice?.isConnected = false
            currentDevice = null
            // Both paths clear currentDevice; listeners are notified only when the device is
            // found in the registry.
            device?.let { onDisconnected(it) }
        } else {
            val device: Device<*, *, *>? =
                upnpService?.get()?.getRegistry()?.let {
                    mDevice.let { d ->
                        UDN(d.udn)
                    }.let { u ->
                        it.getDevice(
                            u, true
                        )
                    }
                }
            // The controller is marked to ignore events before its map entry is set to null.
            val c = controllers[mDevice] as? MediaRendererController
            c?.ignoreEvents = true
            controllers[mDevice] = null
            deviceConnected = false
            // This runs even when mDevice is not the current device, so the current device is
            // dropped in either case.
            currentDevice?.isConnected = false
            currentDevice = null
            device?.let { onDisconnected(it) }
        }
    }

    /**
     * Throws if there is no current device or its entry was nulled by disconnect.
     */
    fun getCurrentController(): DeviceController = controllers[currentDevice]!!

    fun searchDevices() {
        if (connected) {
            // Sends an ssdp:all search; answers arrive through the registry listener.
            upnpService?.get()?.let { it.controlPoint.search(STAllHeader()) }
            searchPending = false
        } else {
            searchPending = true
        }
    }

    fun register(l: ConnectListener?) {
        if (l == null) return
        // 将上层listener添加到本地列表
        val service = upnpService
        if (service != null) {
            // Already known devices are replayed to the new listener before the duplicate check,
            // so registering the same listener twice replays them twice.
            val devices: Collection<Device<*, *, *>>? = service.getRegistry().getDevices()
            if (devices != null) {
                for (d in devices) {
                    val mapperDevice = DeviceMapper.map(d!!)
                    // Mapped devices are new objects, so the connected flag is copied from the
                    // current device by matching UDN.
                    if (mapperDevice.udn == currentDevice?.udn) {
                        mapperDevice.isConnected = currentDevice!!.isConnected
                    }
                    l.onDeviceAdded(mapperDevice)
                }
            }
        }
        if (listeners.contains(l)) return
        listeners.add(l)
    }

    fun unregister(listener: ConnectListener) {
        listeners.remove(listener)
    }

    fun removeConnectListener(listener: ConnectCallback) {
        if (connectListeners.contains(listener)) connectListeners.remove(listener)
    }

    fun setConnectListener(listener: ConnectCallback) {
        if (connectListeners.contains(listener)) return
        connectListeners.add(listener)
    }

    /**
     * Shares the field with subscript; whichever is called last wins.
     */
    fun setMsubscription(mSubscription: Subscription?) {
        this.subscription = mSubscription
    }

    /**
     * Only PLAYING, PAUSED_PLAYBACK and STOPPED are forwarded; any other state, such as
     * TRANSITIONING, reaches no subscription method.
     */
    override fun onTransportStateChanged(state: TransportState) {
        super.onTransportStateChanged(state)
        subscription?.let {
            if (state === TransportState.PLAYING) {
                it.onPlay()
            } else if (state === TransportState.PAUSED_PLAYBACK) {
                it.onPause()
            } else if (state === TransportState.STOPPED) {
                it.onStop()
            }
        }
    }

    override fun onTimeSpanChanged(timeSpan: String) {
        subscription?.onTimeSpan(timeSpan)
    }

    override fun onLevelChanged(level: Int) {
        super.onLevelChanged(level)
    }

    override fun onEventedValue(state: EventedValue) {
        super.onEventedValue(state)
    }

    override fun onFlagChanged(state: Boolean) {
        super.onFlagChanged(state)
    }

    override fun onConnected(device: Device<*, *, *>) {
        super.onConnected(device)
        deviceConnected = true
        currentDevice?.isConnected = true
        for (l in connectListeners) {
            l.onConnected(device)
        }
    }

    /**
     * Reached from disconnect as well as from a controller callback.
     */
    override fun onDisconnected(device: Device<*, *, *>) {
        super.onDisconnected(device)
        deviceConnected = false
        currentDevice?.isConnected = false
        for (l in connectListeners) {
            l.onDisconnected(device)
        }
    }

    fun subscript(subscription: Subscription) {
        this.subscription = subscription
    }
}
