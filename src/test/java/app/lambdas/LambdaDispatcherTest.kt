/*
 * Exercises LambdaDispatcher, which takes a case number and its arguments and produces a result
 * when invoked with (). The cases cover file locations, cursor reads, error-transformer chains,
 * lookup of functions by JVM signature, multifile facade loading, annotation strings and
 * serializer descriptors. Each test builds its arguments by hand, and the names and descriptor
 * helpers fake the annotation and element metadata that case 27 reads.
 */
package app.lambdas

import android.database.MatrixCursor
import codec.EnumCodec
import codec.EnumDescriptor
import core.CodecException
import errorconfig.ErrorComponents
import errorhandling.DefaultErrorTransformer
import errorlog.ErrorLogger
import errorreport.ErrorSink
import errortransform.ErrorTransformer
import java.io.File
import jsonformat.AlternativeNames
import jsonformat.JsonFormat
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.e0_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import schema.ElementDescriptor

@RunWith(RobolectricTestRunner::class)
class LambdaDispatcherTest {
    private enum class Season { WINTER, SPRING }

    /**
     * An AlternativeNames stub that returns the given names.
     */
    private fun names(vararg names: String) = object : AlternativeNames {
        override fun names() = arrayOf(*names)
    }

    /**
     * An element descriptor stub whose elements are (name, annotations) pairs. Its toString,
     * "Item", appears in the clash message below.
     */
    private fun descriptor(vararg elements: Pair<String, List<Any>>) = object : ElementDescriptor {
        override fun elementCount() = elements.size
        override fun elementAnnotations(index: Int) = elements[index].second
        override fun elementName(index: Int) = elements[index].first
        override fun toString() = "Item"
    }

    @Test
    fun filesLieInTheAppFilesDirectory() {
        val context = RuntimeEnvironment.getApplication()
        // Case 0 places the preferences file under filesDir/datastore with a .preferences_pb
        // suffix. Case 7 puts a profile file whose name embeds "main" directly in filesDir.
        assertEquals(File(context.filesDir, "datastore/settings.preferences_pb"), LambdaDispatcher(0, context, PreferencesFileSpec("settings"))())
        assertEquals(File(context.filesDir, "divkit_optimized_viewpool_profile_main.json"), LambdaDispatcher(7, context, "main")())
    }

    @Test
    fun rawJsonIsReadFromItsColumnUntilInvalidated() {
        // One row holds the id and the JSON text stored as a blob. moveToFirst positions the
        // cursor on that row before the record reads it.
        val cursor = MatrixCursor(arrayOf("raw_json_id", "raw_json_data")).apply { addRow(arrayOf("a", """{"x":1}""".toByteArray())) }
        cursor.moveToFirst()
        val record = RawJsonRecord(cursor)
        assertEquals(1, (LambdaDispatcher(8, record, RawJsonColumns())() as JSONObject).getInt("x"))
        // Once the record is marked invalidated, case 8 throws IllegalStateException instead of
        // reading the column.
        record.invalidated = true
        assertEquals("Data no longer valid!", assertThrows(IllegalStateException::class.java) { LambdaDispatcher(8, record, RawJsonColumns())() }.message)
    }

    @Test
    fun errorTransformerRunsTheProvidedOneBeforeTheDefault() {
        val provided = object : ErrorTransformer {}
        val components = ErrorComponents(object : ErrorLogger {}, object : ErrorSink {})
        // Case 9 takes the transformer from the Provider and builds a chain. The first element is
        // that transformer, and the second is a default transformer that holds the components'
        // logger.
        val chain = LambdaDispatcher(9, inject.Provider { provided }, components)() as DefaultErrorTransformer
        assertSame(provided, chain.transformers[0])
        assertSame(components.logger, (chain.transformers[1] as DefaultErrorTransformer).logger)
    }

