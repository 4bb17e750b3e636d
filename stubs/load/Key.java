// Stand-in for Glide's Key (not served here): identifies a loaded resource; equality comes from the implementing class.
package load;

public interface Key {
}
