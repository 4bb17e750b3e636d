// Stand-in for AndroidX transition's TransitionSet (renamed, not served so): a transition made of child transitions.
package transitions;

import java.util.ArrayList;

public class TransitionGroup extends TransitionNode {
    public final ArrayList<TransitionNode> children = new ArrayList<>();

    public TransitionNode getChild(int index) {
        return children.get(index);
    }
}
