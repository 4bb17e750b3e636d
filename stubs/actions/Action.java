// Stand-in for an unknown library's provider interface (not served here): builds the object it provides.
package actions;

public interface Action {
  Object c();
}
