package com.daltatra.ppcd.dlna

import org.fourthline.cling.android.AndroidUpnpServiceImpl

/** The UPnP service CastManager binds: a registry and control point, without a media server of its own. */
class ScreenShareNoStreamService : AndroidUpnpServiceImpl()
