/*
 * Represents a variable list with exactly one PVariableVStm child. setVariableVStm is the single
 * path for attaching a child: the constructor and replaceChild both use it. It keeps the
 * one-parent rule by detaching the incoming node from its old parent, and apply sends the node to
 * its Analysis case method.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class AOnevariableVariableListStm extends PVariableListStm
{
    private PVariableVStm _variableVStm_;

    public AOnevariableVariableListStm()
    {
    }

    public AOnevariableVariableListStm(final PVariableVStm _variableVStm_)
    {
        // Attaching through the setter means a variable node passed in is taken out of any tree it
        // already belongs to.
        setVariableVStm(_variableVStm_);

    }

    @Override
    public Object clone()
    {
        return new AOnevariableVariableListStm(
            cloneNode(this._variableVStm_));
    }

    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseAOnevariableVariableListStm(this);
    }

    public PVariableVStm getVariableVStm()
    {
        return this._variableVStm_;
    }

    public void setVariableVStm(final PVariableVStm node)
    {
        if(this._variableVStm_ != null)
        {
            // The previous variable loses its parent link before the field is overwritten.
            this._variableVStm_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // removeChild on the old parent nulls that parent's slot, so the node is not left
                // reachable from two places.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._variableVStm_ = node;
    }

    @Override
	public String toString()
    {
        return ""
            + toString(this._variableVStm_);
    }

    @Override
	void removeChild(final Node child)
    {
        // Identity comparison; the child's own parent link is left for the calling setter to
        // reset.
        if(this._variableVStm_ == child)
        {
            this._variableVStm_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        if(this._variableVStm_ == oldChild)
        {
            // The cast fails with ClassCastException if newChild is not a PVariableVStm.
            setVariableVStm((PVariableVStm) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
