/*
 * Holds one alternative of a type statement whose only child is a TOclTyp token. The setter keeps
 * that token's parent link in step, and visitors reach the node through apply.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class AOclTypeTypeStm extends PTypeStm
{
    private TOclTyp _oclTyp_;

    public AOclTypeTypeStm()
    {
    }

    public AOclTypeTypeStm(final TOclTyp _oclTyp_)
    {
        setOclTyp(_oclTyp_);

    }

    @Override
    public Object clone()
    {
        return new AOclTypeTypeStm(
            cloneNode(this._oclTyp_));
    }

    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseAOclTypeTypeStm(this);
    }

    public TOclTyp getOclTyp()
    {
        return this._oclTyp_;
    }

    public void setOclTyp(final TOclTyp node)
    {
        // The old token is released first so it reports no parent.
        if(this._oclTyp_ != null)
        {
            this._oclTyp_.parent(null);
        }

        if(node != null)
        {
            // The incoming token is removed from any earlier parent's slot before adoption, so two
            // nodes never share it; null simply leaves the slot empty.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._oclTyp_ = node;
    }

    @Override
	public String toString()
    {
        return ""
            + toString(this._oclTyp_);
    }

    @Override
	void removeChild(final Node child)
    {
        // Only the identical reference matches; any other node ends in the "Not a child."
        // exception.
        if(this._oclTyp_ == child)
        {
            this._oclTyp_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        if(this._oclTyp_ == oldChild)
        {
            // Delegates to the setter so the parent links of both tokens are updated; the cast
            // fails if newChild is not a TOclTyp.
            setOclTyp((TOclTyp) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
