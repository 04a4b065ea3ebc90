/*
 * Represents the alternative of a collection statement that holds one POrderedSetStm child. The
 * setter maintains the child's parent link, the constructor and replaceChild both route through
 * it, and apply dispatches to the Analysis case for this alternative.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class AOrderedSetCollectionStm extends PCollectionStm
{
    private POrderedSetStm _orderedSetStm_;

    public AOrderedSetCollectionStm()
    {
    }

    public AOrderedSetCollectionStm(final POrderedSetStm _orderedSetStm_)
    {
        // The argument is attached through the setter, which detaches it from any previous parent
        // first.
        setOrderedSetStm(_orderedSetStm_);

    }

    @Override
    public Object clone()
    {
        // The copy is assembled via the constructor, so its setter parents the cloneNode result to
        // the copy.
        return new AOrderedSetCollectionStm(
            cloneNode(this._orderedSetStm_));
    }

    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseAOrderedSetCollectionStm(this);
    }

    public POrderedSetStm getOrderedSetStm()
    {
        return this._orderedSetStm_;
    }

    public void setOrderedSetStm(final POrderedSetStm node)
    {
        if(this._orderedSetStm_ != null)
        {
            // Releases the current child so its parent link no longer points here.
            this._orderedSetStm_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // A child may have only one parent, so it is removed from its previous parent's
                // slot before being adopted; null just empties the slot.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._orderedSetStm_ = node;
    }

    @Override
	public String toString()
    {
        return ""
            + toString(this._orderedSetStm_);
    }

    @Override
	void removeChild(final Node child)
    {
        // Matches by reference only; the field is nulled and the calling setter then gives the
        // child its new parent.
        if(this._orderedSetStm_ == child)
        {
            this._orderedSetStm_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        if(this._orderedSetStm_ == oldChild)
        {
            // Through the setter, oldChild is released and newChild is adopted; a
            // non-POrderedSetStm argument fails the cast.
            setOrderedSetStm((POrderedSetStm) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
