/*
 * Provides a do-nothing base for handlers over the core.oclLex node and token classes. Each case
 * method, one per imported node class, hands its node straight to defaultCase, which does nothing,
 * so a subclass overrides only the cases it cares about or overrides defaultCase to catch all the
 * rest. Alongside these methods it keeps two independent per-node stores, in and out, which let a
 * handler attach any object to a node and read it back later. Neither store exists until its first
 * setter call, and no method here moves from a node to any other node.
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
import core.oclLex.node.EOF;
import core.oclLex.node.Node;
import core.oclLex.node.Start;
import core.oclLex.node.TAbs;
import core.oclLex.node.TAllInstances;
import core.oclLex.node.TAnd;
import core.oclLex.node.TAny;
import core.oclLex.node.TAppend;
import core.oclLex.node.TArrow;
import core.oclLex.node.TAsBag;
import core.oclLex.node.TAsOrderedSet;
import core.oclLex.node.TAsSequence;
import core.oclLex.node.TAsSet;
import core.oclLex.node.TAsType;
import core.oclLex.node.TAt;
import core.oclLex.node.TBag;
import core.oclLex.node.TBagType;
import core.oclLex.node.TBar;
import core.oclLex.node.TBooleanType;
import core.oclLex.node.TCollect;
import core.oclLex.node.TCollectNested;
import core.oclLex.node.TComma;
import core.oclLex.node.TConcat;
import core.oclLex.node.TContext;
import core.oclLex.node.TCount;
import core.oclLex.node.TDiv;
import core.oclLex.node.TDot;
import core.oclLex.node.TDouble;
import core.oclLex.node.TDoubleDot;
import core.oclLex.node.TElse;
import core.oclLex.node.TEndif;
import core.oclLex.node.TEqual;
import core.oclLex.node.TEvaluate;
import core.oclLex.node.TExcludes;
import core.oclLex.node.TExcludesAll;
import core.oclLex.node.TExcluding;
import core.oclLex.node.TExists;
import core.oclLex.node.TFalse;
import core.oclLex.node.TFirst;
import core.oclLex.node.TFlatten;
import core.oclLex.node.TFloor;
import core.oclLex.node.TForAll;
import core.oclLex.node.TIdentifier;
import core.oclLex.node.TIf;
import core.oclLex.node.TImplies;
import core.oclLex.node.TIn;
import core.oclLex.node.TIncludes;
import core.oclLex.node.TIncludesAll;
import core.oclLex.node.TIncluding;
import core.oclLex.node.TIndexOf;
import core.oclLex.node.TInsertAt;
import core.oclLex.node.TIntDiv;
import core.oclLex.node.TInteger;
import core.oclLex.node.TIntegerType;
import core.oclLex.node.TIntersection;
import core.oclLex.node.TInv;
import core.oclLex.node.TIsEmpty;
import core.oclLex.node.TIsKindOf;
import core.oclLex.node.TIsTypeOf;
import core.oclLex.node.TIsUnique;
import core.oclLex.node.TIterate;
import core.oclLex.node.TLast;
import core.oclLex.node.TLeftLlave;
import core.oclLex.node.TLeftp;
import core.oclLex.node.TLess;
import core.oclLex.node.TLessOrEqual;
import core.oclLex.node.TLet;
import core.oclLex.node.TMax;
import core.oclLex.node.TMin;
import core.oclLex.node.TMinus;
import core.oclLex.node.TMod;
import core.oclLex.node.TMore;
import core.oclLex.node.TMoreOrEqual;
import core.oclLex.node.TMult;
import core.oclLex.node.TNot;
import core.oclLex.node.TNotEmpty;
import core.oclLex.node.TNotEqual;
import core.oclLex.node.TOclTyp;
import core.oclLex.node.TOclType;
import core.oclLex.node.TOne;
import core.oclLex.node.TOr;
import core.oclLex.node.TOrderedSet;
import core.oclLex.node.TOrderedSetType;
import core.oclLex.node.TPercent;
import core.oclLex.node.TPlus;
import core.oclLex.node.TPrepend;
import core.oclLex.node.TPrimitiveType;
import core.oclLex.node.TProduct;
import core.oclLex.node.TReal;
import core.oclLex.node.TRealType;
import core.oclLex.node.TReject;
import core.oclLex.node.TRightLlave;
import core.oclLex.node.TRightp;
import core.oclLex.node.TRound;
import core.oclLex.node.TSelect;
import core.oclLex.node.TSemicolon;
import core.oclLex.node.TSequence;
import core.oclLex.node.TSequenceType;
import core.oclLex.node.TSet;
import core.oclLex.node.TSetType;
import core.oclLex.node.TSize;
import core.oclLex.node.TSpaces;
import core.oclLex.node.TString;
import core.oclLex.node.TStringType;
import core.oclLex.node.TSubOrderedSet;
import core.oclLex.node.TSubSequence;
import core.oclLex.node.TSubstring;
import core.oclLex.node.TSum;
import core.oclLex.node.TSymmetricDifference;
import core.oclLex.node.TThen;
import core.oclLex.node.TToLower;
import core.oclLex.node.TToUpper;
import core.oclLex.node.TTrue;
import core.oclLex.node.TTuple;
import core.oclLex.node.TTupleType;
import core.oclLex.node.TUnion;
import core.oclLex.node.TXor;

import java.util.Hashtable;

/**
 * Holds no state besides the two lazily built tables, so a fresh instance returns null from every
 * getIn and getOut call. The case methods never touch the tables, so they fill only through
 * explicit setIn and setOut calls, whether those come from a subclass override or from an outside
 * caller.
 */