    @Test
    fun functionIsResolvedByItsJvmSignatureOnly() {
        val id = ClassifierDescriptorWithTypeParameters(ClassId("a/b/Id"), true)
        // Two overloads named f differ only in parameter type, so only the JVM descriptor can tell
        // them apart.
        val fInt = FunctionDescriptor(Name.e("f"), "(I)V")
        val fLong = FunctionDescriptor(Name.e("f"), "(J)V")
        val primary = ConstructorDescriptor("(I)V", true, id)
        // Only the first constructor is flagged primary, so the "()V" constructor must never be
        // chosen for the inline lookup.
        val container = KDeclarationContainerImpl(listOf(fInt, fLong, primary, ConstructorDescriptor("()V", false, id)))
        // Looking up f(J)V selects the long overload, not the first f in the list.
        assertSame(fLong, LambdaDispatcher(10, KFunctionImpl(container, "f(J)V"), "f")())
        // the inline class's primary constructor returns the class instead of void
        assertSame(primary, LambdaDispatcher(10, KFunctionImpl(container, "constructor-impl(I)La/b/Id;"), "<init>")())

        val missing = assertThrows(KotlinReflectionInternalError::class.java) { LambdaDispatcher(10, KFunctionImpl(container, "f(Z)V"), "f")() }
        // An unmatched signature lists the candidates with that name, one per line, and the
        // constructors are left out of the list.
        assertTrue(missing.message!!.startsWith("Function 'f' (JVM signature: f(Z)V) not resolved in "))
        assertTrue(missing.message!!.endsWith(":\nfun f(I)V\nfun f(J)V"))
        val none = assertThrows(KotlinReflectionInternalError::class.java) { LambdaDispatcher(10, KFunctionImpl(container, "g()V"), "g")() }
        // With no member named g, the message ends with "no members found" instead of a list.
        assertTrue(none.message!!.endsWith(": no members found"))
    }

    @Test
    fun multifileFacadeClassIsLoadedByItsDottedName() {
        // A header of kind MULTIFILE_CLASS_PART makes case 11 load the facade class named in the
        // header, with slashes turned into dots. The plain CLASS header below yields null.
        val part = e0_2 { ReflectKotlinClass(KotlinClassHeader(KotlinClassHeader.Kind.MULTIFILE_CLASS_PART, "app/lambdas/LambdaDispatcher")) }
        assertEquals(LambdaDispatcher::class.java, LambdaDispatcher(11, part, KPackageImpl(javaClass))())
        val plain = e0_2 { ReflectKotlinClass(KotlinClassHeader(KotlinClassHeader.Kind.CLASS, "app/lambdas/LambdaDispatcher")) }
        assertNull(LambdaDispatcher(11, plain, KPackageImpl(javaClass))())
    }

    @Test
    fun annotationToStringListsItsValuesInOrder() {
        val values = linkedMapOf("since" to "9", "forRemoval" to true, "names" to arrayOf("a", "b"), "ids" to intArrayOf(1, 2))
        // Values appear in map insertion order, which linkedMapOf keeps, and arrays print their
        // elements in brackets. An empty map gives empty parentheses.
        assertEquals("@java.lang.Deprecated(since=9, forRemoval=true, names=[a, b], ids=[1, 2])", LambdaDispatcher(12, java.lang.Deprecated::class.java, values)())
        assertEquals("@java.lang.Deprecated()", LambdaDispatcher(12, java.lang.Deprecated::class.java, emptyMap<String, Any>())())
    }

    @Test
    fun enumDescriptorIsBuiltFromTheConstantsUnlessGiven() {
        // When the descriptor is null, case 25 builds one whose elements are the constant names in
        // declaration order. A descriptor that is already given is returned as is, and the serial
        // name is ignored.
        val built = LambdaDispatcher(25, EnumCodec(Season.values(), null), "app.Season")() as EnumDescriptor
        assertEquals(listOf("WINTER", "SPRING"), (0 until built.elementCount()).map { built.elementName(it) })
        assertSame(built, LambdaDispatcher(25, EnumCodec(Season.values(), built), "other")())
    }

    @Test
    fun alternativeNamesMapEachNameToOneProperty() {
        // Each alternative name maps to the index of its property, so id is 0 and title is 1. body
        // carries two AlternativeNames annotations and contributes no entry.
        val names = LambdaDispatcher(27, descriptor("id" to listOf(names("key", "ident")), "title" to listOf(names("heading")), "body" to listOf(names("x"), names("y"))), JsonFormat())()
        assertEquals(listOf("key" to 0, "ident" to 0, "heading" to 1), (names as Map<*, *>).toList())
        // A property without annotations produces an empty map.
        assertEquals(emptyMap<String, Int>(), LambdaDispatcher(27, descriptor("id" to emptyList()), JsonFormat())())

        // Reusing a name claimed by an earlier property throws CodecException. The message names
        // both properties and the descriptor's toString.
        val clash = assertThrows(CodecException::class.java) { LambdaDispatcher(27, descriptor("id" to listOf(names("key")), "title" to listOf(names("key"))), JsonFormat())() }
        assertEquals("The suggested name 'key' for property title is already one of the names for property id in Item", clash.message)
    }
}
