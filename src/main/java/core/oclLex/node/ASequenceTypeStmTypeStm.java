/*
 * Represents the alternative of a type statement holding one PSequenceTypeStm child, a structured
 * node rather than a token. The setter is the single point that links the child here and enforces
 * one parent per node. replaceChild reuses it, and apply dispatches visitors to the Analysis case
 * for this alternative.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class ASequenceTypeStmTypeStm extends PTypeStm
{
    private PSequenceTypeStm _sequenceTypeStm_;

    /**
     * Leaves the child null until a setter or replaceChild supplies one.
     */
    public ASequenceTypeStmTypeStm()
    {
    }

    public ASequenceTypeStmTypeStm(final PSequenceTypeStm _sequenceTypeStm_)
    {
        setSequenceTypeStm(_sequenceTypeStm_);

    }

    @Override
    public Object clone()
    {
        // The copy is built via the constructor, so its setter parents the cloneNode result to the
        // copy.
        return new ASequenceTypeStmTypeStm(
            cloneNode(this._sequenceTypeStm_));
    }

    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseASequenceTypeStmTypeStm(this);
    }

    public PSequenceTypeStm getSequenceTypeStm()
    {
        return this._sequenceTypeStm_;
    }

    public void setSequenceTypeStm(final PSequenceTypeStm node)
    {
        if(this._sequenceTypeStm_ != null)
        {
            // The outgoing child is released so it no longer claims this node as parent.
            this._sequenceTypeStm_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // The incoming node is pulled from its previous parent's slot before adoption;
                // passing null simply empties this slot.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._sequenceTypeStm_ = node;
    }

    @Override
	public String toString()
    {
        return ""
            + toString(this._sequenceTypeStm_);
    }

    @Override
	void removeChild(final Node child)
    {
        // Only a reference-identical node matches; others raise "Not a child.".
        if(this._sequenceTypeStm_ == child)
        {
            this._sequenceTypeStm_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        if(this._sequenceTypeStm_ == oldChild)
        {
            // Routed through the setter so both old and new children end with correct parent
            // links; a wrong type fails the cast.
            setSequenceTypeStm((PSequenceTypeStm) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
