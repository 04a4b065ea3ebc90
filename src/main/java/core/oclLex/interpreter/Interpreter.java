/*
 * Builds a tree of core.tree.Node operations from a parsed OCL syntax tree by overriding the case
 * methods of a depth-first visitor. Each case method leaves its result in the shared field
 * evaluation. A parent therefore applies one child, copies evaluation into a local, and only then
 * applies the next child. Iterator, iterate and let handlers push the declared names onto stacks,
 * translate their bodies, then rewrite matching identifier constants into indexed variable,
 * accIterate or letReference nodes before popping. The program-level hooks wrap the final
 * evaluation in a Tree. For a context program they first turn it into a forAll over allInstances
 * of the context class, with self at variable index 0.
 */
package core.oclLex.interpreter;

import core.oclLex.analysis.DepthFirstAdapter;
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
import core.oclLex.node.ABagTypeStm;
import core.oclLex.node.ABagTypeTypeStm;
import core.oclLex.node.ABooleanTypePrimitiveTypeStm;
import core.oclLex.node.ACollectExpression1;
import core.oclLex.node.ACollectNestedExpression1;
import core.oclLex.node.AConcatExpression1;
import core.oclLex.node.AContextExpression;
import core.oclLex.node.AContextExpressionProgram;
import core.oclLex.node.ACountExpression1;
import core.oclLex.node.ADivExpression3;
import core.oclLex.node.AEqualExpression7;
import core.oclLex.node.AEvaluateExpression1;
import core.oclLex.node.AExcludesAllExpression1;
import core.oclLex.node.AExcludesExpression1;
import core.oclLex.node.AExcludingExpression1;
import core.oclLex.node.AExistsExpression1;
import core.oclLex.node.AExpressionProgram;
import core.oclLex.node.AFalseBoolean;
import core.oclLex.node.AFirstExpression1;
import core.oclLex.node.AFlattenExpression1;
import core.oclLex.node.AFloorExpression1;
import core.oclLex.node.AForAllExpression1;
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
import core.oclLex.node.AMaxExpression1;
import core.oclLex.node.AMinExpression1;
import core.oclLex.node.AMinusExpression4;
import core.oclLex.node.AModExpression1;
import core.oclLex.node.AMoreElementsElementsListStm;
import core.oclLex.node.AMoreExpression6;
import core.oclLex.node.AMoreOrEqualExpression6;
import core.oclLex.node.AMoreParamsList;
import core.oclLex.node.AMoreTupleAttributesStm;
import core.oclLex.node.AMorevariablesVariableListStm;
import core.oclLex.node.AMultExpression3;
import core.oclLex.node.ANotEmptyExpression1;
import core.oclLex.node.ANotEqualExpression7;
import core.oclLex.node.ANotExpression2;
import core.oclLex.node.ANovariabledeclVariableStm;
import core.oclLex.node.ANovariabledeclVariableStmSemicolon;
import core.oclLex.node.AOclOperation;
import core.oclLex.node.AOclOperationExpression1;
import core.oclLex.node.AOclTypeExpression1;
import core.oclLex.node.AOclTypeTypeStm;
import core.oclLex.node.AOneElementElementsListStm;
import core.oclLex.node.AOneExpression1;
import core.oclLex.node.AOneParamsList;
import core.oclLex.node.AOneTupleAttributesStm;
import core.oclLex.node.AOrExpression8;
import core.oclLex.node.AOrderedSetTypeStm;
import core.oclLex.node.AOrderedSetTypeTypeStm;
import core.oclLex.node.AOtherTypeStm;
import core.oclLex.node.APlusExpression4;
import core.oclLex.node.APrependExpression1;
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
import core.oclLex.node.ASequenceTypeStm;
import core.oclLex.node.ASequenceTypeTypeStm;
import core.oclLex.node.ASetTypeStm;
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
import core.oclLex.node.ATupleTypeTypeStm;
import core.oclLex.node.AUnaryMinusExpression2;
import core.oclLex.node.AUnionExpression1;
import core.oclLex.node.AWithLetExpression;
import core.oclLex.node.AWithTypeVariableVStm;
import core.oclLex.node.AWithoutTypeVariableVStm;
import core.oclLex.node.AXorExpression8;
import core.tree.Node;
import core.tree.Tree;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * One instance carries state across a whole traversal. The fields containsSelf, thereAreProblems
 * and error are only ever set and never cleared, so a second traversal on the same instance would
 * inherit the first one's flags and message.
 */
public class Interpreter extends DepthFirstAdapter{
	
	/**
	 * Only the value 1 makes outAExpressionProgram print the finished tree. It stays 0 unless
	 * setDebug changes it.
	 */
	private int debug;

	/**
	 * Result handed out by getTree. It stays null until a program hook runs, and the hooks set it
	 * back to null when thereAreProblems is true.
	 */
	private Tree tree;
	/**
	 * Acts as the return value of every case method: a parent reads it immediately after applying
	 * a child. It starts as an empty Node, so a hook that runs before anything is translated still
	 * wraps a node rather than null.
	 */
	private Node evaluation = new Node();
	
	/**
	 * Stack of iterator variable names currently in scope, innermost last. A name's position in
	 * this vector becomes the integer stored in the variable nodes that refer to it, so positions
	 * must stay stable until the name is popped.
	 */
	private Vector<String> variablesList = new Vector<String>();
	/**
	 * Parallel to variablesList: each push or pop on one is matched on the other, so entry i here
	 * is the declared type of name i there.
	 */
	private Vector<String> typeVariables = new Vector<String>();
	/**
	 * Accumulator names of the enclosing iterate expressions, innermost last. A name's position is
	 * the index written into accIterate nodes.
	 */
	private Vector<String> accIterateList = new Vector<String>();
	/**
	 * Names bound by enclosing let expressions, innermost last. replaceLetVariable only ever looks
	 * at the last entry.
	 */
	private Vector<String> letVariablesList = new Vector<String>();
	/**
	 * Class name taken from the context header. transformExpression uses it to build the
	 * allInstances node that the whole invariant iterates over.
	 */
	private String context;
	/**
	 * Set when any variable statement declares the name self, whether for an iterator, a let or a
	 * tuple attribute. transformExpression then refuses to translate a context program.
	 */
	private boolean containsSelf = false;
	/**
	 * Raised by duplicate declarations and by iterators given more variables than they support.
	 * Translation continues, but both program hooks drop the tree when this flag is set.
	 */
	private boolean thereAreProblems = false;
	
	/**
	 * Scratch output of the variable-statement handlers: the declared names and their type
	 * strings, with equal lengths in every handler here. The next variable statement overwrites
	 * both arrays, so callers copy what they need right after applying one.
	 */
	String[] variables = new String[0];
    String[] types = new String[0];
    /**
     * Stack of element buffers, one per collection or tuple literal being built. Each literal
     * handler pushes its own vector and pops it afterwards, so a nested literal such as
     * Set{Set{1},2} fills a separate list from its parent.
     */
    Vector<Vector<Node>> elementsCollections = new Vector<Vector<Node>>();
    /**
     * Stack of parameter buffers, one per oclOperation call being built, so arguments of an
     * operation nested inside another call's arguments stay apart.
     */
    Vector<Vector<Node>> paramsOperations = new Vector<Vector<Node>>();
	
    /**
     * Last message set by duplicateDeclarationOfVariables or transformExpression. It stays null
     * when neither found a problem and is returned by getError.
     */
    String error = null;
    
    /**
     * Runs after the default traversal of a plain expression program. By then evaluation holds the
     * translated root, unless a problem was flagged, in which case no tree is produced at all.
     */
    @Override
	public void outAExpressionProgram(AExpressionProgram node){
    	if(thereAreProblems)
    		tree = null;
    	else{
    		tree = new Tree(evaluation);
    		if(debug == 1)
    			System.out.println(tree.print());
    	}
	}
    
    /**
     * Context programs are reshaped by transformExpression first, then wrapped and printed. The
     * problem check comes only after printing, so the tree is written to standard output even when
     * it is then discarded.
     */
    @Override
	public void outAContextExpressionProgram(AContextExpressionProgram node){
    	transformExpression();
    	tree = new Tree(evaluation);
    	System.out.println(tree.toString());
    	if(thereAreProblems)
    		tree = null;
	}
	
    /**
     * Overriding the case method replaces the default descent, so the children of the context
     * header are never visited. Only the trimmed context identifier is recorded here.
     */
    @Override
	public void caseAContextExpression(AContextExpression node){
		this.context = node.getCntxtId().getText().trim();
	}
    
 // CollectionOperation ////////////////
    
    @Override
	public void caseAAllInstancesExpression1(AAllInstancesExpression1 node){
    	// Pattern shared by the operation handlers below: translate the receiver, copy evaluation
    	// into a local before anything else can overwrite it, then build a node named after the
    	// operation with the receiver as its first child.
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	oneArgumentExpression("allInstances", exp);
    }
    
    @Override
   	public void caseASizeExpression1(ASizeExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	// The collection size is tagged "size", while string length goes through
    	// caseASizeStringExpression1 as "sizeString", so the two stay separate in the tree.
    	oneArgumentExpression("size", exp);
    }
       
