// Stand-in for a library's Provider interface (not served): get() hands out the value.
package provider

interface ValueProvider {
    fun get(): Any?
}
