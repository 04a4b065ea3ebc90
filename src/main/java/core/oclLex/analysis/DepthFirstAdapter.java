/*
 * Walks a parsed expression syntax tree depth first and gives a subclass a hook on entry to and on
 * exit from each node alternative, so an analysis overrides only the hooks it needs instead of
 * writing the traversal itself. Each caseX method calls inX, hands this adapter through apply to
 * each non-null child in a fixed order, then calls outX. In hooks therefore fire pre-order and out
 * hooks post-order. Each inX and outX only forwards to defaultIn or defaultOut, and both of those
 * do nothing, so a plain instance walks the tree with no effect. The class holds no fields; any
 * state belongs to subclasses.
 */
package core.oclLex.analysis;

import core.oclLex.node.AAbsExpression1;
import core.oclLex.node.AAllInstancesExpression1;
import core.oclLex.node.AAndExpression8;
import core.oclLex.node.AAnyExpression1;
import core.oclLex.node.AAppendExpression1;
import core.oclLex.node.AAsBagExpression1;
import core.oclLex.node.AAsOrderedSetExpression1;
import core.oclLex.node.AAsSequenceExpression1;
import core.oclLex.node.AAsSetExpression1;
import core.oclLex.node.AAsTypeExpression1;
import core.oclLex.node.AAtExpression1;
import core.oclLex.node.AAttributeTupleTypeStm;
import core.oclLex.node.ABagCollectionStm;
import core.oclLex.node.ABagTypeStm;
import core.oclLex.node.ABagTypeStmTypeStm;
import core.oclLex.node.ABagTypeTypeStm;
import core.oclLex.node.ABooleanTypePrimitiveTypeStm;
import core.oclLex.node.ABooleanValueStm;
import core.oclLex.node.ACollectExpression1;
import core.oclLex.node.ACollectNestedExpression1;
import core.oclLex.node.ACollectionValueStm;
import core.oclLex.node.ACompoundExpression1;
import core.oclLex.node.AConcatExpression1;
import core.oclLex.node.AContextExpression;
import core.oclLex.node.AContextExpressionProgram;
import core.oclLex.node.ACountExpression1;
import core.oclLex.node.ADivExpression3;
import core.oclLex.node.AEmptyElementsStm;
import core.oclLex.node.AEmptyParams;
import core.oclLex.node.AEqualExpression7;
import core.oclLex.node.AEvaluateExpression1;
import core.oclLex.node.AExcludesAllExpression1;
import core.oclLex.node.AExcludesExpression1;
import core.oclLex.node.AExcludingExpression1;
import core.oclLex.node.AExistsExpression1;
import core.oclLex.node.AExpression2;
import core.oclLex.node.AExpression3;
import core.oclLex.node.AExpression4;
import core.oclLex.node.AExpression5;
import core.oclLex.node.AExpression6;
import core.oclLex.node.AExpression7;
import core.oclLex.node.AExpression8;
import core.oclLex.node.AExpression9;
import core.oclLex.node.AExpressionProgram;
import core.oclLex.node.AFalseBoolean;
import core.oclLex.node.AFirstExpression1;
import core.oclLex.node.AFlattenExpression1;
import core.oclLex.node.AFloorExpression1;
import core.oclLex.node.AForAllExpression1;
import core.oclLex.node.AIdentifierRestTypeStm;
import core.oclLex.node.AIdentifierValueStm;
import core.oclLex.node.AIfExpression5;
import core.oclLex.node.AImpliesExpression9;
import core.oclLex.node.AIncludesAllExpression1;
import core.oclLex.node.AIncludesExpression1;
import core.oclLex.node.AIncludingExpression1;
import core.oclLex.node.AIndexOfExpression1;
import core.oclLex.node.AInsertAtExpression1;
import core.oclLex.node.AIntDivExpression1;
import core.oclLex.node.AIntegerTypePrimitiveTypeStm;
import core.oclLex.node.AIntegerValueStm;
import core.oclLex.node.AIntersectionExpression1;
import core.oclLex.node.AIsEmptyExpression1;
import core.oclLex.node.AIsKindOfExpression1;
import core.oclLex.node.AIsTypeOfExpression1;
import core.oclLex.node.AIsUniqueExpression1;
import core.oclLex.node.AIterateExpression1;
import core.oclLex.node.ALastExpression1;
import core.oclLex.node.ALessExpression6;
import core.oclLex.node.ALessOrEqualExpression6;
import core.oclLex.node.ALetExpression;
import core.oclLex.node.AListBagStm;
import core.oclLex.node.AListOrderedSetStm;
import core.oclLex.node.AListSequenceStm;
import core.oclLex.node.AListSetStm;
import core.oclLex.node.ALiteralExpression1;
import core.oclLex.node.AMaxExpression1;
import core.oclLex.node.AMinExpression1;
import core.oclLex.node.AMinusExpression4;
import core.oclLex.node.AModExpression1;
import core.oclLex.node.AMoreAttributeListTupleTypeStm;
import core.oclLex.node.AMoreElementsElementsListStm;
import core.oclLex.node.AMoreExpression6;
import core.oclLex.node.AMoreOrEqualExpression6;
import core.oclLex.node.AMoreParamsList;
import core.oclLex.node.AMoreTupleAttributesStm;
import core.oclLex.node.AMorevariablesVariableListStm;
import core.oclLex.node.AMultExpression3;
import core.oclLex.node.ANonEmptyElementsStm;
import core.oclLex.node.ANonEmptyParams;
import core.oclLex.node.ANotEmptyExpression1;
import core.oclLex.node.ANotEqualExpression7;
import core.oclLex.node.ANotExpression2;
import core.oclLex.node.ANovariabledeclVariableStm;
import core.oclLex.node.ANovariabledeclVariableStmSemicolon;
import core.oclLex.node.AOclOperation;
import core.oclLex.node.AOclOperationExpression1;
import core.oclLex.node.AOclTypeExpression1;
import core.oclLex.node.AOclTypeTypeStm;
import core.oclLex.node.AOneAttributeListTupleTypeStm;
import core.oclLex.node.AOneElementElementsListStm;
import core.oclLex.node.AOneExpression1;
import core.oclLex.node.AOneParamsList;
import core.oclLex.node.AOneTupleAttributesStm;
import core.oclLex.node.AOnevariableVariableListStm;
import core.oclLex.node.AOrExpression8;
import core.oclLex.node.AOrderedSetCollectionStm;
import core.oclLex.node.AOrderedSetTypeStm;
import core.oclLex.node.AOrderedSetTypeStmTypeStm;
import core.oclLex.node.AOrderedSetTypeTypeStm;
import core.oclLex.node.AOtherTypeStm;
import core.oclLex.node.APlusExpression4;
import core.oclLex.node.APrependExpression1;
import core.oclLex.node.APrimitiveTypeStmTypeStm;
import core.oclLex.node.APrimitiveTypeTypeStm;
import core.oclLex.node.AProductExpression1;
import core.oclLex.node.APropertyExpression1;
import core.oclLex.node.ARangeBagStm;
import core.oclLex.node.ARangeOrderedSetStm;
import core.oclLex.node.ARangeSequenceStm;
import core.oclLex.node.ARangeSetStm;
import core.oclLex.node.ARealTypePrimitiveTypeStm;
import core.oclLex.node.ARealValueStm;
import core.oclLex.node.ARejectExpression1;
import core.oclLex.node.ARoundExpression1;
import core.oclLex.node.ASelectExpression1;
import core.oclLex.node.ASequenceCollectionStm;
import core.oclLex.node.ASequenceTypeStm;
import core.oclLex.node.ASequenceTypeStmTypeStm;
import core.oclLex.node.ASequenceTypeTypeStm;
import core.oclLex.node.ASetCollectionStm;
import core.oclLex.node.ASetTypeStm;
import core.oclLex.node.ASetTypeStmTypeStm;
import core.oclLex.node.ASetTypeTypeStm;
import core.oclLex.node.ASizeExpression1;
import core.oclLex.node.ASizeStringExpression1;
import core.oclLex.node.AStringTypePrimitiveTypeStm;
import core.oclLex.node.AStringValueStm;
import core.oclLex.node.ASubOrderedSetExpression1;
import core.oclLex.node.ASubSequenceExpression1;
import core.oclLex.node.ASubstringExpression1;
import core.oclLex.node.ASumExpression1;
import core.oclLex.node.ASymmetricDifferenceExpression1;
import core.oclLex.node.AToLowerExpression1;
import core.oclLex.node.AToUpperExpression1;
import core.oclLex.node.ATrueBoolean;
import core.oclLex.node.ATupleStm;
import core.oclLex.node.ATupleTypeStm;
import core.oclLex.node.ATupleTypeStmTypeStm;
import core.oclLex.node.ATupleTypeTypeStm;
import core.oclLex.node.ATupleValueStm;
import core.oclLex.node.ATypeLiteral;
import core.oclLex.node.ATypeRestTypeStm;
import core.oclLex.node.AUnaryMinusExpression2;
import core.oclLex.node.AUnionExpression1;
import core.oclLex.node.AValueLiteral;
import core.oclLex.node.AVariabledeclVariableStm;
import core.oclLex.node.AVariabledeclVariableStmSemicolon;
import core.oclLex.node.AWithLetExpression;
import core.oclLex.node.AWithTypeVariableVStm;
import core.oclLex.node.AWithoutLetExpression;
import core.oclLex.node.AWithoutTypeVariableVStm;
import core.oclLex.node.AXorExpression8;
import core.oclLex.node.Node;
import core.oclLex.node.Start;

/**
 * Overrides the AnalysisAdapter case method for each node alternative in the imports. Whatever is
 * not overridden here keeps AnalysisAdapter's behaviour. Token children are handed this adapter
 * too, and what they do with it is decided outside this class.
 */
public class DepthFirstAdapter extends AnalysisAdapter
{
    /**
     * Runs before anything under the root is touched, so a subclass that keeps state from one walk
     * to the next can reset it here.
     */
    public void inStart(Start node)
    {
        defaultIn(node);
    }

    /**
     * Runs after the program subtree and the EOF token have both been walked. A subclass that
     * builds its result in out hooks can read the finished result here, because no other hook of
     * this walk is still pending.
     */
    public void outStart(Start node)
    {
        defaultOut(node);
    }

    /**
     * Shared entry fallback: each inX method in this class calls it. Overriding only defaultIn
     * therefore gives one pre-order callback for every node kind whose own inX is not overridden.
     * The parameter is unused in this body, which is why the warning is suppressed.
     */
    public void defaultIn(@SuppressWarnings("unused") Node node)
    {
        // Do nothing
    }

    /**
     * Shared exit fallback, reached from each outX method. It runs only once the whole subtree
     * under the node has been walked, so a subclass that gathers values bottom-up can combine the
     * children's results here.
     */
    public void defaultOut(@SuppressWarnings("unused") Node node)
    {
        // Do nothing
    }

    /**
     * Starting point when the adapter is applied to the root. The program subtree is walked before
     * the EOF token, and the two root hooks wrap both.
     */
    @Override
    public void caseStart(Start node)
    {
        inStart(node);
        // Unlike the children in the other case methods, these two are not null-checked. A Start
        // whose program or EOF is null throws NullPointerException after inStart has already run,
        // and outStart is then never reached.
        node.getPProgram().apply(this);
        node.getEOF().apply(this);
        outStart(node);
    }

    /**
     * When the root holds this program form, this is the hook that fires directly after inStart.
     */
    public void inAExpressionProgram(AExpressionProgram node)
    {
        defaultIn(node);
    }

    public void outAExpressionProgram(AExpressionProgram node)
    {
        defaultOut(node);
    }

    /**
     * The expression child is optional for this method. If it is null, inAExpressionProgram and
     * outAExpressionProgram fire back to back with nothing between them.
     */
    @Override
    public void caseAExpressionProgram(AExpressionProgram node)
    {
        inAExpressionProgram(node);
        // This guard is the pattern used for each child in the case methods below: a null slot is
        // skipped silently rather than failing, so optional parts of a node need no special
        // handling.
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        outAExpressionProgram(node);
    }

    public void inAContextExpressionProgram(AContextExpressionProgram node)
    {
        defaultIn(node);
    }

    public void outAContextExpressionProgram(AContextExpressionProgram node)
    {
        defaultOut(node);
    }

