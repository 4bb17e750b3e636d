// Stand-in for Gson's ObjectConstructor (not served here): makes a new instance.
package reflection

interface InstanceFactory {
    fun construct(): Any?
}