    @Override
   	public void caseAIncludesExpression1(AIncludesExpression1 node){
    	// Two-operand handlers translate the receiver first and the argument second.
    	// twoArgumentsExpression keeps that order, so child 0 is always the receiver and child 1
    	// the argument.
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
       	Node exp2 = evaluation;
       	twoArgumentsExpression("includes", exp1, exp2);
    }
    
    @Override
   	public void caseAExcludesExpression1(AExcludesExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("excludes", exp1, exp2);
    }
    
    @Override
   	public void caseAIncludesAllExpression1(AIncludesAllExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("includesAll", exp1, exp2);
    }
          
    @Override
   	public void caseAExcludesAllExpression1(AExcludesAllExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("excludesAll", exp1, exp2);
    }
    
    @Override
   	public void caseACountExpression1(ACountExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	// For a source such as c->count(x), child 0 holds the collection tree and child 1 the tree
    	// of x.
    	twoArgumentsExpression("count", exp1, exp2);
    }
    
    @Override
   	public void caseASumExpression1(ASumExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	oneArgumentExpression("sum", exp);
    }
    
    @Override
	public void caseAIsEmptyExpression1(AIsEmptyExpression1 node){
    	node.getExpression1().apply(this);
        Node exp = evaluation;
        oneArgumentExpression("isEmpty", exp);
    }
    
    @Override
   	public void caseANotEmptyExpression1(ANotEmptyExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	oneArgumentExpression("notEmpty", exp);
    }       
    
    @Override
   	public void caseAAppendExpression1(AAppendExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("append", exp1, exp2);
    }
    
    @Override
   	public void caseAPrependExpression1(APrependExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("prepend", exp1, exp2);
    }
    
    @Override
   	public void caseAFirstExpression1(AFirstExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	oneArgumentExpression("first", exp1);
    }
    
    @Override
   	public void caseALastExpression1(ALastExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	oneArgumentExpression("last", exp1);
    }
    
    @Override
   	public void caseAAtExpression1(AAtExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	// The index expression becomes the second child of the "at" node, after the collection.
    	twoArgumentsExpression("at", exp1, exp2);
    }
    
    @Override
   	public void caseAInsertAtExpression1(AInsertAtExpression1 node){
    	// insertAt gets three children in the order collection, index, object. This differs from
    	// the order of the getters being read: getIndex is applied before getObject.
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getIndex().apply(this);
    	Node indexExp = evaluation;
    	node.getObject().apply(this);
    	Node objectExp = evaluation;
    	threeArgumentsExpression("insertAt", exp1, indexExp, objectExp);
    }
    
    @Override
   	public void caseAIndexOfExpression1(AIndexOfExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node objectExp = evaluation;
    	twoArgumentsExpression("indexOf", exp1, objectExp);
    }
    
    @Override
   	public void caseASubSequenceExpression1(ASubSequenceExpression1 node){
		node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	// Bounds are translated in lower-then-upper order and stored as children 1 and 2 after the
    	// sequence.
    	node.getLower().apply(this);
    	Node lower = evaluation;
    	node.getUpper().apply(this);
    	Node upper = evaluation;
    	threeArgumentsExpression("subSequence", exp1, lower, upper);
    }
    
    @Override
   	public void caseASubOrderedSetExpression1(ASubOrderedSetExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getLower().apply(this);
    	Node lower = evaluation;
    	node.getUpper().apply(this);
    	Node upper = evaluation;
    	// subOrderedSet keeps the same child layout as subSequence (source, lower, upper),
    	// differing only in the node name.
    	threeArgumentsExpression("subOrderedSet", exp1, lower, upper);
    }
    
    @Override
    public void caseAAsSetExpression1(AAsSetExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	oneArgumentExpression("asSet", exp);
    }
    
    @Override
   	public void caseAAsBagExpression1(AAsBagExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	oneArgumentExpression("asBag", exp);
    }
    
    @Override
   	public void caseAAsSequenceExpression1(AAsSequenceExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	oneArgumentExpression("asSequence", exp);
    }
    
    @Override
    
   	public void caseAAsOrderedSetExpression1(AAsOrderedSetExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	oneArgumentExpression("asOrderedSet", exp);
    }
    
    @Override
   	public void caseAFlattenExpression1(AFlattenExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	// flatten carries no argument, so its node has only the receiver as a child.
    	oneArgumentExpression("flatten", exp);
    }
    
    @Override
	public void caseAIncludingExpression1(AIncludingExpression1 node){
		node.getExpression1().apply(this);
		Node exp1 = evaluation;
		node.getExpression().apply(this);
		Node exp2 = evaluation;
		// including and excluding both take the collection as child 0 and the element as child 1.
		twoArgumentsExpression("including", exp1, exp2);
		
	}
    
    @Override
	public void caseAExcludingExpression1(AExcludingExpression1 node){
    	node.getExpression1().apply(this);
		Node exp1 = evaluation;
		node.getExpression().apply(this);
		Node exp2 = evaluation;
		twoArgumentsExpression("excluding", exp1, exp2);
	}
    
    @Override
	public void caseAIntersectionExpression1(AIntersectionExpression1 node){
    	node.getExpression1().apply(this);
		Node exp1 = evaluation;
		node.getExpression().apply(this);
		Node exp2 = evaluation;
		twoArgumentsExpression("intersection", exp1, exp2);
	}
    
    @Override
	public void caseASymmetricDifferenceExpression1(ASymmetricDifferenceExpression1 node){
    	node.getExpression1().apply(this);
		Node exp1 = evaluation;
		node.getExpression().apply(this);
		Node exp2 = evaluation;
		twoArgumentsExpression("symmetricDifference", exp1, exp2);
	}
    
    @Override
	public void caseAUnionExpression1(AUnionExpression1 node){
		node.getExpression1().apply(this);
		Node exp1 = evaluation;
		node.getExpression().apply(this);
		Node exp2 = evaluation;
		// Set operations such as union, intersection and symmetricDifference all follow the binary
		// layout, with the receiver first.
		twoArgumentsExpression("union", exp1, exp2);
	}
        
    @Override
	public void caseAProductExpression1(AProductExpression1 node){
		node.getExpression1().apply(this);
		Node exp1 = evaluation;
		node.getExpression().apply(this);
		Node exp2 = evaluation;
		twoArgumentsExpression("product", exp1, exp2);
	}
    
    @Override
   	public void caseAModExpression1(AModExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("mod", exp1, exp2);
    }
    
    @Override
   	public void caseAIntDivExpression1(AIntDivExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	// Integer division is tagged "div". This keeps it apart from the "/" node built by
    	// caseADivExpression3 for ordinary division.
    	twoArgumentsExpression("div", exp1, exp2);
    }
    
    @Override
   	public void caseAMaxExpression1(AMaxExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("max", exp1, exp2);
    }
    
    @Override
   	public void caseAMinExpression1(AMinExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("min", exp1, exp2);
    }
    
    @Override
   	public void caseAAbsExpression1(AAbsExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	// Numeric unary operations abs, round and floor each produce a one-child node over the
    	// translated number.
    	oneArgumentExpression("abs", exp);
    }
    
    @Override
   	public void caseARoundExpression1(ARoundExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	oneArgumentExpression("round", exp);
    }
    
    @Override
   	public void caseAFloorExpression1(AFloorExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	oneArgumentExpression("floor", exp);
    }
    
    @Override
   	public void caseAConcatExpression1(AConcatExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("concat", exp1, exp2);
    }

    
    @Override
   	public void caseASizeStringExpression1(ASizeStringExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	// "sizeString" keeps string length distinct from the collection operation "size".
    	oneArgumentExpression("sizeString", exp);
    }
    
    @Override
   	public void caseAToLowerExpression1(AToLowerExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	oneArgumentExpression("toLower", exp);
    }
    
    @Override
   	public void caseAToUpperExpression1(AToUpperExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	oneArgumentExpression("toUpper", exp);
    }
    
    @Override
   	public void caseASubstringExpression1(ASubstringExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExp1().apply(this);
    	Node exp2 = evaluation;
    	node.getExp2().apply(this);
    	Node exp3 = evaluation;
    	// substring stores the string, then the two position expressions, in the order getExp1 and
    	// getExp2 were translated.
    	threeArgumentsExpression("substring", exp1, exp2, exp3);
    }
    
    @Override
   	public void caseAIsKindOfExpression1(AIsKindOfExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	// Type tests and casts (oclIsKindOf, oclIsTypeOf, oclAsType) place the object as child 0
    	// and the translated type argument as child 1.
    	twoArgumentsExpression("oclIsKindOf", exp1, exp2);
    }
    
    @Override
   	public void caseAIsTypeOfExpression1(AIsTypeOfExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("oclIsTypeOf", exp1, exp2);
    }
    
    @Override
   	public void caseAAsTypeExpression1(AAsTypeExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("oclAsType", exp1, exp2);
    }
    
    @Override
   	public void caseAOclTypeExpression1(AOclTypeExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	// oclType has no argument beyond its receiver.
    	oneArgumentExpression("oclType", exp1);
    }
    
    @Override
   	public void caseAOclOperationExpression1(AOclOperationExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	// caseAOclOperation leaves the operation node, holding only its parameters, in evaluation.
    	node.getOclOperation().apply(this);
    	Node operation = evaluation;
    	// Putting the receiver in front gives the layout receiver, param1, param2, and so on.
    	// Because operation is the same object as evaluation, no reassignment is needed
    	// afterwards. The parameter count already stored in the node's info excludes the receiver.
    	operation.insertChildAt(0, exp1);
    }
    
