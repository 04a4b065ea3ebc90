/*
 * Represents the alternative of a type statement that holds one POrderedSetTypeStm child, a
 * structured node rather than a token. The setter is the single path that links the child to this
 * node. removeChild and replaceChild are the hooks other nodes' setters and tree rewrites use, and
 * apply routes visitors to the matching Analysis case.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class AOrderedSetTypeStmTypeStm extends PTypeStm
{
    private POrderedSetTypeStm _orderedSetTypeStm_;

    /**
     * The no-argument form leaves the child null until a setter or replaceChild fills it.
     */
    public AOrderedSetTypeStmTypeStm()
    {
    }

    public AOrderedSetTypeStmTypeStm(final POrderedSetTypeStm _orderedSetTypeStm_)
    {
        setOrderedSetTypeStm(_orderedSetTypeStm_);

    }

    @Override
    public Object clone()
    {
        // The copy is built through the constructor, so the copy's setter adopts whatever
        // cloneNode returns.
        return new AOrderedSetTypeStmTypeStm(
            cloneNode(this._orderedSetTypeStm_));
    }

    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseAOrderedSetTypeStmTypeStm(this);
    }

    public POrderedSetTypeStm getOrderedSetTypeStm()
    {
        return this._orderedSetTypeStm_;
    }

    public void setOrderedSetTypeStm(final POrderedSetTypeStm node)
    {
        if(this._orderedSetTypeStm_ != null)
        {
            // The outgoing child is released first so it does not keep pointing at this node.
            this._orderedSetTypeStm_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // The incoming node is removed from its previous parent's slot before adoption; a
                // null argument just empties the slot.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._orderedSetTypeStm_ = node;
    }

    @Override
	public String toString()
    {
        return ""
            + toString(this._orderedSetTypeStm_);
    }

    @Override
	void removeChild(final Node child)
    {
        // Only a reference-identical node matches; any other node raises "Not a child.".
        if(this._orderedSetTypeStm_ == child)
        {
            this._orderedSetTypeStm_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        if(this._orderedSetTypeStm_ == oldChild)
        {
            // Using the setter keeps parent links right for both the old and the new child; a
            // wrong type throws ClassCastException.
            setOrderedSetTypeStm((POrderedSetTypeStm) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
