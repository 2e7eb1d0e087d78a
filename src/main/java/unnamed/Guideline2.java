/*
 * Positions a guideline, a zero-thickness line placed inside its parent in one of three ways: a
 * pixel offset from the parent's start, an offset back from its end, or a fraction of its size.
 * Only one anchor is kept, TOP for a horizontal line and LEFT for a vertical one, and mAnchors and
 * mListAnchors are rewritten to hold just that anchor. The setters keep one of percent,
 * beginOffset and endOffset active and mark the others unset with -1. analyze records resolution
 * dependencies on the parent's anchors, addToSolver adds the matching rows to the LinearSystem,
 * and updateFromSolver reads the solved position back into the widget's bounds.
 */
package unnamed;

import androidx.constraintlayout.solver.SolverVariable;
import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;
import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.solver.widgets.Rectangle;

public final class Guideline2 extends ConstraintWidget {
    private ConstraintAnchor anchor;
    private Rectangle helper;
    /**
     * Fraction of the parent's size along the positioning axis, or -1 when unset; setPercent
     * accepts any value above -1.
     */
    protected float percent;
    /**
     * Pixel distance from the parent's start edge, or -1 when unset.
     */
    protected int beginOffset;
    /**
     * Pixel distance back from the parent's end edge, or -1 when unset.
     */
    protected int endOffset;
    private boolean isInverted;
    /**
     * 1 means vertical, positioned along x through LEFT; any other value means horizontal,
     * positioned along y through TOP.
     */
    private int orientation;
    private int cachedState;
    private int visibility;

    public Guideline2() {
        anchor = super.getAnchor(ConstraintAnchor.Type.TOP);
        orientation = 0;
        isInverted = false;
        percent = -1.0f;
        beginOffset = -1;
        endOffset = -1;
        cachedState = 0;
        helper = new Rectangle();
        visibility = 8;

        // wipe out non relevant anchors
        mAnchors.clear();
        mAnchors.add(anchor);
        // Every slot of mListAnchors is set to the same anchor, so code that indexes any side of
        // the widget reaches the guideline's single anchor.
        final int len = mListAnchors.length;
        for (int i = 0; i < len; i++) {
            mListAnchors[i] = anchor;
        }
    }

    /**
     * Specify if the line is vertical or horizontal
     *
     * @param orientation 1 for vertical, otherwise horizontal
     */
    public final void setOrientation(int orientation) {
        // Returning early on an unchanged orientation avoids rebuilding the anchor lists.
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;

        mAnchors.clear();

        // Switching orientation swaps the single anchor (1 picks LEFT, anything else TOP), and the
        // lists are then rebuilt exactly as in the constructor.
        if (this.orientation == 1) {
            anchor = super.getAnchor(ConstraintAnchor.Type.LEFT);
        } else {
            anchor = super.getAnchor(ConstraintAnchor.Type.TOP);
        }

        mAnchors.add(anchor);

        final int len = mListAnchors.length;
        for (int i = 0; i < len; i++) {
            mListAnchors[i] = anchor;
        }
    }

