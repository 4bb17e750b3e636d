/*
 * Builds one parameterless function whose invoke runs a single action chosen by caseIndex, using
 * the target and argument fixed at construction. The indexed branches cover 0 to 27, and any other
 * index falls into the last branch. Some branches build storage file paths or forward a value to a
 * callback, listener, condition, reporter or call handler. Others resolve Kotlin reflection
 * function descriptors by JVM signature, build Java-resolution descriptors and scopes, or assemble
 * codec descriptors and alternative-name maps. Each branch first casts target and argument to the
 * types it needs, so pairing an index with the wrong objects throws ClassCastException before any
 * work is done.
 */
package app.lambdas

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.v_2
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.v1_2
import annotationtext.AnnotationText
import builders.ElementsInitializer
import calls.CallHandler
import calls.PendingCall
import codec.CachedCodec
import codec.CodecCache
import codec.EnumCodec
import codec.EnumDescriptor
import conditions.ConditionHolder
import core.Codec
import core.CodecException
import descriptortext.DescriptorText
import errorconfig.ErrorComponents
import errorhandling.DefaultErrorTransformer
import errorlog.ErrorLogger
import errorreport.ErrorSink
import errortransform.ErrorTransformer
import guards.Guard
import inject.InstanceProvider
import inputs.ConditionInput
import java.io.File
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.LinkedHashMap
import jsonformat.AlternativeNames
import jsonformat.JsonFormat
import jsonnaming.NameChecks
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.e0_2
import kotlin.reflect.jvm.internal.impl.builtins.jvm.CloneableClassScope
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.ClassMapperLite
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import org.json.JSONObject
import schema.ElementDescriptor
import schema.ElementKinds
import typerefine.RefinementOwner

/**
 * Runs one of several captured actions, chosen by [caseIndex], over the captured [target] and [argument].
 */
