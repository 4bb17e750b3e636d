package app.common

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.factory.AppComponent
import app.viewmodel.LazyViewModelProvider

/**
 * Base of the app's activities: view models come from the app's graph, and fragments get their
 * injected fields before they attach. [kind] tells the entry points apart (0 main, 1 launcher).
 */
abstract class BaseActivity(val kind: Int) : AppCompatActivity() {
    private val componentManager = LazyViewModelProvider(this)

    val component: AppComponent
        get() = componentManager.provideComponent() as AppComponent

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = component.viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                component.inject(f)
            }
        }, true)
        super.onCreate(savedInstanceState)
    }
}
