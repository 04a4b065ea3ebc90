/*
 * Represents the alternative of a collection statement holding one PSetStm child. setSetStm
 * releases the old child and takes the new one out of any earlier parent. The constructor, clone
 * and replaceChild all attach through it, and apply dispatches to the Analysis case.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class ASetCollectionStm extends PCollectionStm
{
    private PSetStm _setStm_;

    public ASetCollectionStm()
    {
    }

    public ASetCollectionStm(final PSetStm _setStm_)
    {
        // The setter detaches the argument from any previous parent before linking it here.
        setSetStm(_setStm_);

    }

    @Override
    public Object clone()
    {
        return new ASetCollectionStm(
            cloneNode(this._setStm_));
    }

    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseASetCollectionStm(this);
    }

    public PSetStm getSetStm()
    {
        return this._setStm_;
    }

    public void setSetStm(final PSetStm node)
    {
        if(this._setStm_ != null)
        {
            // Clears the outgoing child's parent link.
            this._setStm_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // Removing the node from its old parent first keeps it in one slot only; null just
                // empties this slot.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._setStm_ = node;
    }

    @Override
	public String toString()
    {
        return ""
            + toString(this._setStm_);
    }

    @Override
	void removeChild(final Node child)
    {
        // Matches by identity; the caller's setter gives the child its new parent after this slot
        // is nulled.
        if(this._setStm_ == child)
        {
            this._setStm_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        if(this._setStm_ == oldChild)
        {
            // The cast fails if newChild is not a PSetStm.
            setSetStm((PSetStm) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
