// Stand-in for DivKit's variable source (not served here): variables by name.
package variables;

public class VariableSource {
}
