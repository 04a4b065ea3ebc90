package core;
import core.tree.Node;
import java.util.Vector;

class Evaluator {
	private State state;
	private Vector dataBaseTypes;
	private int[] types;
	private Object[] ambiguous;

	private Node position;
	private int dataPosition;

	// Operation names
	private String sSize;
	private String sAllInstances;
	private String sConstant;
	private String sVariable;
	private String sEquals;
	private String sDistinct;
	private String sAnd;
	private String sOr;
	private String sXor;
	private String sImplies;
	private String sNot;
	private String sConcat;
	private String sSizeString;
	private String sToLowerCase;
	private String sToUpperCase;
	private String sSubString;
	private String sUnaryMinus;
	private String sMore;
	private String sMinus;
	private String sMultiplication;
	private String sDivision;
	private String sModulus;
	private String sIntegerDivision;
	private String sAbsoluteValue;
	private String sMaximun;
	private String sMinimun;
	private String sRound;
	private String sFloor;
	private String sAttribute;
	private String sRole;
	private String sAsSet;
	private String sAsBag;
	private String sAsSequence;
	private String sAsOrderedSet;
	private String sFlatten;
	private String sIncluding;
	private String sExcluding;
	private String sIncludes;
	private String sExcludes;
	private String sIncludesAll;
	private String sExcludesAll;
	private String sCount;
	private String sIsEmpty;
	private String sNotEmpty;
	private String sSum;
	private String sIntersection;
	private String sSymmetricDifference;
	private String sUnion;
	private String sProduct;
	private String sSet;
	private String sBag;
	private String sOrderedSet;
	private String sSequence;
	private String sTupleAttribute;
	private String sTuple;
	private String sProperty;
	private String sIsKindOf;
	private String sIsTypeOf;
	private String sAsType;
	private String sOclType;

	private String sMayor;
	private String sLess;
	private String sMayorOrEquals;
	private String sLessOrEquals;

	private String sOclOperation;

	private String sLetReference;

	private String sAccIterate;

	private String sAppend;
	private String sPrepend;
	private String sFirst;
	private String sLast;

	private String sAt;
	private String sInsertAt;
	private String sIndexOf;

	private String sSubSequence;
	private String sSubOrderedSet;

	private String sEvaluate;

	private void checkTypeFirst() throws Exception {
		int typeC = this.types[this.dataPosition];
		int subType = -1;
		if (typeC < 0)
			throw new Exception(
					"Bad type: the argument in a 'first' operation must be a collection");
		Object oType = this.dataBaseTypes.get(typeC);
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			String nameC = (String) vType.get(0);
			// it must be an orderedset or sequence
			if (!nameC.equals("OrderedSet") && !nameC.equals("Sequence"))
				throw new Exception(
						"Bad type: the argument in a 'first' operation must be OrderedSet or Sequence");
			subType = ((Integer) vType.get(1)).intValue();
		} else
			throw new Exception(
					"Bad type: the argument in a 'first' operation must be a collection");