    @Override
   	public void caseAPropertyExpression1(APropertyExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp = evaluation;
    	// For a source such as self.age the result is a "property" node whose info holds "age" and
    	// whose single child is the translated receiver.
    	String property = node.getIdentifier().getText().trim();
    	Object[] info = new Object[1];
    	info[0] = property;
    	evaluation = new Node("property", info);
    	evaluation.addChild(exp);
    }
    
    @Override
   	public void caseAEvaluateExpression1(AEvaluateExpression1 node){
    	node.getExpression1().apply(this);
    	Node exp1 = evaluation;
    	node.getExp1().apply(this);
    	Node exp2 = evaluation;
    	node.getExp2().apply(this);
    	Node exp3 = evaluation;
    	// evaluate keeps its three operands in the order receiver, getExp1, getExp2.
    	threeArgumentsExpression("evaluate", exp1, exp2, exp3);
    }
    
// Iterators //////////////////////////
    
    @Override
   	public void caseAForAllExpression1(AForAllExpression1 node){
    	
    	// The collection is translated before the variable statement. This means names declared by
    	// this iterator are not yet on the stack and cannot be bound inside the collection
    	// expression.
    	node.getExpression1().apply(this);
    	Node collection = evaluation;
    	node.getVariableStm().apply(this);
    	// The field is copied because translating the body applies further variable statements,
    	// which replace this.variables.
    	Object[] variables = this.variables;
    	// A duplicate only raises the flag and records the error. Translation still goes ahead,
    	// and the program hooks later discard the result.
    	if(duplicateDeclarationOfVariables(variables))
    		thereAreProblems = true;
    	// With no declared variable, the body is kept as translated and the iterator type is the
    	// string "null". Any identifier inside the body stays a plain constant.
    	if(variables.length == 0){// No variables
    		node.getExpression().apply(this);
        	Node body = evaluation;
        	Object[] info = new Object[2];
        	info[0] = "forAll";
        	info[1] = "null";
    		evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    	}
    	else if(variables.length == 1){ // One Variable
    		String nameVariable = (String)variables[0];
        	// The type is read before the body is applied, since the body may overwrite
        	// this.types.
        	String typeVariable = types[0];
        	// Pushing before the body is translated keeps the name's stack position fixed while
        	// inner iterators push and pop above it.
        	variablesList.add(nameVariable);
    		typeVariables.add(typeVariable);
        	int index = variablesList.size() - 1;
        	node.getExpression().apply(this);
        	Node body = evaluation;
        	// The rewrite runs only after the body is complete. Inner iterators have already
        	// popped their own names, so size minus one equals index again. Inner iterators also
        	// rewrote their own matches first, so an inner variable with the same name shadows
        	// this one: its nodes are no longer constants.
        	body = replaceVariable(body, (variablesList.size() - 1));
        	Object[] info = new Object[2];
        	info[0] = "forAll";
        	info[1] = typeVariable;
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    		// Popping restores the stack exactly as it was, so sibling expressions see the same
    		// indexes as before this iterator.
    		variablesList.removeElementAt(index);// Pop
    		typeVariables.removeElementAt(index);// Pop
    	}
    	else{ // More than One Variable
    		// The types are captured now because the body translation below replaces this.types.
    		String[] types = this.types;
    		int size = variables.length;
    		// index is the stack slot of the first declared variable. The following loops push
    		// every name and type above it.
    		int index = variablesList.size();
    		for(int i = 0; i < variables.length; i++)
    			variablesList.add((String)variables[i]);
    		for(int i = 0; i < variables.length; i++)
    			typeVariables.add(types[i]);
    		node.getExpression().apply(this);
        	Node body = evaluation;
        	// Each declared name is rewritten to its own slot. For forAll(a, b | ...) entered with
        	// an empty stack, a becomes variable 0 and b becomes variable 1.
        	for(int i = index; i < variablesList.size(); i++)
        		body = replaceVariable(body, i);
        	Object[] info = new Object[2];
        	info[0] = "forAll";
        	// The innermost iterator gets the type of the last variable, and each outer wrapper
        	// takes the type one position earlier.
        	info[1] = types[size - 1];
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
        	Node newNode;
        	// Wraps outward, so forAll(a, b | p) becomes forAll over a containing forAll over b
        	// containing p. Each level lists the collection first and the inner iterator second.
        	for(int i = (size - 2); i >= 0; i--){
        		Object[] newInfo = new Object[2];
        		newInfo[0] = "forAll";
        		newInfo[1] = types[i];
        		newNode = new Node("iterator", newInfo);
        		// The same collection Node object is added as the first child of every level; it
        		// is not rebuilt for each one.
        		newNode.addChild(collection);
        		newNode.addChild(evaluation);
        		evaluation = newNode;
        	}
        	// One entry is popped from each stack per declared variable, removing exactly what the
        	// pushes above added.
        	for(int i=0; i < size; i++){
        		variablesList.removeElementAt(variablesList.size() - 1); // Pop
        		typeVariables.removeElementAt(typeVariables.size() - 1);// Pop
        	}
    	}
    }
    
    @Override
   	public void caseACollectExpression1(ACollectExpression1 node){
    	
    	// collect follows the same translation as the zero- and one-variable cases of forAll, with
    	// "collect" as the iterator tag.
    	node.getExpression1().apply(this);
    	Node collection = evaluation;
    	node.getVariableStm().apply(this);
    	Object[] variables = this.variables;
    	if(duplicateDeclarationOfVariables(variables))
    		thereAreProblems = true;
    	if(variables.length == 0){// No variables
    		node.getExpression().apply(this);
        	Node body = evaluation;
        	Object[] info = new Object[2];
        	info[0] = "collect";
        	info[1] = "null";
    		evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    	}
    	else if(variables.length == 1){ // One Variable
    		String nameVariable = (String)variables[0];
        	String typeVariable = types[0];
        	variablesList.add(nameVariable);
    		typeVariables.add(typeVariable);
        	int index = variablesList.size() - 1;
        	node.getExpression().apply(this);
        	Node body = evaluation;
        	body = replaceVariable(body, (variablesList.size() - 1));
        	Object[] info = new Object[2];
        	info[0] = "collect";
        	info[1] = typeVariable;
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    		variablesList.removeElementAt(index);// Pop
    		typeVariables.removeElementAt(index);// Pop
    	}
    	else {
    		// Unlike forAll and exists, collect accepts at most one variable. Declaring more
    		// raises the problem flag and prints a message, and the program hooks then produce no
    		// tree.
    		thereAreProblems = true;
    		System.out.println("A 'collect' iterator can handle at most one variable");
    	}
    }
    
    @Override
   	public void caseACollectNestedExpression1(ACollectNestedExpression1 node){
    	
    	// collectNested builds the same iterator layout as collect: the tag in info[0], the
    	// variable type in info[1], and the collection and body as children.
    	node.getExpression1().apply(this);
    	Node collection = evaluation;
    	node.getVariableStm().apply(this);
    	Object[] variables = this.variables;
    	if(duplicateDeclarationOfVariables(variables))
    		thereAreProblems = true;
    	if(variables.length == 0){// No variables
    		node.getExpression().apply(this);
        	Node body = evaluation;
        	Object[] info = new Object[2];
        	info[0] = "collectNested";
        	info[1] = "null";
    		evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    	}
    	else if(variables.length == 1){ // One Variable
    		String nameVariable = (String)variables[0];
        	String typeVariable = types[0];
        	variablesList.add(nameVariable);
    		typeVariables.add(typeVariable);
        	int index = variablesList.size() - 1;
        	node.getExpression().apply(this);
        	Node body = evaluation;
        	body = replaceVariable(body, (variablesList.size() - 1));
        	Object[] info = new Object[2];
        	info[0] = "collectNested";
        	info[1] = typeVariable;
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    		variablesList.removeElementAt(index);// Pop
    		typeVariables.removeElementAt(index);// Pop
    	}
    	else {
    		thereAreProblems = true;
    		// A second or later variable is refused in the same way as for collect.
    		System.out.println("A 'collectNested' iterator can handle at most one variable");
    	}
    }
    