    @Override
    public final ConstraintAnchor getAnchor(ConstraintAnchor.Type type) {
        // Only the two sides on the line's own axis resolve to the anchor; for a horizontal line,
        // LEFT or RIGHT falls through the break to the AssertionError below, as does TOP or BOTTOM
        // for a vertical one.
        switch (type) {
            case LEFT:
            case RIGHT:
                if (orientation == 1) {
                    return anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (orientation == 0) {
                    return anchor;
                }
                break;
            // Centre, baseline and NONE anchors yield null rather than an error.
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case BASELINE:
            case NONE:
                return null;
            default:
                break;
        }
        throw new AssertionError(type.name());
    }

    /**
     * The returned list is the field itself, holding only the guideline's one anchor.
     */
    @Override
    public final ArrayList<ConstraintAnchor> getAnchors() {
        return mAnchors;
    }

    /**
     * Specify from which location to position the guide line, in percentage.
     * mutually exclusive with setBeginOffset() and setEndOffset()
     *
     * @param value from 0 to 1. e.g. 0.3 will make the line at 30% of the parent.
     */
    public final void setPercent(float value) {
        // Any value above -1 is stored, including values outside 0 to 1; -1 or less is ignored and
        // leaves the current setting unchanged.
        if (value > -1.0f) {
            percent = value;
            beginOffset = -1;
            endOffset = -1;
        }
    }

    /**
     * Specify from which location to position the guide line, in pixels, offset starting from the beginning
     * mutually exclusive with setPercent() and setEndOffset()
     *
     * @param value in number of pixel of offset
     */
    public final void setBeginOffset(int value) {
        // Negative offsets are ignored and the previous mode is kept; zero is accepted and places
        // the line on the parent's start edge.
        if (value >= 0) {
            percent = -1.0f;
            beginOffset = value;
            endOffset = -1;
        }
    }

    /**
     * Specify from which location to position the guide line, in pixels, offset starting from the ending
     * mutually exclusive with setPercent() and setBeginOffset()
     *
     * @param value in number of pixel of offset
     */
    public final void setEndOffset(int value) {
        // Negative values are ignored; a value of 0 puts the line on the parent's end edge.
        if (value >= 0) {
            percent = -1.0f;
            beginOffset = -1;
            endOffset = value;
        }
    }

    /**
     * @see ConstraintWidget
     */
    @Override
    public final void analyze(int optimizationLevel) {
        // Without a parent there is nothing to resolve against, so no dependencies are added.
        ConstraintWidget source = getParent();
        if (source == null) {
            return;
        }
        if (orientation == 1) {
            // For a vertical line the cross-axis anchors are pinned to the parent's TOP with no
            // offset.
            super.getAnchor(ConstraintAnchor.Type.TOP).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.TOP).getResolutionNode(), 0);
            super.getAnchor(ConstraintAnchor.Type.BOTTOM).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.TOP).getResolutionNode(), 0);
            // beginOffset takes precedence over endOffset, which takes precedence over percent;
            // the setters leave only one active, but the protected fields can be set directly.
            if (beginOffset != -1) {
                super.getAnchor(ConstraintAnchor.Type.LEFT).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.LEFT).getResolutionNode(), beginOffset);
                super.getAnchor(ConstraintAnchor.Type.RIGHT).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.LEFT).getResolutionNode(), beginOffset);
            } else if (endOffset != -1) {
                // The offset is negated to measure back from the parent's RIGHT: with an endOffset
                // of 50 the line sits 50 pixels left of that edge.
                super.getAnchor(ConstraintAnchor.Type.LEFT).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.RIGHT).getResolutionNode(), -endOffset);
                super.getAnchor(ConstraintAnchor.Type.RIGHT).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.RIGHT).getResolutionNode(), -endOffset);
            } else if (percent != -1 && source.getHorizontalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
                // The cast truncates: a width of 401 at percent 0.35 gives 140.35, which is stored
                // as 140.
                int w = (int) (source.getWidth() * percent);
                super.getAnchor(ConstraintAnchor.Type.LEFT).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.LEFT).getResolutionNode(), w);
                super.getAnchor(ConstraintAnchor.Type.RIGHT).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.LEFT).getResolutionNode(), w);
            }
        } else {
            // Horizontal lines mirror the vertical case with the axes swapped: LEFT and RIGHT are
            // pinned to the parent's LEFT, and offsets are measured from TOP or BOTTOM.
            super.getAnchor(ConstraintAnchor.Type.LEFT).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.LEFT).getResolutionNode(), 0);
            super.getAnchor(ConstraintAnchor.Type.RIGHT).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.LEFT).getResolutionNode(), 0);
            if (beginOffset != -1) {
                super.getAnchor(ConstraintAnchor.Type.TOP).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.TOP).getResolutionNode(), beginOffset);
                super.getAnchor(ConstraintAnchor.Type.BOTTOM).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.TOP).getResolutionNode(), beginOffset);
            } else if (endOffset != -1) {
                super.getAnchor(ConstraintAnchor.Type.TOP).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.BOTTOM).getResolutionNode(), -endOffset);
                super.getAnchor(ConstraintAnchor.Type.BOTTOM).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.BOTTOM).getResolutionNode(), -endOffset);
            } else if (percent != -1 && source.getVerticalDimensionBehaviour() == ConstraintWidget.DimensionBehaviour.FIXED) {
                int h = (int) (source.getHeight() * percent);
                super.getAnchor(ConstraintAnchor.Type.TOP).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.TOP).getResolutionNode(), h);
                super.getAnchor(ConstraintAnchor.Type.BOTTOM).getResolutionNode().dependsOn(source.getAnchor(ConstraintAnchor.Type.TOP).getResolutionNode(), h);
            }
        }
    }

    @Override
    public final boolean allowedInBarrier() {
        return true;
    }

    @Override
    public final void addToSolver(LinearSystem system) {
        // The parent must be a ConstraintWidgetContainer; a null parent passes the cast and the
        // method returns below.
        ConstraintWidgetContainer parent = (ConstraintWidgetContainer) getParent();
        if (parent == null) {
            return;
        }

        // For a vertical line these start as the parent's horizontal edges, and they are replaced
        // by TOP and BOTTOM when orientation is 0.
        ConstraintAnchor leftAnchor = parent.getAnchor(ConstraintAnchor.Type.LEFT);
        ConstraintAnchor rightAnchor = parent.getAnchor(ConstraintAnchor.Type.RIGHT);
        // relX is true when the parent wraps its content along the line's positioning axis:
        // dimension 0 here, and dimension 1 for horizontal lines.
        boolean relX = getParent() != null && getParent().getDimensionBehaviour(0) == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        if (orientation == 0) {
            leftAnchor = parent.getAnchor(ConstraintAnchor.Type.TOP);
            rightAnchor = parent.getAnchor(ConstraintAnchor.Type.BOTTOM);
            relX = getParent() != null && getParent().getDimensionBehaviour(1) == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        }

        if (beginOffset != -1) {
            SolverVariable guideline = system.createObjectVariable(anchor);
            // The guideline equals the parent's start plus beginOffset, with strength 6; a start
            // of 0 and an offset of 24 put it at 24.
            system.addEquality(guideline, system.createObjectVariable(leftAnchor), beginOffset, 6);
            // When the parent wraps its content, its end is kept at or beyond the guideline, so
            // the parent cannot shrink past it.
            if (relX) {
                system.addGreaterThan(system.createObjectVariable(rightAnchor), guideline, 0, 5);
            }
        } else if (endOffset != -1) {
            SolverVariable guideline = system.createObjectVariable(anchor);
            SolverVariable parentRight = system.createObjectVariable(rightAnchor);
            // The guideline equals the parent's end minus endOffset.
            system.addEquality(guideline, parentRight, -endOffset, 6);
            // With a wrapping parent the guideline is also bounded on both sides and stays between
            // the parent's start and end.
            if (relX) {
                system.addGreaterThan(guideline, system.createObjectVariable(leftAnchor), 0, 5);
                system.addGreaterThan(parentRight, guideline, 0, 5);
            }
        } else if (percent != -1) {
            final SolverVariable guideline = system.createObjectVariable(anchor);
            final SolverVariable parentLeft = system.createObjectVariable(leftAnchor);
            final SolverVariable parentRight = system.createObjectVariable(rightAnchor);
            // The percent row ties the guideline to the span between the parent's start and end
            // and passes isInverted to the library helper.
            system.addConstraint(LinearSystem.createRowDimensionPercent(system, guideline, parentLeft, parentRight, percent, isInverted));
        }
    }

    /**
     * @see ConstraintWidget#bk()
     */
    @Override
    public final void updateFromSolver(LinearSystem system) {
        ConstraintWidget parent = getParent();
        if (parent == null) {
            return;
        }
        // The solved value of the single anchor is the line's position along its axis.
        int position = system.getObjectVariableValue(anchor);
        // A vertical line gets x from the solver, zero width and the parent's full height; a
        // horizontal line gets y, zero height and the parent's full width.
        if (orientation == 1) {
            setX(position);
            setY(0);
            setHeight(getParent().getHeight());
            setWidth(0);
        } else {
            setX(0);
            setY(position);
            setWidth(getParent().getWidth());
            setHeight(0);
        }
    }
}
