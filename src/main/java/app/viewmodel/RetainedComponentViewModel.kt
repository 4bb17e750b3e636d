package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.component.ComponentManager
import app.component.RetainedComponent

/** Keeps the activity's retained component across configuration changes. */
class RetainedComponentViewModel(val component: RetainedComponent?) : ViewModel()

/** Builds the holder with the component that the application hands out. */
fun createViewModelFactory(provider: LazyViewModelProvider, activity: ComponentActivity): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            RetainedComponentViewModel((activity.application as ComponentManager).provideComponent() as RetainedComponent) as T
    }