    @Override
   	public void caseAExistsExpression1(AExistsExpression1 node){
    	
    	// exists mirrors forAll in every branch, including the nesting of several variables into
    	// one iterator level per variable.
    	node.getExpression1().apply(this);
    	Node collection = evaluation;
    	node.getVariableStm().apply(this);
    	Object[] variables = this.variables;
    	if(duplicateDeclarationOfVariables(variables))
    		thereAreProblems = true;
    	if(variables.length == 0){// No variables
    		node.getExpression().apply(this);
        	Node body = evaluation;
        	Object[] info = new Object[2];
        	info[0] = "exists";
        	info[1] = "null";
    		evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    	}
    	else if(variables.length == 1){ // One Variable
    		String nameVariable = (String)variables[0];
        	String typeVariable = types[0];
        	variablesList.add(nameVariable);
    		typeVariables.add(typeVariable);
        	int index = variablesList.size() - 1;
        	node.getExpression().apply(this);
        	Node body = evaluation;
        	body = replaceVariable(body, (variablesList.size() - 1));
        	Object[] info = new Object[2];
        	info[0] = "exists";
        	info[1] = typeVariable;
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    		variablesList.removeElementAt(index);// Pop
    		typeVariables.removeElementAt(index);// Pop
    	}
    	else{ // More than One Variable
    		String[] types = this.types;
    		int size = variables.length;
    		int index = variablesList.size();
    		for(int i = 0; i < variables.length; i++)
    			variablesList.add((String)variables[i]);
    		for(int i = 0; i < variables.length; i++)
    			typeVariables.add(types[i]);
    		node.getExpression().apply(this);
        	Node body = evaluation;
        	for(int i = index; i < variablesList.size(); i++)
        		body = replaceVariable(body, i);
        	Object[] info = new Object[2];
        	info[0] = "exists";
        	info[1] = types[size - 1];
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
        	Node newNode;
        	// exists(a, b | p) becomes exists over a containing exists over b containing p. Each
        	// wrapper shares the one collection node.
        	for(int i = (size - 2); i >= 0; i--){
        		Object[] newInfo = new Object[2];
        		newInfo[0] = "exists";
        		newInfo[1] = types[i];
        		newNode = new Node("iterator", newInfo);
        		newNode.addChild(collection);
        		newNode.addChild(evaluation);
        		evaluation = newNode;
        	}
        	for(int i=0; i < size; i++){
        		variablesList.removeElementAt(variablesList.size() - 1); // Pop
        		typeVariables.removeElementAt(typeVariables.size() - 1);// Pop
        	}
    	}
    }
    
    @Override
   	public void caseASelectExpression1(ASelectExpression1 node){
    	
    	// select supports zero or one variable. The single variable is pushed, the body is
    	// rewritten, and the name is popped exactly as in forAll.
    	node.getExpression1().apply(this);
    	Node collection = evaluation;
    	node.getVariableStm().apply(this);
    	Object[] variables = this.variables;
    	if(duplicateDeclarationOfVariables(variables))
    		thereAreProblems = true;
    	if(variables.length == 0){// No variables
    		node.getExpression().apply(this);
        	Node body = evaluation;
        	Object[] info = new Object[2];
        	info[0] = "select";
        	info[1] = "null";
    		evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    	}
    	else if(variables.length == 1){ // One Variable
    		String nameVariable = (String)variables[0];
        	String typeVariable = types[0];
        	variablesList.add(nameVariable);
    		typeVariables.add(typeVariable);
        	int index = variablesList.size() - 1;
        	node.getExpression().apply(this);
        	Node body = evaluation;
        	body = replaceVariable(body, (variablesList.size() - 1));
        	Object[] info = new Object[2];
        	info[0] = "select";
        	info[1] = typeVariable;
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    		variablesList.removeElementAt(index);// Pop
    		typeVariables.removeElementAt(index);// Pop
    	}
    	else {
    		thereAreProblems = true;
    		// Selecting with more than one variable is reported and flagged rather than nested.
    		System.out.println("A 'select' iterator can handle at most one variable");
    	}
    }
    
    @Override
   	public void caseARejectExpression1(ARejectExpression1 node){
    	
    	// reject has the same shape as select, with only the tag differing.
    	node.getExpression1().apply(this);
    	Node collection = evaluation;
    	node.getVariableStm().apply(this);
    	Object[] variables = this.variables;
    	if(duplicateDeclarationOfVariables(variables))
    		thereAreProblems = true;
    	if(variables.length == 0){// No variables
    		node.getExpression().apply(this);
        	Node body = evaluation;
        	Object[] info = new Object[2];
        	info[0] = "reject";
        	info[1] = "null";
    		evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    	}
    	else if(variables.length == 1){ // One Variable
    		String nameVariable = (String)variables[0];
        	String typeVariable = types[0];
        	variablesList.add(nameVariable);
    		typeVariables.add(typeVariable);
        	int index = variablesList.size() - 1;
        	node.getExpression().apply(this);
        	Node body = evaluation;
        	body = replaceVariable(body, (variablesList.size() - 1));
        	Object[] info = new Object[2];
        	info[0] = "reject";
        	info[1] = typeVariable;
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    		variablesList.removeElementAt(index);// Pop
    		typeVariables.removeElementAt(index);// Pop
    	}
    	else {
    		thereAreProblems = true;
    		System.out.println("A 'reject' iterator can handle at most one variable");
    	}
    }
    
    @Override
   	public void caseAIsUniqueExpression1(AIsUniqueExpression1 node){
    	
    	// isUnique uses the iterator node layout too. The body is the expression whose values are
    	// compared, with child 0 the collection and child 1 that body.
    	node.getExpression1().apply(this);
    	Node collection = evaluation;
    	node.getVariableStm().apply(this);
    	Object[] variables = this.variables;
    	if(duplicateDeclarationOfVariables(variables))
    		thereAreProblems = true;
    	if(variables.length == 0){// No variables
    		node.getExpression().apply(this);
        	Node body = evaluation;
        	Object[] info = new Object[2];
        	info[0] = "isUnique";
        	info[1] = "null";
    		evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    	}
    	else if(variables.length == 1){ // One Variable
    		String nameVariable = (String)variables[0];
        	String typeVariable = types[0];
        	variablesList.add(nameVariable);
    		typeVariables.add(typeVariable);
        	int index = variablesList.size() - 1;
        	node.getExpression().apply(this);
        	Node body = evaluation;
        	body = replaceVariable(body, (variablesList.size() - 1));
        	Object[] info = new Object[2];
        	info[0] = "isUnique";
        	info[1] = typeVariable;
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    		variablesList.removeElementAt(index);// Pop
    		typeVariables.removeElementAt(index);// Pop
    	}
    	else {
    		thereAreProblems = true;
    		System.out.println("A 'isUnique' iterator can handle at most one variable");
    	}
    }
    
    @Override
   	public void caseAOneExpression1(AOneExpression1 node){
    	
    	// one follows the single-variable iterator pattern, tagging the node "one".
    	node.getExpression1().apply(this);
    	Node collection = evaluation;
    	node.getVariableStm().apply(this);
    	Object[] variables = this.variables;
    	if(duplicateDeclarationOfVariables(variables))
    		thereAreProblems = true;
    	if(variables.length == 0){// No variables
    		node.getExpression().apply(this);
        	Node body = evaluation;
        	Object[] info = new Object[2];
        	info[0] = "one";
        	info[1] = "null";
    		evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    	}
    	else if(variables.length == 1){ // One Variable
    		String nameVariable = (String)variables[0];
        	String typeVariable = types[0];
        	variablesList.add(nameVariable);
    		typeVariables.add(typeVariable);
        	int index = variablesList.size() - 1;
        	node.getExpression().apply(this);
        	Node body = evaluation;
        	body = replaceVariable(body, (variablesList.size() - 1));
        	Object[] info = new Object[2];
        	info[0] = "one";
        	info[1] = typeVariable;
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    		variablesList.removeElementAt(index);// Pop
    		typeVariables.removeElementAt(index);// Pop
    	}
    	else {
    		thereAreProblems = true;
    		System.out.println("A 'one' iterator can handle at most one variable");
    	}
    }
    
    @Override
   	public void caseAAnyExpression1(AAnyExpression1 node){
    	
    	// any follows the single-variable iterator pattern, tagging the node "any". Extra
    	// variables are refused below.
    	node.getExpression1().apply(this);
    	Node collection = evaluation;
    	node.getVariableStm().apply(this);
    	Object[] variables = this.variables;
    	if(duplicateDeclarationOfVariables(variables))
    		thereAreProblems = true;
    	if(variables.length == 0){// No variables
    		node.getExpression().apply(this);
        	Node body = evaluation;
        	Object[] info = new Object[2];
        	info[0] = "any";
        	info[1] = "null";
    		evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    	}
    	else if(variables.length == 1){ // One Variable
    		String nameVariable = (String)variables[0];
        	String typeVariable = types[0];
        	variablesList.add(nameVariable);
    		typeVariables.add(typeVariable);
        	int index = variablesList.size() - 1;
        	node.getExpression().apply(this);
        	Node body = evaluation;
        	body = replaceVariable(body, (variablesList.size() - 1));
        	Object[] info = new Object[2];
        	info[0] = "any";
        	info[1] = typeVariable;
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
        	evaluation.addChild(body);
    		variablesList.removeElementAt(index);// Pop
    		typeVariables.removeElementAt(index);// Pop
    	}
    	else {
    		thereAreProblems = true;
    		System.out.println("A 'any' iterator can handle at most one variable");
    	}
    }
    