public class AnalysisAdapter implements Analysis
{
    /**
     * Per-node values written through setIn. It stays null until the first setIn call, so getIn
     * must treat a null table as an empty one. Hashtable rejects null keys and null values, which
     * is why setIn turns a null value into a removal instead of storing it.
     */
    private Hashtable<Node,Object> in;
    /**
     * A second per-node store, written through setOut, with the same lazy creation and null
     * handling as in. A node may hold one object here and a different one in in, and changing
     * either leaves the other as it was.
     */
    private Hashtable<Node,Object> out;

    /**
     * Returns the object last stored for node by setIn, or null in three cases: nothing was
     * stored, the value was cleared by passing null, or setIn was never called. A caller cannot
     * tell these cases apart. While no table exists, a null node also gives null, but once the
     * table exists Hashtable.get throws NullPointerException for a null node.
     */
    @Override
    public Object getIn(Node node)
    {
        // Returns before any lookup while nothing has ever been set, so reading early neither
        // fails nor builds an empty table just to search it.
        if(this.in == null)
        {
            return null;
        }

        return this.in.get(node);
    }

    /**
     * Stores o as the in-value of node, replacing any earlier value, and a null o removes the
     * entry instead. Trace: setIn(n, "a") then setIn(n, "b") leaves getIn(n) returning "b", and a
     * following setIn(n, null) empties the slot, so getIn(n) returns null again. Because the table
     * is built before the put or remove, a null node always ends in NullPointerException here.
     */
    @Override
    public void setIn(Node node, Object o)
    {
        if(this.in == null)
        {
            // Initial capacity 1 keeps the table tiny when only a few nodes ever get values.
            // Hashtable enlarges itself as more entries are put, so the number of nodes is not
            // limited by this figure.
            this.in = new Hashtable<Node,Object>(1);
        }

        // This branch is needed because Hashtable.put throws NullPointerException for a null
        // value. Routing null to remove makes passing null mean forgetting the node's value, which
        // getIn then reports as null.
        if(o != null)
        {
            this.in.put(node, o);
        }
        else
        {
            // Removing a node that has no entry leaves the table unchanged, so clearing an unset
            // node is allowed and has no effect.
            this.in.remove(node);
        }
    }

    /**
     * Mirrors getIn over the out table. It returns null when setOut has never run, when nothing is
     * stored for node, or when the value was cleared. Once the table exists, a null node makes it
     * throw NullPointerException.
     */
    @Override
    public Object getOut(Node node)
    {
        // Same early return as getIn, so out-values can be queried before any setOut call without
        // allocating a table.
        if(this.out == null)
        {
            return null;
        }

        return this.out.get(node);
    }

    /**
     * Mirrors setIn for the out table: it creates the table on first use, replaces any earlier
     * value, and treats a null o as a removal. Writing here never changes what getIn returns for
     * the same node, since the two tables share nothing.
     */
    @Override
    public void setOut(Node node, Object o)
    {
        if(this.out == null)
        {
            // Created lazily like in, so an adapter whose handlers use only one of the two stores
            // never builds the other.
            this.out = new Hashtable<Node,Object>(1);
        }

        // Null handling matches setIn: a real value is put and null is removed, because the table
        // cannot hold null.
        if(o != null)
        {
            this.out.put(node, o);
        }
        else
        {
            this.out.remove(node);
        }
    }

    /**
     * Like every case method in this class, this one only forwards to defaultCase. An override
     * here replaces that forwarding for this node class alone. An override that still wants the
     * shared fallback must call defaultCase or the inherited method itself.
     */
    public void caseStart(Start node)
    {
        defaultCase(node);
    }

    /**
     * The two program forms each get their own method and fall back to defaultCase here. A
     * subclass tells them apart only by which of the two it overrides.
     */
    public void caseAExpressionProgram(AExpressionProgram node)
    {
        defaultCase(node);
    }

    public void caseAContextExpressionProgram(AContextExpressionProgram node)
    {
        defaultCase(node);
    }

    /**
     * This is a separate method from caseAContextExpressionProgram, and the two share nothing but
     * the defaultCase fallback. Overriding one leaves the other doing nothing.
     */
    public void caseAContextExpression(AContextExpression node)
    {
        defaultCase(node);
    }

    /**
     * The with-let and without-let forms also have separate cases. Code that must treat both alike
     * has to override both methods or put the shared logic in defaultCase.
     */
    public void caseAWithoutLetExpression(AWithoutLetExpression node)
    {
        defaultCase(node);
    }

    public void caseAWithLetExpression(AWithLetExpression node)
    {
        defaultCase(node);
    }

    /**
     * The methods from here through caseAIterateExpression1 take the Expression1 node classes.
     * None of them reads its node, so the parameter type matters only in choosing which method a
     * subclass overrides.
     */
    public void caseALiteralExpression1(ALiteralExpression1 node)
    {
        defaultCase(node);
    }

