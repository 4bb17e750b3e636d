// Stand-in for Gson's ReflectionHelper (not served here): describes a constructor as Class(ParamTypes).
package reflect

import java.lang.reflect.Constructor

object ReflectionHelper {
    @JvmStatic
    fun describe(constructor: Constructor<*>): String =
        constructor.declaringClass.name + constructor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}
