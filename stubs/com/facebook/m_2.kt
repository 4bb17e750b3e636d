// Stand-in for the Facebook SDK's shrunk FacebookSdk (not served here): a() gives the application context, that of the running process.
package com.facebook

import android.content.Context

object m_2 {
    @JvmStatic
    fun a(): Context = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
