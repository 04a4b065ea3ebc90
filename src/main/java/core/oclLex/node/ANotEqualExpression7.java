/*
 * Represents a not-equal comparison in an expression tree: a left operand at the same expression
 * level, the not-equal token, and a right operand one level lower. Only the left slot accepts a
 * PExpression7, so a chain of these comparisons nests to the left. The setters keep each child's
 * parent link pointing here. removeChild and replaceChild let other nodes clear or swap a slot
 * during re-parenting or tree rewrites, and apply hands the node to an Analysis visitor.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class ANotEqualExpression7 extends PExpression7
{
    /**
     * Left operand; stays null when the node is built with the no-argument constructor.
     */
    private PExpression7 _expression7_;
    private TNotEqual _notEqual_;
    private PExpression6 _expression6_;

    public ANotEqualExpression7()
    {
    }

    /**
     * Each argument goes through its setter, so a node already placed in another tree is detached
     * from there before this node adopts it.
     */
    public ANotEqualExpression7(final PExpression7 _expression7_, final TNotEqual _notEqual_, final PExpression6 _expression6_)
    {
        setExpression7(_expression7_);

        setNotEqual(_notEqual_);

        setExpression6(_expression6_);

    }

    @Override
    public Object clone()
    {
        // The copy is built through the full constructor, so the copy's setters adopt whatever
        // cloneNode returns for each child.
        return new ANotEqualExpression7(
            cloneNode(this._expression7_),
            cloneNode(this._notEqual_),
            cloneNode(this._expression6_));
    }

    /**
     * Double dispatch to the visitor's matching case method; a Switch that is not an Analysis
     * throws ClassCastException at the cast.
     */
    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseANotEqualExpression7(this);
    }

    public PExpression7 getExpression7()
    {
        return this._expression7_;
    }

    public void setExpression7(final PExpression7 node)
    {
        // The outgoing child is released first so it no longer reports this node as its parent.
        if(this._expression7_ != null)
        {
            this._expression7_.parent(null);
        }

        if(node != null)
        {
            // A node has one parent at a time, so it is pulled out of its current parent's slot
            // before being adopted here; passing null just empties the slot.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._expression7_ = node;
    }

    public TNotEqual getNotEqual()
    {
        return this._notEqual_;
    }

    public void setNotEqual(final TNotEqual node)
    {
        if(this._notEqual_ != null)
        {
            this._notEqual_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._notEqual_ = node;
    }

    public PExpression6 getExpression6()
    {
        return this._expression6_;
    }

    public void setExpression6(final PExpression6 node)
    {
        if(this._expression6_ != null)
        {
            this._expression6_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._expression6_ = node;
    }

    @Override
	public String toString()
    {
        // Children are joined in source order: left operand, operator token, right operand.
        return ""
            + toString(this._expression7_)
            + toString(this._notEqual_)
            + toString(this._expression6_);
    }

    @Override
	void removeChild(final Node child)
    {
        // Slots are matched by reference identity, and the first match wins. The field is nulled
        // without resetting the child's parent link, because the calling setter sets that link
        // right after.
        if(this._expression7_ == child)
        {
            this._expression7_ = null;
            return;
        }

        if(this._notEqual_ == child)
        {
            this._notEqual_ = null;
            return;
        }

        if(this._expression6_ == child)
        {
            this._expression6_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        // Routed through the setter, so oldChild loses its parent link and newChild leaves its
        // previous parent. A newChild of the wrong type fails the cast with ClassCastException.
        if(this._expression7_ == oldChild)
        {
            setExpression7((PExpression7) newChild);
            return;
        }

        if(this._notEqual_ == oldChild)
        {
            setNotEqual((TNotEqual) newChild);
            return;
        }

        if(this._expression6_ == oldChild)
        {
            setExpression6((PExpression6) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
