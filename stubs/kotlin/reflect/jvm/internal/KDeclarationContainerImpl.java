// Stand-in for kotlin-reflect's shrunk KDeclarationContainerImpl (not served here): a class's members; p() its constructors, q(name) its functions of that name.
package kotlin.reflect.jvm.internal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;

public class KDeclarationContainerImpl {
    private final List<FunctionDescriptor> members;

    /**
     * Members here are just the list handed in; kotlin-reflect's abstract class has its subclasses
     * read them from the class's descriptors.
     */
    public KDeclarationContainerImpl(List<FunctionDescriptor> members) {
        this.members = members;
    }

    public Collection<ConstructorDescriptor> p() {
        List<ConstructorDescriptor> constructors = new ArrayList<>();
        for (FunctionDescriptor member : members) {
            if (member instanceof ConstructorDescriptor) constructors.add((ConstructorDescriptor) member);
        }
        return constructors;
    }

    public Collection<FunctionDescriptor> q(Name name) {
        List<FunctionDescriptor> functions = new ArrayList<>();
        for (FunctionDescriptor member : members) {
            if (!(member instanceof ConstructorDescriptor) && member.name.equals(name)) functions.add(member);
        }
        return functions;
    }
}
