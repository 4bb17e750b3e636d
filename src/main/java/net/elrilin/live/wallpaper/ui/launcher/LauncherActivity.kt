/*
 * Entry activity that, once created, observes the billing view model's data and passes each event
 * through EventObserver to a LaunchCallback built around this activity.
 */
package net.elrilin.live.wallpaper.ui.launcher

import android.os.Bundle
import androidx.activity.viewModels
import app.billing.BillingViewModel
import app.common.BaseActivity
import app.common.LaunchCallback
import app.resultflow.EventObserver
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LauncherActivity : BaseActivity(1) {
    private val viewModel by viewModels<BillingViewModel>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.data.observe(this, EventObserver(LaunchCallback(this)))
    }
}
