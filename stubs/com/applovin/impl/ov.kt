// Stand-in for the shrunk Firebase Remote Config fetch continuation (not served here): runs the fetch once the fetched cache is loaded.
package com.applovin.impl

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import configfetch.FetchHandler

class ov(
    private val handler: FetchHandler,
    private val minimumFetchIntervalSeconds: Long,
    private val headers: HashMap<String, String?>,
) : Continuation<Any?, Task<Any?>> {
    override fun then(task: Task<Any?>): Task<Any?> = handler.fetch(minimumFetchIntervalSeconds, headers)
}