    @Override
   	public void caseAIterateExpression1(AIterateExpression1 node){
    	
    	// The accumulator declaration comes first, and its name and type are copied out before any
    	// other apply overwrites this.variables and this.types.
    	node.getVariableVStm().apply(this);
    	String accNameDec = variables[0];
    	String accTypeDec = types[0];
    	// The initial accumulator value is translated before the accumulator name is pushed.
    	// References to the accumulator inside its own initial value are therefore left as
    	// constants.
    	node.getAccExp().apply(this);
    	Node accExp = evaluation;
    	// The collection is translated before the iteration variable is declared, so that variable
    	// cannot be bound inside the collection expression.
    	node.getExpression1().apply(this);
    	Node collection = evaluation;
    	// This statement ends with a semicolon in the syntax and may declare no variable. That
    	// case is handled by caseANovariabledeclVariableStmSemicolon.
    	node.getVariableStmSemicolon().apply(this);
    	String[] variable = variables;
    	if(duplicateDeclarationOfVariables(variable))
    		thereAreProblems = true;
    	
    	
    	if(variable.length == 0){// No variables
    		// Only the accumulator is pushed in this branch. Accumulator references in the body
    		// become accIterate nodes, and other identifiers stay constants.
    		accIterateList.add(accNameDec);
    		node.getBody().apply(this);
        	Node body = evaluation;
        	body = replaceAccIterate(body, (accIterateList.size() - 1));
        	// iterate nodes carry three info entries: the tag, the iteration variable type ("null"
        	// here) and the accumulator type.
        	Object[] info = new Object[3];
        	info[0] = "iterate";
        	info[1] = "null";
        	info[2] = accTypeDec;
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
			// The children are ordered collection, initial accumulator value, body.
			evaluation.addChild(accExp);
			evaluation.addChild(body);
			// Pops the accumulator so that enclosing iterates keep their own indexes.
			accIterateList.remove(accIterateList.size() - 1);// Pop
    	}
    	else if(variable.length == 1){
    		accIterateList.add(accNameDec);
    		String nameVariable = variable[0];
        	String typeVariable = types[0];
        	variablesList.add(nameVariable);
    		typeVariables.add(typeVariable);
        	int index = variablesList.size() - 1;
        	node.getBody().apply(this);
        	Node body = evaluation;
        	// The iteration variable is rewritten before the accumulator. If both have the same
        	// name, the iteration variable claims the matching constants, because
        	// replaceAccIterate only looks at nodes still named "constant".
        	body = replaceVariable(body, index);
        	body = replaceAccIterate(body, (accIterateList.size() - 1));
        	
        	Object[] info = new Object[3];
        	info[0] = "iterate";
        	info[1] = typeVariable;
        	info[2] = accTypeDec;
        	evaluation = new Node("iterator", info);
        	evaluation.addChild(collection);
			evaluation.addChild(accExp);
			evaluation.addChild(body);
			// Both stacks are popped after the node is built, undoing the two pushes made at the
			// start of this branch.
			accIterateList.remove(accIterateList.size() - 1);// Pop
			variablesList.removeElementAt(index);// Pop
    		typeVariables.removeElementAt(index);// Pop
    	}
    	else{ // More than One Variable
    		// More than one iteration variable is reported and flagged, and no iterate node is
    		// built.
    		thereAreProblems = true;
    		System.out.println("The iterator 'iterate' has not been implemented for mare than one variable");
    	}
    }

    
//BooleanOperation /////////////////
    
    @Override
   	public void caseANotExpression2(ANotExpression2 node){
    	
    	node.getExpression2().apply(this);
    	Node exp = evaluation;
    	// not produces a single-child node. Boolean operators below keep their left operand as
    	// child 0.
    	oneArgumentExpression("not", exp);
    	
    }  
    
    @Override
   	public void caseAUnaryMinusExpression2(AUnaryMinusExpression2 node){
    	
    	node.getExpression2().apply(this);
    	Node exp = evaluation;
    	// Unary minus is tagged "u-" so that it cannot be confused with the binary "-" node, which
    	// always has two children.
    	oneArgumentExpression("u-", exp);
    }
    
    @Override
   	public void caseAMultExpression3(AMultExpression3 node){
    	
    	node.getExpression3().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression2().apply(this);
    	Node exp2 = evaluation;
    	// Binary arithmetic translates the left operand, then the right, and keeps them as
    	// children 0 and 1. This preserves order for operations that are not commutative, such as
    	// "-" and "/".
    	twoArgumentsExpression("*", exp1, exp2);
    }
    
    @Override
   	public void caseADivExpression3(ADivExpression3 node){
    	
    	node.getExpression3().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression2().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("/", exp1, exp2);
    }
    
    @Override
   	public void caseAPlusExpression4(APlusExpression4 node){
    	
    	node.getExpression4().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression3().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("+", exp1, exp2);
    }
    
    @Override
   	public void caseAMinusExpression4(AMinusExpression4 node){
    	
    	node.getExpression4().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression3().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("-", exp1, exp2);
    	
    }
    
    @Override
   	public void caseAIfExpression5(AIfExpression5 node){
    	
    	node.getCondition().apply(this);
    	Node exp1 = evaluation;
    	node.getE1().apply(this);
    	Node exp2 = evaluation;
    	node.getE2().apply(this);
    	Node exp3 = evaluation;
    	// The if node always has three children: condition, then-branch, else-branch.
    	evaluation = new Node("if");
    	evaluation.addChild(exp1);
    	evaluation.addChild(exp2);
    	evaluation.addChild(exp3);
    	
    }
    
    @Override
   	public void caseALessExpression6(ALessExpression6 node){
    	
    	node.getExpression6().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression5().apply(this);
    	Node exp2 = evaluation;
    	// Comparison nodes are tagged with their symbol. A source such as a < b gives "<" over a
    	// and b.
    	twoArgumentsExpression("<", exp1, exp2);
    	
    }
    
    @Override
   	public void caseAMoreExpression6(AMoreExpression6 node){
    	
    	node.getExpression6().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression5().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression(">", exp1, exp2);
    	
    }
    
    @Override
   	public void caseALessOrEqualExpression6(ALessOrEqualExpression6 node){
    	
    	node.getExpression6().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression5().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("<=", exp1, exp2);
    }
    
    @Override
   	public void caseAMoreOrEqualExpression6(AMoreOrEqualExpression6 node){
    	
    	node.getExpression6().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression5().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression(">=", exp1, exp2);
    	
    }
    
    @Override
   	public void caseANotEqualExpression7(ANotEqualExpression7 node){
    	
    	node.getExpression7().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression6().apply(this);
    	Node exp2 = evaluation;
    	// Inequality is tagged "<>", and equality uses "=" below.
    	twoArgumentsExpression("<>", exp1, exp2);
    	
    }
    
    @Override
   	public void caseAEqualExpression7(AEqualExpression7 node){
    	
    	node.getExpression7().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression6().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("=", exp1, exp2);
    	
    }
    
    @Override
   	public void caseAAndExpression8(AAndExpression8 node){
    	
    	node.getExpression8().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression7().apply(this);
    	Node exp2 = evaluation;
    	// and, or and xor all produce binary nodes tagged with the keyword.
    	twoArgumentsExpression("and", exp1, exp2);
    	
    }
    
    @Override
   	public void caseAOrExpression8(AOrExpression8 node){
    	
    	node.getExpression8().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression7().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("or", exp1, exp2);
    	
    }
    
    @Override
   	public void caseAXorExpression8(AXorExpression8 node){
    	
    	node.getExpression8().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression7().apply(this);
    	Node exp2 = evaluation;
    	twoArgumentsExpression("xor", exp1, exp2);
    	
    }
   
    @Override
   	public void caseAImpliesExpression9(AImpliesExpression9 node){
     
    	node.getExpression9().apply(this);
    	Node exp1 = evaluation;
    	node.getExpression8().apply(this);
    	Node exp2 = evaluation;
    	// For implies, the antecedent is child 0 and the consequent child 1.
    	twoArgumentsExpression("implies", exp1, exp2);
    	
    }
    
// Set of Variables ////////////////////////////////////////////////

  	@Override
   	public void caseAWithoutTypeVariableVStm(AWithoutTypeVariableVStm node){
  		// An untyped declaration yields one name with the type string "null". That is the same
  		// marker the iterators use when no variable is declared.
  		variables = new String[1];
  		String variable = node.getIdentifier().getText().trim();
  		variables[0] = variable;
  		// Declaring self anywhere, even inside a plain expression program, sets containsSelf.
  		// transformExpression later acts on it.
  		if(variable.equals("self"))
  			containsSelf = true;
  		types = new String[1];
  		types[0] = "null";
  	}
  	
  	@Override
   	public void caseAWithTypeVariableVStm(AWithTypeVariableVStm node){
  		// The type node is not applied, so evaluation is left untouched. Its text is taken
  		// instead, with all whitespace removed, so "Set ( Integer )" is stored as "Set(Integer)".
  		variables = new String[1];
  		String variable = node.getIdentifier().getText().trim();
  		variables[0] = variable;
  		if(variable.equals("self"))
  			containsSelf = true;
  		types = new String[1];
  		types[0] = removeSpaces(node.getTypeStm().toString());
  	}
  	
  	@Override
   	public void caseANovariabledeclVariableStm(ANovariabledeclVariableStm node){
  		// Empty arrays send every iterator into its zero-variable branch.
  		variables = new String[0];
  		types = new String[0];
  	}
  	
  	@Override
   	public void caseANovariabledeclVariableStmSemicolon(ANovariabledeclVariableStmSemicolon node){
  		// The semicolon form used by iterate also clears both arrays. Without this, the names from
  		// the accumulator declaration would be left behind.
  		variables = new String[0];
  		types = new String[0];
  	}
  	
