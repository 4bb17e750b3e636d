// Stand-in for Play Core's reflection helper (not served here): calls a one-argument method by name, searching the class and its superclasses.
package support

object Utils {
    @JvmStatic
    fun invokeMethod(target: Any, name: String, returnType: Class<*>, argType: Class<*>, arg: Any?): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            try {
                val method = type.getDeclaredMethod(name, argType)
                method.isAccessible = true
                return returnType.cast(method.invoke(target, arg))
            } catch (e: NoSuchMethodException) {
                type = type.superclass
            }
        }
        throw NoSuchMethodException("$name(${argType.name}) in ${target.javaClass.name}")
    }
}
