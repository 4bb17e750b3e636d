// Stand-in for kotlinx-coroutines' MainDispatcherFactory under a shrunk name (not served so): the type of the listed main-dispatcher plug-ins.
package yj

interface PluginProvider
