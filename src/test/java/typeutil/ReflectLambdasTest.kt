/*
 * Checks small functions over Kotlin reflection types: tests on what a type's constructor
 * declares, a type-to-text function and a substitution function. The local TypeConstructor builds
 * a constructor with a given descriptor and no supertypes. Each SimpleType is therefore an alias,
 * a type parameter or a plain type by its descriptor alone.
 */
package typeutil

import app.types.TypeStringifier
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazySubstitutingClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import substitution.SubstitutionFunction

class ReflectLambdasTest {
    /**
     * With a null descriptor, the type is neither an alias nor a type parameter.
     */
    private fun TypeConstructor(descriptor: ClassifierDescriptor?) = object : TypeConstructor {
        override fun getDeclarationDescriptor() = descriptor
        override fun getSupertypes() = emptyList<kotlin.reflect.jvm.internal.impl.types.KotlinType>()
    }

    @Test
    fun typeChecksLookAtTheConstructorsDescriptor() {
        val alias = SimpleType("A", TypeConstructor(TypeAliasDescriptor()))
        val aliasParam = SimpleType("T", TypeConstructor(TypeParameterDescriptor(TypeAliasDescriptor(), false)))
        val plain = SimpleType("Int", TypeConstructor(null))
        // AliasOrTypeParamCheck is true for the alias and false for the plain type.
        // TypeParamAliasCheck is true for a type parameter whose container is an alias, and false
        // for a bare alias.
        assertTrue(AliasOrTypeParamCheck(alias))
        assertFalse(AliasOrTypeParamCheck(plain))
        assertTrue(TypeParamAliasCheck(aliasParam))
        assertFalse(TypeParamAliasCheck(alias))
        // assertSame requires the very object K0 gives, not an equal one.
        assertSame(alias.K0(), TypeConstructorMapper(alias))
        // A plain type is written as just its name.
        assertEquals("Int", TypeStringifier(plain))
    }

    @Test
    fun substitutionKeepsTypesWhenEmptyAndReplacesOtherwise() {
        val t = SimpleType("T", TypeConstructor(null))
        val s = SimpleType("String", TypeConstructor(null))
        // With an empty substitutor, the same type object comes back.
        assertSame(t, SubstitutionFunction(LazySubstitutingClassDescriptor(TypeSubstitutor(emptyMap())), 1).invoke(t))
        // With T mapped to String, T is replaced by that same String object.
        assertSame(s, SubstitutionFunction(LazySubstitutingClassDescriptor(TypeSubstitutor(mapOf(t to s))), 1).invoke(t))
        // Mode 0 takes a type-parameter descriptor rather than a type and answers false here.
        assertEquals(false, SubstitutionFunction(null, 0).invoke(TypeParameterDescriptor(null, true)))
    }
}
