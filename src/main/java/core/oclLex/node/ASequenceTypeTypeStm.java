/*
 * Represents the alternative of a type statement whose single child is a TSequenceType token. The
 * setter keeps the token's parent link consistent, apply routes visitors to the Analysis case for
 * this alternative, and removeChild and replaceChild let tree edits clear or swap the token.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class ASequenceTypeTypeStm extends PTypeStm
{
    private TSequenceType _sequenceType_;

    public ASequenceTypeTypeStm()
    {
    }

    public ASequenceTypeTypeStm(final TSequenceType _sequenceType_)
    {
        // Attaching through the setter removes the token from any node already holding it.
        setSequenceType(_sequenceType_);

    }

    @Override
    public Object clone()
    {
        return new ASequenceTypeTypeStm(
            cloneNode(this._sequenceType_));
    }

    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseASequenceTypeTypeStm(this);
    }

    public TSequenceType getSequenceType()
    {
        return this._sequenceType_;
    }

    public void setSequenceType(final TSequenceType node)
    {
        if(this._sequenceType_ != null)
        {
            // Releases the current token so its parent becomes null.
            this._sequenceType_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // removeChild empties the earlier parent's slot, so the token is never held by two
                // nodes; null leaves this slot empty.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._sequenceType_ = node;
    }

    @Override
	public String toString()
    {
        return ""
            + toString(this._sequenceType_);
    }

    @Override
	void removeChild(final Node child)
    {
        // Reference equality decides the match; an unrelated node reaches the exception below.
        if(this._sequenceType_ == child)
        {
            this._sequenceType_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        if(this._sequenceType_ == oldChild)
        {
            // Delegates to the setter; a newChild that is not a TSequenceType throws
            // ClassCastException.
            setSequenceType((TSequenceType) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