class LambdaDispatcher(val caseIndex: Int, val target: Any?, val argument: Any?) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Nothing is stored between calls, so invoking twice repeats the whole branch, including any
     * object creation or side effect. Branches that end in a call returning nothing yield Unit.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // The path is resolved against the application context's files directory, not the
            // given context's. For example, a spec named settings gives
            // filesDir/datastore/settings.preferences_pb.
            0 -> File((target as Context).getApplicationContext().getFilesDir(), "datastore/" + (argument as PreferencesFileSpec).name + ".preferences_pb")
            1 -> {
                // Written only when verbose fragment logging is on.
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "Animating to start")
                }
                val fragmentState = target as androidx.fragment.app.n_2
                val fragmentStateManager = fragmentState.f
                // The !! throws NullPointerException when this value is null, so the call below
                // never runs in that case.
                val token = fragmentState.q!!
                fragmentStateManager.d(token, v_2(3, fragmentState, argument as ViewGroup))
            }
            2 -> {
                val callback = (target as v1_2).f
                // Whatever the callback returns becomes the result of invoke.
                callback.invoke(argument as ObservedValue)
            }
            3 -> (target as View.OnClickListener).onClick(argument as View)
            // The evaluation result is cast to Boolean here, so a condition that returns any other
            // type fails inside this branch rather than at the caller.
            4 -> (target as ConditionHolder).condition.evaluate((argument as ConditionInput)) as Boolean
            5 -> {
                val binding = target as SelectionBinding
                // The selection list goes to the reporter with the fixed tag "selection" and null
                // as the last argument.
                binding.reporter.report(binding.scope.host, binding.scope.state, (argument as List<*>), "selection", null)
            }
            6 -> {
                val handler = target as CallHandler
                val pendingCall = argument as PendingCall
                val request = pendingCall.request
                val result: Any? = handler.handle(request)
                // finish runs only after handle returns normally, so if handle throws, the pending
                // call is left unfinished and the exception propagates.
                pendingCall.finish(request.id)
                result
            }
            // This branch uses the context's own files directory rather than the application
            // context used by branch 0. The argument fills %s, so main gives a file name ending in
            // _profile_main.json.
            7 -> File((target as Context).getFilesDir(), String.format("divkit_optimized_viewpool_profile_%s.json", argument as String))
            8 -> {
                val record = target as RawJsonRecord
                // The check comes before the cursor is read, so an invalidated record never has
                // its cursor touched.
                if (record.invalidated) {
                    throw IllegalStateException("Data no longer valid!")
                }
                val columns = argument as RawJsonColumns
                val cursor = record.cursor
                // The column index is looked up by name on every call. The blob is decoded as
                // UTF-8, and malformed JSON makes the JSONObject constructor throw JSONException.
                val blob = cursor.getBlob(RawJsonColumns.indexOf(columns, cursor, "raw_json_data"))
                JSONObject(String(blob, StandardCharsets.UTF_8))
            }
            9 -> {
                val errorTransformerProvider = target as InstanceProvider?
                val components = argument as ErrorComponents
                val logger = components.logger as ErrorLogger
                val sink = components.sink as ErrorSink
                // The logger and sink casts above run before this test, so a component of the
                // wrong type fails even when no provider is given.
                if (errorTransformerProvider == null) {
                    DefaultErrorTransformer(logger, sink)
                } else {
                    // the returned transformer runs the provider's one, then the default one
                    val transformers = arrayOfNulls<ErrorTransformer>(2)
                    // get is called on every invoke of this branch, and its result must be an
                    // ErrorTransformer or the cast throws.
                    transformers[0] = errorTransformerProvider.get() as ErrorTransformer
                    transformers[1] = DefaultErrorTransformer(logger, sink)
                    DefaultErrorTransformer(transformers)
                }
            }
            // Finds the single descriptor in the container whose JVM signature string equals
            // signature. Constructors are searched when name is <init>, and functions with that
            // name are searched otherwise.
            10 -> {
                val function = target as KFunctionImpl
                val container: KDeclarationContainerImpl = function.i
                val name = argument as String
                val signature = function.j
                val descriptors: Collection<*>
                val matches = ArrayList<Any>()
                // <init> is the JVM name for constructors, so the candidates are all of the
                // container's constructors rather than a lookup by name.
                if (name == "<init>") {
                    descriptors = (container.p() as Iterable<*>).toList()
                    for (candidate in descriptors) {
                        val constructorDescriptor: ConstructorDescriptor = candidate as ConstructorDescriptor
                        val asString: String = if (constructorDescriptor.W()) {
                            val classifier: ClassifierDescriptorWithTypeParameters = constructorDescriptor.e()
                            if (InlineClassesUtilsKt.c(classifier)) {
                                val descriptor: String = RuntimeTypeMapper.c(constructorDescriptor).a()
                                // Only a descriptor that starts with constructor-impl and ends
                                // with )V is accepted. The trailing V is dropped and the string
                                // mapped from the class id is appended, so constructor-impl(I)V
                                // becomes constructor-impl(I) followed by that class string. Any
                                // other shape throws IllegalArgumentException.
                                if (descriptor.startsWith("constructor-impl", false) && descriptor.endsWith(")V")) {
                                    val prefix: String = descriptor.removeSuffix("V")
                                    val classId: ClassId = DescriptorUtilsKt.f(constructorDescriptor.e())!!
                                    prefix + ClassMapperLite.b(classId.c())
                                } else {
                                    throw IllegalArgumentException(("Invalid signature of $constructorDescriptor: $descriptor").toString())
                                }
                            } else {
                                // Both fallbacks compare against the plain mapped signature,
                                // unchanged.
                                RuntimeTypeMapper.c(constructorDescriptor).a()
                            }
                        } else {
                            RuntimeTypeMapper.c(constructorDescriptor).a()
                        }
                        // Every match is collected instead of stopping at the first, so an
                        // ambiguous signature is detected below.
                        if (asString == signature) {
                            matches.add(constructorDescriptor)
                        }
                    }
                } else {
                    // Only functions carrying the requested name are compared against the
                    // signature.
                    descriptors = container.q(Name.e(name))
                    for (candidate in descriptors) {
                        if (RuntimeTypeMapper.c(candidate as FunctionDescriptor).a() == signature) {
                            matches.add(candidate)
                        }
                    }
                }
                // Zero matches and several matches both fail. The message lists every candidate
                // rendered one per line, or says no members found when there were no candidates at
                // all.
                if (matches.size != 1) {
                    val members = descriptors.joinToString("\n", transform = DescriptorText.RENDER as (Any?) -> CharSequence)
                    StringBuilder("Function '").append(name).append("' (JVM signature: ").append(signature).append(") not resolved in ").append(container).append(':').append(if (members.isEmpty()) " no members found" else "\n".plus(members)).toString().let { throw KotlinReflectionInternalError(it) }
                }
                // single cannot fail here, because the size was just checked to be exactly one.
                matches.single() as FunctionDescriptor
            }
            11 -> {
                val packageData = target as e0_2
                // A null class or a header of any kind other than a multifile class part leaves
                // facadeName null.
                val kotlinClass = packageData.c.invoke() as ReflectKotlinClass?
                val facadeName: String? = kotlinClass?.b?.let { header ->
                    if (header.a == KotlinClassHeader.Kind.MULTIFILE_CLASS_PART) {
                        header.f
                    } else {
                        null
                    }
                }
                // An empty or null facade name returns null without loading anything. Otherwise
                // slashes become dots, so a/b/CKt loads a.b.CKt through the class loader reached
                // from the argument, and a missing class throws ClassNotFoundException.
                if (facadeName != null && facadeName.isNotEmpty()) {
                    (argument as KPackageImpl).f.classLoader.loadClass(facadeName.replace('/', '.'))
                } else null
            }
            // Renders an annotation as @, its canonical class name, and its entries in parentheses
            // joined by ", ". An empty map still produces the parentheses, as in @a.B().
            12 -> {
                val annotationClass: Class<*> = target as Class<*>
                val map = argument as Map<*, *>
                val stringBuilder = StringBuilder()
                stringBuilder.append('@')
                // A class with no canonical name appends the text null, because StringBuilder
                // renders a null String that way.
                stringBuilder.append(annotationClass.canonicalName)
                map.entries.joinTo(stringBuilder, ", ", "(", ")", transform = AnnotationText.RENDER_ENTRY as (Map.Entry<*, *>) -> CharSequence)
                stringBuilder.toString()
            }
            // Creates a fresh abstract interface descriptor on every invoke. Its container is the
            // extracted built-in declaration, its only supertype comes from the module, and its
            // member scope is a CloneableClassScope built over the same storage manager passed as
            // the argument.
            13 -> {
                val jvmBuiltInClassDescriptorFactory = target as JvmBuiltInClassDescriptorFactory
                val builtInsClassDescriptorFactory = jvmBuiltInClassDescriptorFactory.b
                val moduleDescriptor = jvmBuiltInClassDescriptorFactory.a
                val extractBuiltInClass = builtInsClassDescriptorFactory.invoke(moduleDescriptor) as DeclarationDescriptor
                val name = JvmBuiltInClassDescriptorFactory.g
                val storageManager = argument as StorageManager
                val supertypes = listOf(moduleDescriptor.l().e())
                val classDescriptorImpl = kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl(extractBuiltInClass, name, Modality.ABSTRACT, ClassKind.INTERFACE, supertypes, storageManager)
                classDescriptorImpl.I0(CloneableClassScope(storageManager, classDescriptorImpl), emptySet(), null)
                classDescriptorImpl
            }
            14 -> {
                val lazyJavaClassDescriptor = target as LazyJavaClassDescriptor
                val classDescriptor = argument as ClassDescriptor
                val lazyJavaResolverContext = lazyJavaClassDescriptor.n
                val components = lazyJavaResolverContext.a
                // The resolver components are rebuilt value by value into a new
                // JavaResolverComponents, and the context's other two values are reused unchanged.
                val copiedContext = LazyJavaResolverContext(JavaResolverComponents(components.a, components.b, components.c, components.d, components.e, components.f, components.h, components.i, components.j, components.k, components.l, components.m, components.n, components.o, components.p, components.q, components.r, components.s, components.t, components.u, components.v, components.w), lazyJavaResolverContext.b, lazyJavaResolverContext.c)
                val containingDeclaration = lazyJavaClassDescriptor.e_5()
                // The new descriptor keeps the original's containing declaration and takes the
                // argument as its last constructor argument.
                LazyJavaClassDescriptor(copiedContext, containingDeclaration, lazyJavaClassDescriptor.l, classDescriptor)
            }
            15 -> {
                val scopesHolderForClass = target as ScopesHolderForClass
                (scopesHolderForClass.b.invoke(argument as KotlinTypeRefiner)) as MemberScope
            }
            16 -> {
                val resolverContext = target as LazyJavaResolverContext
                resolverContext.a.o.l().i((argument as JavaAnnotationDescriptor).a).p()
            }
            17 -> {
                val resolverContext = target as LazyJavaResolverContext
                // This branch does the same computation as branch 18, but it reads the annotations
                // from a class or package fragment descriptor instead of receiving them directly.
                val annotations = (argument as ClassOrPackageFragmentDescriptor).annotations
                // The qualifier value may be null, and the nullable cast lets that through to the
                // call.
                resolverContext.a.q.b(resolverContext.d.value as JavaTypeQualifiersByElementType?, annotations)
            }
            18 -> {
                val resolverContext = target as LazyJavaResolverContext
                val annotations = argument as Annotations
                resolverContext.a.q.b(resolverContext.d.value as JavaTypeQualifiersByElementType?, annotations)
            }
            19 -> {
                val lazyJavaPackageFragmentProvider = target as LazyJavaPackageFragmentProvider
                // A new package fragment is built for the given Java package on every invoke,
                // sharing the provider's context.
                LazyJavaPackageFragment(lazyJavaPackageFragmentProvider.a, (argument as JavaPackage))
            }
            20 -> {
                val resolverContext = target as LazyJavaResolverContext
                val lazyJavaPackageScope = argument as LazyJavaPackageScope
                resolverContext.a.b.c(lazyJavaPackageScope.o.g)
                // The branch returns null whatever the call above produced, so it is used only for
                // its side effect.
                null
            }
            21 -> {
                target as RefinementOwner
                (argument as AbstractTypeConstructor).g()
                // no type refiner is available to refine the supertypes with, so this always fails
                throw NullPointerException()
            }
            22 -> {
                val kotlinTypeRefiner = target as KotlinTypeRefiner
                val type = argument as LazyWrappedType
                // The wrapped type is recomputed by invoking its stored function, then passed to
                // the refiner, and the refined value is returned.
                kotlinTypeRefiner.f(type.d.invoke() as KotlinTypeMarker)
            }
            23 -> {
                val constructor = target as NewCapturedTypeConstructor
                // A null supertype list is treated as empty and yields an empty list. Otherwise
                // each supertype is refined with the argument in order, so two supertypes give a
                // two-element list.
                val supertypes = (constructor.e.value as List<*>?) ?: emptyList<Any?>()
                val refiner = argument as KotlinTypeRefiner
                supertypes.map { (it as UnwrappedType).P0(refiner) }
            }
            24 -> {
                val codecCache = target as CodecCache
                val codec = codecCache.factory.invoke(argument as KClass<*>) as Codec
                // The factory is called and a new CachedCodec wraps its result on every invoke of
                // this branch.
                CachedCodec(codec)
            }
            25 -> {
                val enumCodec = target as EnumCodec
                // An existing descriptor is returned as is. Only when it is null is a new one
                // built, named by the argument, with one element per enum constant in array order.
                // For example, constants A and B give a descriptor of size 2 listing A then B.
                enumCodec.descriptor as ElementDescriptor? ?: run {
                    val serialName = argument as String
                    val values = enumCodec.values as Array<Enum<*>>
                    val descriptor = EnumDescriptor(serialName, values.size)
                    for (enumEntry in values) {
                        descriptor.addElement(enumEntry.name, false)
                    }
                    descriptor
                }
            }
            // The target string is used as the name, with the ENUM kind, an empty descriptor
            // array, and an ElementsInitializer over the argument codec.
            26 -> com.facebook.appevents.g_2.t(target as String, ElementKinds.ENUM, arrayOf<ElementDescriptor>(), ElementsInitializer(argument as EnumCodec, 22))
            27 -> {
                val descriptor = target as ElementDescriptor
                val format = argument as JsonFormat
                val indexByName = LinkedHashMap<String, Int>()
                // The name check runs before any alternative name is read, so if it throws, no map
                // is built.
                NameChecks.check(descriptor, format)
                val elementCount = descriptor.elementCount()
                for (index in 0 until elementCount) {
                    val alternatives = ArrayList<Any>()
                    for (annotation in descriptor.elementAnnotations(index) as Iterable<*>) {
                        if (annotation is AlternativeNames) {
                            alternatives.add(annotation)
                        }
                    }
                    // singleOrNull returns null both when an element has no AlternativeNames
                    // annotation and when it has more than one. In either case that element
                    // contributes no alternative names.
                    val alternativeNames = alternatives.singleOrNull() as AlternativeNames?
                    val names: Array<String>? = alternativeNames?.names()
                    if (names != null) {
                        for (alternativeName in names) {
                            // The first element to claim a name keeps it. A later claim throws
                            // CodecException naming both properties: if elements 0 and 2 both list
                            // x, the message names element 2 and then element 0. A name listed
                            // twice by the same element also throws.
                            if (!indexByName.containsKey(alternativeName)) {
                                indexByName[alternativeName] = index
                            } else {
                                throw CodecException(StringBuilder("The suggested name '").append(alternativeName).append("' for property ").append(descriptor.elementName(index)).append(" is already one of the names for property ").append(descriptor.elementName(indexByName.getValue(alternativeName))).append(" in ").append(descriptor).toString(), 1)
                            }
                        }
                    }
                }
                // When no element declares alternative names, emptyMap is returned instead of the
                // mutable LinkedHashMap built above.
                if (indexByName.isEmpty()) emptyMap<String, Int>() else indexByName
            }
            else -> {
                val descriptor = target as ElementDescriptor
                val elementCount = descriptor.elementCount()
                val array = arrayOfNulls<String>(elementCount)
                if (elementCount > 0) {
                    // the first element already fails, so the names are never filled in
                    descriptor.elementName(0)
                    Guard.check(argument)
                    throw NullPointerException()
                }
                // This is reached only with an element count of zero, which gives an empty array.
                // A negative count has already thrown NegativeArraySizeException in arrayOfNulls.
                array
            }
        }
    }
}
