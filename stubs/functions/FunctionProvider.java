// Stand-in for DivKit's function provider (not served here): custom functions of expressions.
package functions;

public class FunctionProvider {
}
