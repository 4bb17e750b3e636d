// Stand-in for AndroidX core's Pools.Pool under a renamed package (not served so): the served interface.
package pools

typealias Pool<T> = androidx.core.util.Pools.Pool<T>