  	@Override
   	public void caseAMorevariablesVariableListStm(AMorevariablesVariableListStm node){
  		// The first declaration's arrays are copied before the recursive rest overwrites the
  		// fields.
  		node.getVariableVStm().apply(this);
  		String[] variable1 = variables;
  		String[] type1 = types;
  		node.getVariableListStm().apply(this);
  		String[] restVariables = variables;
  		String[] restTypes = types;
  		// The arrays are concatenated in declaration order. For (a : Integer, b), variables
  		// becomes [a, b] and types becomes ["Integer", "null"]. Arbitrarily long lists work
  		// because the rest already holds every later declaration.
  		variables = new String[variable1.length + restVariables.length];
  		for(int i = 0; i< variable1.length; i++)
  			variables[i] = variable1[i];
  		for(int i = 0; i< restVariables.length; i++)
  			variables[variable1.length + i] = restVariables[i];
  		types = new String[type1.length + restTypes.length];
  		for(int i = 0; i< type1.length; i++)
  			types[i] = type1[i];
  		for(int i = 0; i< restTypes.length; i++)
  			types[type1.length + i] = restTypes[i];
  	}
  	
// Values Use Rule ///////////////////////////////////////////////	
  	
  	@Override
   	public void caseAOneTupleAttributesStm(AOneTupleAttributesStm node){
  		// The last attribute in a tuple is appended to the innermost buffer. Earlier attributes
  		// are inserted in front of it as the recursion unwinds.
  		node.getVariableVStm().apply(this);
  		String nameAttribute = variables[0];
  		String typeAttribute = types[0];
  		node.getExpression().apply(this);
  		Object[] info = new Object[2];
  		info[0] = nameAttribute;
  		info[1] = typeAttribute;
  		Node newEvaluation = new Node("tupleAttribute", info);
  		newEvaluation.addChild(evaluation);
  		Vector<Node> elements = elementsCollections.get(elementsCollections.size() - 1);
  		elements.add(newEvaluation);
  	}
  	
  	@Override
   	public void caseAMoreTupleAttributesStm(AMoreTupleAttributesStm node){
  		// The name, type and value are captured before the rest of the attribute list is
  		// translated, since that recursion overwrites variables, types and evaluation.
  		node.getVariableVStm().apply(this);
  		String nameAttribute = variables[0];
  		String typeAttribute = types[0];
  		node.getExpression().apply(this);
  		Node expression = evaluation;
  		node.getTupleAttributesStm().apply(this);
  		Object[] info = new Object[2];
  		info[0] = nameAttribute;
  		info[1] = typeAttribute;
  		// The value written to evaluation here is replaced by caseATupleStm once the whole
  		// attribute list has been processed.
  		Node attribute = evaluation = new Node("tupleAttribute", info);
  		attribute.addChild(expression);
  		Vector<Node> elements = elementsCollections.get(elementsCollections.size() - 1);
  		// Inserting at the front after the recursion keeps source order. For Tuple{a=1, b=2}, b is
  		// appended first and a is then placed before it.
  		elements.insertElementAt(attribute, 0);
  	}
  	
  	@Override
   	public void caseATupleStm(ATupleStm node){
  		// Each tuple gets its own buffer, so a tuple nested in an attribute value collects its
  		// attributes separately.
  		elementsCollections.add(new Vector<Node>());
  		node.getTupleAttributesStm().apply(this);
  		Vector<Node> elements = elementsCollections.get(elementsCollections.size() - 1);
  		Object[] info = new Object[1];
  		// The attribute count is stored in info and equals the number of children added below.
  		info[0] = elements.size();
  		Node newEvaluation = new Node("Tuple", info);
  		Node element;
  		for (int i = 0; i < elements.size(); i++) {
  			element = elements.get(i);
  			newEvaluation.addChild(element);
  		}
  		evaluation = newEvaluation;
  		// The buffer is popped so that an enclosing literal sees its own buffer on top again.
  		elementsCollections.removeElementAt(elementsCollections.size() - 1);
  	}
 
