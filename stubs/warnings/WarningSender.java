// Stand-in for DivKit's warning sender (not served here): the warnings raised while evaluating.
package warnings;

public class WarningSender {
}