    /**
     * The context part comes first and the main expression second. The whole context subtree, out
     * hooks included, finishes before the expression's first in hook fires, so facts a subclass
     * records from the context are available while the expression is walked.
     */
    @Override
    public void caseAContextExpressionProgram(AContextExpressionProgram node)
    {
        inAContextExpressionProgram(node);
        if(node.getContextExpression() != null)
        {
            node.getContextExpression().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        outAContextExpressionProgram(node);
    }

    public void inAContextExpression(AContextExpression node)
    {
        defaultIn(node);
    }

    public void outAContextExpression(AContextExpression node)
    {
        defaultOut(node);
    }

    /**
     * Visits five children in the order context, cntxtId, inv, nameId, double, skipping each one
     * that is null. A subclass that reacts to these children sees them in exactly this order.
     */
    @Override
    public void caseAContextExpression(AContextExpression node)
    {
        inAContextExpression(node);
        if(node.getContext() != null)
        {
            node.getContext().apply(this);
        }
        if(node.getCntxtId() != null)
        {
            node.getCntxtId().apply(this);
        }
        if(node.getInv() != null)
        {
            node.getInv().apply(this);
        }
        if(node.getNameId() != null)
        {
            node.getNameId().apply(this);
        }
        if(node.getDouble() != null)
        {
            node.getDouble().apply(this);
        }
        outAContextExpression(node);
    }

    public void inAWithoutLetExpression(AWithoutLetExpression node)
    {
        defaultIn(node);
    }

    public void outAWithoutLetExpression(AWithoutLetExpression node)
    {
        defaultOut(node);
    }

    /**
     * The expression9 subtree is finished before the spaces child is visited. In a post-order
     * subclass the expression's result therefore already exists when the spaces child and then
     * outAWithoutLetExpression are reached.
     */
    @Override
    public void caseAWithoutLetExpression(AWithoutLetExpression node)
    {
        inAWithoutLetExpression(node);
        if(node.getExpression9() != null)
        {
            node.getExpression9().apply(this);
        }
        if(node.getSpaces() != null)
        {
            node.getSpaces().apply(this);
        }
        outAWithoutLetExpression(node);
    }

    public void inAWithLetExpression(AWithLetExpression node)
    {
        defaultIn(node);
    }

    public void outAWithLetExpression(AWithLetExpression node)
    {
        defaultOut(node);
    }

    /**
     * Visits the let part, then the in child, then the body expression.
     */
    @Override
    public void caseAWithLetExpression(AWithLetExpression node)
    {
        inAWithLetExpression(node);
        // Walking the let part first means its variable and its bound value have fired all their
        // hooks before any body node is entered. A subclass that binds names in outALetExpression
        // relies on this order to resolve those names inside the body.
        if(node.getLetExpression() != null)
        {
            node.getLetExpression().apply(this);
        }
        if(node.getIn() != null)
        {
            node.getIn().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        outAWithLetExpression(node);
    }

    public void inALiteralExpression1(ALiteralExpression1 node)
    {
        defaultIn(node);
    }

    public void outALiteralExpression1(ALiteralExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Single wrapper around a literal; if the literal is null, only the two hooks fire.
     */
    @Override
    public void caseALiteralExpression1(ALiteralExpression1 node)
    {
        inALiteralExpression1(node);
        if(node.getLiteral() != null)
        {
            node.getLiteral().apply(this);
        }
        outALiteralExpression1(node);
    }

    public void inACompoundExpression1(ACompoundExpression1 node)
    {
        defaultIn(node);
    }

    public void outACompoundExpression1(ACompoundExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * The leftp and rightp children are visited on either side of the inner expression. A
     * value-computing subclass can treat this node as transparent in outACompoundExpression1 and
     * pass the inner result up unchanged.
     */
    @Override
    public void caseACompoundExpression1(ACompoundExpression1 node)
    {
        inACompoundExpression1(node);
        if(node.getLeftp() != null)
        {
            node.getLeftp().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outACompoundExpression1(node);
    }

    public void inAAllInstancesExpression1(AAllInstancesExpression1 node)
    {
        defaultIn(node);
    }

    public void outAAllInstancesExpression1(AAllInstancesExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver expression1 first, then dot, allInstances, leftp and rightp, so the
     * receiver's out hook fires before the dot is visited. Unlike the other dot calls below, this
     * one visits a leftp child.
     */
    @Override
    public void caseAAllInstancesExpression1(AAllInstancesExpression1 node)
    {
        inAAllInstancesExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getAllInstances() != null)
        {
            node.getAllInstances().apply(this);
        }
        if(node.getLeftp() != null)
        {
            node.getLeftp().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAAllInstancesExpression1(node);
    }

    public void inAModExpression1(AModExpression1 node)
    {
        defaultIn(node);
    }

    public void outAModExpression1(AModExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, dot, the mod token, the argument expression, then rightp. For receiver
     * R and argument A the full sequence is inAModExpression1, R's walk, dot, mod, A's walk,
     * rightp, outAModExpression1, so both operands are complete when the out hook runs. No leftp
     * child is visited.
     */
    @Override
    public void caseAModExpression1(AModExpression1 node)
    {
        inAModExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getMod() != null)
        {
            node.getMod().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAModExpression1(node);
    }

    public void inAIntDivExpression1(AIntDivExpression1 node)
    {
        defaultIn(node);
    }

    public void outAIntDivExpression1(AIntDivExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same five-slot shape as caseAModExpression1, with intDiv in the operator slot. Because the
     * receiver is walked before the argument, a subclass that pushes results in out hooks finds
     * the argument's result on top when outAIntDivExpression1 pops two values.
     */
    @Override
    public void caseAIntDivExpression1(AIntDivExpression1 node)
    {
        inAIntDivExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getIntDiv() != null)
        {
            node.getIntDiv().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAIntDivExpression1(node);
    }

    public void inAAbsExpression1(AAbsExpression1 node)
    {
        defaultIn(node);
    }

    public void outAAbsExpression1(AAbsExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits only the receiver, dot and abs: there is no argument and no rightp, so the out hook
     * follows the abs token directly.
     */
    @Override
    public void caseAAbsExpression1(AAbsExpression1 node)
    {
        inAAbsExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getAbs() != null)
        {
            node.getAbs().apply(this);
        }
        outAAbsExpression1(node);
    }

    public void inAMaxExpression1(AMaxExpression1 node)
    {
        defaultIn(node);
    }

    public void outAMaxExpression1(AMaxExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, dot, max, the argument expression, then rightp. A null argument is
     * skipped like any other null slot, so outAMaxExpression1 can fire with only the receiver
     * walked.
     */
    @Override
    public void caseAMaxExpression1(AMaxExpression1 node)
    {
        inAMaxExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getMax() != null)
        {
            node.getMax().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAMaxExpression1(node);
    }

    public void inAMinExpression1(AMinExpression1 node)
    {
        defaultIn(node);
    }

    public void outAMinExpression1(AMinExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Mirrors caseAMaxExpression1 slot for slot with the min token; the two differ only in the
     * hooks and operator token they pass through.
     */
    @Override
    public void caseAMinExpression1(AMinExpression1 node)
    {
        inAMinExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getMin() != null)
        {
            node.getMin().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAMinExpression1(node);
    }

    public void inARoundExpression1(ARoundExpression1 node)
    {
        defaultIn(node);
    }

    public void outARoundExpression1(ARoundExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Three children: receiver, then dot, then round. No closing token child is visited.
     */
    @Override
    public void caseARoundExpression1(ARoundExpression1 node)
    {
        inARoundExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getRound() != null)
        {
            node.getRound().apply(this);
        }
        outARoundExpression1(node);
    }

    public void inAFloorExpression1(AFloorExpression1 node)
    {
        defaultIn(node);
    }

    public void outAFloorExpression1(AFloorExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same three-child shape as caseARoundExpression1, with floor in the operator slot.
     */
    @Override
    public void caseAFloorExpression1(AFloorExpression1 node)
    {
        inAFloorExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getFloor() != null)
        {
            node.getFloor().apply(this);
        }
        outAFloorExpression1(node);
    }

    public void inAConcatExpression1(AConcatExpression1 node)
    {
        defaultIn(node);
    }

    public void outAConcatExpression1(AConcatExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, dot, concat, the argument expression, then rightp. The receiver subtree
     * is walked completely before the concat token is reached.
     */
    @Override
    public void caseAConcatExpression1(AConcatExpression1 node)
    {
        inAConcatExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getConcat() != null)
        {
            node.getConcat().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAConcatExpression1(node);
    }

    public void inASizeStringExpression1(ASizeStringExpression1 node)
    {
        defaultIn(node);
    }

    public void outASizeStringExpression1(ASizeStringExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, dot and size. caseASizeExpression1 calls a getter with the same name,
     * getSize, but visits an arrow where this method visits a dot; that is how a subclass tells
     * the two forms apart.
     */
    @Override
    public void caseASizeStringExpression1(ASizeStringExpression1 node)
    {
        inASizeStringExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getSize() != null)
        {
            node.getSize().apply(this);
        }
        outASizeStringExpression1(node);
    }

    public void inAToLowerExpression1(AToLowerExpression1 node)
    {
        defaultIn(node);
    }

    public void outAToLowerExpression1(AToLowerExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Three children: receiver, dot, toLower.
     */
    @Override
    public void caseAToLowerExpression1(AToLowerExpression1 node)
    {
        inAToLowerExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getToLower() != null)
        {
            node.getToLower().apply(this);
        }
        outAToLowerExpression1(node);
    }

    public void inAToUpperExpression1(AToUpperExpression1 node)
    {
        defaultIn(node);
    }

    public void outAToUpperExpression1(AToUpperExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Three children: receiver, dot, toUpper. Structurally this is identical to
     * caseAToLowerExpression1.
     */
    @Override
    public void caseAToUpperExpression1(AToUpperExpression1 node)
    {
        inAToUpperExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getToUpper() != null)
        {
            node.getToUpper().apply(this);
        }
        outAToUpperExpression1(node);
    }

    public void inASubstringExpression1(ASubstringExpression1 node)
    {
        defaultIn(node);
    }

    public void outASubstringExpression1(ASubstringExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Two argument slots. exp1 and exp2 are walked in that order with the comma between them, so a
     * post-order subclass finishes the receiver, then exp1, then exp2 before
     * outASubstringExpression1 runs.
     */
    @Override
    public void caseASubstringExpression1(ASubstringExpression1 node)
    {
        inASubstringExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getSubstring() != null)
        {
            node.getSubstring().apply(this);
        }
        if(node.getExp1() != null)
        {
            node.getExp1().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getExp2() != null)
        {
            node.getExp2().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outASubstringExpression1(node);
    }

    public void inAIsKindOfExpression1(AIsKindOfExpression1 node)
    {
        defaultIn(node);
    }

    public void outAIsKindOfExpression1(AIsKindOfExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, dot, isKindOf, the child from getExpression, then rightp. The argument
     * is reached through the same expression hooks as any other operand, not through the
     * type-statement hooks.
     */
    @Override
    public void caseAIsKindOfExpression1(AIsKindOfExpression1 node)
    {
        inAIsKindOfExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getIsKindOf() != null)
        {
            node.getIsKindOf().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAIsKindOfExpression1(node);
    }

    public void inAIsTypeOfExpression1(AIsTypeOfExpression1 node)
    {
        defaultIn(node);
    }

    public void outAIsTypeOfExpression1(AIsTypeOfExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same slots as caseAIsKindOfExpression1, with isTypeOf as the operator token.
     */
    @Override
    public void caseAIsTypeOfExpression1(AIsTypeOfExpression1 node)
    {
        inAIsTypeOfExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getIsTypeOf() != null)
        {
            node.getIsTypeOf().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAIsTypeOfExpression1(node);
    }

    public void inAAsTypeExpression1(AAsTypeExpression1 node)
    {
        defaultIn(node);
    }

    public void outAAsTypeExpression1(AAsTypeExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same slots as caseAIsKindOfExpression1, with asType as the operator token. The receiver is
     * complete before the argument is entered.
     */
    @Override
    public void caseAAsTypeExpression1(AAsTypeExpression1 node)
    {
        inAAsTypeExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getAsType() != null)
        {
            node.getAsType().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAAsTypeExpression1(node);
    }

    public void inAOclTypeExpression1(AOclTypeExpression1 node)
    {
        defaultIn(node);
    }

    public void outAOclTypeExpression1(AOclTypeExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, dot, then the oclType child; nothing follows the operator.
     */
    @Override
    public void caseAOclTypeExpression1(AOclTypeExpression1 node)
    {
        inAOclTypeExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getOclType() != null)
        {
            node.getOclType().apply(this);
        }
        outAOclTypeExpression1(node);
    }

    public void inAOclOperationExpression1(AOclOperationExpression1 node)
    {
        defaultIn(node);
    }

    public void outAOclOperationExpression1(AOclOperationExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, dot, then the oclOperation child. That child's name, parentheses and
     * parameters (see caseAOclOperation) are all walked inside this node's in and out hooks.
     */
    @Override
    public void caseAOclOperationExpression1(AOclOperationExpression1 node)
    {
        inAOclOperationExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getOclOperation() != null)
        {
            node.getOclOperation().apply(this);
        }
        outAOclOperationExpression1(node);
    }

    public void inAEvaluateExpression1(AEvaluateExpression1 node)
    {
        defaultIn(node);
    }

    public void outAEvaluateExpression1(AEvaluateExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, dot, evaluate, then exp1, comma, exp2 and rightp. This is the same
     * two-argument layout as caseASubstringExpression1.
     */
    @Override
    public void caseAEvaluateExpression1(AEvaluateExpression1 node)
    {
        inAEvaluateExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getEvaluate() != null)
        {
            node.getEvaluate().apply(this);
        }
        if(node.getExp1() != null)
        {
            node.getExp1().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getExp2() != null)
        {
            node.getExp2().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAEvaluateExpression1(node);
    }

    public void inAPropertyExpression1(APropertyExpression1 node)
    {
        defaultIn(node);
    }

    public void outAPropertyExpression1(APropertyExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, dot, then identifier. The receiver's result is already complete when
     * the identifier is reached, so a subclass resolving the property against the receiver can do
     * it at the identifier or in outAPropertyExpression1.
     */
    @Override
    public void caseAPropertyExpression1(APropertyExpression1 node)
    {
        inAPropertyExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outAPropertyExpression1(node);
    }

    public void inASizeExpression1(ASizeExpression1 node)
    {
        defaultIn(node);
    }

    public void outASizeExpression1(ASizeExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Arrow-call layout: receiver, arrow, then the size token. The arrow calls below all start
     * this way; they differ from the dot calls above only in visiting an arrow child instead of a
     * dot.
     */
    @Override
    public void caseASizeExpression1(ASizeExpression1 node)
    {
        inASizeExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getSize() != null)
        {
            node.getSize().apply(this);
        }
        outASizeExpression1(node);
    }

    public void inAIncludesExpression1(AIncludesExpression1 node)
    {
        defaultIn(node);
    }

    public void outAIncludesExpression1(AIncludesExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, includes, the argument expression, then rightp.
     */
    @Override
    public void caseAIncludesExpression1(AIncludesExpression1 node)
    {
        inAIncludesExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getIncludes() != null)
        {
            node.getIncludes().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAIncludesExpression1(node);
    }

    public void inAIncludesAllExpression1(AIncludesAllExpression1 node)
    {
        defaultIn(node);
    }

    public void outAIncludesAllExpression1(AIncludesAllExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, includesAll, the argument expression, then rightp. The argument
     * is a single expression subtree and is walked once.
     */
    @Override
    public void caseAIncludesAllExpression1(AIncludesAllExpression1 node)
    {
        inAIncludesAllExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getIncludesAll() != null)
        {
            node.getIncludesAll().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAIncludesAllExpression1(node);
    }

    public void inAExcludesExpression1(AExcludesExpression1 node)
    {
        defaultIn(node);
    }

    public void outAExcludesExpression1(AExcludesExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same layout as caseAIncludesExpression1, with the excludes token.
     */
    @Override
    public void caseAExcludesExpression1(AExcludesExpression1 node)
    {
        inAExcludesExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getExcludes() != null)
        {
            node.getExcludes().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAExcludesExpression1(node);
    }

    public void inAExcludesAllExpression1(AExcludesAllExpression1 node)
    {
        defaultIn(node);
    }

    public void outAExcludesAllExpression1(AExcludesAllExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same layout as caseAIncludesAllExpression1, with the excludesAll token.
     */
    @Override
    public void caseAExcludesAllExpression1(AExcludesAllExpression1 node)
    {
        inAExcludesAllExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getExcludesAll() != null)
        {
            node.getExcludesAll().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAExcludesAllExpression1(node);
    }

    public void inACountExpression1(ACountExpression1 node)
    {
        defaultIn(node);
    }

    public void outACountExpression1(ACountExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, count, the argument expression, then rightp. The argument is
     * visited once, not once per collection element, because this method only walks the tree.
     */
    @Override
    public void caseACountExpression1(ACountExpression1 node)
    {
        inACountExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getCount() != null)
        {
            node.getCount().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outACountExpression1(node);
    }

    public void inASumExpression1(ASumExpression1 node)
    {
        defaultIn(node);
    }

    public void outASumExpression1(ASumExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, then sum; there is no argument or closing child.
     */
    @Override
    public void caseASumExpression1(ASumExpression1 node)
    {
        inASumExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getSum() != null)
        {
            node.getSum().apply(this);
        }
        outASumExpression1(node);
    }

    public void inAIsEmptyExpression1(AIsEmptyExpression1 node)
    {
        defaultIn(node);
    }

    public void outAIsEmptyExpression1(AIsEmptyExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, then isEmpty.
     */
    @Override
    public void caseAIsEmptyExpression1(AIsEmptyExpression1 node)
    {
        inAIsEmptyExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getIsEmpty() != null)
        {
            node.getIsEmpty().apply(this);
        }
        outAIsEmptyExpression1(node);
    }

    public void inANotEmptyExpression1(ANotEmptyExpression1 node)
    {
        defaultIn(node);
    }

    public void outANotEmptyExpression1(ANotEmptyExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, then notEmpty; this is the same three-slot shape as
     * caseAIsEmptyExpression1.
     */
    @Override
    public void caseANotEmptyExpression1(ANotEmptyExpression1 node)
    {
        inANotEmptyExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getNotEmpty() != null)
        {
            node.getNotEmpty().apply(this);
        }
        outANotEmptyExpression1(node);
    }

    public void inAAppendExpression1(AAppendExpression1 node)
    {
        defaultIn(node);
    }

    public void outAAppendExpression1(AAppendExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, append, the argument expression, then rightp; the receiver is
     * walked before the argument.
     */
    @Override
    public void caseAAppendExpression1(AAppendExpression1 node)
    {
        inAAppendExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getAppend() != null)
        {
            node.getAppend().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAAppendExpression1(node);
    }

    public void inAPrependExpression1(APrependExpression1 node)
    {
        defaultIn(node);
    }

    public void outAPrependExpression1(APrependExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same slots as caseAAppendExpression1, with prepend. The visiting order stays receiver first,
     * then argument.
     */
    @Override
    public void caseAPrependExpression1(APrependExpression1 node)
    {
        inAPrependExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getPrepend() != null)
        {
            node.getPrepend().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAPrependExpression1(node);
    }

    public void inAFirstExpression1(AFirstExpression1 node)
    {
        defaultIn(node);
    }

    public void outAFirstExpression1(AFirstExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, then first.
     */
    @Override
    public void caseAFirstExpression1(AFirstExpression1 node)
    {
        inAFirstExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getFirst() != null)
        {
            node.getFirst().apply(this);
        }
        outAFirstExpression1(node);
    }

    public void inALastExpression1(ALastExpression1 node)
    {
        defaultIn(node);
    }

    public void outALastExpression1(ALastExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, then last.
     */
    @Override
    public void caseALastExpression1(ALastExpression1 node)
    {
        inALastExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getLast() != null)
        {
            node.getLast().apply(this);
        }
        outALastExpression1(node);
    }

    public void inAAtExpression1(AAtExpression1 node)
    {
        defaultIn(node);
    }

    public void outAAtExpression1(AAtExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, at, the argument expression, then rightp.
     */
    @Override
    public void caseAAtExpression1(AAtExpression1 node)
    {
        inAAtExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getAt() != null)
        {
            node.getAt().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAAtExpression1(node);
    }

    public void inAInsertAtExpression1(AInsertAtExpression1 node)
    {
        defaultIn(node);
    }

    public void outAInsertAtExpression1(AInsertAtExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Two named argument slots. index is walked before object, with the comma between them, so a
     * post-order subclass sees the index result completed first.
     */
    @Override
    public void caseAInsertAtExpression1(AInsertAtExpression1 node)
    {
        inAInsertAtExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getInsertAt() != null)
        {
            node.getInsertAt().apply(this);
        }
        if(node.getIndex() != null)
        {
            node.getIndex().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getObject() != null)
        {
            node.getObject().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAInsertAtExpression1(node);
    }

    public void inAIndexOfExpression1(AIndexOfExpression1 node)
    {
        defaultIn(node);
    }

    public void outAIndexOfExpression1(AIndexOfExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, indexOf, the argument expression, then rightp.
     */
    @Override
    public void caseAIndexOfExpression1(AIndexOfExpression1 node)
    {
        inAIndexOfExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getIndexOf() != null)
        {
            node.getIndexOf().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAIndexOfExpression1(node);
    }

    public void inASubSequenceExpression1(ASubSequenceExpression1 node)
    {
        defaultIn(node);
    }

    public void outASubSequenceExpression1(ASubSequenceExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * The bounds are walked lower first, then comma, then upper. A subclass collecting results
     * bottom-up therefore has the receiver, lower and upper results in that order when
     * outASubSequenceExpression1 runs.
     */
    @Override
    public void caseASubSequenceExpression1(ASubSequenceExpression1 node)
    {
        inASubSequenceExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getSubSequence() != null)
        {
            node.getSubSequence().apply(this);
        }
        if(node.getLower() != null)
        {
            node.getLower().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getUpper() != null)
        {
            node.getUpper().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outASubSequenceExpression1(node);
    }

    public void inASubOrderedSetExpression1(ASubOrderedSetExpression1 node)
    {
        defaultIn(node);
    }

    public void outASubOrderedSetExpression1(ASubOrderedSetExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same lower, comma, upper layout as caseASubSequenceExpression1, with subOrderedSet as the
     * operator token.
     */
    @Override
    public void caseASubOrderedSetExpression1(ASubOrderedSetExpression1 node)
    {
        inASubOrderedSetExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getSubOrderedSet() != null)
        {
            node.getSubOrderedSet().apply(this);
        }
        if(node.getLower() != null)
        {
            node.getLower().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getUpper() != null)
        {
            node.getUpper().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outASubOrderedSetExpression1(node);
    }

    public void inAAsSetExpression1(AAsSetExpression1 node)
    {
        defaultIn(node);
    }

    public void outAAsSetExpression1(AAsSetExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, then asSet.
     */
    @Override
    public void caseAAsSetExpression1(AAsSetExpression1 node)
    {
        inAAsSetExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getAsSet() != null)
        {
            node.getAsSet().apply(this);
        }
        outAAsSetExpression1(node);
    }

    public void inAAsBagExpression1(AAsBagExpression1 node)
    {
        defaultIn(node);
    }

    public void outAAsBagExpression1(AAsBagExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, then asBag.
     */
    @Override
    public void caseAAsBagExpression1(AAsBagExpression1 node)
    {
        inAAsBagExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getAsBag() != null)
        {
            node.getAsBag().apply(this);
        }
        outAAsBagExpression1(node);
    }

    public void inAAsSequenceExpression1(AAsSequenceExpression1 node)
    {
        defaultIn(node);
    }

    public void outAAsSequenceExpression1(AAsSequenceExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, then asSequence.
     */
    @Override
    public void caseAAsSequenceExpression1(AAsSequenceExpression1 node)
    {
        inAAsSequenceExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getAsSequence() != null)
        {
            node.getAsSequence().apply(this);
        }
        outAAsSequenceExpression1(node);
    }

    public void inAAsOrderedSetExpression1(AAsOrderedSetExpression1 node)
    {
        defaultIn(node);
    }

    public void outAAsOrderedSetExpression1(AAsOrderedSetExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, then asOrderedSet. The four conversion cases share this one
     * three-slot shape.
     */
    @Override
    public void caseAAsOrderedSetExpression1(AAsOrderedSetExpression1 node)
    {
        inAAsOrderedSetExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getAsOrderedSet() != null)
        {
            node.getAsOrderedSet().apply(this);
        }
        outAAsOrderedSetExpression1(node);
    }

    public void inAIncludingExpression1(AIncludingExpression1 node)
    {
        defaultIn(node);
    }

    public void outAIncludingExpression1(AIncludingExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, including, the argument expression, then rightp.
     */
    @Override
    public void caseAIncludingExpression1(AIncludingExpression1 node)
    {
        inAIncludingExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getIncluding() != null)
        {
            node.getIncluding().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAIncludingExpression1(node);
    }

    public void inAExcludingExpression1(AExcludingExpression1 node)
    {
        defaultIn(node);
    }

    public void outAExcludingExpression1(AExcludingExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same layout as caseAIncludingExpression1, with excluding.
     */
    @Override
    public void caseAExcludingExpression1(AExcludingExpression1 node)
    {
        inAExcludingExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getExcluding() != null)
        {
            node.getExcluding().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAExcludingExpression1(node);
    }

    public void inAFlattenExpression1(AFlattenExpression1 node)
    {
        defaultIn(node);
    }

    public void outAFlattenExpression1(AFlattenExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, then flatten; nothing follows the operator.
     */
    @Override
    public void caseAFlattenExpression1(AFlattenExpression1 node)
    {
        inAFlattenExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getFlatten() != null)
        {
            node.getFlatten().apply(this);
        }
        outAFlattenExpression1(node);
    }

    public void inAIntersectionExpression1(AIntersectionExpression1 node)
    {
        defaultIn(node);
    }

    public void outAIntersectionExpression1(AIntersectionExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, intersection, the argument expression, then rightp.
     */
    @Override
    public void caseAIntersectionExpression1(AIntersectionExpression1 node)
    {
        inAIntersectionExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getIntersection() != null)
        {
            node.getIntersection().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAIntersectionExpression1(node);
    }

    public void inASymmetricDifferenceExpression1(ASymmetricDifferenceExpression1 node)
    {
        defaultIn(node);
    }

    public void outASymmetricDifferenceExpression1(ASymmetricDifferenceExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, symmetricDifference, the argument expression, then rightp.
     */
    @Override
    public void caseASymmetricDifferenceExpression1(ASymmetricDifferenceExpression1 node)
    {
        inASymmetricDifferenceExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getSymmetricDifference() != null)
        {
            node.getSymmetricDifference().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outASymmetricDifferenceExpression1(node);
    }

    public void inAUnionExpression1(AUnionExpression1 node)
    {
        defaultIn(node);
    }

    public void outAUnionExpression1(AUnionExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, union, the argument expression, then rightp. Receiver and
     * argument are both full subtrees, walked in that order.
     */
    @Override
    public void caseAUnionExpression1(AUnionExpression1 node)
    {
        inAUnionExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getUnion() != null)
        {
            node.getUnion().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAUnionExpression1(node);
    }

    public void inAProductExpression1(AProductExpression1 node)
    {
        defaultIn(node);
    }

    public void outAProductExpression1(AProductExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Visits the receiver, arrow, product, the argument expression, then rightp.
     */
    @Override
    public void caseAProductExpression1(AProductExpression1 node)
    {
        inAProductExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getProduct() != null)
        {
            node.getProduct().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAProductExpression1(node);
    }

    /**
     * Fires before the receiver is walked, so a scope opened here also encloses the receiver. A
     * subclass that wants only the body inside the scope has to open it later, for example when
     * the variable statement is reached.
     */
    public void inAForAllExpression1(AForAllExpression1 node)
    {
        defaultIn(node);
    }

    public void outAForAllExpression1(AForAllExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Iterator layout: receiver, arrow, forAll, the variable statement, the body expression, then
     * rightp. The variable statement is walked before the body, so a subclass can register the
     * names it declares before any body node is entered. The body is walked once, not once per
     * element.
     */
    @Override
    public void caseAForAllExpression1(AForAllExpression1 node)
    {
        inAForAllExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getForAll() != null)
        {
            node.getForAll().apply(this);
        }
        // A null variable statement is skipped entirely. The empty declaration alternative handled
        // by caseANovariabledeclVariableStm is a node of its own and still fires its two hooks.
        if(node.getVariableStm() != null)
        {
            node.getVariableStm().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAForAllExpression1(node);
    }

    public void inACollectExpression1(ACollectExpression1 node)
    {
        defaultIn(node);
    }

    public void outACollectExpression1(ACollectExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same iterator layout as caseAForAllExpression1, with collect.
     */
    @Override
    public void caseACollectExpression1(ACollectExpression1 node)
    {
        inACollectExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getCollect() != null)
        {
            node.getCollect().apply(this);
        }
        if(node.getVariableStm() != null)
        {
            node.getVariableStm().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outACollectExpression1(node);
    }

    public void inACollectNestedExpression1(ACollectNestedExpression1 node)
    {
        defaultIn(node);
    }

    public void outACollectNestedExpression1(ACollectNestedExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same iterator layout, with collectNested.
     */
    @Override
    public void caseACollectNestedExpression1(ACollectNestedExpression1 node)
    {
        inACollectNestedExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getCollectNested() != null)
        {
            node.getCollectNested().apply(this);
        }
        if(node.getVariableStm() != null)
        {
            node.getVariableStm().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outACollectNestedExpression1(node);
    }

    public void inAExistsExpression1(AExistsExpression1 node)
    {
        defaultIn(node);
    }

    public void outAExistsExpression1(AExistsExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same iterator layout, with exists: receiver, then declaration, then body.
     */
    @Override
    public void caseAExistsExpression1(AExistsExpression1 node)
    {
        inAExistsExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getExists() != null)
        {
            node.getExists().apply(this);
        }
        if(node.getVariableStm() != null)
        {
            node.getVariableStm().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAExistsExpression1(node);
    }

    public void inASelectExpression1(ASelectExpression1 node)
    {
        defaultIn(node);
    }

    public void outASelectExpression1(ASelectExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same iterator layout, with select.
     */
    @Override
    public void caseASelectExpression1(ASelectExpression1 node)
    {
        inASelectExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getSelect() != null)
        {
            node.getSelect().apply(this);
        }
        if(node.getVariableStm() != null)
        {
            node.getVariableStm().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outASelectExpression1(node);
    }

    public void inARejectExpression1(ARejectExpression1 node)
    {
        defaultIn(node);
    }

    public void outARejectExpression1(ARejectExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same iterator layout, with reject.
     */
    @Override
    public void caseARejectExpression1(ARejectExpression1 node)
    {
        inARejectExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getReject() != null)
        {
            node.getReject().apply(this);
        }
        if(node.getVariableStm() != null)
        {
            node.getVariableStm().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outARejectExpression1(node);
    }

    public void inAIsUniqueExpression1(AIsUniqueExpression1 node)
    {
        defaultIn(node);
    }

    public void outAIsUniqueExpression1(AIsUniqueExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same iterator layout, with isUnique.
     */
    @Override
    public void caseAIsUniqueExpression1(AIsUniqueExpression1 node)
    {
        inAIsUniqueExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getIsUnique() != null)
        {
            node.getIsUnique().apply(this);
        }
        if(node.getVariableStm() != null)
        {
            node.getVariableStm().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAIsUniqueExpression1(node);
    }

    public void inAOneExpression1(AOneExpression1 node)
    {
        defaultIn(node);
    }

    public void outAOneExpression1(AOneExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same iterator layout, with one.
     */
    @Override
    public void caseAOneExpression1(AOneExpression1 node)
    {
        inAOneExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getOne() != null)
        {
            node.getOne().apply(this);
        }
        if(node.getVariableStm() != null)
        {
            node.getVariableStm().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAOneExpression1(node);
    }

    public void inAAnyExpression1(AAnyExpression1 node)
    {
        defaultIn(node);
    }

    public void outAAnyExpression1(AAnyExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * Same iterator layout, with any. The nine iterator cases from forAll through here differ only
     * in the operator token and the hooks they call.
     */
    @Override
    public void caseAAnyExpression1(AAnyExpression1 node)
    {
        inAAnyExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getAny() != null)
        {
            node.getAny().apply(this);
        }
        if(node.getVariableStm() != null)
        {
            node.getVariableStm().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAAnyExpression1(node);
    }

    public void inAIterateExpression1(AIterateExpression1 node)
    {
        defaultIn(node);
    }

    public void outAIterateExpression1(AIterateExpression1 node)
    {
        defaultOut(node);
    }

    /**
     * The widest case here, with ten child slots: receiver, arrow, iterate, the iterator
     * declaration, the accumulator variable, equal, the accumulator's initial expression accExp,
     * bar, body, and rightp.
     */
    @Override
    public void caseAIterateExpression1(AIterateExpression1 node)
    {
        inAIterateExpression1(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        if(node.getArrow() != null)
        {
            node.getArrow().apply(this);
        }
        if(node.getIterate() != null)
        {
            node.getIterate().apply(this);
        }
        // The iterator declaration is walked before the accumulator, so a subclass meets the
        // iterator names first.
        if(node.getVariableStmSemicolon() != null)
        {
            node.getVariableStmSemicolon().apply(this);
        }
        if(node.getVariableVStm() != null)
        {
            node.getVariableVStm().apply(this);
        }
        if(node.getEqual() != null)
        {
            node.getEqual().apply(this);
        }
        // The accumulator's initial expression is walked before the body. By the time the body is
        // entered, both the iterator and the accumulator names have therefore been seen.
        if(node.getAccExp() != null)
        {
            node.getAccExp().apply(this);
        }
        if(node.getBar() != null)
        {
            node.getBar().apply(this);
        }
        // The body is the last subtree walked. Its out hook fires just before rightp and
        // outAIterateExpression1, so the accumulator and iterator results are all available when
        // the body result is combined.
        if(node.getBody() != null)
        {
            node.getBody().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAIterateExpression1(node);
    }

    public void inAExpression2(AExpression2 node)
    {
        defaultIn(node);
    }

    public void outAExpression2(AExpression2 node)
    {
        defaultOut(node);
    }

    /**
     * Pass-through level with one expression1 child. When every level is the plain form, an
     * Expression9 slot holding a lone literal is wrapped by eight pass-through nodes, AExpression9
     * down to AExpression2, before ALiteralExpression1. A walk then fires eight in hooks before
     * the literal and eight out hooks after it, innermost first.
     */
    @Override
    public void caseAExpression2(AExpression2 node)
    {
        inAExpression2(node);
        if(node.getExpression1() != null)
        {
            node.getExpression1().apply(this);
        }
        outAExpression2(node);
    }

    public void inANotExpression2(ANotExpression2 node)
    {
        defaultIn(node);
    }

    public void outANotExpression2(ANotExpression2 node)
    {
        defaultOut(node);
    }

    /**
     * Prefix form: the not token, then an operand fetched with getExpression2, the same level as
     * this node. One ANotExpression2 can therefore sit inside another, and the inner node's out
     * hook fires before the outer one's.
     */
    @Override
    public void caseANotExpression2(ANotExpression2 node)
    {
        inANotExpression2(node);
        if(node.getNot() != null)
        {
            node.getNot().apply(this);
        }
        if(node.getExpression2() != null)
        {
            node.getExpression2().apply(this);
        }
        outANotExpression2(node);
    }

    public void inAUnaryMinusExpression2(AUnaryMinusExpression2 node)
    {
        defaultIn(node);
    }

    public void outAUnaryMinusExpression2(AUnaryMinusExpression2 node)
    {
        defaultOut(node);
    }

    /**
     * Same prefix shape as caseANotExpression2, with the minus token. The getter name getMinus is
     * also used by caseAMinusExpression4 for its binary operator, so a subclass must tell the two
     * apart by node kind, not by token.
     */
    @Override
    public void caseAUnaryMinusExpression2(AUnaryMinusExpression2 node)
    {
        inAUnaryMinusExpression2(node);
        if(node.getMinus() != null)
        {
            node.getMinus().apply(this);
        }
        if(node.getExpression2() != null)
        {
            node.getExpression2().apply(this);
        }
        outAUnaryMinusExpression2(node);
    }

    public void inAExpression3(AExpression3 node)
    {
        defaultIn(node);
    }

    public void outAExpression3(AExpression3 node)
    {
        defaultOut(node);
    }

    /**
     * Pass-through from level three to level two.
     */
    @Override
    public void caseAExpression3(AExpression3 node)
    {
        inAExpression3(node);
        if(node.getExpression2() != null)
        {
            node.getExpression2().apply(this);
        }
        outAExpression3(node);
    }

    public void inADivExpression3(ADivExpression3 node)
    {
        defaultIn(node);
    }

    public void outADivExpression3(ADivExpression3 node)
    {
        defaultOut(node);
    }

    /**
     * Binary form: left operand expression3, then div, then right operand expression2. The left
     * slot is at this node's own level and the right slot one level lower. For three operands
     * joined by div, the inner ADivExpression3 sits in the left slot and completes, out hook
     * included, before the outer node visits its div token.
     */
    @Override
    public void caseADivExpression3(ADivExpression3 node)
    {
        inADivExpression3(node);
        if(node.getExpression3() != null)
        {
            node.getExpression3().apply(this);
        }
        if(node.getDiv() != null)
        {
            node.getDiv().apply(this);
        }
        if(node.getExpression2() != null)
        {
            node.getExpression2().apply(this);
        }
        outADivExpression3(node);
    }

    public void inAMultExpression3(AMultExpression3 node)
    {
        defaultIn(node);
    }

    public void outAMultExpression3(AMultExpression3 node)
    {
        defaultOut(node);
    }

    /**
     * Same left-leaning binary shape as caseADivExpression3, with mult. Both operands finish
     * before outAMultExpression3, which is where a value-computing subclass combines them.
     */
    @Override
    public void caseAMultExpression3(AMultExpression3 node)
    {
        inAMultExpression3(node);
        if(node.getExpression3() != null)
        {
            node.getExpression3().apply(this);
        }
        if(node.getMult() != null)
        {
            node.getMult().apply(this);
        }
        if(node.getExpression2() != null)
        {
            node.getExpression2().apply(this);
        }
        outAMultExpression3(node);
    }

    public void inAExpression4(AExpression4 node)
    {
        defaultIn(node);
    }

    public void outAExpression4(AExpression4 node)
    {
        defaultOut(node);
    }

    /**
     * Pass-through from level four to level three.
     */
    @Override
    public void caseAExpression4(AExpression4 node)
    {
        inAExpression4(node);
        if(node.getExpression3() != null)
        {
            node.getExpression3().apply(this);
        }
        outAExpression4(node);
    }

    public void inAPlusExpression4(APlusExpression4 node)
    {
        defaultIn(node);
    }

    public void outAPlusExpression4(APlusExpression4 node)
    {
        defaultOut(node);
    }

    /**
     * Left operand expression4, plus token, right operand expression3. Worked order for a plus
     * node P whose left slot holds another plus node Q over leaves a and b, and whose right slot
     * holds leaf c: inP, inQ, a, plus, b, outQ, plus, c, outP.
     */
    @Override
    public void caseAPlusExpression4(APlusExpression4 node)
    {
        inAPlusExpression4(node);
        if(node.getExpression4() != null)
        {
            node.getExpression4().apply(this);
        }
        if(node.getPlus() != null)
        {
            node.getPlus().apply(this);
        }
        if(node.getExpression3() != null)
        {
            node.getExpression3().apply(this);
        }
        outAPlusExpression4(node);
    }

    public void inAMinusExpression4(AMinusExpression4 node)
    {
        defaultIn(node);
    }

    public void outAMinusExpression4(AMinusExpression4 node)
    {
        defaultOut(node);
    }

    /**
     * Same shape as caseAPlusExpression4, with minus. Because the recursive slot is on the left, a
     * minus node over another minus node completes the inner difference first, and a subclass
     * relying on out-hook order inherits that grouping.
     */
    @Override
    public void caseAMinusExpression4(AMinusExpression4 node)
    {
        inAMinusExpression4(node);
        if(node.getExpression4() != null)
        {
            node.getExpression4().apply(this);
        }
        if(node.getMinus() != null)
        {
            node.getMinus().apply(this);
        }
        if(node.getExpression3() != null)
        {
            node.getExpression3().apply(this);
        }
        outAMinusExpression4(node);
    }

    public void inAExpression5(AExpression5 node)
    {
        defaultIn(node);
    }

    public void outAExpression5(AExpression5 node)
    {
        defaultOut(node);
    }

    /**
     * Pass-through from level five to level four.
     */
    @Override
    public void caseAExpression5(AExpression5 node)
    {
        inAExpression5(node);
        if(node.getExpression4() != null)
        {
            node.getExpression4().apply(this);
        }
        outAExpression5(node);
    }

    /**
     * Fires before the condition is walked. Overriding this hook cannot stop either branch from
     * being walked, because caseAIfExpression5 visits both whatever the condition turns out to be.
     */
    public void inAIfExpression5(AIfExpression5 node)
    {
        defaultIn(node);
    }

    public void outAIfExpression5(AIfExpression5 node)
    {
        defaultOut(node);
    }

    /**
     * Visits if, condition, then, e1, else, e2 and endif, in that order.
     */
    @Override
    public void caseAIfExpression5(AIfExpression5 node)
    {
        inAIfExpression5(node);
        if(node.getIf() != null)
        {
            node.getIf().apply(this);
        }
        if(node.getCondition() != null)
        {
            node.getCondition().apply(this);
        }
        if(node.getThen() != null)
        {
            node.getThen().apply(this);
        }
        // Both branches are walked unconditionally: e1 and then e2 each receive the adapter even
        // if a subclass has already decided the condition. A subclass that wants only one branch
        // walked must override this case method, not its hooks.
        if(node.getE1() != null)
        {
            node.getE1().apply(this);
        }
        if(node.getElse() != null)
        {
            node.getElse().apply(this);
        }
        if(node.getE2() != null)
        {
            node.getE2().apply(this);
        }
        if(node.getEndif() != null)
        {
            node.getEndif().apply(this);
        }
        outAIfExpression5(node);
    }

    public void inAExpression6(AExpression6 node)
    {
        defaultIn(node);
    }

    public void outAExpression6(AExpression6 node)
    {
        defaultOut(node);
    }

    /**
     * Pass-through from level six to level five.
     */
    @Override
    public void caseAExpression6(AExpression6 node)
    {
        inAExpression6(node);
        if(node.getExpression5() != null)
        {
            node.getExpression5().apply(this);
        }
        outAExpression6(node);
    }

    public void inALessExpression6(ALessExpression6 node)
    {
        defaultIn(node);
    }

    public void outALessExpression6(ALessExpression6 node)
    {
        defaultOut(node);
    }

    /**
     * Left operand expression6, the less token, right operand expression5. Both operands are
     * finished before outALessExpression6 runs.
     */
    @Override
    public void caseALessExpression6(ALessExpression6 node)
    {
        inALessExpression6(node);
        if(node.getExpression6() != null)
        {
            node.getExpression6().apply(this);
        }
        if(node.getLess() != null)
        {
            node.getLess().apply(this);
        }
        if(node.getExpression5() != null)
        {
            node.getExpression5().apply(this);
        }
        outALessExpression6(node);
    }

    public void inAMoreExpression6(AMoreExpression6 node)
    {
        defaultIn(node);
    }

    public void outAMoreExpression6(AMoreExpression6 node)
    {
        defaultOut(node);
    }

    /**
     * Same shape as caseALessExpression6, with the more token.
     */
    @Override
    public void caseAMoreExpression6(AMoreExpression6 node)
    {
        inAMoreExpression6(node);
        if(node.getExpression6() != null)
        {
            node.getExpression6().apply(this);
        }
        if(node.getMore() != null)
        {
            node.getMore().apply(this);
        }
        if(node.getExpression5() != null)
        {
            node.getExpression5().apply(this);
        }
        outAMoreExpression6(node);
    }

    public void inALessOrEqualExpression6(ALessOrEqualExpression6 node)
    {
        defaultIn(node);
    }

    public void outALessOrEqualExpression6(ALessOrEqualExpression6 node)
    {
        defaultOut(node);
    }

    /**
     * Same shape, with lessOrEqual.
     */
    @Override
    public void caseALessOrEqualExpression6(ALessOrEqualExpression6 node)
    {
        inALessOrEqualExpression6(node);
        if(node.getExpression6() != null)
        {
            node.getExpression6().apply(this);
        }
        if(node.getLessOrEqual() != null)
        {
            node.getLessOrEqual().apply(this);
        }
        if(node.getExpression5() != null)
        {
            node.getExpression5().apply(this);
        }
        outALessOrEqualExpression6(node);
    }

    public void inAMoreOrEqualExpression6(AMoreOrEqualExpression6 node)
    {
        defaultIn(node);
    }

    public void outAMoreOrEqualExpression6(AMoreOrEqualExpression6 node)
    {
        defaultOut(node);
    }

    /**
     * Same shape, with moreOrEqual. The four comparisons at this level differ only in operator
     * token and hooks.
     */
    @Override
    public void caseAMoreOrEqualExpression6(AMoreOrEqualExpression6 node)
    {
        inAMoreOrEqualExpression6(node);
        if(node.getExpression6() != null)
        {
            node.getExpression6().apply(this);
        }
        if(node.getMoreOrEqual() != null)
        {
            node.getMoreOrEqual().apply(this);
        }
        if(node.getExpression5() != null)
        {
            node.getExpression5().apply(this);
        }
        outAMoreOrEqualExpression6(node);
    }

    public void inAExpression7(AExpression7 node)
    {
        defaultIn(node);
    }

    public void outAExpression7(AExpression7 node)
    {
        defaultOut(node);
    }

    /**
     * Pass-through from level seven to level six.
     */
    @Override
    public void caseAExpression7(AExpression7 node)
    {
        inAExpression7(node);
        if(node.getExpression6() != null)
        {
            node.getExpression6().apply(this);
        }
        outAExpression7(node);
    }

    public void inANotEqualExpression7(ANotEqualExpression7 node)
    {
        defaultIn(node);
    }

    public void outANotEqualExpression7(ANotEqualExpression7 node)
    {
        defaultOut(node);
    }

    /**
     * Left operand expression7, the notEqual token, right operand expression6.
     */
    @Override
    public void caseANotEqualExpression7(ANotEqualExpression7 node)
    {
        inANotEqualExpression7(node);
        if(node.getExpression7() != null)
        {
            node.getExpression7().apply(this);
        }
        if(node.getNotEqual() != null)
        {
            node.getNotEqual().apply(this);
        }
        if(node.getExpression6() != null)
        {
            node.getExpression6().apply(this);
        }
        outANotEqualExpression7(node);
    }

    public void inAEqualExpression7(AEqualExpression7 node)
    {
        defaultIn(node);
    }

    public void outAEqualExpression7(AEqualExpression7 node)
    {
        defaultOut(node);
    }

    /**
     * Left operand expression7, the equal token, right operand expression6. getEqual is also the
     * getter name for the equal token in the let, iterate and tuple-attribute cases, so the node
     * kind is what distinguishes a comparison here.
     */
    @Override
    public void caseAEqualExpression7(AEqualExpression7 node)
    {
        inAEqualExpression7(node);
        if(node.getExpression7() != null)
        {
            node.getExpression7().apply(this);
        }
        if(node.getEqual() != null)
        {
            node.getEqual().apply(this);
        }
        if(node.getExpression6() != null)
        {
            node.getExpression6().apply(this);
        }
        outAEqualExpression7(node);
    }

    public void inAExpression8(AExpression8 node)
    {
        defaultIn(node);
    }

    public void outAExpression8(AExpression8 node)
    {
        defaultOut(node);
    }

    /**
     * Pass-through from level eight to level seven.
     */
    @Override
    public void caseAExpression8(AExpression8 node)
    {
        inAExpression8(node);
        if(node.getExpression7() != null)
        {
            node.getExpression7().apply(this);
        }
        outAExpression8(node);
    }

    public void inAAndExpression8(AAndExpression8 node)
    {
        defaultIn(node);
    }

    public void outAAndExpression8(AAndExpression8 node)
    {
        defaultOut(node);
    }

    /**
     * Left operand expression8, the and token, right operand expression7. The right operand is
     * walked even when the left one alone would decide the result, because this method does no
     * evaluation.
     */
    @Override
    public void caseAAndExpression8(AAndExpression8 node)
    {
        inAAndExpression8(node);
        if(node.getExpression8() != null)
        {
            node.getExpression8().apply(this);
        }
        if(node.getAnd() != null)
        {
            node.getAnd().apply(this);
        }
        if(node.getExpression7() != null)
        {
            node.getExpression7().apply(this);
        }
        outAAndExpression8(node);
    }

    public void inAOrExpression8(AOrExpression8 node)
    {
        defaultIn(node);
    }

    public void outAOrExpression8(AOrExpression8 node)
    {
        defaultOut(node);
    }

    /**
     * Same as caseAAndExpression8, with or; the walk does not short-circuit here either.
     */
    @Override
    public void caseAOrExpression8(AOrExpression8 node)
    {
        inAOrExpression8(node);
        if(node.getExpression8() != null)
        {
            node.getExpression8().apply(this);
        }
        if(node.getOr() != null)
        {
            node.getOr().apply(this);
        }
        if(node.getExpression7() != null)
        {
            node.getExpression7().apply(this);
        }
        outAOrExpression8(node);
    }

    public void inAXorExpression8(AXorExpression8 node)
    {
        defaultIn(node);
    }

    public void outAXorExpression8(AXorExpression8 node)
    {
        defaultOut(node);
    }

    /**
     * Same shape, with xor.
     */
    @Override
    public void caseAXorExpression8(AXorExpression8 node)
    {
        inAXorExpression8(node);
        if(node.getExpression8() != null)
        {
            node.getExpression8().apply(this);
        }
        if(node.getXor() != null)
        {
            node.getXor().apply(this);
        }
        if(node.getExpression7() != null)
        {
            node.getExpression7().apply(this);
        }
        outAXorExpression8(node);
    }

    public void inAExpression9(AExpression9 node)
    {
        defaultIn(node);
    }

    public void outAExpression9(AExpression9 node)
    {
        defaultOut(node);
    }

    /**
     * Pass-through from level nine to level eight.
     */
    @Override
    public void caseAExpression9(AExpression9 node)
    {
        inAExpression9(node);
        if(node.getExpression8() != null)
        {
            node.getExpression8().apply(this);
        }
        outAExpression9(node);
    }

    public void inAImpliesExpression9(AImpliesExpression9 node)
    {
        defaultIn(node);
    }

    public void outAImpliesExpression9(AImpliesExpression9 node)
    {
        defaultOut(node);
    }

    /**
     * Left operand expression9, the implies token, right operand expression8. The recursive slot
     * is on the left, so a chain of implies nodes nests on the left and the inner node completes
     * first.
     */
    @Override
    public void caseAImpliesExpression9(AImpliesExpression9 node)
    {
        inAImpliesExpression9(node);
        if(node.getExpression9() != null)
        {
            node.getExpression9().apply(this);
        }
        if(node.getImplies() != null)
        {
            node.getImplies().apply(this);
        }
        if(node.getExpression8() != null)
        {
            node.getExpression8().apply(this);
        }
        outAImpliesExpression9(node);
    }

    public void inAValueLiteral(AValueLiteral node)
    {
        defaultIn(node);
    }

    public void outAValueLiteral(AValueLiteral node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a value statement; if that child is null, only the two hooks fire.
     */
    @Override
    public void caseAValueLiteral(AValueLiteral node)
    {
        inAValueLiteral(node);
        if(node.getValueStm() != null)
        {
            node.getValueStm().apply(this);
        }
        outAValueLiteral(node);
    }

    public void inATypeLiteral(ATypeLiteral node)
    {
        defaultIn(node);
    }

    public void outATypeLiteral(ATypeLiteral node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a type statement. Type literals and value literals reach different hooks, so a
     * subclass can tell them apart without inspecting their children.
     */
    @Override
    public void caseATypeLiteral(ATypeLiteral node)
    {
        inATypeLiteral(node);
        if(node.getTypeStm() != null)
        {
            node.getTypeStm().apply(this);
        }
        outATypeLiteral(node);
    }

    public void inAStringValueStm(AStringValueStm node)
    {
        defaultIn(node);
    }

    public void outAStringValueStm(AStringValueStm node)
    {
        defaultOut(node);
    }

    /**
     * Single child: the string token.
     */
    @Override
    public void caseAStringValueStm(AStringValueStm node)
    {
        inAStringValueStm(node);
        if(node.getString() != null)
        {
            node.getString().apply(this);
        }
        outAStringValueStm(node);
    }

    public void inAIntegerValueStm(AIntegerValueStm node)
    {
        defaultIn(node);
    }

    public void outAIntegerValueStm(AIntegerValueStm node)
    {
        defaultOut(node);
    }

    /**
     * Single child: the integer token.
     */
    @Override
    public void caseAIntegerValueStm(AIntegerValueStm node)
    {
        inAIntegerValueStm(node);
        if(node.getInteger() != null)
        {
            node.getInteger().apply(this);
        }
        outAIntegerValueStm(node);
    }

    public void inARealValueStm(ARealValueStm node)
    {
        defaultIn(node);
    }

    public void outARealValueStm(ARealValueStm node)
    {
        defaultOut(node);
    }

    /**
     * Single child: the real token.
     */
    @Override
    public void caseARealValueStm(ARealValueStm node)
    {
        inARealValueStm(node);
        if(node.getReal() != null)
        {
            node.getReal().apply(this);
        }
        outARealValueStm(node);
    }

    public void inABooleanValueStm(ABooleanValueStm node)
    {
        defaultIn(node);
    }

    public void outABooleanValueStm(ABooleanValueStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps the boolean child, whose own case, such as caseATrueBoolean, in turn wraps the keyword
     * token.
     */
    @Override
    public void caseABooleanValueStm(ABooleanValueStm node)
    {
        inABooleanValueStm(node);
        if(node.getBoolean() != null)
        {
            node.getBoolean().apply(this);
        }
        outABooleanValueStm(node);
    }

    public void inACollectionValueStm(ACollectionValueStm node)
    {
        defaultIn(node);
    }

    public void outACollectionValueStm(ACollectionValueStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a collection statement: the set, bag, sequence or ordered-set forms handled below.
     */
    @Override
    public void caseACollectionValueStm(ACollectionValueStm node)
    {
        inACollectionValueStm(node);
        if(node.getCollectionStm() != null)
        {
            node.getCollectionStm().apply(this);
        }
        outACollectionValueStm(node);
    }

    public void inATupleValueStm(ATupleValueStm node)
    {
        defaultIn(node);
    }

    public void outATupleValueStm(ATupleValueStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a tuple statement.
     */
    @Override
    public void caseATupleValueStm(ATupleValueStm node)
    {
        inATupleValueStm(node);
        if(node.getTupleStm() != null)
        {
            node.getTupleStm().apply(this);
        }
        outATupleValueStm(node);
    }

    public void inAIdentifierValueStm(AIdentifierValueStm node)
    {
        defaultIn(node);
    }

    public void outAIdentifierValueStm(AIdentifierValueStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps an identifier token, the bare-name value form.
     */
    @Override
    public void caseAIdentifierValueStm(AIdentifierValueStm node)
    {
        inAIdentifierValueStm(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outAIdentifierValueStm(node);
    }

    public void inATrueBoolean(ATrueBoolean node)
    {
        defaultIn(node);
    }

    public void outATrueBoolean(ATrueBoolean node)
    {
        defaultOut(node);
    }

    /**
     * Keyword node holding only the true token.
     */
    @Override
    public void caseATrueBoolean(ATrueBoolean node)
    {
        inATrueBoolean(node);
        if(node.getTrue() != null)
        {
            node.getTrue().apply(this);
        }
        outATrueBoolean(node);
    }

    public void inAFalseBoolean(AFalseBoolean node)
    {
        defaultIn(node);
    }

    public void outAFalseBoolean(AFalseBoolean node)
    {
        defaultOut(node);
    }

    /**
     * Keyword node holding only the false token.
     */
    @Override
    public void caseAFalseBoolean(AFalseBoolean node)
    {
        inAFalseBoolean(node);
        if(node.getFalse() != null)
        {
            node.getFalse().apply(this);
        }
        outAFalseBoolean(node);
    }

    public void inASetCollectionStm(ASetCollectionStm node)
    {
        defaultIn(node);
    }

    public void outASetCollectionStm(ASetCollectionStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps the set statement, whose range and list forms are handled by caseARangeSetStm and
     * caseAListSetStm.
     */
    @Override
    public void caseASetCollectionStm(ASetCollectionStm node)
    {
        inASetCollectionStm(node);
        if(node.getSetStm() != null)
        {
            node.getSetStm().apply(this);
        }
        outASetCollectionStm(node);
    }

    public void inABagCollectionStm(ABagCollectionStm node)
    {
        defaultIn(node);
    }

    public void outABagCollectionStm(ABagCollectionStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps the bag statement, in range or list form.
     */
    @Override
    public void caseABagCollectionStm(ABagCollectionStm node)
    {
        inABagCollectionStm(node);
        if(node.getBagStm() != null)
        {
            node.getBagStm().apply(this);
        }
        outABagCollectionStm(node);
    }

    public void inASequenceCollectionStm(ASequenceCollectionStm node)
    {
        defaultIn(node);
    }

    public void outASequenceCollectionStm(ASequenceCollectionStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps the sequence statement, in range or list form.
     */
    @Override
    public void caseASequenceCollectionStm(ASequenceCollectionStm node)
    {
        inASequenceCollectionStm(node);
        if(node.getSequenceStm() != null)
        {
            node.getSequenceStm().apply(this);
        }
        outASequenceCollectionStm(node);
    }

    public void inAOrderedSetCollectionStm(AOrderedSetCollectionStm node)
    {
        defaultIn(node);
    }

    public void outAOrderedSetCollectionStm(AOrderedSetCollectionStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps the ordered-set statement, in range or list form.
     */
    @Override
    public void caseAOrderedSetCollectionStm(AOrderedSetCollectionStm node)
    {
        inAOrderedSetCollectionStm(node);
        if(node.getOrderedSetStm() != null)
        {
            node.getOrderedSetStm().apply(this);
        }
        outAOrderedSetCollectionStm(node);
    }

    public void inATupleStm(ATupleStm node)
    {
        defaultIn(node);
    }

    public void outATupleStm(ATupleStm node)
    {
        defaultOut(node);
    }

    /**
     * Visits the tuple token, leftLlave, the attribute list, then rightLlave. The attributes form
     * a right-nested list, handled by the two tuple-attribute cases that follow.
     */
    @Override
    public void caseATupleStm(ATupleStm node)
    {
        inATupleStm(node);
        if(node.getTuple() != null)
        {
            node.getTuple().apply(this);
        }
        if(node.getLeftLlave() != null)
        {
            node.getLeftLlave().apply(this);
        }
        if(node.getTupleAttributesStm() != null)
        {
            node.getTupleAttributesStm().apply(this);
        }
        if(node.getRightLlave() != null)
        {
            node.getRightLlave().apply(this);
        }
        outATupleStm(node);
    }

    public void inAOneTupleAttributesStm(AOneTupleAttributesStm node)
    {
        defaultIn(node);
    }

    public void outAOneTupleAttributesStm(AOneTupleAttributesStm node)
    {
        defaultOut(node);
    }

    /**
     * Last or only attribute: its variable, the equal token and its value expression, with no
     * comma or tail.
     */
    @Override
    public void caseAOneTupleAttributesStm(AOneTupleAttributesStm node)
    {
        inAOneTupleAttributesStm(node);
        if(node.getVariableVStm() != null)
        {
            node.getVariableVStm().apply(this);
        }
        if(node.getEqual() != null)
        {
            node.getEqual().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        outAOneTupleAttributesStm(node);
    }

    public void inAMoreTupleAttributesStm(AMoreTupleAttributesStm node)
    {
        defaultIn(node);
    }

    public void outAMoreTupleAttributesStm(AMoreTupleAttributesStm node)
    {
        defaultOut(node);
    }

    /**
     * An attribute followed by a comma and the rest of the list. Each attribute's variable is
     * walked before its value, and the whole tail is walked inside this node. For attributes p, q
     * and r, the out hooks therefore fire for r's node, then q's, then p's.
     */
    @Override
    public void caseAMoreTupleAttributesStm(AMoreTupleAttributesStm node)
    {
        inAMoreTupleAttributesStm(node);
        if(node.getVariableVStm() != null)
        {
            node.getVariableVStm().apply(this);
        }
        if(node.getEqual() != null)
        {
            node.getEqual().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getTupleAttributesStm() != null)
        {
            node.getTupleAttributesStm().apply(this);
        }
        outAMoreTupleAttributesStm(node);
    }

    public void inARangeSetStm(ARangeSetStm node)
    {
        defaultIn(node);
    }

    public void outARangeSetStm(ARangeSetStm node)
    {
        defaultOut(node);
    }

    /**
     * Range form: set, leftLlave, exp1, doubleDot, exp2, rightLlave. The lower bound exp1 is
     * finished before exp2 is entered.
     */
    @Override
    public void caseARangeSetStm(ARangeSetStm node)
    {
        inARangeSetStm(node);
        if(node.getSet() != null)
        {
            node.getSet().apply(this);
        }
        if(node.getLeftLlave() != null)
        {
            node.getLeftLlave().apply(this);
        }
        if(node.getExp1() != null)
        {
            node.getExp1().apply(this);
        }
        if(node.getDoubleDot() != null)
        {
            node.getDoubleDot().apply(this);
        }
        if(node.getExp2() != null)
        {
            node.getExp2().apply(this);
        }
        if(node.getRightLlave() != null)
        {
            node.getRightLlave().apply(this);
        }
        outARangeSetStm(node);
    }

    public void inAListSetStm(AListSetStm node)
    {
        defaultIn(node);
    }

    public void outAListSetStm(AListSetStm node)
    {
        defaultOut(node);
    }

    /**
     * List form: set, leftLlave, the elements statement, rightLlave. A null elements child is
     * skipped, and an empty-elements node fires only its own two hooks.
     */
    @Override
    public void caseAListSetStm(AListSetStm node)
    {
        inAListSetStm(node);
        if(node.getSet() != null)
        {
            node.getSet().apply(this);
        }
        if(node.getLeftLlave() != null)
        {
            node.getLeftLlave().apply(this);
        }
        if(node.getElementsStm() != null)
        {
            node.getElementsStm().apply(this);
        }
        if(node.getRightLlave() != null)
        {
            node.getRightLlave().apply(this);
        }
        outAListSetStm(node);
    }

    public void inARangeBagStm(ARangeBagStm node)
    {
        defaultIn(node);
    }

    public void outARangeBagStm(ARangeBagStm node)
    {
        defaultOut(node);
    }

    /**
     * Range form for bag, slot for slot like caseARangeSetStm.
     */
    @Override
    public void caseARangeBagStm(ARangeBagStm node)
    {
        inARangeBagStm(node);
        if(node.getBag() != null)
        {
            node.getBag().apply(this);
        }
        if(node.getLeftLlave() != null)
        {
            node.getLeftLlave().apply(this);
        }
        if(node.getExp1() != null)
        {
            node.getExp1().apply(this);
        }
        if(node.getDoubleDot() != null)
        {
            node.getDoubleDot().apply(this);
        }
        if(node.getExp2() != null)
        {
            node.getExp2().apply(this);
        }
        if(node.getRightLlave() != null)
        {
            node.getRightLlave().apply(this);
        }
        outARangeBagStm(node);
    }

    public void inAListBagStm(AListBagStm node)
    {
        defaultIn(node);
    }

    public void outAListBagStm(AListBagStm node)
    {
        defaultOut(node);
    }

    /**
     * List form for bag, slot for slot like caseAListSetStm.
     */
    @Override
    public void caseAListBagStm(AListBagStm node)
    {
        inAListBagStm(node);
        if(node.getBag() != null)
        {
            node.getBag().apply(this);
        }
        if(node.getLeftLlave() != null)
        {
            node.getLeftLlave().apply(this);
        }
        if(node.getElementsStm() != null)
        {
            node.getElementsStm().apply(this);
        }
        if(node.getRightLlave() != null)
        {
            node.getRightLlave().apply(this);
        }
        outAListBagStm(node);
    }

    public void inARangeSequenceStm(ARangeSequenceStm node)
    {
        defaultIn(node);
    }

    public void outARangeSequenceStm(ARangeSequenceStm node)
    {
        defaultOut(node);
    }

    /**
     * Range form for sequence, with the same bound order as caseARangeSetStm.
     */
    @Override
    public void caseARangeSequenceStm(ARangeSequenceStm node)
    {
        inARangeSequenceStm(node);
        if(node.getSequence() != null)
        {
            node.getSequence().apply(this);
        }
        if(node.getLeftLlave() != null)
        {
            node.getLeftLlave().apply(this);
        }
        if(node.getExp1() != null)
        {
            node.getExp1().apply(this);
        }
        if(node.getDoubleDot() != null)
        {
            node.getDoubleDot().apply(this);
        }
        if(node.getExp2() != null)
        {
            node.getExp2().apply(this);
        }
        if(node.getRightLlave() != null)
        {
            node.getRightLlave().apply(this);
        }
        outARangeSequenceStm(node);
    }

    public void inAListSequenceStm(AListSequenceStm node)
    {
        defaultIn(node);
    }

    public void outAListSequenceStm(AListSequenceStm node)
    {
        defaultOut(node);
    }

    /**
     * List form for sequence.
     */
    @Override
    public void caseAListSequenceStm(AListSequenceStm node)
    {
        inAListSequenceStm(node);
        if(node.getSequence() != null)
        {
            node.getSequence().apply(this);
        }
        if(node.getLeftLlave() != null)
        {
            node.getLeftLlave().apply(this);
        }
        if(node.getElementsStm() != null)
        {
            node.getElementsStm().apply(this);
        }
        if(node.getRightLlave() != null)
        {
            node.getRightLlave().apply(this);
        }
        outAListSequenceStm(node);
    }

    public void inARangeOrderedSetStm(ARangeOrderedSetStm node)
    {
        defaultIn(node);
    }

    public void outARangeOrderedSetStm(ARangeOrderedSetStm node)
    {
        defaultOut(node);
    }

    /**
     * Range form for ordered set.
     */
    @Override
    public void caseARangeOrderedSetStm(ARangeOrderedSetStm node)
    {
        inARangeOrderedSetStm(node);
        if(node.getOrderedSet() != null)
        {
            node.getOrderedSet().apply(this);
        }
        if(node.getLeftLlave() != null)
        {
            node.getLeftLlave().apply(this);
        }
        if(node.getExp1() != null)
        {
            node.getExp1().apply(this);
        }
        if(node.getDoubleDot() != null)
        {
            node.getDoubleDot().apply(this);
        }
        if(node.getExp2() != null)
        {
            node.getExp2().apply(this);
        }
        if(node.getRightLlave() != null)
        {
            node.getRightLlave().apply(this);
        }
        outARangeOrderedSetStm(node);
    }

    public void inAListOrderedSetStm(AListOrderedSetStm node)
    {
        defaultIn(node);
    }

    public void outAListOrderedSetStm(AListOrderedSetStm node)
    {
        defaultOut(node);
    }

    /**
     * List form for ordered set. The eight range and list cases share two layouts and differ only
     * in the leading keyword child.
     */
    @Override
    public void caseAListOrderedSetStm(AListOrderedSetStm node)
    {
        inAListOrderedSetStm(node);
        if(node.getOrderedSet() != null)
        {
            node.getOrderedSet().apply(this);
        }
        if(node.getLeftLlave() != null)
        {
            node.getLeftLlave().apply(this);
        }
        if(node.getElementsStm() != null)
        {
            node.getElementsStm().apply(this);
        }
        if(node.getRightLlave() != null)
        {
            node.getRightLlave().apply(this);
        }
        outAListOrderedSetStm(node);
    }

    public void inANonEmptyElementsStm(ANonEmptyElementsStm node)
    {
        defaultIn(node);
    }

    public void outANonEmptyElementsStm(ANonEmptyElementsStm node)
    {
        defaultOut(node);
    }

    /**
     * Non-empty elements: one child, the head of the element list.
     */
    @Override
    public void caseANonEmptyElementsStm(ANonEmptyElementsStm node)
    {
        inANonEmptyElementsStm(node);
        if(node.getElementsListStm() != null)
        {
            node.getElementsListStm().apply(this);
        }
        outANonEmptyElementsStm(node);
    }

    public void inAEmptyElementsStm(AEmptyElementsStm node)
    {
        defaultIn(node);
    }

    public void outAEmptyElementsStm(AEmptyElementsStm node)
    {
        defaultOut(node);
    }

    /**
     * Empty alternative with no children: only the in and out hooks fire, back to back. A subclass
     * building a collection value creates an empty one at this point.
     */
    @Override
    public void caseAEmptyElementsStm(AEmptyElementsStm node)
    {
        inAEmptyElementsStm(node);
        outAEmptyElementsStm(node);
    }

    public void inAOneElementElementsListStm(AOneElementElementsListStm node)
    {
        defaultIn(node);
    }

    public void outAOneElementElementsListStm(AOneElementElementsListStm node)
    {
        defaultOut(node);
    }

    /**
     * Last element of a list: just its expression.
     */
    @Override
    public void caseAOneElementElementsListStm(AOneElementElementsListStm node)
    {
        inAOneElementElementsListStm(node);
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        outAOneElementElementsListStm(node);
    }

    public void inAMoreElementsElementsListStm(AMoreElementsElementsListStm node)
    {
        defaultIn(node);
    }

    public void outAMoreElementsElementsListStm(AMoreElementsElementsListStm node)
    {
        defaultOut(node);
    }

    /**
     * An element, a comma, then the rest of the list, walked inside this node. Worked order for
     * elements a, b and c: inMore(a), a, comma, inMore(b), b, comma, inOne(c), c, outOne(c),
     * outMore(b), outMore(a). The call stack grows by one nested case per element.
     */
    @Override
    public void caseAMoreElementsElementsListStm(AMoreElementsElementsListStm node)
    {
        inAMoreElementsElementsListStm(node);
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getElementsListStm() != null)
        {
            node.getElementsListStm().apply(this);
        }
        outAMoreElementsElementsListStm(node);
    }

    public void inAVariabledeclVariableStm(AVariabledeclVariableStm node)
    {
        defaultIn(node);
    }

    public void outAVariabledeclVariableStm(AVariabledeclVariableStm node)
    {
        defaultOut(node);
    }

    /**
     * Visits the variable list, then the bar token. Every declared name is walked before the bar
     * that closes the declaration.
     */
    @Override
    public void caseAVariabledeclVariableStm(AVariabledeclVariableStm node)
    {
        inAVariabledeclVariableStm(node);
        if(node.getVariableListStm() != null)
        {
            node.getVariableListStm().apply(this);
        }
        if(node.getBar() != null)
        {
            node.getBar().apply(this);
        }
        outAVariabledeclVariableStm(node);
    }

    public void inANovariabledeclVariableStm(ANovariabledeclVariableStm node)
    {
        defaultIn(node);
    }

    public void outANovariabledeclVariableStm(ANovariabledeclVariableStm node)
    {
        defaultOut(node);
    }

    /**
     * No declaration present: only the two hooks fire. A subclass can tell a missing declaration
     * from a present one by which hooks it receives.
     */
    @Override
    public void caseANovariabledeclVariableStm(ANovariabledeclVariableStm node)
    {
        inANovariabledeclVariableStm(node);
        outANovariabledeclVariableStm(node);
    }

    public void inAVariabledeclVariableStmSemicolon(AVariabledeclVariableStmSemicolon node)
    {
        defaultIn(node);
    }

    public void outAVariabledeclVariableStmSemicolon(AVariabledeclVariableStmSemicolon node)
    {
        defaultOut(node);
    }

    /**
     * Visits the variable list, then the semicolon. caseAIterateExpression1 reaches this form
     * through its getVariableStmSemicolon slot.
     */
    @Override
    public void caseAVariabledeclVariableStmSemicolon(AVariabledeclVariableStmSemicolon node)
    {
        inAVariabledeclVariableStmSemicolon(node);
        if(node.getVariableListStm() != null)
        {
            node.getVariableListStm().apply(this);
        }
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        outAVariabledeclVariableStmSemicolon(node);
    }

    public void inANovariabledeclVariableStmSemicolon(ANovariabledeclVariableStmSemicolon node)
    {
        defaultIn(node);
    }

    public void outANovariabledeclVariableStmSemicolon(ANovariabledeclVariableStmSemicolon node)
    {
        defaultOut(node);
    }

    /**
     * Empty alternative with no children; only the two hooks fire.
     */
    @Override
    public void caseANovariabledeclVariableStmSemicolon(ANovariabledeclVariableStmSemicolon node)
    {
        inANovariabledeclVariableStmSemicolon(node);
        outANovariabledeclVariableStmSemicolon(node);
    }

    public void inAOnevariableVariableListStm(AOnevariableVariableListStm node)
    {
        defaultIn(node);
    }

    public void outAOnevariableVariableListStm(AOnevariableVariableListStm node)
    {
        defaultOut(node);
    }

    /**
     * Last or only variable in a list.
     */
    @Override
    public void caseAOnevariableVariableListStm(AOnevariableVariableListStm node)
    {
        inAOnevariableVariableListStm(node);
        if(node.getVariableVStm() != null)
        {
            node.getVariableVStm().apply(this);
        }
        outAOnevariableVariableListStm(node);
    }

    public void inAMorevariablesVariableListStm(AMorevariablesVariableListStm node)
    {
        defaultIn(node);
    }

    public void outAMorevariablesVariableListStm(AMorevariablesVariableListStm node)
    {
        defaultOut(node);
    }

    /**
     * A variable, a comma, then the rest of the list, nested like the element lists. For variables
     * x and y, outAOnevariableVariableListStm for y fires before outAMorevariablesVariableListStm
     * for x.
     */
    @Override
    public void caseAMorevariablesVariableListStm(AMorevariablesVariableListStm node)
    {
        inAMorevariablesVariableListStm(node);
        if(node.getVariableVStm() != null)
        {
            node.getVariableVStm().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getVariableListStm() != null)
        {
            node.getVariableListStm().apply(this);
        }
        outAMorevariablesVariableListStm(node);
    }

    public void inAWithoutTypeVariableVStm(AWithoutTypeVariableVStm node)
    {
        defaultIn(node);
    }

    public void outAWithoutTypeVariableVStm(AWithoutTypeVariableVStm node)
    {
        defaultOut(node);
    }

    /**
     * Visits spaces, then identifier; there is no type child.
     */
    @Override
    public void caseAWithoutTypeVariableVStm(AWithoutTypeVariableVStm node)
    {
        inAWithoutTypeVariableVStm(node);
        if(node.getSpaces() != null)
        {
            node.getSpaces().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outAWithoutTypeVariableVStm(node);
    }

    public void inAWithTypeVariableVStm(AWithTypeVariableVStm node)
    {
        defaultIn(node);
    }

    public void outAWithTypeVariableVStm(AWithTypeVariableVStm node)
    {
        defaultOut(node);
    }

    /**
     * Visits spaces, identifier, the double token, then the type statement. The name is walked
     * before its type, so a subclass that records the name earlier has it when the type subtree
     * arrives.
     */
    @Override
    public void caseAWithTypeVariableVStm(AWithTypeVariableVStm node)
    {
        inAWithTypeVariableVStm(node);
        if(node.getSpaces() != null)
        {
            node.getSpaces().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getDouble() != null)
        {
            node.getDouble().apply(this);
        }
        if(node.getTypeStm() != null)
        {
            node.getTypeStm().apply(this);
        }
        outAWithTypeVariableVStm(node);
    }

    public void inAOclTypeTypeStm(AOclTypeTypeStm node)
    {
        defaultIn(node);
    }

    public void outAOclTypeTypeStm(AOclTypeTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps the oclTyp child, reached through its getter as named.
     */
    @Override
    public void caseAOclTypeTypeStm(AOclTypeTypeStm node)
    {
        inAOclTypeTypeStm(node);
        if(node.getOclTyp() != null)
        {
            node.getOclTyp().apply(this);
        }
        outAOclTypeTypeStm(node);
    }

    public void inAPrimitiveTypeTypeStm(APrimitiveTypeTypeStm node)
    {
        defaultIn(node);
    }

    public void outAPrimitiveTypeTypeStm(APrimitiveTypeTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a primitive type child.
     */
    @Override
    public void caseAPrimitiveTypeTypeStm(APrimitiveTypeTypeStm node)
    {
        inAPrimitiveTypeTypeStm(node);
        if(node.getPrimitiveType() != null)
        {
            node.getPrimitiveType().apply(this);
        }
        outAPrimitiveTypeTypeStm(node);
    }

    public void inASetTypeTypeStm(ASetTypeTypeStm node)
    {
        defaultIn(node);
    }

    public void outASetTypeTypeStm(ASetTypeTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps the set type child.
     */
    @Override
    public void caseASetTypeTypeStm(ASetTypeTypeStm node)
    {
        inASetTypeTypeStm(node);
        if(node.getSetType() != null)
        {
            node.getSetType().apply(this);
        }
        outASetTypeTypeStm(node);
    }

    public void inABagTypeTypeStm(ABagTypeTypeStm node)
    {
        defaultIn(node);
    }

    public void outABagTypeTypeStm(ABagTypeTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps the bag type child.
     */
    @Override
    public void caseABagTypeTypeStm(ABagTypeTypeStm node)
    {
        inABagTypeTypeStm(node);
        if(node.getBagType() != null)
        {
            node.getBagType().apply(this);
        }
        outABagTypeTypeStm(node);
    }

    public void inASequenceTypeTypeStm(ASequenceTypeTypeStm node)
    {
        defaultIn(node);
    }

    public void outASequenceTypeTypeStm(ASequenceTypeTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps the sequence type child.
     */
    @Override
    public void caseASequenceTypeTypeStm(ASequenceTypeTypeStm node)
    {
        inASequenceTypeTypeStm(node);
        if(node.getSequenceType() != null)
        {
            node.getSequenceType().apply(this);
        }
        outASequenceTypeTypeStm(node);
    }

    public void inAOrderedSetTypeTypeStm(AOrderedSetTypeTypeStm node)
    {
        defaultIn(node);
    }

    public void outAOrderedSetTypeTypeStm(AOrderedSetTypeTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps the ordered-set type child.
     */
    @Override
    public void caseAOrderedSetTypeTypeStm(AOrderedSetTypeTypeStm node)
    {
        inAOrderedSetTypeTypeStm(node);
        if(node.getOrderedSetType() != null)
        {
            node.getOrderedSetType().apply(this);
        }
        outAOrderedSetTypeTypeStm(node);
    }

    public void inATupleTypeTypeStm(ATupleTypeTypeStm node)
    {
        defaultIn(node);
    }

    public void outATupleTypeTypeStm(ATupleTypeTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps the tuple type child.
     */
    @Override
    public void caseATupleTypeTypeStm(ATupleTypeTypeStm node)
    {
        inATupleTypeTypeStm(node);
        if(node.getTupleType() != null)
        {
            node.getTupleType().apply(this);
        }
        outATupleTypeTypeStm(node);
    }

    public void inAPrimitiveTypeStmTypeStm(APrimitiveTypeStmTypeStm node)
    {
        defaultIn(node);
    }

    public void outAPrimitiveTypeStmTypeStm(APrimitiveTypeStmTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a primitive type statement. This group of TypeStmTypeStm cases parallels the
     * TypeTypeStm group above, each wrapping exactly one child.
     */
    @Override
    public void caseAPrimitiveTypeStmTypeStm(APrimitiveTypeStmTypeStm node)
    {
        inAPrimitiveTypeStmTypeStm(node);
        if(node.getPrimitiveTypeStm() != null)
        {
            node.getPrimitiveTypeStm().apply(this);
        }
        outAPrimitiveTypeStmTypeStm(node);
    }

    public void inASetTypeStmTypeStm(ASetTypeStmTypeStm node)
    {
        defaultIn(node);
    }

    public void outASetTypeStmTypeStm(ASetTypeStmTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a set type statement, whose spacing and parentheses are visited by caseASetTypeStm.
     */
    @Override
    public void caseASetTypeStmTypeStm(ASetTypeStmTypeStm node)
    {
        inASetTypeStmTypeStm(node);
        if(node.getSetTypeStm() != null)
        {
            node.getSetTypeStm().apply(this);
        }
        outASetTypeStmTypeStm(node);
    }

    public void inABagTypeStmTypeStm(ABagTypeStmTypeStm node)
    {
        defaultIn(node);
    }

    public void outABagTypeStmTypeStm(ABagTypeStmTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a bag type statement.
     */
    @Override
    public void caseABagTypeStmTypeStm(ABagTypeStmTypeStm node)
    {
        inABagTypeStmTypeStm(node);
        if(node.getBagTypeStm() != null)
        {
            node.getBagTypeStm().apply(this);
        }
        outABagTypeStmTypeStm(node);
    }

    public void inASequenceTypeStmTypeStm(ASequenceTypeStmTypeStm node)
    {
        defaultIn(node);
    }

    public void outASequenceTypeStmTypeStm(ASequenceTypeStmTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a sequence type statement.
     */
    @Override
    public void caseASequenceTypeStmTypeStm(ASequenceTypeStmTypeStm node)
    {
        inASequenceTypeStmTypeStm(node);
        if(node.getSequenceTypeStm() != null)
        {
            node.getSequenceTypeStm().apply(this);
        }
        outASequenceTypeStmTypeStm(node);
    }

    public void inAOrderedSetTypeStmTypeStm(AOrderedSetTypeStmTypeStm node)
    {
        defaultIn(node);
    }

    public void outAOrderedSetTypeStmTypeStm(AOrderedSetTypeStmTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps an ordered-set type statement.
     */
    @Override
    public void caseAOrderedSetTypeStmTypeStm(AOrderedSetTypeStmTypeStm node)
    {
        inAOrderedSetTypeStmTypeStm(node);
        if(node.getOrderedSetTypeStm() != null)
        {
            node.getOrderedSetTypeStm().apply(this);
        }
        outAOrderedSetTypeStmTypeStm(node);
    }

    public void inATupleTypeStmTypeStm(ATupleTypeStmTypeStm node)
    {
        defaultIn(node);
    }

    public void outATupleTypeStmTypeStm(ATupleTypeStmTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a tuple type statement.
     */
    @Override
    public void caseATupleTypeStmTypeStm(ATupleTypeStmTypeStm node)
    {
        inATupleTypeStmTypeStm(node);
        if(node.getTupleTypeStm() != null)
        {
            node.getTupleTypeStm().apply(this);
        }
        outATupleTypeStmTypeStm(node);
    }

    public void inAOtherTypeStm(AOtherTypeStm node)
    {
        defaultIn(node);
    }

    public void outAOtherTypeStm(AOtherTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * A type written as a plain identifier.
     */
    @Override
    public void caseAOtherTypeStm(AOtherTypeStm node)
    {
        inAOtherTypeStm(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outAOtherTypeStm(node);
    }

    public void inAStringTypePrimitiveTypeStm(AStringTypePrimitiveTypeStm node)
    {
        defaultIn(node);
    }

    public void outAStringTypePrimitiveTypeStm(AStringTypePrimitiveTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Primitive type holding the string type token.
     */
    @Override
    public void caseAStringTypePrimitiveTypeStm(AStringTypePrimitiveTypeStm node)
    {
        inAStringTypePrimitiveTypeStm(node);
        if(node.getStringType() != null)
        {
            node.getStringType().apply(this);
        }
        outAStringTypePrimitiveTypeStm(node);
    }

    public void inABooleanTypePrimitiveTypeStm(ABooleanTypePrimitiveTypeStm node)
    {
        defaultIn(node);
    }

    public void outABooleanTypePrimitiveTypeStm(ABooleanTypePrimitiveTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Primitive type holding the boolean type token.
     */
    @Override
    public void caseABooleanTypePrimitiveTypeStm(ABooleanTypePrimitiveTypeStm node)
    {
        inABooleanTypePrimitiveTypeStm(node);
        if(node.getBooleanType() != null)
        {
            node.getBooleanType().apply(this);
        }
        outABooleanTypePrimitiveTypeStm(node);
    }

    public void inARealTypePrimitiveTypeStm(ARealTypePrimitiveTypeStm node)
    {
        defaultIn(node);
    }

    public void outARealTypePrimitiveTypeStm(ARealTypePrimitiveTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Primitive type holding the real type token.
     */
    @Override
    public void caseARealTypePrimitiveTypeStm(ARealTypePrimitiveTypeStm node)
    {
        inARealTypePrimitiveTypeStm(node);
        if(node.getRealType() != null)
        {
            node.getRealType().apply(this);
        }
        outARealTypePrimitiveTypeStm(node);
    }

    public void inAIntegerTypePrimitiveTypeStm(AIntegerTypePrimitiveTypeStm node)
    {
        defaultIn(node);
    }

    public void outAIntegerTypePrimitiveTypeStm(AIntegerTypePrimitiveTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Primitive type holding the integer type token.
     */
    @Override
    public void caseAIntegerTypePrimitiveTypeStm(AIntegerTypePrimitiveTypeStm node)
    {
        inAIntegerTypePrimitiveTypeStm(node);
        if(node.getIntegerType() != null)
        {
            node.getIntegerType().apply(this);
        }
        outAIntegerTypePrimitiveTypeStm(node);
    }

    public void inASetTypeStm(ASetTypeStm node)
    {
        defaultIn(node);
    }

    public void outASetTypeStm(ASetTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Visits the set keyword, sp1, leftp, sp2, the element type, sp3, then rightp. Each of the
     * three spacing slots is skipped when null, so the same case serves both with and without
     * spacing.
     */
    @Override
    public void caseASetTypeStm(ASetTypeStm node)
    {
        inASetTypeStm(node);
        if(node.getSet() != null)
        {
            node.getSet().apply(this);
        }
        if(node.getSp1() != null)
        {
            node.getSp1().apply(this);
        }
        if(node.getLeftp() != null)
        {
            node.getLeftp().apply(this);
        }
        if(node.getSp2() != null)
        {
            node.getSp2().apply(this);
        }
        if(node.getRestTypeStm() != null)
        {
            node.getRestTypeStm().apply(this);
        }
        if(node.getSp3() != null)
        {
            node.getSp3().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outASetTypeStm(node);
    }

    public void inABagTypeStm(ABagTypeStm node)
    {
        defaultIn(node);
    }

    public void outABagTypeStm(ABagTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Same seven-slot layout as caseASetTypeStm, led by the bag keyword.
     */
    @Override
    public void caseABagTypeStm(ABagTypeStm node)
    {
        inABagTypeStm(node);
        if(node.getBag() != null)
        {
            node.getBag().apply(this);
        }
        if(node.getSp1() != null)
        {
            node.getSp1().apply(this);
        }
        if(node.getLeftp() != null)
        {
            node.getLeftp().apply(this);
        }
        if(node.getSp2() != null)
        {
            node.getSp2().apply(this);
        }
        if(node.getRestTypeStm() != null)
        {
            node.getRestTypeStm().apply(this);
        }
        if(node.getSp3() != null)
        {
            node.getSp3().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outABagTypeStm(node);
    }

    public void inASequenceTypeStm(ASequenceTypeStm node)
    {
        defaultIn(node);
    }

    public void outASequenceTypeStm(ASequenceTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Same seven-slot layout, led by the sequence keyword.
     */
    @Override
    public void caseASequenceTypeStm(ASequenceTypeStm node)
    {
        inASequenceTypeStm(node);
        if(node.getSequence() != null)
        {
            node.getSequence().apply(this);
        }
        if(node.getSp1() != null)
        {
            node.getSp1().apply(this);
        }
        if(node.getLeftp() != null)
        {
            node.getLeftp().apply(this);
        }
        if(node.getSp2() != null)
        {
            node.getSp2().apply(this);
        }
        if(node.getRestTypeStm() != null)
        {
            node.getRestTypeStm().apply(this);
        }
        if(node.getSp3() != null)
        {
            node.getSp3().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outASequenceTypeStm(node);
    }

    public void inAOrderedSetTypeStm(AOrderedSetTypeStm node)
    {
        defaultIn(node);
    }

    public void outAOrderedSetTypeStm(AOrderedSetTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Same seven-slot layout, led by the ordered-set keyword.
     */
    @Override
    public void caseAOrderedSetTypeStm(AOrderedSetTypeStm node)
    {
        inAOrderedSetTypeStm(node);
        if(node.getOrderedSet() != null)
        {
            node.getOrderedSet().apply(this);
        }
        if(node.getSp1() != null)
        {
            node.getSp1().apply(this);
        }
        if(node.getLeftp() != null)
        {
            node.getLeftp().apply(this);
        }
        if(node.getSp2() != null)
        {
            node.getSp2().apply(this);
        }
        if(node.getRestTypeStm() != null)
        {
            node.getRestTypeStm().apply(this);
        }
        if(node.getSp3() != null)
        {
            node.getSp3().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAOrderedSetTypeStm(node);
    }

    public void inATupleTypeStm(ATupleTypeStm node)
    {
        defaultIn(node);
    }

    public void outATupleTypeStm(ATupleTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Same seven-slot layout as caseASetTypeStm, but the middle slot holds an attribute list
     * rather than a single element type.
     */
    @Override
    public void caseATupleTypeStm(ATupleTypeStm node)
    {
        inATupleTypeStm(node);
        if(node.getTuple() != null)
        {
            node.getTuple().apply(this);
        }
        if(node.getSp1() != null)
        {
            node.getSp1().apply(this);
        }
        if(node.getLeftp() != null)
        {
            node.getLeftp().apply(this);
        }
        if(node.getSp2() != null)
        {
            node.getSp2().apply(this);
        }
        if(node.getAttributeListTupleTypeStm() != null)
        {
            node.getAttributeListTupleTypeStm().apply(this);
        }
        if(node.getSp3() != null)
        {
            node.getSp3().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outATupleTypeStm(node);
    }

    public void inAOneAttributeListTupleTypeStm(AOneAttributeListTupleTypeStm node)
    {
        defaultIn(node);
    }

    public void outAOneAttributeListTupleTypeStm(AOneAttributeListTupleTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Last or only attribute of a tuple type.
     */
    @Override
    public void caseAOneAttributeListTupleTypeStm(AOneAttributeListTupleTypeStm node)
    {
        inAOneAttributeListTupleTypeStm(node);
        if(node.getAttributeTupleTypeStm() != null)
        {
            node.getAttributeTupleTypeStm().apply(this);
        }
        outAOneAttributeListTupleTypeStm(node);
    }

    public void inAMoreAttributeListTupleTypeStm(AMoreAttributeListTupleTypeStm node)
    {
        defaultIn(node);
    }

    public void outAMoreAttributeListTupleTypeStm(AMoreAttributeListTupleTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * An attribute, a comma, then the rest of the list, nested to the right like the other lists
     * here.
     */
    @Override
    public void caseAMoreAttributeListTupleTypeStm(AMoreAttributeListTupleTypeStm node)
    {
        inAMoreAttributeListTupleTypeStm(node);
        if(node.getAttributeTupleTypeStm() != null)
        {
            node.getAttributeTupleTypeStm().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getAttributeListTupleTypeStm() != null)
        {
            node.getAttributeListTupleTypeStm().apply(this);
        }
        outAMoreAttributeListTupleTypeStm(node);
    }

    public void inAAttributeTupleTypeStm(AAttributeTupleTypeStm node)
    {
        defaultIn(node);
    }

    public void outAAttributeTupleTypeStm(AAttributeTupleTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Visits identifier, the double token, then the type statement, so the name comes before its
     * type.
     */
    @Override
    public void caseAAttributeTupleTypeStm(AAttributeTupleTypeStm node)
    {
        inAAttributeTupleTypeStm(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getDouble() != null)
        {
            node.getDouble().apply(this);
        }
        if(node.getTypeStm() != null)
        {
            node.getTypeStm().apply(this);
        }
        outAAttributeTupleTypeStm(node);
    }

    public void inATypeRestTypeStm(ATypeRestTypeStm node)
    {
        defaultIn(node);
    }

    public void outATypeRestTypeStm(ATypeRestTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Element type given as a type statement and walked as a full subtree.
     */
    @Override
    public void caseATypeRestTypeStm(ATypeRestTypeStm node)
    {
        inATypeRestTypeStm(node);
        if(node.getTypeStm() != null)
        {
            node.getTypeStm().apply(this);
        }
        outATypeRestTypeStm(node);
    }

    public void inAIdentifierRestTypeStm(AIdentifierRestTypeStm node)
    {
        defaultIn(node);
    }

    public void outAIdentifierRestTypeStm(AIdentifierRestTypeStm node)
    {
        defaultOut(node);
    }

    /**
     * Element type given as a bare identifier.
     */
    @Override
    public void caseAIdentifierRestTypeStm(AIdentifierRestTypeStm node)
    {
        inAIdentifierRestTypeStm(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outAIdentifierRestTypeStm(node);
    }

    /**
     * Fires before the operation's name, so a subclass collecting arguments can start an empty
     * list here and read it complete in outAOclOperation.
     */
    public void inAOclOperation(AOclOperation node)
    {
        defaultIn(node);
    }

    public void outAOclOperation(AOclOperation node)
    {
        defaultOut(node);
    }

    /**
     * Visits identifier, leftp, params, then rightp. The operation name is walked before any
     * argument.
     */
    @Override
    public void caseAOclOperation(AOclOperation node)
    {
        inAOclOperation(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getLeftp() != null)
        {
            node.getLeftp().apply(this);
        }
        if(node.getParams() != null)
        {
            node.getParams().apply(this);
        }
        if(node.getRightp() != null)
        {
            node.getRightp().apply(this);
        }
        outAOclOperation(node);
    }

    public void inANonEmptyParams(ANonEmptyParams node)
    {
        defaultIn(node);
    }

    public void outANonEmptyParams(ANonEmptyParams node)
    {
        defaultOut(node);
    }

    /**
     * Non-empty parameters: one child, the head of the parameter list.
     */
    @Override
    public void caseANonEmptyParams(ANonEmptyParams node)
    {
        inANonEmptyParams(node);
        if(node.getParamsList() != null)
        {
            node.getParamsList().apply(this);
        }
        outANonEmptyParams(node);
    }

    public void inAEmptyParams(AEmptyParams node)
    {
        defaultIn(node);
    }

    public void outAEmptyParams(AEmptyParams node)
    {
        defaultOut(node);
    }

    /**
     * Empty parameter alternative: only the two hooks fire, so a subclass counting arguments sees
     * zero.
     */
    @Override
    public void caseAEmptyParams(AEmptyParams node)
    {
        inAEmptyParams(node);
        outAEmptyParams(node);
    }

    public void inAOneParamsList(AOneParamsList node)
    {
        defaultIn(node);
    }

    public void outAOneParamsList(AOneParamsList node)
    {
        defaultOut(node);
    }

    /**
     * Last or only argument: just its expression.
     */
    @Override
    public void caseAOneParamsList(AOneParamsList node)
    {
        inAOneParamsList(node);
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        outAOneParamsList(node);
    }

    public void inAMoreParamsList(AMoreParamsList node)
    {
        defaultIn(node);
    }

    public void outAMoreParamsList(AMoreParamsList node)
    {
        defaultOut(node);
    }

    /**
     * An argument, a comma, then the rest of the list. For arguments a and b, a is walked
     * completely, out hook included, before b is entered, so a bottom-up subclass collects the
     * argument results in list order.
     */
    @Override
    public void caseAMoreParamsList(AMoreParamsList node)
    {
        inAMoreParamsList(node);
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getParamsList() != null)
        {
            node.getParamsList().apply(this);
        }
        outAMoreParamsList(node);
    }

    /**
     * Fires before the let token. A subclass can open a scope for the bound name here and close it
     * in outAWithLetExpression, after the body has been walked.
     */
    public void inALetExpression(ALetExpression node)
    {
        defaultIn(node);
    }

    public void outALetExpression(ALetExpression node)
    {
        defaultOut(node);
    }

    /**
     * Visits the let token, the variable, the equal token, then the bound expression. The variable
     * is walked before its value, so the name has already been seen when its initialiser is
     * walked.
     */
    @Override
    public void caseALetExpression(ALetExpression node)
    {
        inALetExpression(node);
        if(node.getLet() != null)
        {
            node.getLet().apply(this);
        }
        if(node.getVariableVStm() != null)
        {
            node.getVariableVStm().apply(this);
        }
        if(node.getEqual() != null)
        {
            node.getEqual().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        outALetExpression(node);
    }
}
