// Stand-in for an unknown library's callback marker (not served here): a marker with no members.
package callbacks;

public interface Callback {
}