  	@Override
   	public void caseAIdentifierValueStm(AIdentifierValueStm node){
  		// Identifiers become constants with type code -1. That is the marker replaceVariable,
  		// replaceAccIterate, replaceLetVariable and replaceSelfVariable look for when binding
  		// names.
  		String value = node.getIdentifier().getText().trim();
  		int type = -1;
  		Object[] info = new Object[2];
  		info[0] = value;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseAStringValueStm(AStringValueStm node){
  		String value = node.getString().getText().trim();
  		int type = 2;
  		Object[] info = new Object[2];
  		// The first and last characters, the quote delimiters, are dropped, so the token 'abc'
  		// yields abc. The token text must be at least two characters long.
  		info[0] = value.substring(1, (value.length() - 1));
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseAIntegerValueStm(AIntegerValueStm node){
  		String value = node.getInteger().getText().trim();
  		int type = 0;
  		Object[] info = new Object[2];
  		// The literal is parsed into an int, so a value outside the int range, such as 3000000000,
  		// makes parseInt throw a NumberFormatException.
  		info[0] = Integer.parseInt(value);
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseARealValueStm(ARealValueStm node){
  		String value = node.getReal().getText().trim();
  		int type = 3;
  		Object[] info = new Object[2];
  		// Real literals are stored as Double with type code 3.
  		info[0] = Double.parseDouble(value);
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseATrueBoolean(ATrueBoolean node){
  		int type = 1;
  		Object[] info = new Object[2];
  		// Both boolean literals use type code 1 and differ only in the stored value.
  		info[0] = true;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseAFalseBoolean(AFalseBoolean node){
  		int type = 1;
  		Object[] info = new Object[2];
  		info[0] = false;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
// Lists (Set, Bag, Sequence, OrderedSet) ///////////////////////////////////////////////
  
  	@Override
   	public void caseAListSetStm(AListSetStm node){
  		// The element buffer is pushed before the elements are translated, because the
  		// element-list handlers append to whichever buffer is on top.
  		elementsCollections.add(new Vector<Node>());
  		node.getElementsStm().apply(this);
  		Vector<Node> elements = elementsCollections.get(elementsCollections.size() - 1);
  		Object[] info = new Object[1];
  		// info[0] holds the element count. An explicit list such as Set{1, 2, 3} gives 3, with one
  		// child per element.
  		info[0] = elements.size();
  		evaluation = new Node("Set", info);
  		for(int i = 0; i < elements.size(); i++)
  			evaluation.addChild(elements.get(i));
  		// The buffer is popped only after the children are attached.
  		elementsCollections.removeElementAt(elementsCollections.size() - 1);
  	}
  	
  	@Override
   	public void caseAListBagStm(AListBagStm node){
  		elementsCollections.add(new Vector<Node>());
  		node.getElementsStm().apply(this);
  		Vector<Node> elements = elementsCollections.get(elementsCollections.size() - 1);
  		Object[] info = new Object[1];
  		info[0] = elements.size();
  		// Bag, Sequence and OrderedSet literals differ from Set only in the node name.
  		evaluation = new Node("Bag", info);
  		for(int i = 0; i < elements.size(); i++)
  			evaluation.addChild(elements.get(i));
  		elementsCollections.removeElementAt(elementsCollections.size() - 1);
  	}
  	
  	@Override
   	public void caseAListSequenceStm(AListSequenceStm node){
  		elementsCollections.add(new Vector<Node>());
  		node.getElementsStm().apply(this);
  		Vector<Node> elements = elementsCollections.get(elementsCollections.size() - 1);
  		Object[] info = new Object[1];
  		info[0] = elements.size();
  		evaluation = new Node("Sequence", info);
  		for(int i = 0; i < elements.size(); i++)
  			evaluation.addChild(elements.get(i));
  		elementsCollections.removeElementAt(elementsCollections.size() - 1);
  	}
  	
  	@Override
   	public void caseAListOrderedSetStm(AListOrderedSetStm node){
  		elementsCollections.add(new Vector<Node>());
  		node.getElementsStm().apply(this);
  		Vector<Node> elements = elementsCollections.get(elementsCollections.size() - 1);
  		Object[] info = new Object[1];
  		info[0] = elements.size();
  		evaluation = new Node("OrderedSet", info);
  		for(int i = 0; i < elements.size(); i++)
  			evaluation.addChild(elements.get(i));
  		elementsCollections.removeElementAt(elementsCollections.size() - 1);
  	}
  	
  	@Override
   	public void caseARangeSetStm(ARangeSetStm node){
  		
  		// The lower bound is translated and captured before the upper bound, since the upper bound
  		// overwrites evaluation.
  		node.getExp1().apply(this);
  		Node lowerBound = evaluation;
  		node.getExp2().apply(this);
  		Node upperBound = evaluation;
  		Object[] info = new Object[1];
  		// A count of -1 marks a range literal. Set{1..5} gives a Set node with info -1 and the two
  		// bound trees as children, while the list Set{1, 5} gives info 2.
  		info[0] = -1;
  		evaluation = new Node("Set", info);
  		evaluation.addChild(lowerBound);
  		evaluation.addChild(upperBound);
  	}
  	
  	@Override
   	public void caseARangeBagStm(ARangeBagStm node){
  		
  		node.getExp1().apply(this);
  		Node lowerBound = evaluation;
  		node.getExp2().apply(this);
  		Node upperBound = evaluation;
  		Object[] info = new Object[1];
  		// Bag ranges use the same -1 marker and bound layout as Set ranges.
  		info[0] = -1;
  		evaluation = new Node("Bag", info);
  		evaluation.addChild(lowerBound);
  		evaluation.addChild(upperBound);		
  	}
  	
  	@Override
   	public void caseARangeSequenceStm(ARangeSequenceStm node){
  		
  		node.getExp1().apply(this);
  		Node lowerBound = evaluation;
  		node.getExp2().apply(this);
  		Node upperBound = evaluation;
  		Object[] info = new Object[1];
  		// Sequence ranges follow the same lower-then-upper child layout.
  		info[0] = -1;
  		evaluation = new Node("Sequence", info);
  		evaluation.addChild(lowerBound);
  		evaluation.addChild(upperBound);		
  	}
  	
  	@Override
   	public void caseARangeOrderedSetStm(ARangeOrderedSetStm node){
  		
  		node.getExp1().apply(this);
  		Node lowerBound = evaluation;
  		node.getExp2().apply(this);
  		Node upperBound = evaluation;
  		Object[] info = new Object[1];
  		// OrderedSet ranges complete the four collection kinds that share this range shape.
  		info[0] = -1;
  		evaluation = new Node("OrderedSet", info);
  		evaluation.addChild(lowerBound);
  		evaluation.addChild(upperBound);		
  	}
  
  	@Override
   	public void caseAOneElementElementsListStm(AOneElementElementsListStm node){
  		// The last element of a list is appended to the innermost buffer.
  		node.getExpression().apply(this);
  		Vector<Node> elements = elementsCollections.get(elementsCollections.size() - 1);
  		elements.add(evaluation);
  	}
  	
  	@Override
   	public void caseAMoreElementsElementsListStm(AMoreElementsElementsListStm node){
  		// Elements are appended before the rest of the list is translated. Source order is kept
  		// without the insert-at-front step that the parameter and tuple lists need.
  		node.getExpression().apply(this);
  		Node element = evaluation;
  		Vector<Node> elements = elementsCollections.get(elementsCollections.size() - 1);
  		elements.add(element);
  		node.getElementsListStm().apply(this);
  	}
  	
// Types ///////////////////////////////////////////////////////
  	
  	@Override
   	public void caseAOclTypeTypeStm(AOclTypeTypeStm node){
  		// Type statements produce constants whose info[0] and info[1] both hold the same negative
  		// code. This handler uses -1.
  		int type = -1;
  		Object[] info = new Object[2];
  		info[0] = -1;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseAPrimitiveTypeTypeStm(APrimitiveTypeTypeStm node){
  		// The primitive-type statement uses -2 in both slots.
  		int type = -2;
  		Object[] info = new Object[2];
  		info[0] = -2;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseASetTypeTypeStm(ASetTypeTypeStm node){
  		// The Set-type statement uses -3, the same code caseASetTypeStm stores for a written Set
  		// type.
  		int type = -3;
  		Object[] info = new Object[2];
  		info[0] = -3;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseABagTypeTypeStm(ABagTypeTypeStm node){
  		// The Bag-type statement uses -4.
  		int type = -4;
  		Object[] info = new Object[2];
  		info[0] = -4;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseASequenceTypeTypeStm(ASequenceTypeTypeStm node){
  		// The Sequence-type statement uses -5.
  		int type = -5;
  		Object[] info = new Object[2];
  		info[0] = -5;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseAOrderedSetTypeTypeStm(AOrderedSetTypeTypeStm node){
  		// The OrderedSet-type statement uses -7, matching caseAOrderedSetTypeStm.
  		int type = -7;
  		Object[] info = new Object[2];
  		info[0] = -7;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseATupleTypeTypeStm(ATupleTypeTypeStm node){
  		// The Tuple-type statement uses -6, matching caseATupleTypeStm.
  		int type = -6;
  		Object[] info = new Object[2];
  		info[0] = -6;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseAStringTypePrimitiveTypeStm(AStringTypePrimitiveTypeStm node){
  		// Named primitive types use type code -2 and store in info[0] the code their literals
  		// carry. For String that is 2, the code given to string literals.
  		int type = -2;
  		Object[] info = new Object[2];
  		info[0] = 2;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseAIntegerTypePrimitiveTypeStm(AIntegerTypePrimitiveTypeStm node){
  		int type = -2;
  		Object[] info = new Object[2];
  		// Integer is stored as 0, the code given to integer literals.
  		info[0] = 0;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseABooleanTypePrimitiveTypeStm(ABooleanTypePrimitiveTypeStm node){
  		int type = -2;
  		Object[] info = new Object[2];
  		// Boolean is stored as 1, the code of true and false.
  		info[0] = 1;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseARealTypePrimitiveTypeStm(ARealTypePrimitiveTypeStm node){
  		int type = -2;
  		Object[] info = new Object[2];
  		// Real is stored as 3, the code of real literals.
  		info[0] = 3;
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseASetTypeStm(ASetTypeStm node){
  		int type = -3;
  		Object[] info = new Object[2];
  		// A written collection type keeps its full whitespace-free text, such as "Set(Integer)",
  		// alongside the collection code.
  		info[0] = removeSpaces(node.toString());
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseABagTypeStm(ABagTypeStm node){
  		int type = -4;
  		Object[] info = new Object[2];
  		// Bag types store their text with code -4.
  		info[0] = removeSpaces(node.toString());
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseASequenceTypeStm(ASequenceTypeStm node){
  		int type = -5;
  		Object[] info = new Object[2];
  		// Sequence types store their text with code -5.
  		info[0] = removeSpaces(node.toString());
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseAOrderedSetTypeStm(AOrderedSetTypeStm node){
  		int type = -7;
  		Object[] info = new Object[2];
  		// OrderedSet types store their text with code -7.
  		info[0] = removeSpaces(node.toString());
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseATupleTypeStm(ATupleTypeStm node){
  		int type = -6;
  		Object[] info = new Object[2];
  		// Tuple types store their text with code -6.
  		info[0] = removeSpaces(node.toString());
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
  	@Override
   	public void caseAOtherTypeStm(AOtherTypeStm node){
  		int type = -1;
  		Object[] info = new Object[2];
  		// Any other type name is stored with code -1. This gives it the same shape as an
  		// identifier constant and as the context node built in transformExpression.
  		info[0] = removeSpaces(node.toString());
  		info[1] = type;
  		evaluation = new Node("constant", info);
  	}
  	
// OclOperation //////////////////////////////////////////////////////////////
  	
  	@Override
   	public void caseAOclOperation(AOclOperation node){
  		// A fresh parameter buffer is pushed before the parameters are translated, so a call
  		// nested among the arguments builds its own list.
  		paramsOperations.add(new Vector<Node>());
  		node.getParams().apply(this);
  		String oclOperation = node.getIdentifier().getText().trim();
  		Vector<Node> params = paramsOperations.get(paramsOperations.size() - 1);
  		Object[] info = new Object[2];
  		info[0] = oclOperation;
  		// The stored count covers only the explicit parameters. caseAOclOperationExpression1 adds
  		// the receiver afterwards as an extra first child.
  		info[1] = params.size();
  		evaluation = new Node("oclOperation", info);
  		for(int i =0; i < params.size(); i++)
  			evaluation.addChild(params.get(i));
  		paramsOperations.removeElementAt(paramsOperations.size() - 1);
  	}
  	
  	@Override
   	public void caseAOneParamsList(AOneParamsList node){
  		// The last parameter is appended to the innermost buffer.
  		node.getExpression().apply(this);
  		Vector<Node> params = paramsOperations.get(paramsOperations.size() - 1);
  		params.add(evaluation);
  	}
  	
  	@Override
   	public void caseAMoreParamsList(AMoreParamsList node){
  		// Each parameter is captured before the rest of the list is translated, then placed in
  		// front. For f(a, b, c), c is appended, b is inserted at 0 giving [b, c], and a is
  		// inserted at 0 giving [a, b, c].
  		node.getExpression().apply(this);
  		Node param = evaluation;
  		node.getParamsList().apply(this);
  		Vector<Node> params = paramsOperations.get(paramsOperations.size() - 1);
  		params.insertElementAt(param, 0);
  	}
  	
// Expressions //////////////////////////////////
  	
  	@Override
   	public void caseAWithLetExpression(AWithLetExpression node){
  		// caseALetExpression pushes the let name and returns a "let" node whose only child is the
  		// bound value.
  		node.getLetExpression().apply(this);
  		Node letExpression = evaluation;
  		node.getExpression().apply(this);
  		Node inExpression = evaluation;
  		// Only the in-expression is rewritten, so uses of the name become letReference nodes
  		// indexed by the let's stack position. Let-bound names nested inside were already
  		// rewritten by their own handler and popped, so the innermost binding of a name wins.
  		inExpression = replaceLetVariable(inExpression);
  		// The finished let node has the bound value as child 0 and the rewritten body as child 1.
  		letExpression.addChild(inExpression);
  		evaluation = letExpression;
  		// Pops the name pushed by caseALetExpression, restoring the enclosing let scope.
  		letVariablesList.removeElementAt(letVariablesList.size() - 1); // Pop
  	}
  	
  	
  	@Override
   	public void caseALetExpression(ALetExpression node){
  		node.getVariableVStm().apply(this);
  		String[] variable = variables;
  		// The name is pushed here but the bound value below is not rewritten. References to the
  		// name inside its own value stay constants.
  		letVariablesList.add(variable[0]);
  		String type = types[0];
  		node.getExpression().apply(this);
        Node expression = evaluation;
        Object[] info = new Object[2];
        info[0] = variable[0];
        info[1] = type;
        // info holds the variable name and its declared type string, which is "null" when no type
        // was written.
        evaluation = new Node("let", info);
        evaluation.addChild(expression);
      
  	}
  	
  	
    
 // Transform To Iterator Format ////////////////////////////////////
    
    private void transformExpression(){
    
    	// A declared variable named self would clash with the implicit self of the invariant. In
    	// that case the translation is abandoned, the message is recorded, and evaluation is set
    	// to null.
    	if(containsSelf){
    		error = "In an invariant expression you can not use the keyword 'self' to"+
		    " define any iterator variable\n"+
		    "The query will not be evaluated";
    		evaluation = null;
    	}
    	else{
    		// The shift must come first. If self were bound to index 0 before the shift, it would
    		// be moved up to 1 along with the iterator variables.
    		evaluation = increaseIndexVariables(evaluation);
    		evaluation = replaceSelfVariable(evaluation);
    		Object[] infoContext = new Object[2];
    		infoContext[0] = context;
    		infoContext[1] = -1;
    		// The context constant uses type -1, the same shape as an identifier, and becomes the
    		// single child of an allInstances node.
    		Node contextNode = new Node("constant", infoContext);
    		Node allInstancesNode = new Node("allInstances");
    		allInstancesNode.addChild(contextNode);
    		Object[] infoForAll = new Object[2];
    		infoForAll[0] = "forAll";
    		infoForAll[1] = "null";
    		// For context Person inv: self.age > 0 the result is a forAll with type "null". Its
    		// children are allInstances over Person and a ">" node comparing property age of
    		// variable 0 with the constant 0.
    		Node forAllNode = new Node("iterator", infoForAll);
    		forAllNode.addChild(allInstancesNode);
    		forAllNode.addChild(evaluation);
    		evaluation = forAllNode;
    	}
    }
    
// Auxiliary methods //////////////////////////////////////////////////
    
    private void oneArgumentExpression(String expression, Node arg){
    
    	// Builds an operation node named by the first argument, with one child, and publishes it
    	// through evaluation as every case method does.
    	Node eval = new Node(expression);
    	eval.addChild(arg);
    	evaluation = eval;
    }
    
    private void twoArgumentsExpression(String expression, Node arg1, Node arg2){
        
    	// Children keep argument order, so callers pass the receiver before the argument.
    	Node eval = new Node(expression);
    	eval.addChild(arg1);
    	eval.addChild(arg2);
    	evaluation = eval;
    }
    
    private void threeArgumentsExpression(String expression, Node arg1, Node arg2, Node arg3){
    	
    	
    	// Three-operand operations such as insertAt, subSequence and substring rely on this fixed
    	// child order.
    	Node eval = new Node(expression);
    	eval.addChild(arg1);
    	eval.addChild(arg2);
    	eval.addChild(arg3);
    	evaluation = eval;
    	
    }
    
	/**
	 * Returns true as soon as two positions hold equal names, despite the name of the local flag,
	 * and records the error message. For [x, y, x] it stops at i = 0, j = 2. An empty or
	 * single-entry array returns false.
	 */
	private boolean duplicateDeclarationOfVariables(Object[] variables){
		boolean noRepeat = false;
        int i, j = 0;
        int size = variables.length;
        // Both loops test the flag, so scanning stops at the first duplicate. Every ordered pair
        // except i equal to j is compared.
        for(i = 0; i < size && !noRepeat; i++){
        	for(j = 0; j < size && !noRepeat; j++){
        		if(i != j && variables[i].equals(variables[j])){
        			noRepeat = true;
        			error = "There is a duplicate variable declaration in an iterator";
        		}
        	}
        }
        		
        return noRepeat;
	}	
	
	/**
	 * Walks the subtree and binds every identifier constant named like stack entry index. The
	 * rewrite happens in place on the same Node objects, and each child is set back into the list
	 * before that list is stored again.
	 */
	private Node replaceVariable(Node node, int index){// Changes reference to variables
    	
		String variable = variablesList.get(index);
		// Any node that is not a constant is descended into, including variable nodes already
		// bound by inner iterators. Those have no constant children left to change.
		if(!node.getNameOperation().equals("constant")){
			Vector<Node> children = node.getChildren();
			for(int i = 0; i < children.size(); i++)
				children.set(i, replaceVariable(children.get(i), index));
			node.setChildren(children);
			return node;
		}
		else{
			Object[] info = node.getInfoOperation();
			// Only constants with type code -1 qualify, so a string literal 'x' is never mistaken
			// for a variable x. Every constant built in this file stores an Integer at info[1].
			if(info[0].equals(variable) && (Integer)info[1] == -1){
				node.setNameOperation("variable");
				// The name is replaced by the stack index. With stack [a, b], a reference to b
				// becomes a variable node with info [1, -1].
				info[0] = index;
				info[1] = -1;
				node.setInfoOperation(info);
			}
			return node;
		}
		
    }
	
	/**
	 * Works like replaceVariable but binds accumulator names from accIterateList and tags the
	 * result "accIterate".
	 */
	private Node replaceAccIterate(Node node, int index){// Changes reference to iterate variables
    	
		String variable = accIterateList.get(index);
		if(!node.getNameOperation().equals("constant")){
			Vector<Node> children = node.getChildren();
			for(int i = 0; i < children.size(); i++)
				children.set(i, replaceAccIterate(children.get(i), index));
			node.setChildren(children);
			return node;
		}
		else{
			Object[] info = node.getInfoOperation();
			// The same type -1 test applies. Constants already rewritten by replaceVariable are
			// skipped because they no longer carry the name "constant".
			if(info[0].equals(variable) && (Integer)info[1] == -1){
				node.setNameOperation("accIterate");
				info[0] = index;
				info[1] = -1;
				node.setInfoOperation(info);
			}
			return node;
		}
		
    }
	
	/**
	 * Always binds the most recently pushed let name, so callers must push before and pop after,
	 * as caseALetExpression and caseAWithLetExpression do.
	 */
	private Node replaceLetVariable(Node node){// Changes reference to last 'let' variable
    	
		int index = letVariablesList.size() - 1;
		// Reading the last entry requires at least one active let. With an empty stack, get would
		// be called with index -1.
		String variable = letVariablesList.get(index);
		if(!node.getNameOperation().equals("constant")){
			Vector<Node> children = node.getChildren();
			for(int i = 0; i < children.size(); i++)
				children.set(i, replaceLetVariable(children.get(i)));
			node.setChildren(children);
			return node;
		}
		else{
			Object[] info = node.getInfoOperation();
			// Matches are renamed "letReference" and given the let's stack depth. For a single let
			// the depth is 0.
			if(info[0].equals(variable) && (Integer)info[1] == -1){
				node.setNameOperation("letReference");
				info[0] = index;
				info[1] = -1;
				node.setInfoOperation(info);
			}
			return node;
		}
		
    }
	
	// Shifts iterator variable indexes up by one so that index 0 is left for 'self'
	private Node increaseIndexVariables(Node node){
		
		// Only nodes named "variable" are shifted. accIterate and letReference indexes keep their
		// values.
		if(!node.getNameOperation().equals("variable")){
			Vector<Node> children = node.getChildren();
			for(int i = 0; i < children.size(); i++)
				children.set(i, increaseIndexVariables(children.get(i)));
			node.setChildren(children);
			return node;
		}
		else{
			Object[] info = node.getInfoOperation();
			// For example, self.items->forAll(i | i > 0) binds i at index 0, and after this step i
			// uses index 1.
			info[0] = (Integer)info[0] + 1;
			node.setInfoOperation(info);
			return node;
		}
	}
	
	/**
	 * Binds every identifier constant named self to variable index 0, which increaseIndexVariables
	 * has just left free. This is the element the outer forAll created by transformExpression
	 * iterates over.
	 */
	private Node replaceSelfVariable(Node node){
		if(!node.getNameOperation().equals("constant")){
			Vector<Node> children = node.getChildren();
			for(int i = 0; i < children.size(); i++)
				children.set(i, replaceSelfVariable(children.get(i)));
			node.setChildren(children);
			return node;
		}
		else{
			Object[] info = node.getInfoOperation();
			// Only identifier constants match, so the string literal 'self' is not rebound.
			if(info[0].equals("self") && (Integer)info[1] == -1){
				node.setNameOperation("variable");
				info[0] = 0;
				info[1] = -1;
				node.setInfoOperation(info);
			}
			return node;
		}
	}
	
	/**
	 * Drops every space, tab, carriage return and newline while keeping all other characters in
	 * order. For example "OrderedSet ( String )" becomes "OrderedSet(String)", and an empty or
	 * all-whitespace input gives "".
	 */
	public String removeSpaces(String s) {
	  StringTokenizer st = new StringTokenizer(s," \t\r\n",false);
	  String t="";
	  while (st.hasMoreElements()) t += st.nextElement();
	  return t;
	}
	
	/**
	 * Returns null before a program hook runs and whenever a problem was flagged.
	 */
	public Tree getTree(){
		return tree;
	}
	
	/**
	 * Holds the last message recorded, or null. It is set independently of thereAreProblems.
	 */
	public String getError(){
		return error;
	}
	
	/**
	 * Must be called before traversal for the value to affect outAExpressionProgram.
	 */
	public void setDebug(int debug){
		this.debug = debug;
	}
}
