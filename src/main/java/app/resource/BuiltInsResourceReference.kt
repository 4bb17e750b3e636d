/*
 * A callable reference, usable as a (String) -> Any? function, to loadResource on a
 * BuiltInsResourceLoader receiver; its owner, name and signature describe that target for
 * reflection.
 */
package app.resource

import java.io.InputStream
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader

class BuiltInsResourceReference(arity: Int, receiver: Any?) : FunctionReference(arity, receiver), (String) -> Any? {

	override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(BuiltInsResourceLoader::class.java)
	override val name get() = "loadResource"
	override fun getSignature(): String = "loadResource(Ljava/lang/String;)Ljava/io/InputStream;"

	override fun invoke(path: String): InputStream? {
		// Casts the bound receiver, so invoke throws ClassCastException unless the receiver is a
		// BuiltInsResourceLoader.
		return (receiver as BuiltInsResourceLoader).loadResource(path)
	}
}
