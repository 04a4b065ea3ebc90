/*
 * Represents the alternative of a type statement that wraps one PPrimitiveTypeStm child. The child
 * slot is managed only through setPrimitiveTypeStm, which enforces one parent per node.
 * removeChild and replaceChild let another node's setter or a rewrite clear or swap that slot, and
 * apply dispatches to the Analysis visitor.
 */
package core.oclLex.node;

import core.oclLex.analysis.Analysis;

public final class APrimitiveTypeStmTypeStm extends PTypeStm
{
    private PPrimitiveTypeStm _primitiveTypeStm_;

    public APrimitiveTypeStmTypeStm()
    {
    }

    public APrimitiveTypeStmTypeStm(final PPrimitiveTypeStm _primitiveTypeStm_)
    {
        // Going through the setter means a child passed in is detached from any earlier parent
        // before being linked here.
        setPrimitiveTypeStm(_primitiveTypeStm_);

    }

    @Override
    public Object clone()
    {
        // The copy's constructor runs the setter, so the cloneNode result is parented to the copy.
        return new APrimitiveTypeStmTypeStm(
            cloneNode(this._primitiveTypeStm_));
    }

    @Override
    public void apply(final Switch sw)
    {
        ((Analysis) sw).caseAPrimitiveTypeStmTypeStm(this);
    }

    public PPrimitiveTypeStm getPrimitiveTypeStm()
    {
        return this._primitiveTypeStm_;
    }

    public void setPrimitiveTypeStm(final PPrimitiveTypeStm node)
    {
        if(this._primitiveTypeStm_ != null)
        {
            // Releases the child being replaced so it reports no parent.
            this._primitiveTypeStm_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                // The node is removed from its old parent's slot first, keeping the one-parent
                // rule; a null node just clears this slot.
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._primitiveTypeStm_ = node;
    }

    @Override
	public String toString()
    {
        return ""
            + toString(this._primitiveTypeStm_);
    }

    @Override
	void removeChild(final Node child)
    {
        // Matches by identity; the calling setter resets the child's parent after this slot is
        // nulled.
        if(this._primitiveTypeStm_ == child)
        {
            this._primitiveTypeStm_ = null;
            return;
        }

        throw new RuntimeException("Not a child.");
    }

    @Override
	void replaceChild(final Node oldChild, final Node newChild)
    {
        if(this._primitiveTypeStm_ == oldChild)
        {
            // The setter updates both parent links; a newChild that is not a PPrimitiveTypeStm
            // fails the cast.
            setPrimitiveTypeStm((PPrimitiveTypeStm) newChild);
            return;
        }

        throw new RuntimeException("Not a child.");
    }
}
