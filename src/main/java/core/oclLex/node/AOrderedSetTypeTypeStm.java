/*
 * Represents the alternative of a type statement whose single child is a TOrderedSetType token.
 * The node keeps that token's parent link consistent through its setter, exposes it to visitors
 * through apply, and supports slot removal and replacement for tree edits.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class AOrderedSetTypeTypeStm extends PTypeStm
{
    private TOrderedSetType _orderedSetType_;

    public AOrderedSetTypeTypeStm()
    {
    }

    public AOrderedSetTypeTypeStm(final TOrderedSetType _orderedSetType_)
    {
        // Attaching through the setter pulls the token out of any node that already holds it.
        setOrderedSetType(_orderedSetType_);

    }

    @Override
    public Object clone()
    {
        return new AOrderedSetTypeTypeStm(
            cloneNode(this._orderedSetType_));
    }

    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseAOrderedSetTypeTypeStm(this);
    }

    public TOrderedSetType getOrderedSetType()
    {
        return this._orderedSetType_;
    }

    public void setOrderedSetType(final TOrderedSetType node)
    {
        if(this._orderedSetType_ != null)
        {
            // Releases the existing token so its parent becomes null.
            this._orderedSetType_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // removeChild on the earlier parent empties that parent's slot, so the token is
                // never held by two nodes at once; null leaves this slot empty.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._orderedSetType_ = node;
    }

    @Override
	public String toString()
    {
        return ""
            + toString(this._orderedSetType_);
    }

    @Override
	void removeChild(final Node child)
    {
        // Reference equality decides the match; a node not held here ends in the exception below.
        if(this._orderedSetType_ == child)
        {
            this._orderedSetType_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        if(this._orderedSetType_ == oldChild)
        {
            // Delegates to the setter; the cast throws ClassCastException if newChild is not a
            // TOrderedSetType.
            setOrderedSetType((TOrderedSetType) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
