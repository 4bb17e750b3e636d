/*
 * Gets a RetainedComponent from a ViewModel kept in the activity's ViewModelStore, so the
 * component lasts as long as that ViewModel does. provideComponent fetches it on the first call
 * under a lock, caches it in a volatile field and returns the cached instance after that.
 */
package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.component.ComponentManager
import app.component.RetainedComponent

class LazyViewModelProvider(
    private val owner: ComponentActivity
) : ComponentManager {
    /**
     * Volatile makes a component written inside the lock visible to threads doing the unlocked
     * first check.
     */
    @Volatile
    private var component: RetainedComponent? = null
    private val lock = Any()
    private val activity: ComponentActivity = owner

    override fun provideComponent(): Any? {
        // double-checked so the component is only fetched once
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    val viewModelProvider =
                        ViewModelProvider(
                            store = owner.viewModelStore,
                            factory = createViewModelFactory(this, activity),
                            defaultCreationExtras = owner.defaultViewModelCreationExtras
                        )
                    val modelClass = RetainedComponentViewModel::class
                    val qualifiedName = modelClass.qualifiedName
                        ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                    // This key has the same form as ViewModelProvider's default key for a class,
                    // so this call finds the same ViewModel instance a plain get(modelClass)
                    // would.
                    component = viewModelProvider[
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                        modelClass
                    ].component
                }
            }
        }
        return component
    }
}
