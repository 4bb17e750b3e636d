// Stand-in for kotlin-reflect's shrunk ClassDescriptorImpl (not served here): a class built by hand; I0 sets its member scope and constructors, p() its default type.
package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import java.util.Collection;
import java.util.Set;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public class ClassDescriptorImpl implements ClassDescriptor {
    public final DeclarationDescriptor containingDeclaration;
    public final Name name;
    public final Modality modality;
    public final ClassKind kind;
    public final Collection<?> supertypes;
    public final StorageManager storageManager;
    public MemberScope unsubstitutedMemberScope;
    public Set<ConstructorDescriptor> constructors;

    public ClassDescriptorImpl(DeclarationDescriptor containingDeclaration, Name name, Modality modality, ClassKind kind, Collection<?> supertypes, StorageManager storageManager) {
        this.containingDeclaration = containingDeclaration;
        this.name = name;
        this.modality = modality;
        this.kind = kind;
        this.supertypes = supertypes;
        this.storageManager = storageManager;
    }

    /**
     * This stub ignores primaryConstructor. kotlin-reflect's ClassDescriptorImpl.initialize stores
     * it along with the scope and constructors.
     */
    public void I0(MemberScope scope, Set<ConstructorDescriptor> constructors, Object primaryConstructor) {
        this.unsubstitutedMemberScope = scope;
        this.constructors = constructors;
    }

    @Override
    public ClassifierDescriptor getOriginal() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public TypeConstructor getTypeConstructor() {
        // kotlin-reflect's ClassDescriptorImpl builds its type constructor once, in its
        // constructor. This stub makes a new one on each call, so two calls return different
        // objects.
        return new TypeConstructor() {
            @Override
            public ClassifierDescriptor getDeclarationDescriptor() {
                return ClassDescriptorImpl.this;
            }

            @Override
            public Collection<KotlinType> getSupertypes() {
                return (Collection<KotlinType>) supertypes;
            }
        };
    }

    public SimpleType p() {
        return new SimpleType(name.asString(), getTypeConstructor());
    }
}
