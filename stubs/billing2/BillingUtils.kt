// Stand-in for the Facebook SDK's in-app purchase reflection helper (not served here): loads a class by name and invokes its method, null when either is missing.
package billing2

import android.content.Context

object BillingUtils {
    @JvmStatic
    fun invokeMethod(context: Context, className: String, methodName: String, receiver: Any?, args: Array<Any?>): Any? {
        val type = try { context.classLoader.loadClass(className) } catch (e: ClassNotFoundException) { return null }
        val method = type.methods.firstOrNull { it.name == methodName && it.parameterTypes.size == args.size } ?: return null
        return method.invoke(receiver, *args)
    }
}
