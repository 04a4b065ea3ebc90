/*
 * Represents the primitive-type alternative whose only child is a TRealType token. The setter
 * keeps the token's parent link pointing here. apply dispatches to the matching Analysis case, and
 * removeChild and replaceChild support detaching or swapping the token during tree edits.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class ARealTypePrimitiveTypeStm extends PPrimitiveTypeStm
{
    private TRealType _realType_;

    public ARealTypePrimitiveTypeStm()
    {
    }

    public ARealTypePrimitiveTypeStm(final TRealType _realType_)
    {
        // The token is attached through the setter, which takes it out of any node that already
        // holds it.
        setRealType(_realType_);

    }

    @Override
    public Object clone()
    {
        return new ARealTypePrimitiveTypeStm(
            cloneNode(this._realType_));
    }

    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseARealTypePrimitiveTypeStm(this);
    }

    public TRealType getRealType()
    {
        return this._realType_;
    }

    public void setRealType(final TRealType node)
    {
        if(this._realType_ != null)
        {
            // Clears the parent of the token being replaced.
            this._realType_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // Removing the token from its earlier parent before adoption keeps it in one slot
                // only; null leaves the slot empty.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._realType_ = node;
    }

    @Override
	public String toString()
    {
        return ""
            + toString(this._realType_);
    }

    @Override
	void removeChild(final Node child)
    {
        // Only the identical reference matches; anything else falls through to "Not a child.".
        if(this._realType_ == child)
        {
            this._realType_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        if(this._realType_ == oldChild)
        {
            // Replacement goes through the setter, so the old token is released and the new one
            // adopted; a wrong type throws ClassCastException.
            setRealType((TRealType) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
