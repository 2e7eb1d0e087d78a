/*
 * Keeps a tree of nodes whose state is 0 (inactive) or 1 (active). invalidate clears a node and
 * every descendant recursively, while activate marks only this node and calls onActivate once on
 * each direct child, whose default does nothing.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public class StateNode {
    public int state = 0;
    HashSet<StateNode> children = new HashSet<>(2);

    public final void addChild(StateNode stateNode) {
        this.children.add(stateNode);
    }

    /**
     * Unlike invalidate, this clears only this node and drops its children without changing their
     * state.
     */
    public void reset() {
        this.state = 0;
        this.children.clear();
    }

    public final void invalidate() {
        this.state = 0;
        Iterator<StateNode> it = this.children.iterator();
        while (it.hasNext()) {
            it.next().invalidate();
        }
    }

    public final void activate() {
        this.state = 1;
        Iterator<StateNode> it = this.children.iterator();
        while (it.hasNext()) {
            it.next().onActivate();
        }
    }

    public final boolean isActive() {
        return this.state == 1;
    }

    // Called on each child when its parent is activated; subclasses may override.
    public void onActivate() {
    }
}
