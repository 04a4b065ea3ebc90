/*
 * Represents the alternative of a collection statement that holds one PSequenceStm child. All
 * attachment goes through setSequenceStm, which releases the old child and detaches the new one
 * from its previous parent. apply sends the node to the Analysis case for this alternative.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class ASequenceCollectionStm extends PCollectionStm
{
    private PSequenceStm _sequenceStm_;

    public ASequenceCollectionStm()
    {
    }

    public ASequenceCollectionStm(final PSequenceStm _sequenceStm_)
    {
        // Uses the setter, so the argument's parent link is set to this node after it leaves any
        // earlier parent.
        setSequenceStm(_sequenceStm_);

    }

    @Override
    public Object clone()
    {
        // The copy's setter adopts whatever cloneNode returns and parents it to the copy.
        return new ASequenceCollectionStm(
            cloneNode(this._sequenceStm_));
    }

    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseASequenceCollectionStm(this);
    }

    public PSequenceStm getSequenceStm()
    {
        return this._sequenceStm_;
    }

    public void setSequenceStm(final PSequenceStm node)
    {
        if(this._sequenceStm_ != null)
        {
            // The previous child is released before the field changes.
            this._sequenceStm_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // A node belongs to one parent at a time, so it is removed from its old parent's
                // slot first; null empties this slot.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._sequenceStm_ = node;
    }

    @Override
	public String toString()
    {
        return ""
            + toString(this._sequenceStm_);
    }

    @Override
	void removeChild(final Node child)
    {
        // Identity match only; the field is nulled and the caller's setter then reassigns the
        // child's parent.
        if(this._sequenceStm_ == child)
        {
            this._sequenceStm_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        if(this._sequenceStm_ == oldChild)
        {
            // The cast fails with ClassCastException if newChild is not a PSequenceStm.
            setSequenceStm((PSequenceStm) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
