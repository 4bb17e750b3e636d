// Stand-in for Glide's ModelLoaderFactory / ModelLoader / MultiModelLoaderFactory / DataFetcher factory (not served here): the URI loader parts the merged holder builds.
package v3

import android.net.Uri

interface LoaderFactory {
    fun build(factory: MultiLoaderFactory?): Loader
}

interface UriFetcherFactory {
    fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.e_2
}

interface Loader

class MultiLoaderFactory

/** Glide's UriLoader: loads the URIs it handles through the fetcher its factory builds. */
class UriModelLoader(private val factory: UriFetcherFactory) : Loader {
    fun fetcherFor(uri: Uri): com.bumptech.glide.load.data.e_2 = factory.buildFetcher(uri)
}
