/*
 * Represents an attribute list of a tuple type that has a single PAttributeTupleTypeStm child.
 * Construction and replacement both go through setAttributeTupleTypeStm, which keeps the child's
 * parent link pointing here, and apply passes the node to the Analysis case method for this
 * alternative.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class AOneAttributeListTupleTypeStm extends PAttributeListTupleTypeStm
{
    private PAttributeTupleTypeStm _attributeTupleTypeStm_;

    /**
     * Leaves the child null until setAttributeTupleTypeStm is called.
     */
    public AOneAttributeListTupleTypeStm()
    {
    }

    public AOneAttributeListTupleTypeStm(final PAttributeTupleTypeStm _attributeTupleTypeStm_)
    {
        setAttributeTupleTypeStm(_attributeTupleTypeStm_);

    }

    @Override
    public Object clone()
    {
        // The copy's constructor calls the setter, which adopts whatever cloneNode returns and
        // sets its parent to the copy.
        return new AOneAttributeListTupleTypeStm(
            cloneNode(this._attributeTupleTypeStm_));
    }

    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseAOneAttributeListTupleTypeStm(this);
    }

    public PAttributeTupleTypeStm getAttributeTupleTypeStm()
    {
        return this._attributeTupleTypeStm_;
    }

    public void setAttributeTupleTypeStm(final PAttributeTupleTypeStm node)
    {
        // Clears the parent of the attribute being replaced so it does not still point at this
        // list.
        if(this._attributeTupleTypeStm_ != null)
        {
            this._attributeTupleTypeStm_.parent(null);
        }

        if(node != null)
        {
            // An attribute taken from another node is first removed from that node's slot, keeping
            // the one-parent rule; null empties the slot.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._attributeTupleTypeStm_ = node;
    }

    @Override
	public String toString()
    {
        // With one child, the result is just that child's string form.
        return ""
            + toString(this._attributeTupleTypeStm_);
    }

    @Override
	void removeChild(final Node child)
    {
        if(this._attributeTupleTypeStm_ == child)
        {
            this._attributeTupleTypeStm_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        if(this._attributeTupleTypeStm_ == oldChild)
        {
            // Goes through the setter so both old and new children get correct parent links; a
            // wrong node type throws ClassCastException.
            setAttributeTupleTypeStm((PAttributeTupleTypeStm) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