		this.types[this.dataPosition] = subType;
	}

	private void checkTypeLast() throws Exception {
		int typeC = this.types[this.dataPosition];
		int subType = -1;
		if (typeC < 0)
			throw new Exception(
					"Bad type: the argument in a 'last' operation must be a collection");
		Object oType = this.dataBaseTypes.get(typeC);
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			String nameC = (String) vType.get(0);
			// it must be an orderedset or sequence
			if (!nameC.equals("OrderedSet") && !nameC.equals("Sequence"))
				throw new Exception(
						"Bad type: the argument in a 'last' operation must be OrderedSet or Sequence");
			subType = ((Integer) vType.get(1)).intValue();
		} else
			throw new Exception(
					"Bad type: the argument in a 'last' operation must be a collection");

		this.types[this.dataPosition] = subType;
	}

	private void checkTypeAt() throws Exception {
		int typeC = this.types[this.dataPosition - 1];
		int typeIndex = this.types[this.dataPosition];
		int subType = -1;
		Object oType;

		if (typeC < 0)
			throw new Exception(
					"Bad type: the first argument in an 'at' operation must be a collection");
		oType = this.dataBaseTypes.get(typeC);
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			String nameC = (String) vType.get(0);
			// it must be an orderedset or sequence
			if (!nameC.equals("OrderedSet") && !nameC.equals("Sequence"))
				throw new Exception(
						"Bad type: the first argument in an 'at' operation must be OrderedSet or Sequence");
			subType = ((Integer) vType.get(1)).intValue();
			if (typeIndex != 0) // the index is not an integer
				throw new Exception(
						"Bad type: the second argument in an 'at' operation must be an Integer");
		} else
			throw new Exception(
					"Bad type: the first argument in an 'at' operation must be a collection");

		this.types[this.dataPosition] = subType;
	}

	private void checkTypeInsertAt() throws Exception {
		int typeC = this.types[this.dataPosition - 2];
		int typeIndex = this.types[this.dataPosition - 1];
		int typeObject = this.types[this.dataPosition];
		int subType = -1;
		Object oType;

		if (typeC < 0)
			throw new Exception(
					"Bad type: the first argument in an 'inserAt' operation must be a collection");
		oType = this.dataBaseTypes.get(typeC);
		String nameC = null;
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			nameC = (String) vType.get(0);
			// it must be an orderedset or sequence
			if (!nameC.equals("OrderedSet") && !nameC.equals("Sequence"))
				throw new Exception(
						"Bad type: the first argument in an 'inserAt' operation must be OrderedSet or Sequence");
			subType = ((Integer) vType.get(1)).intValue();
			if (typeIndex != 0) // the index is not an integer
				throw new Exception(
						"Bad type: the second argument in an 'inserAt' operation must be an Integer");
		} else
			throw new Exception(
					"Bad type: the first argument in an 'inserAt' operation must be a collection");

		// The type of object must be subtype of subType
		int commonType = conformTo(subType, typeObject);
		if (commonType == -1)
			throw new Exception(
					"Bad type: the third argument in an 'inserAt' operation must be equal or"
					+ "sub type than the type of the elements of the collection of the first argument");
		this.dataPosition = this.dataPosition - 2;
		int[] elements = new int[1];
		elements[0] = commonType;
		this.types[this.dataPosition] = setType(nameC, elements, null);
	}

	private void checkTypeIndexOf() throws Exception {
		int typeC = this.types[this.dataPosition - 1];
		int typeObject = this.types[this.dataPosition];
		int subType = -1;
		Object oType;

		if (typeC < 0)
			throw new Exception(
					"Bad type: the first argument in an 'indexOf' operation must be a collection");
		oType = this.dataBaseTypes.get(typeC);
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			String nameC = (String) vType.get(0);
			// it must be an orderedset or sequence
			if (!nameC.equals("OrderedSet") && !nameC.equals("Sequence"))
				throw new Exception(
						"Bad type: the first argument in an 'indexOf' operation must be OrderedSet or Sequence");
			subType = ((Integer) vType.get(1)).intValue();
		} else
			throw new Exception(
					"Bad type: the first argument in an 'indexOf' operation must be a collection");

		// The type of object must be subtype of subType
		int commonType = conformTo(subType, typeObject);
		if (commonType == -1)
			throw new Exception(
					"Bad type: the second argument in an 'indexOf' operation must be equal or"
					+ "sub type than the type of the elements of the collection of the first argument");
		// type integer
		this.dataPosition = this.dataPosition - 1;
		this.types[this.dataPosition] = 0;
	}

	private void checkTypeSubSequence() throws Exception {
		int typeC = this.types[this.dataPosition - 2];
		int typeLower = this.types[this.dataPosition - 1];
		int typeUpper = this.types[this.dataPosition];
		Object oType;

		if (typeC < 0)
			throw new Exception(
					"Bad type: the first argument in an 'subSequence' operation must be a collection");
		oType = this.dataBaseTypes.get(typeC);
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			String nameC = (String) vType.get(0);
			// it must be a sequence
			if (!nameC.equals("Sequence"))
				throw new Exception(
						"Bad type: the first argument in an 'subSequence' operation must be Sequence");
			if (typeLower != 0) // the second argument is not an integer
				throw new Exception(
						"Bad type: the second argument (lower) in an 'subSequence' operation must be an Integer");
			if (typeUpper != 0) // the third argument is not an integer
				throw new Exception(
						"Bad type: the third argument (upper) in an 'subSequence' operation must be an Integer");
		} else
			throw new Exception(
					"Bad type: the first argument in an 'subSequence' operation must be a collection");

		this.dataPosition = this.dataPosition - 2;
		this.types[this.dataPosition] = typeC;
	}

	private void checkTypeSubOrderedSet() throws Exception {
		int typeC = this.types[this.dataPosition - 2];
		int typeLower = this.types[this.dataPosition - 1];
		int typeUpper = this.types[this.dataPosition];
		Object oType;

		if (typeC < 0)
			throw new Exception(
					"Bad type: the first argument in an 'subOrderedSet' operation must be a collection");
		oType = this.dataBaseTypes.get(typeC);
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			String nameC = (String) vType.get(0);
			// it must be an orderedset
			if (!nameC.equals("OrderedSet"))
				throw new Exception(
						"Bad type: the first argument in an 'subOrderedSet' operation must be OrderedSet");
			if (typeLower != 0) // the second argument is not an integer
				throw new Exception(
						"Bad type: the second argument (lower) in an 'subOrderedSet' operation must be an Integer");
			if (typeUpper != 0) // the third argument is not an integer
				throw new Exception(
						"Bad type: the third argument (upper) in an 'subOrderedSet' operation must be an Integer");
		} else
			throw new Exception(
					"Bad type: the first argument in an 'subOrderedSet' operation must be a collection");
		this.dataPosition = this.dataPosition - 2;
		this.types[this.dataPosition] = typeC;
	}

	private void checkTypeEvaluate() throws Exception {
		int typeAC = this.types[this.dataPosition - 2];
		int typeCaller = this.types[this.dataPosition - 1];
		int typeSelf = this.types[this.dataPosition];

		this.ambiguous[this.dataPosition - 2] = false;
		this.ambiguous[this.dataPosition - 1] = false;
		this.ambiguous[this.dataPosition] = false;

		int indexACClass = -1;
		Object[] classList = this.state.getAClassList();
		for (int i = 0; i < classList.length; i++) {
			String className = (String) classList[i];
			if (className.equals("AuthorizationConstraint")) {
				indexACClass = i;
				break;
			}
		}
		if (indexACClass == -1)
			throw new Exception(
					"The evaluate() operation cannot be used because the class AuthorizationConstraint does not exist");
		if (((Integer) (this.dataBaseTypes.get(typeAC))).intValue() != indexACClass)
			throw new Exception(
					"The context of the evaluate operation is not AuthorizationConstraint");

		// Caller
		int indexCallerClass = -1;
		for (int i = 0; i < classList.length; i++) {
			String className = (String) classList[i];
			if (className.equals("User")) {
				indexCallerClass = i;
				break;
			}
		}
		if (indexCallerClass == -1)
			throw new Exception(
					"The evaluate() operation cannot be used because the class User does not exist");
		int tCaller = ((Integer) (this.dataBaseTypes.get(typeCaller))).intValue();
		boolean isValid = false;
		if (tCaller == indexCallerClass) {
			isValid = true;
		}
		if (isValid == false) {
			// verify if it is a sub-type of User
			Object[] generalizationList = this.state.getAGeneralizationList();
			Object[] subClassesOfUser = (Object[]) generalizationList[indexCallerClass];
			for (int i = 0; i < subClassesOfUser.length; i++) {
				int subClass = ((Integer) subClassesOfUser[i]).intValue();
				if (subClass == tCaller) {
					isValid = true;
					break;
				}
			}
			if (isValid == false)
				throw new Exception(
						"The type of the param caller of the evaluate operation is not User" +
						"or sub-class of User");
		}

		// Self
		int indexSelfClass = -1;
		for (int i = 0; i < classList.length; i++) {
			String className = (String) classList[i];
			if (className.equals("EntityInstance")) {
				indexSelfClass = i;
				break;
			}
		}
		if (indexSelfClass == -1)
			throw new Exception(
					"The evaluate() operation cannot be used because the class EntityInstance does not exist");
		int tSelf = ((Integer) (this.dataBaseTypes.get(typeSelf))).intValue();
		isValid = false;
		if (tSelf == indexSelfClass) {
			isValid = true;
		}
		if (isValid == false) {
			// verify if it is a sub-type of EntityInstance
			Object[] generalizationList = this.state.getAGeneralizationList();
			Object[] subClassesOfUser = (Object[]) generalizationList[indexSelfClass];
			for (int i = 0; i < subClassesOfUser.length; i++) {
				int subClass = ((Integer) subClassesOfUser[i]).intValue();
				if (subClass == tSelf) {
					isValid = true;
					break;
				}
			}
			if (isValid == false)
				throw new Exception(
						"The type of the param self of the evaluate operation is not EntityInstance" +
						" or sub-class of EntityInstance");
		}
		this.dataPosition = this.dataPosition - 2;
		this.types[this.dataPosition] = 1; // OCL operation, boolean
	}

	void secondEvaluator() throws Exception {
		String operation = this.position.getNameOperation();
		Node actualPosition = null;
		Vector<Node> children = this.position.getChildren();

		// These operations do not perform the recursion automatically, because
		// the recursion is not performed over all their child nodes
		if (operation.equals("iterator")) {
			evaluateIterator();
			return;
		}

		if (operation.equals("if")) {
			evaluateIfThenElse();
			return;
		}
		if (operation.equals("let")) {
			evaluateLet();
			return;
		}

		// The remaining operations DO perform the recursion automatically

		actualPosition = this.position;

		for (int i = 0; i < children.size(); i++) {
			this.position = (Node) children.get(i);
			secondEvaluator();
		} // end for children

		this.position = actualPosition;

		if (operation == sSize) {
			evaluateSize();
			return;
		}
		if (operation == sAllInstances) {
			evaluateAllInstances();
			return;
		}
		if (operation == sConstant) {
			evaluateConstant();
			return;
		}
		if (operation == sVariable) {
			evaluateVariable();
			return;
		}
		if (operation == sEquals) {
			evaluateEquals();
			return;
		}
		if (operation == sDistinct) {
			evaluateDistinct();
			return;
		}
		if (operation == sMayor) {
			evaluateMayor();
			return;
		}
		if (operation == sLess) {
			evaluateLess();
			return;
		}
		if (operation == sMayorOrEquals) {
			evaluateMayorOrEquals();
			return;
		}
		if (operation == sLessOrEquals) {
			evaluateLessOrEquals();
			return;
		}

		if (operation == sAnd) {
			evaluateAnd();
			return;
		}
		if (operation == sOr) {
			evaluateOr();
			return;
		}
		if (operation == sXor) {
			evaluateXor();
			return;
		}
		if (operation == sImplies) {
			evaluateImplies();
			return;
		}
		if (operation == sNot) {
			evaluateNot();
			return;
		}

		if (operation == sConcat) {
			evaluateConcat();
			return;
		}
		if (operation == sSizeString) {
			evaluateSizeString();
			return;
		}
		if (operation == sToLowerCase) {
			evaluateToLowerCase();
			return;
		}
		if (operation == sToUpperCase) {
			evaluateToUpperCase();
			return;
		}
		if (operation == sSubString) {
			evaluateSubString();
			return;
		}

		if (operation == sUnaryMinus) {
			evaluateUnaryMinus();
			return;
		}
		if (operation == sMore) {
			evaluateMore();
			return;
		}

		if (operation == sMinus) {
			evaluateMinus();
			return;
		}
		if (operation == sMultiplication) {
			evaluateMultiplication();
			return;
		}
		if (operation == sDivision) {
			evaluateDivision();
			return;
		}
		if (operation == sModulus) {
			evaluateModulus();
			return;
		}
		if (operation == sIntegerDivision) {
			evaluateIntegerDivision();
			return;
		}
		if (operation == sAbsoluteValue) {
			evaluateAbsoluteValue();
			return;
		}
		if (operation == sMaximun) {
			evaluateMaximun();
			return;
		}
		if (operation == sMinimun) {
			evaluateMinimun();
			return;
		}
		if (operation == sRound) {
			evaluateRound();
			return;
		}
		if (operation == sFloor) {
			evaluateFloor();
			return;
		}

		if (operation == sAttribute) {
			evaluateAttribute();
			return;
		}
		if (operation == sRole) {
			evaluateRole();
			return;
		}
		if (operation == sAsSet) {
			evaluateAsSet();
			return;
		}
		if (operation == sAsBag) {
			evaluateAsBag();
			return;
		}
		if (operation == sAsSequence) {
			evaluateAsSequence();
			return;
		}
		if (operation == sAsOrderedSet) {
			evaluateAsOrderedSet();
			return;
		}
		if (operation == sTupleAttribute) {
			evaluateTupleAttribute();
			return;
		}
		if (operation == sTuple) {
			evaluateTuple();
			return;
		}

		if (operation == sProperty) {
			evaluateProperty();
			return;
		}

		if (operation == sFlatten) {
			evaluateFlatten();
			return;
		}
		if (operation == sIncluding) {
			evaluateIncluding();
			return;
		}
		if (operation == sExcluding) {
			evaluateExcluding();
			return;
		}
		if (operation == sIncludes) {
			evaluateIncludes();
			return;
		}
		if (operation == sExcludes) {
			evaluateExcludes();
			return;
		}
		if (operation == sIncludesAll) {
			evaluateIncludesAll();
			return;
		}
		if (operation == sExcludesAll) {
			evaluateExcludesAll();
			return;
		}

		if (operation == sSum) {
			evaluateSum();
			return;
		}
		if (operation == sCount) {
			evaluateCount();
			return;
		}
		if (operation == sIsEmpty) {
			evaluateIsEmpty();
			return;
		}
		if (operation == sNotEmpty) {
			evaluateNotEmpty();
			return;
		}

		if (operation == sIntersection) {
			evaluateIntersection();
			return;
		}
		if (operation == sSymmetricDifference) {
			evaluateSymmetricDifference();
			return;
		}
		if (operation == sUnion) {
			evaluateUnion();
			return;
		}
		if (operation == sProduct) {
			evaluateProduct();
			return;
		}

		if (operation == sSet) {
			evaluateSet();
			return;
		}
		if (operation == sBag) {
			evaluateBag();
			return;
		}
		if (operation == sSequence) {
			evaluateSequence();
			return;
		}
		if (operation == sOrderedSet) {
			evaluateOrderedSet();
			return;
		}

		if (operation == sIsKindOf) {
			evaluateIsKindOf();
			return;
		}
		if (operation == sIsTypeOf) {
			evaluateIsTypeOf();
			return;
		}
		if (operation == sAsType) {
			evaluateAsType();
			return;
		}
		if (operation == sOclType) {
			evaluateOclType();
			return;
		}

		if (operation == sOclOperation) { // special operation
			evaluateOclOperation();
			return;
		}
		if (operation == sLetReference) { // special operation
			evaluateLetReference();
			return;
		}
		if (operation == sAccIterate) { // special operation
			evaluateAccIterate();
			return;
		}

		if (operation == sAppend) { // special operation
			evaluateAppend();
			return;
		}
		if (operation == sPrepend) { // special operation
			evaluatePrepend();
			return;
		}
		if (operation == sFirst) { // special operation
			evaluateFirst();
			return;
		}
		if (operation == sLast) { // special operation
			evaluateLast();
			return;
		}

		if (operation == sAt) { // special operation
			evaluateAt();
			return;
		}
		if (operation == sInsertAt) { // special operation
			evaluateInsertAt();
			return;
		}
		if (operation == sIndexOf) { // special operation
			evaluateIndexOf();
			return;
		}

		if (operation == sSubSequence) { // special operation
			evaluateSubSequence();
			return;
		}
		if (operation == sSubOrderedSet) { // special operation
			evaluateSubOrderedSet();
			return;
		}

		if (operation == sEvaluate) { // special operation
			evaluateEvaluate();
			return;
		}

		throw new Exception("The operation " + operation + " does not exist");
	}

}
