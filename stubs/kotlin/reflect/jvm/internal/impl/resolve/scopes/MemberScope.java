// Stand-in for kotlin-reflect's MemberScope (not served here): the members of a class or package.
package kotlin.reflect.jvm.internal.impl.resolve.scopes;

public interface MemberScope {
}
