// Stand-in for kotlinx-coroutines-android's AndroidDispatcherFactory under a renamed package (not served so): the Android main-dispatcher plug-in.
package coroutines.exceptions

import yj.PluginProvider

class DefaultPluginProvider : PluginProvider
