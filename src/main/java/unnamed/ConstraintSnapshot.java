/*
 * Captures a ConstraintWidget's position, size and every anchor's connection details at
 * construction time. Later changes to the widget's own fields or anchor list do not alter the
 * snapshot, though the anchor objects themselves are shared by reference.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

public final class ConstraintSnapshot {
    int x, y, width, height;

    /**
     * Records one anchor's connection: anchor and target are held as references, while margin,
     * strength and connection type are copied values.
     */
    static final class AnchorSnapshot {

        ConstraintAnchor anchor, target;
        int margin;
        ConstraintAnchor.Strength strength;
        int connectionType;


        public AnchorSnapshot(ConstraintAnchor anchor) {
            this.anchor = anchor;
            this.target = anchor.getTarget();
            this.margin = anchor.getMargin();
            this.strength = anchor.getStrength();
            this.connectionType = anchor.getConnectionCreator();
        }
    }

    ArrayList<AnchorSnapshot> anchors = new ArrayList<AnchorSnapshot>();

    public ConstraintSnapshot(ConstraintWidget widget) {

        this.x = widget.getX();
        this.y = widget.getY();
        this.width = widget.getWidth();
        this.height = widget.getHeight();

        // Copies into a new list of AnchorSnapshot, one per anchor, in the widget's own order, so
        // the widget's list is never held.
        final ArrayList<ConstraintAnchor> anchors = widget.getAnchors();
        int length = anchors.size();
        for (int i=0; i<length; i++) {
            final ConstraintAnchor anchor = anchors.get(i);
            this.anchors.add(new AnchorSnapshot(anchor));
        }
    }
}