    public void caseACompoundExpression1(ACompoundExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAAllInstancesExpression1(AAllInstancesExpression1 node)
    {
        defaultCase(node);
    }

    /**
     * No arithmetic is done in this class. A subclass that computes results must do so in its own
     * override, and it can keep a result on the node with setOut for a later handler to fetch with
     * getOut.
     */
    public void caseAModExpression1(AModExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAIntDivExpression1(AIntDivExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAAbsExpression1(AAbsExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAMaxExpression1(AMaxExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAMinExpression1(AMinExpression1 node)
    {
        defaultCase(node);
    }

    public void caseARoundExpression1(ARoundExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAFloorExpression1(AFloorExpression1 node)
    {
        defaultCase(node);
    }

    /**
     * The string-operation cases behave like the arithmetic ones. Each method ignores its node's
     * content, so an override must read whatever it needs from the node itself.
     */
    public void caseAConcatExpression1(AConcatExpression1 node)
    {
        defaultCase(node);
    }

    public void caseASizeStringExpression1(ASizeStringExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAToLowerExpression1(AToLowerExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAToUpperExpression1(AToUpperExpression1 node)
    {
        defaultCase(node);
    }

    public void caseASubstringExpression1(ASubstringExpression1 node)
    {
        defaultCase(node);
    }

    /**
     * Each type-test and cast form has its own method. Handling them as one group means overriding
     * each method or catching them in defaultCase.
     */
    public void caseAIsKindOfExpression1(AIsKindOfExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAIsTypeOfExpression1(AIsTypeOfExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAAsTypeExpression1(AAsTypeExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAOclTypeExpression1(AOclTypeExpression1 node)
    {
        defaultCase(node);
    }

    /**
     * These cases do no lookup or evaluation of their own, so an override is the only place any
     * work for these node classes can happen.
     */
    public void caseAOclOperationExpression1(AOclOperationExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAEvaluateExpression1(AEvaluateExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAPropertyExpression1(APropertyExpression1 node)
    {
        defaultCase(node);
    }

    /**
     * The collection-query cases from here onward use the same pattern. A node class with no
     * method in this class never reaches defaultCase through it.
     */
    public void caseASizeExpression1(ASizeExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAIncludesExpression1(AIncludesExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAIncludesAllExpression1(AIncludesAllExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAExcludesExpression1(AExcludesExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAExcludesAllExpression1(AExcludesAllExpression1 node)
    {
        defaultCase(node);
    }

    public void caseACountExpression1(ACountExpression1 node)
    {
        defaultCase(node);
    }

    public void caseASumExpression1(ASumExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAIsEmptyExpression1(AIsEmptyExpression1 node)
    {
        defaultCase(node);
    }

    public void caseANotEmptyExpression1(ANotEmptyExpression1 node)
    {
        defaultCase(node);
    }

    /**
     * The sequence-editing and indexing cases touch neither the in nor the out table. Any per-node
     * state an override needs must be written explicitly with setIn or setOut.
     */
    public void caseAAppendExpression1(AAppendExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAPrependExpression1(APrependExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAFirstExpression1(AFirstExpression1 node)
    {
        defaultCase(node);
    }

    public void caseALastExpression1(ALastExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAAtExpression1(AAtExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAInsertAtExpression1(AInsertAtExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAIndexOfExpression1(AIndexOfExpression1 node)
    {
        defaultCase(node);
    }

    public void caseASubSequenceExpression1(ASubSequenceExpression1 node)
    {
        defaultCase(node);
    }

    public void caseASubOrderedSetExpression1(ASubOrderedSetExpression1 node)
    {
        defaultCase(node);
    }

    /**
     * The conversion cases are distinct methods even though they share a shape, so overriding
     * caseAAsSetExpression1 has no effect on the bag, sequence or ordered-set variants.
     */
    public void caseAAsSetExpression1(AAsSetExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAAsBagExpression1(AAsBagExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAAsSequenceExpression1(AAsSequenceExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAAsOrderedSetExpression1(AAsOrderedSetExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAIncludingExpression1(AIncludingExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAExcludingExpression1(AExcludingExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAFlattenExpression1(AFlattenExpression1 node)
    {
        defaultCase(node);
    }

    /**
     * The set-algebra cases fall through to defaultCase unchanged, so a subclass that handles only
     * some of them still receives the others in its defaultCase override.
     */
    public void caseAIntersectionExpression1(AIntersectionExpression1 node)
    {
        defaultCase(node);
    }

    public void caseASymmetricDifferenceExpression1(ASymmetricDifferenceExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAUnionExpression1(AUnionExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAProductExpression1(AProductExpression1 node)
    {
        defaultCase(node);
    }

    /**
     * The iterator-style cases end the Expression1 group. Like the rest, they do not reach any
     * node below the one passed in.
     */
    public void caseAForAllExpression1(AForAllExpression1 node)
    {
        defaultCase(node);
    }

    public void caseACollectExpression1(ACollectExpression1 node)
    {
        defaultCase(node);
    }

    public void caseACollectNestedExpression1(ACollectNestedExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAExistsExpression1(AExistsExpression1 node)
    {
        defaultCase(node);
    }

    public void caseASelectExpression1(ASelectExpression1 node)
    {
        defaultCase(node);
    }

    public void caseARejectExpression1(ARejectExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAIsUniqueExpression1(AIsUniqueExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAOneExpression1(AOneExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAAnyExpression1(AAnyExpression1 node)
    {
        defaultCase(node);
    }

    public void caseAIterateExpression1(AIterateExpression1 node)
    {
        defaultCase(node);
    }

    /**
     * The methods from here through caseAImpliesExpression9 cover the numbered Expression2 to
     * Expression9 classes. Each plain AExpressionN form has its own method beside its operator
     * forms, so passing through an unchanged level still lands in defaultCase unless overridden.
     */
    public void caseAExpression2(AExpression2 node)
    {
        defaultCase(node);
    }

    public void caseANotExpression2(ANotExpression2 node)
    {
        defaultCase(node);
    }

    public void caseAUnaryMinusExpression2(AUnaryMinusExpression2 node)
    {
        defaultCase(node);
    }

    public void caseAExpression3(AExpression3 node)
    {
        defaultCase(node);
    }

    public void caseADivExpression3(ADivExpression3 node)
    {
        defaultCase(node);
    }

    public void caseAMultExpression3(AMultExpression3 node)
    {
        defaultCase(node);
    }

    public void caseAExpression4(AExpression4 node)
    {
        defaultCase(node);
    }

    public void caseAPlusExpression4(APlusExpression4 node)
    {
        defaultCase(node);
    }

    public void caseAMinusExpression4(AMinusExpression4 node)
    {
        defaultCase(node);
    }

    public void caseAExpression5(AExpression5 node)
    {
        defaultCase(node);
    }

    /**
     * This conditional form has its own method, separate from the plain AExpression5 case, and it
     * falls back to defaultCase in the same way.
     */
    public void caseAIfExpression5(AIfExpression5 node)
    {
        defaultCase(node);
    }

    public void caseAExpression6(AExpression6 node)
    {
        defaultCase(node);
    }

    public void caseALessExpression6(ALessExpression6 node)
    {
        defaultCase(node);
    }

    public void caseAMoreExpression6(AMoreExpression6 node)
    {
        defaultCase(node);
    }

    public void caseALessOrEqualExpression6(ALessOrEqualExpression6 node)
    {
        defaultCase(node);
    }

    public void caseAMoreOrEqualExpression6(AMoreOrEqualExpression6 node)
    {
        defaultCase(node);
    }

    /**
     * The equality cases sit apart from the ordering cases, so a comparison handler has to
     * override methods in both groups to see every comparison node.
     */
    public void caseAExpression7(AExpression7 node)
    {
        defaultCase(node);
    }

    public void caseANotEqualExpression7(ANotEqualExpression7 node)
    {
        defaultCase(node);
    }

    public void caseAEqualExpression7(AEqualExpression7 node)
    {
        defaultCase(node);
    }

    public void caseAExpression8(AExpression8 node)
    {
        defaultCase(node);
    }

    /**
     * These three operator forms share the AExpression8 level but are separate methods. Overriding
     * one leaves the other two on the defaultCase fallback.
     */
    public void caseAAndExpression8(AAndExpression8 node)
    {
        defaultCase(node);
    }

    public void caseAOrExpression8(AOrExpression8 node)
    {
        defaultCase(node);
    }

    public void caseAXorExpression8(AXorExpression8 node)
    {
        defaultCase(node);
    }

    public void caseAExpression9(AExpression9 node)
    {
        defaultCase(node);
    }

    public void caseAImpliesExpression9(AImpliesExpression9 node)
    {
        defaultCase(node);
    }

    /**
     * The two literal forms begin a run of value, collection and type cases. All of them only
     * forward to defaultCase, so an unmodified adapter ignores literals completely.
     */
    public void caseAValueLiteral(AValueLiteral node)
    {
        defaultCase(node);
    }

    public void caseATypeLiteral(ATypeLiteral node)
    {
        defaultCase(node);
    }

    /**
     * The value-statement cases, one per kind of value, each fall back to defaultCase. An override
     * that converts a value can store the result with setOut on this node so a handler higher up
     * can read it.
     */
    public void caseAStringValueStm(AStringValueStm node)
    {
        defaultCase(node);
    }

    public void caseAIntegerValueStm(AIntegerValueStm node)
    {
        defaultCase(node);
    }

    public void caseARealValueStm(ARealValueStm node)
    {
        defaultCase(node);
    }

    public void caseABooleanValueStm(ABooleanValueStm node)
    {
        defaultCase(node);
    }

    public void caseACollectionValueStm(ACollectionValueStm node)
    {
        defaultCase(node);
    }

    public void caseATupleValueStm(ATupleValueStm node)
    {
        defaultCase(node);
    }

    public void caseAIdentifierValueStm(AIdentifierValueStm node)
    {
        defaultCase(node);
    }

    /**
     * The true and false forms are separate classes with separate methods. Code that needs the
     * boolean has to override both or distinguish them in defaultCase.
     */
    public void caseATrueBoolean(ATrueBoolean node)
    {
        defaultCase(node);
    }

    public void caseAFalseBoolean(AFalseBoolean node)
    {
        defaultCase(node);
    }

    /**
     * The four collection kinds each have their own method here, and their range and list forms
     * have their own methods further down.
     */
    public void caseASetCollectionStm(ASetCollectionStm node)
    {
        defaultCase(node);
    }

    public void caseABagCollectionStm(ABagCollectionStm node)
    {
        defaultCase(node);
    }

    public void caseASequenceCollectionStm(ASequenceCollectionStm node)
    {
        defaultCase(node);
    }

    public void caseAOrderedSetCollectionStm(AOrderedSetCollectionStm node)
    {
        defaultCase(node);
    }

    public void caseATupleStm(ATupleStm node)
    {
        defaultCase(node);
    }

    /**
     * The one- and more-attribute cases let a subclass tell a single tuple attribute apart from a
     * longer list. Both fall back to defaultCase unchanged.
     */
    public void caseAOneTupleAttributesStm(AOneTupleAttributesStm node)
    {
        defaultCase(node);
    }

    public void caseAMoreTupleAttributesStm(AMoreTupleAttributesStm node)
    {
        defaultCase(node);
    }

    /**
     * For each collection kind there is a range form and a list form, and none of these methods
     * builds any elements. An override must do that itself.
     */
    public void caseARangeSetStm(ARangeSetStm node)
    {
        defaultCase(node);
    }

    public void caseAListSetStm(AListSetStm node)
    {
        defaultCase(node);
    }

    public void caseARangeBagStm(ARangeBagStm node)
    {
        defaultCase(node);
    }

    public void caseAListBagStm(AListBagStm node)
    {
        defaultCase(node);
    }

    public void caseARangeSequenceStm(ARangeSequenceStm node)
    {
        defaultCase(node);
    }

    public void caseAListSequenceStm(AListSequenceStm node)
    {
        defaultCase(node);
    }

    public void caseARangeOrderedSetStm(ARangeOrderedSetStm node)
    {
        defaultCase(node);
    }

    public void caseAListOrderedSetStm(AListOrderedSetStm node)
    {
        defaultCase(node);
    }

    /**
     * The empty and non-empty element cases are separate, so an override of only the non-empty one
     * leaves empty collections on the defaultCase fallback.
     */
    public void caseANonEmptyElementsStm(ANonEmptyElementsStm node)
    {
        defaultCase(node);
    }

    public void caseAEmptyElementsStm(AEmptyElementsStm node)
    {
        defaultCase(node);
    }

    public void caseAOneElementElementsListStm(AOneElementElementsListStm node)
    {
        defaultCase(node);
    }

    public void caseAMoreElementsElementsListStm(AMoreElementsElementsListStm node)
    {
        defaultCase(node);
    }

    /**
     * The variable-declaration forms, with and without a declaration and with and without a
     * semicolon, are four distinct methods. None of them records a variable anywhere, since the
     * case methods never write to the tables.
     */
    public void caseAVariabledeclVariableStm(AVariabledeclVariableStm node)
    {
        defaultCase(node);
    }

    public void caseANovariabledeclVariableStm(ANovariabledeclVariableStm node)
    {
        defaultCase(node);
    }

    public void caseAVariabledeclVariableStmSemicolon(AVariabledeclVariableStmSemicolon node)
    {
        defaultCase(node);
    }

    public void caseANovariabledeclVariableStmSemicolon(ANovariabledeclVariableStmSemicolon node)
    {
        defaultCase(node);
    }

    public void caseAOnevariableVariableListStm(AOnevariableVariableListStm node)
    {
        defaultCase(node);
    }

    public void caseAMorevariablesVariableListStm(AMorevariablesVariableListStm node)
    {
        defaultCase(node);
    }

    /**
     * Both the typed and untyped forms forward unchanged, so any scoping or type checking belongs
     * entirely to subclass overrides.
     */
    public void caseAWithoutTypeVariableVStm(AWithoutTypeVariableVStm node)
    {
        defaultCase(node);
    }

    public void caseAWithTypeVariableVStm(AWithTypeVariableVStm node)
    {
        defaultCase(node);
    }

    /**
     * The type-statement cases from here through caseAIdentifierRestTypeStm each cover one node
     * class. Several pairs have similar names but are separate methods, so overriding one does not
     * cover its look-alike.
     */
    public void caseAOclTypeTypeStm(AOclTypeTypeStm node)
    {
        defaultCase(node);
    }

    public void caseAPrimitiveTypeTypeStm(APrimitiveTypeTypeStm node)
    {
        defaultCase(node);
    }

    public void caseASetTypeTypeStm(ASetTypeTypeStm node)
    {
        defaultCase(node);
    }

    public void caseABagTypeTypeStm(ABagTypeTypeStm node)
    {
        defaultCase(node);
    }

    public void caseASequenceTypeTypeStm(ASequenceTypeTypeStm node)
    {
        defaultCase(node);
    }

    public void caseAOrderedSetTypeTypeStm(AOrderedSetTypeTypeStm node)
    {
        defaultCase(node);
    }

    public void caseATupleTypeTypeStm(ATupleTypeTypeStm node)
    {
        defaultCase(node);
    }

    public void caseAPrimitiveTypeStmTypeStm(APrimitiveTypeStmTypeStm node)
    {
        defaultCase(node);
    }

    public void caseASetTypeStmTypeStm(ASetTypeStmTypeStm node)
    {
        defaultCase(node);
    }

    public void caseABagTypeStmTypeStm(ABagTypeStmTypeStm node)
    {
        defaultCase(node);
    }

    public void caseASequenceTypeStmTypeStm(ASequenceTypeStmTypeStm node)
    {
        defaultCase(node);
    }

    public void caseAOrderedSetTypeStmTypeStm(AOrderedSetTypeStmTypeStm node)
    {
        defaultCase(node);
    }

    public void caseATupleTypeStmTypeStm(ATupleTypeStmTypeStm node)
    {
        defaultCase(node);
    }

    public void caseAOtherTypeStm(AOtherTypeStm node)
    {
        defaultCase(node);
    }

    /**
     * Each primitive type has its own method. A handler that maps types to values has to override
     * all four or use defaultCase.
     */
    public void caseAStringTypePrimitiveTypeStm(AStringTypePrimitiveTypeStm node)
    {
        defaultCase(node);
    }

    public void caseABooleanTypePrimitiveTypeStm(ABooleanTypePrimitiveTypeStm node)
    {
        defaultCase(node);
    }

    public void caseARealTypePrimitiveTypeStm(ARealTypePrimitiveTypeStm node)
    {
        defaultCase(node);
    }

    public void caseAIntegerTypePrimitiveTypeStm(AIntegerTypePrimitiveTypeStm node)
    {
        defaultCase(node);
    }

    public void caseASetTypeStm(ASetTypeStm node)
    {
        defaultCase(node);
    }

    public void caseABagTypeStm(ABagTypeStm node)
    {
        defaultCase(node);
    }

    public void caseASequenceTypeStm(ASequenceTypeStm node)
    {
        defaultCase(node);
    }

    public void caseAOrderedSetTypeStm(AOrderedSetTypeStm node)
    {
        defaultCase(node);
    }

    /**
     * The tuple-type cases, including the one- and more-attribute list forms, fall back to
     * defaultCase like the collection-type cases before them.
     */
    public void caseATupleTypeStm(ATupleTypeStm node)
    {
        defaultCase(node);
    }

    public void caseAOneAttributeListTupleTypeStm(AOneAttributeListTupleTypeStm node)
    {
        defaultCase(node);
    }

    public void caseAMoreAttributeListTupleTypeStm(AMoreAttributeListTupleTypeStm node)
    {
        defaultCase(node);
    }

    public void caseAAttributeTupleTypeStm(AAttributeTupleTypeStm node)
    {
        defaultCase(node);
    }

    public void caseATypeRestTypeStm(ATypeRestTypeStm node)
    {
        defaultCase(node);
    }

    public void caseAIdentifierRestTypeStm(AIdentifierRestTypeStm node)
    {
        defaultCase(node);
    }

    /**
     * The operation node and its parameter forms come next. Empty and non-empty parameters are
     * separate methods, as are the one- and more-entry lists.
     */
    public void caseAOclOperation(AOclOperation node)
    {
        defaultCase(node);
    }

    public void caseANonEmptyParams(ANonEmptyParams node)
    {
        defaultCase(node);
    }

    public void caseAEmptyParams(AEmptyParams node)
    {
        defaultCase(node);
    }

    public void caseAOneParamsList(AOneParamsList node)
    {
        defaultCase(node);
    }

    public void caseAMoreParamsList(AMoreParamsList node)
    {
        defaultCase(node);
    }

    /**
     * This let-expression case is separate from caseAWithLetExpression. Each forwards on its own,
     * and neither calls the other.
     */
    public void caseALetExpression(ALetExpression node)
    {
        defaultCase(node);
    }

    /**
     * The methods from here through caseEOF take the token classes rather than the composite
     * nodes. They also only forward to defaultCase, so a subclass that overrides defaultCase
     * receives tokens as well as nodes and may need to tell them apart.
     */
    public void caseTInteger(TInteger node)
    {
        defaultCase(node);
    }

    public void caseTReal(TReal node)
    {
        defaultCase(node);
    }

    public void caseTString(TString node)
    {
        defaultCase(node);
    }

    public void caseTComma(TComma node)
    {
        defaultCase(node);
    }

    public void caseTSemicolon(TSemicolon node)
    {
        defaultCase(node);
    }

    public void caseTDot(TDot node)
    {
        defaultCase(node);
    }

    public void caseTDoubleDot(TDoubleDot node)
    {
        defaultCase(node);
    }

    public void caseTArrow(TArrow node)
    {
        defaultCase(node);
    }

    /**
     * The keyword-token cases are separate from the expression cases that share their names.
     * Overriding caseTCollect, for example, does nothing to caseACollectExpression1.
     */
    public void caseTCollect(TCollect node)
    {
        defaultCase(node);
    }

    public void caseTCollectNested(TCollectNested node)
    {
        defaultCase(node);
    }

    public void caseTForAll(TForAll node)
    {
        defaultCase(node);
    }

    public void caseTExists(TExists node)
    {
        defaultCase(node);
    }

    public void caseTIsUnique(TIsUnique node)
    {
        defaultCase(node);
    }

    public void caseTOne(TOne node)
    {
        defaultCase(node);
    }

    public void caseTAny(TAny node)
    {
        defaultCase(node);
    }

    public void caseTIterate(TIterate node)
    {
        defaultCase(node);
    }

    public void caseTIncludes(TIncludes node)
    {
        defaultCase(node);
    }

    public void caseTExcludes(TExcludes node)
    {
        defaultCase(node);
    }

    public void caseTIncluding(TIncluding node)
    {
        defaultCase(node);
    }

    public void caseTExcluding(TExcluding node)
    {
        defaultCase(node);
    }

    public void caseTIncludesAll(TIncludesAll node)
    {
        defaultCase(node);
    }

    public void caseTExcludesAll(TExcludesAll node)
    {
        defaultCase(node);
    }

    public void caseTAsSet(TAsSet node)
    {
        defaultCase(node);
    }

    public void caseTAsBag(TAsBag node)
    {
        defaultCase(node);
    }

    public void caseTAsSequence(TAsSequence node)
    {
        defaultCase(node);
    }

    public void caseTAsOrderedSet(TAsOrderedSet node)
    {
        defaultCase(node);
    }

    public void caseTAllInstances(TAllInstances node)
    {
        defaultCase(node);
    }

    public void caseTCount(TCount node)
    {
        defaultCase(node);
    }

    public void caseTSum(TSum node)
    {
        defaultCase(node);
    }

    public void caseTIsEmpty(TIsEmpty node)
    {
        defaultCase(node);
    }

    public void caseTNotEmpty(TNotEmpty node)
    {
        defaultCase(node);
    }

    public void caseTIntersection(TIntersection node)
    {
        defaultCase(node);
    }

    public void caseTSymmetricDifference(TSymmetricDifference node)
    {
        defaultCase(node);
    }

    public void caseTUnion(TUnion node)
    {
        defaultCase(node);
    }

    public void caseTProduct(TProduct node)
    {
        defaultCase(node);
    }

    public void caseTTrue(TTrue node)
    {
        defaultCase(node);
    }

    public void caseTFalse(TFalse node)
    {
        defaultCase(node);
    }

    /**
     * Punctuation tokens such as these also have cases, so a handler that counts or reports every
     * token can override them one by one instead of filtering in defaultCase.
     */
    public void caseTLeftp(TLeftp node)
    {
        defaultCase(node);
    }

    public void caseTRightp(TRightp node)
    {
        defaultCase(node);
    }

    public void caseTBar(TBar node)
    {
        defaultCase(node);
    }

    public void caseTPlus(TPlus node)
    {
        defaultCase(node);
    }

    public void caseTMinus(TMinus node)
    {
        defaultCase(node);
    }

    public void caseTMult(TMult node)
    {
        defaultCase(node);
    }

    public void caseTDiv(TDiv node)
    {
        defaultCase(node);
    }

    public void caseTMod(TMod node)
    {
        defaultCase(node);
    }

    public void caseTIntDiv(TIntDiv node)
    {
        defaultCase(node);
    }

    public void caseTAbs(TAbs node)
    {
        defaultCase(node);
    }

    public void caseTMax(TMax node)
    {
        defaultCase(node);
    }

    public void caseTMin(TMin node)
    {
        defaultCase(node);
    }

    public void caseTRound(TRound node)
    {
        defaultCase(node);
    }

    public void caseTFloor(TFloor node)
    {
        defaultCase(node);
    }

    public void caseTNot(TNot node)
    {
        defaultCase(node);
    }

    /**
     * The logical-operator tokens each forward on their own. Overriding the AAndExpression8 case
     * does not change what happens for the TAnd token.
     */
    public void caseTAnd(TAnd node)
    {
        defaultCase(node);
    }

    public void caseTOr(TOr node)
    {
        defaultCase(node);
    }

    public void caseTXor(TXor node)
    {
        defaultCase(node);
    }

    public void caseTImplies(TImplies node)
    {
        defaultCase(node);
    }

    public void caseTSize(TSize node)
    {
        defaultCase(node);
    }

    public void caseTEqual(TEqual node)
    {
        defaultCase(node);
    }

    public void caseTNotEqual(TNotEqual node)
    {
        defaultCase(node);
    }

    public void caseTLess(TLess node)
    {
        defaultCase(node);
    }

    public void caseTLessOrEqual(TLessOrEqual node)
    {
        defaultCase(node);
    }

    public void caseTMore(TMore node)
    {
        defaultCase(node);
    }

    public void caseTMoreOrEqual(TMoreOrEqual node)
    {
        defaultCase(node);
    }

    /**
     * The conditional keyword tokens get one method each, in the order the names suggest, but
     * nothing here checks or depends on that order.
     */
    public void caseTIf(TIf node)
    {
        defaultCase(node);
    }

    public void caseTThen(TThen node)
    {
        defaultCase(node);
    }

    public void caseTElse(TElse node)
    {
        defaultCase(node);
    }

    public void caseTEndif(TEndif node)
    {
        defaultCase(node);
    }

    public void caseTSelect(TSelect node)
    {
        defaultCase(node);
    }

    public void caseTReject(TReject node)
    {
        defaultCase(node);
    }

    public void caseTFlatten(TFlatten node)
    {
        defaultCase(node);
    }

    public void caseTConcat(TConcat node)
    {
        defaultCase(node);
    }

    public void caseTToLower(TToLower node)
    {
        defaultCase(node);
    }

    public void caseTToUpper(TToUpper node)
    {
        defaultCase(node);
    }

    public void caseTSubstring(TSubstring node)
    {
        defaultCase(node);
    }

    /**
     * The space before the parameter list is only layout. The method overrides and calls like any
     * other case.
     */
    public void caseTSet (TSet node)
    {
        defaultCase(node);
    }

    public void caseTBag (TBag node)
    {
        defaultCase(node);
    }

    public void caseTSequence(TSequence node)
    {
        defaultCase(node);
    }

    public void caseTOrderedSet(TOrderedSet node)
    {
        defaultCase(node);
    }

    public void caseTTuple(TTuple node)
    {
        defaultCase(node);
    }

    /**
     * The type-keyword token cases are separate from the AStringTypePrimitiveTypeStm-style node
     * cases above, so a type handler must pick the token method or the node method on purpose.
     */
    public void caseTStringType(TStringType node)
    {
        defaultCase(node);
    }

    public void caseTBooleanType(TBooleanType node)
    {
        defaultCase(node);
    }

    public void caseTRealType(TRealType node)
    {
        defaultCase(node);
    }

    public void caseTIntegerType(TIntegerType node)
    {
        defaultCase(node);
    }

    public void caseTOclTyp(TOclTyp node)
    {
        defaultCase(node);
    }

    public void caseTPrimitiveType(TPrimitiveType node)
    {
        defaultCase(node);
    }

    public void caseTSetType(TSetType node)
    {
        defaultCase(node);
    }

    public void caseTBagType(TBagType node)
    {
        defaultCase(node);
    }

    public void caseTSequenceType(TSequenceType node)
    {
        defaultCase(node);
    }

    public void caseTOrderedSetType(TOrderedSetType node)
    {
        defaultCase(node);
    }

    public void caseTTupleType(TTupleType node)
    {
        defaultCase(node);
    }

    public void caseTLeftLlave(TLeftLlave node)
    {
        defaultCase(node);
    }

    public void caseTRightLlave(TRightLlave node)
    {
        defaultCase(node);
    }

    public void caseTIsKindOf(TIsKindOf node)
    {
        defaultCase(node);
    }

    public void caseTIsTypeOf(TIsTypeOf node)
    {
        defaultCase(node);
    }

    public void caseTAsType(TAsType node)
    {
        defaultCase(node);
    }

    public void caseTOclType(TOclType node)
    {
        defaultCase(node);
    }

    public void caseTContext(TContext node)
    {
        defaultCase(node);
    }

    public void caseTInv(TInv node)
    {
        defaultCase(node);
    }

    /**
     * The spaces token also has a case, so a handler driven through these methods sees it unless
     * its override skips it.
     */
    public void caseTSpaces(TSpaces node)
    {
        defaultCase(node);
    }

    public void caseTDouble(TDouble node)
    {
        defaultCase(node);
    }

    public void caseTPercent(TPercent node)
    {
        defaultCase(node);
    }

    public void caseTIn(TIn node)
    {
        defaultCase(node);
    }

    public void caseTLet(TLet node)
    {
        defaultCase(node);
    }

    public void caseTAppend(TAppend node)
    {
        defaultCase(node);
    }

    public void caseTPrepend(TPrepend node)
    {
        defaultCase(node);
    }

    public void caseTFirst(TFirst node)
    {
        defaultCase(node);
    }

    public void caseTLast(TLast node)
    {
        defaultCase(node);
    }

    public void caseTAt(TAt node)
    {
        defaultCase(node);
    }

    public void caseTInsertAt(TInsertAt node)
    {
        defaultCase(node);
    }

    public void caseTIndexOf(TIndexOf node)
    {
        defaultCase(node);
    }

    public void caseTSubSequence(TSubSequence node)
    {
        defaultCase(node);
    }

    public void caseTSubOrderedSet(TSubOrderedSet node)
    {
        defaultCase(node);
    }

    public void caseTEvaluate(TEvaluate node)
    {
        defaultCase(node);
    }

    /**
     * The identifier token case can be overridden to read a name token directly. Nothing is stored
     * for it unless an override calls setIn or setOut.
     */
    public void caseTIdentifier(TIdentifier node)
    {
        defaultCase(node);
    }

    /**
     * The end-of-input token ends the list of cases and, like the rest, reaches defaultCase unless
     * overridden.
     */
    public void caseEOF(EOF node)
    {
        defaultCase(node);
    }

    /**
     * Shared fallback for every case method above. It ignores its node, so an unmodified adapter
     * does nothing for any node or token. Overriding it is the single place to handle every kind a
     * subclass gives no specific method, for example to report unexpected nodes. The warning is
     * suppressed because the parameter exists only for overrides to use.
     */
    public void defaultCase(@SuppressWarnings("unused") Node node)
    {
        // do nothing
    }
}
