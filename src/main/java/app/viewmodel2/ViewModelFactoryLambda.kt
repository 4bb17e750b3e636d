/*
 * Supplies a ViewModelProvider.Factory on demand. The lazily provided ViewModelStoreOwner is
 * resolved only when invoked, and its default factory is used when it offers one, otherwise the
 * fragment's.
 */
package app.viewmodel2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(
    val fragment: Fragment,
    val lazyOwner: Lazy<ViewModelStoreOwner>,
    val kind: Int
) : () -> ViewModelProvider.Factory {

    // Prefers the owner's default factory and falls back to the fragment's own
    fun createFactory(): ViewModelProvider.Factory {
        // Both kinds read the same lazy owner and the branches below are identical, so kind does
        // not change the result.
        val owner = when (kind) {
            0 -> lazyOwner.value
            else -> lazyOwner.value
        }

        return when (kind) {
            0 -> (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
            else -> (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }

    override fun invoke(): ViewModelProvider.Factory {
        return when (kind) {
            0 -> createFactory()
            else -> createFactory()
        }
    }
}
