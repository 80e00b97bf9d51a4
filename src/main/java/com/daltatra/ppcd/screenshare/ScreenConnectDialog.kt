/*
 * Shows a non-cancelable dialog that names the device being connected, with a cancel button wired
 * to a listener the caller supplies. Device and listener are read only in onCreate, which runs on
 * the first show(), so both setters must be called before showing.
 */
package com.daltatra.ppcd.screenshare

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.brilerex.ifvod.R

import connect.ConnectDevice

import app.message.AppBaseDialog

class ScreenConnectDialog(context: Context) : AppBaseDialog(context) {

    private var device: ConnectDevice? = null
    private var cancelListener: View.OnClickListener? = null

    fun setDevice(deviceInfo: ConnectDevice?) {
        device = deviceInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_screen_connect)
        setCancelable(false)
        val tvName = findViewById<TextView>(R.id.tv_name)
        tvName.text = device?.name
        findViewById<TextView>(R.id.cancel).setOnClickListener(cancelListener)
    }

    fun setCancelListener(listener: View.OnClickListener?) {
        this.cancelListener = listener
    }
}
