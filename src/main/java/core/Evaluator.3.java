package core;
import java.util.Vector;

/**
 * Type checks for operators and library functions: integer division, abs, max, min, round,
 * floor, substring, case conversion, size, concat, flatten, and the collection operations
 * including, excluding, includes, excludes, includesAll, excludesAll and asSet.
 * Basic type codes: 0 = Integer, 1 = Boolean, 2 = String, 3 = Real.
 */
class Evaluator {
	private Vector dataBaseTypes;
	private int [] types;
	private Object [] ambiguous;
	private int dataPosition;

	/**
	 * Compile the div operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeIntegerDivision() throws Exception {
		int type1;
		int type2;
	
		
		type1 = types[dataPosition-1];
		type2 = types[dataPosition];
		ambiguous[dataPosition-1] = false;
		ambiguous[dataPosition] = false;
		//Check the argument types
		if (type1 != 0) {
			throw new Exception ("Bad type: The type of the first argument in a 'div' expression must be Integer");
		}
		if (type2 != 0) {
			throw new Exception ("Bad type: The type of the second argument in a 'div' expression must be Integer");
		}
		dataPosition--;
	}
	
	/**
	 * Compile the abs operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeAbsoluteValue() throws Exception {
		int type;

		type = types[dataPosition];
		ambiguous[dataPosition] = false;
		//Check the argument type
		if ((type != 0) && (type != 3)) {
			throw new Exception ("Bad type: The type of the argument in a 'abs' expression must be Integer or Real");
		}
	}

	/**
	 * Compile the max operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeMaximun() throws Exception {
		int type1;
		int type2;

		type1 = types[dataPosition-1];
		type2 = types[dataPosition];
		ambiguous[dataPosition-1] = false;
		ambiguous[dataPosition] = false;
		//Check the argument types
		if ((type1 != 0) && (type1 != 3)) {
			throw new Exception ("Bad type: The type of the first argument in a 'max' expression must be Integer or Real");
		}
		if ((type2 != 0) && (type2 != 3)) {
			throw new Exception ("Bad type: The type of the second argument in a 'max' expression must be Integer or Real");
		}
		dataPosition--;
		if ((type1 == 0)&&(type2 == 0)) {
			types[dataPosition] = 0;
		}
		else {
			types[dataPosition] = 3;
		}
	}

	/**
	 * Compile the min operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeMinimun() throws Exception {
		int type1;
		int type2;

		type1 = types[dataPosition-1];
		type2 = types[dataPosition];
		ambiguous[dataPosition-1] = false;
		ambiguous[dataPosition] = false;
		//Check the argument types
		if ((type1 != 0) && (type1 != 3)) {
			throw new Exception ("Bad type: The type of the first argument in a 'min' expression must be Integer or Real");
		}
		if ((type2 != 0) && (type2 != 3)) {
			throw new Exception ("Bad type: The type of the second argument in a 'min' expression must be Integer or Real");
		}
		dataPosition--;
		if ((type1 == 0)&&(type2 == 0)) {
			types[dataPosition] = 0;
		}
		else {
			types[dataPosition] = 3;
		}
	}

	/**
	 * Compile the round operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeRound() throws Exception {
		int type;

		type = types[dataPosition];
		ambiguous[dataPosition] = false;
		//Check the argument type
		if ((type != 0) && (type != 3)) {
			throw new Exception ("Bad type: The type of the argument in a 'round' expression must be Integer or Real");
		}
		types[dataPosition] = 0;
	}
	
	/**
	 * Compile the floor operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeFloor() throws Exception {
		int type;

		type = types[dataPosition];
		ambiguous[dataPosition] = false;
		//Check the argument type
		if ((type != 0) && (type != 3)) {
			throw new Exception ("Bad type: The type of the argument in a 'floor' expression must be Integer or Real");
		}
		types[dataPosition] = 0;
	}

	/**
	 * Compile the substring operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeSubString() throws Exception {
		int typeString;
		int typeIndex1;
		int typeIndex2;

		
		typeString = types[dataPosition-2];
		typeIndex1 = types[dataPosition-1];
		typeIndex2 = types[dataPosition];
		ambiguous[dataPosition-2] = false;
		ambiguous[dataPosition-1] = false;
		ambiguous[dataPosition] = false;
		//Check the argument types
		if (typeString != 2) {
			throw new Exception ("Bad type: The type of the first argument in a 'substring' " +
								 "expression must be String");
		}
		if (typeIndex1 != 0) {
			throw new Exception ("Bad type: The type of the start index argument " +
								 "in a 'substring' expression must be Integer");
		}
		if (typeIndex2 != 0) {
			throw new Exception ("Bad type: The type of the end index argument " +
								 "in a 'substring' expression must be Integer");
		}
		dataPosition -= 2;
		types[dataPosition] = 2;
	}

	/**
	 * Compile the uppercase operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeToUpperCase() throws Exception {
		int type;
		
		type = types[dataPosition];
		ambiguous[dataPosition] = false;
		if  (type != 2) {
			throw new Exception ("Bad type: The type of the argument in a 'toUpper' " +
								 "expression must be String");
		}
	}
	
	/**
	 * Compile the lowercase operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeToLowerCase() throws Exception {
		int type;

		type = types[dataPosition];
		ambiguous[dataPosition] = false;
		if  (type != 2) {
			throw new Exception ("Bad type: The type of the argument in a 'toLower' " +
								 "expression must be String");
		}
	}

	/**
	 * Compile the size (of Strings) operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeSizeString() throws Exception {
		int type;
		
		type = types[dataPosition];
		ambiguous[dataPosition] = false;
		if  (type != 2) {
			throw new Exception ("Bad type: The type of the argument in a 'size' (of Strings) "
					           + "expression must be String");
		}
		types [dataPosition] = 0;
	}


	/**
	 * Compile the concat operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeConcat() throws Exception {
		int type1;
		int type2;
		
		type1 = types[dataPosition-1];
		type2 = types[dataPosition];
		ambiguous[dataPosition-1] = false;
		ambiguous[dataPosition] = false;
		//Check the argument types
		if ((type1 != 2)) {
			throw new Exception ("Bad type: The type of the first argument in a 'concat' " + 
								 "expression must be String");
		}
		if ((type2 != 2)) {
			throw new Exception ("Bad type: The type of the second argument in a 'concat' " +
								 "expression must be String");
		}
		dataPosition--;
	}
	
	/**
	 * Compile the size (of collections) operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeSize() throws Exception {
		int type;
		String  typeCollection = null;
		
		type = types[dataPosition];
		//Check the argument type
		if  (type < 0) {
			throw new Exception ("Bad type: The first argument in an size expression must be a collection");
		}
		if  (dataBaseTypes.get(type) instanceof java.util.Vector) {    
			Vector v = (Vector)dataBaseTypes.get(type);
			typeCollection = (String)v.get(0);
			if  (typeCollection.equals("Tuple")) {
				throw new Exception ("Bad type: the argument in a 'size' statement can not be a Tuple");
			}
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the argument in a 'size' statement must be a collection");
			}
			ambiguous[dataPosition] = false;
		}
		types[dataPosition] = 0;
	}
		
	/**
	 * Compile the flatten operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeFlatten() throws Exception {
		int type;
		String  typeCollection = null;
		
		type = types[dataPosition];
		if  (type < 0) {
			throw new Exception ("Bad type: the argument in a 'flatten' statement must be a collection");
		}
		if  (dataBaseTypes.get(type) instanceof java.util.Vector) {    
			Vector v = (Vector)dataBaseTypes.get(type);
			typeCollection = (String)v.get(0);
			if  (typeCollection.equals("Tuple")) {
				throw new Exception ("Bad type: the argument in an 'flatten' statement can not be a Tuple");
			}
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the argument in a 'flatten' statement must be a collection");
			}
			ambiguous[dataPosition] = false;
			int [] elements = new int[1];
			elements[0] = type;
			type = setType("Set", elements, null);
		}
		Vector vec = (Vector)dataBaseTypes.get(type);                       
		int subType = ((Integer)vec.get(1)).intValue();
		if (dataBaseTypes.get(subType) instanceof java.util.Vector) {
			Vector subVec = (Vector)dataBaseTypes.get(subType);                       
			String nameSubType = (String)subVec.get(0);
			if (!nameSubType.equals("Tuple")) {
				int newType = ((Integer)((Vector)dataBaseTypes.get(subType)).get(1)).intValue();
				int [] elements = new int[1];
				elements[0] = newType;
				types[dataPosition] = setType(typeCollection, elements, null);
			}
		}
	}
	
	/**
	 * Compile the including operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeIncluding() throws Exception {
		int typeCollection,
		    typeElement;
		int typeElementsOfCollection;
		String nameType;
		int commonType;
			
		typeCollection = types[dataPosition-1];
		typeElement = types[dataPosition];
		if (typeCollection < 0) {
			throw new Exception ("Bad type: the first argument in an 'including' operation must be a collection");
		}
		Object oTypeCollection = dataBaseTypes.get(typeCollection);
		typeElementsOfCollection = -1;
		nameType = null;
	
		if (oTypeCollection instanceof java.util.Vector) {
			nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the first argument in an 'including' operation can not be Tuple");
			}
			typeElementsOfCollection = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition-1])) {
				throw new Exception("Bad type: the first argument in an 'including' operation must be a collection");
			}
			nameType = "Set";
			ambiguous[dataPosition-1] = false;
			typeElementsOfCollection = typeCollection;
			int [] elements = new int[1];
			elements[0] = typeElementsOfCollection;
			typeCollection = setType("Set", elements, null);
		}
		commonType = conformTo(typeElementsOfCollection, typeElement);
		if (commonType == -1) {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the second argument in an 'including' operation must have the same type that " +
									 "the type of the elements of the collection given in the first argument");
			}
			else {
				ambiguous[dataPosition] = false;
				int [] elements = new int[1];
				elements[0] = typeElement;
				typeElement = setType("Set", elements, null);
				commonType = conformTo(typeElementsOfCollection, typeElement);
				if (commonType == -1) {
					throw new Exception ("Bad type: the second argument in an 'including' operation must have the same type that " +
										 "the type of the elements of the collection given in the first argument");
				}
			}
		}
		dataPosition--;
		int [] elements = new int[1];
		elements[0] = commonType;
		types[dataPosition] = setType(nameType, elements, null);
	}
		
	
	/**
	 * Compile the excluding operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeExcluding() throws Exception {
		int typeCollection,
			typeElement;
		int typeElementsOfCollection;
		String nameType;
		int commonType;
			
		typeCollection = types[dataPosition-1];
		typeElement = types[dataPosition];
		if (typeCollection < 0) {
			throw new Exception ("Bad type: the first argument in an 'excluding' operation must be a collection");
		}
		Object oTypeCollection = dataBaseTypes.get(typeCollection);
		typeElementsOfCollection = -1;
		nameType = null;
			
		if (oTypeCollection instanceof java.util.Vector) {
			nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the first argument in an 'excluding' operation can not be Tuple");
			}
			typeElementsOfCollection = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition-1])) {
				throw new Exception("Bad type: the first argument in an 'excluding' operation must be a collection");
			}
			nameType = "Set";
			ambiguous[dataPosition-1] = false;
			typeElementsOfCollection = typeCollection;
			int [] elements = new int[1];
			elements[0] = typeElementsOfCollection;
			typeCollection = setType("Set", elements, null);
		}
		commonType = conformTo(typeElementsOfCollection, typeElement);
		if (commonType == -1) {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the second argument in an 'excluding' operation must have the same type that " +
									 "the type of the elements of the collection given in the first argument");
			}
			else {
				ambiguous[dataPosition] = false;
				int [] elements = new int[1];
				elements[0] = typeElement;
				typeElement = setType("Set", elements, null);
				commonType = conformTo(typeElementsOfCollection, typeElement);
				if (commonType == -1) {
					throw new Exception ("Bad type: the second argument in an 'excluding' operation must have the same type that " +
										 "the type of the elements of the collection given in the first argument");
				}
			}
		}
		dataPosition--;
		int [] elements = new int[1];
		elements[0] = commonType;
		types[dataPosition] = setType(nameType, elements, null);
	}
	
	/**
	 * Compile the includes operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeIncludes() throws Exception {
		int typeCollection,
			typeElement;
		int typeElementsOfCollection;
		
		typeCollection = types[dataPosition-1];
		typeElement = types[dataPosition];
		//Check the argument types
		if (typeCollection < 0) {
			throw new Exception ("Bad type: the first argument in an 'includes' operation must be a collection");
		}
		Object oTypeCollection = dataBaseTypes.get(typeCollection);
		typeElementsOfCollection = -1;
			
		if (oTypeCollection instanceof java.util.Vector) {
			String nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the first argument in an 'includes' operation can not be Tuple");
			}
			typeElementsOfCollection = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition-1])) {
				throw new Exception("Bad type: the first argument in an 'includes' operation must be a collection");
			}
			ambiguous[dataPosition-1] = false;
			typeElementsOfCollection = typeCollection;
			int [] elements = new int[1];
			elements[0] = typeCollection;
			typeCollection = setType("Set", elements, null);
		}
		int commonType = conformTo(typeElementsOfCollection, typeElement);
		if (commonType == -1) {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the second argument in an 'includes' operation must have the same type that " +
									 "the type of the elements of the collection given in the first argument");
			}
			else {
				ambiguous[dataPosition] = false;
				int [] elements = new int[1];
				elements[0] = typeElement;
				typeElement = setType("Set", elements, null);
				commonType = conformTo(typeElementsOfCollection, typeElement);
				if (commonType == -1) {
					throw new Exception ("Bad type: the second argument in an 'includes' operation must have the same type that " +
										 "the type of the elements of the collection given in the first argument");
				}
			}
		}
		dataPosition--;
		types[dataPosition] = 1;
	}
	
	/**
	 * Compile the excludes operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeExcludes() throws Exception {
		int typeCollection,
			typeElement;
		int typeElementsOfCollection;
			
		typeCollection = types[dataPosition-1];
		typeElement = types[dataPosition];
		//Check the argument types
		if (typeCollection < 0) {
			throw new Exception ("Bad type: the first argument in an 'excludes' operation must be a collection");
		}
		Object oTypeCollection = dataBaseTypes.get(typeCollection);
		typeElementsOfCollection = -1;
				
		if (oTypeCollection instanceof java.util.Vector) {
			String nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the first argument in an 'excludes' operation can not be Tuple");
			}
			typeElementsOfCollection = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition-1])) {
				throw new Exception("Bad type: the first argument in an 'excludes' operation must be a collection");
			}
			ambiguous[dataPosition-1] = false;
			typeElementsOfCollection = typeCollection;
			int [] elements = new int[1];
			elements[0] = typeCollection;
			typeCollection = setType("Set", elements, null);
		}
		int commonType = conformTo(typeElementsOfCollection, typeElement);
		if (commonType == -1) {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the second argument in an 'excludes' operation must have the same type that " +
									 "the type of the elements of the collection given in the first argument");
			}
			else {
				ambiguous[dataPosition] = false;
				int [] elements = new int[1];
				elements[0] = typeElement;
				typeElement = setType("Set", elements, null);
				commonType = conformTo(typeElementsOfCollection, typeElement);
				if (commonType == -1) {
					throw new Exception ("Bad type: the second argument in an 'excludes' operation must have the same type that " +
										 "the type of the elements of the collection given in the first argument");
				}
			}
		}
			
		dataPosition--;
		types[dataPosition] = 1;
	}

	/**
	 * Compile the includesAll operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeIncludesAll() throws Exception {
		int typeCollection1,
			typeCollection2;
		int subType1 = -1;
		int subType2 = -1;
		
		typeCollection1 = types[dataPosition-1];
		typeCollection2 = types[dataPosition];
		//Check the argument types
		if (typeCollection1 < 0) {
			throw new Exception ("Bad type: the first argument in an 'includesAll' operation must be a collection");
		}
		if (typeCollection2 < 0) {
			throw new Exception ("Bad type: the second argument in an 'includesAll' operation must be a collection");
		}
		// first argument
		Object oTypeCollection = dataBaseTypes.get(typeCollection1);
		if (oTypeCollection instanceof java.util.Vector) {
			String nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the first argument in an 'includesAll' operation can not be Tuple");
			}
			subType1 = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition-1])) {
				throw new Exception("Bad type: the first argument in an 'includesAll' operation must be a collection");
			}
			ambiguous[dataPosition-1] = false;
			int [] elements = new int[1];
			elements[0] = typeCollection1;
			subType1 = typeCollection1;
			typeCollection1 = setType("Set", elements, null);
		}
		// second argument
		oTypeCollection = dataBaseTypes.get(typeCollection2);
		if (oTypeCollection instanceof java.util.Vector) {
			String nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the second argument in an 'includesAll' operation can not be Tuple");
			}
			subType2 = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}			
		else {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception("Bad type: the second argument in an 'includesAll' operation must be a collection");
			}
			ambiguous[dataPosition] = false;
			int [] elements = new int[1];
			elements[0] = typeCollection2;
			subType2 = typeCollection2;
			typeCollection2 = setType("Set", elements, null);
		}
		if (conformTo(subType1, subType2) == -1) {
			throw new Exception("Bad type: The types of the elements of the two collections in " +
								"an 'includesAll' operation must be the same or one of them must be " +
								"subtype or supertype of the other");
		}
		dataPosition--;
		types[dataPosition] = 1;
	}
		
	/**
	 * Compile the excludesAll operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeExcludesAll() throws Exception {
		int typeCollection1,
			typeCollection2;
		int subType1 = -1;
		int subType2 = -1;
		
		typeCollection1 = types[dataPosition-1];
		typeCollection2 = types[dataPosition];
		//Check the argument types
		if (typeCollection1 < 0) {
			throw new Exception ("Bad type: the first argument in an 'excludesAll' operation must be a collection");
		}
		if (typeCollection2 < 0) {
			throw new Exception ("Bad type: the second argument in an 'excludesAll' operation must be a collection");
		}
		// first argument
		Object oTypeCollection = dataBaseTypes.get(typeCollection1);
		if (oTypeCollection instanceof java.util.Vector) {
			String nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the first argument in an 'excludesAll' operation can not be Tuple");
			}
			subType1 = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}			
		else {
			if (!isAmbiguous(ambiguous[dataPosition-1])) {
				throw new Exception("Bad type: the first argument in an 'excludesAll' operation must be a collection");
			}
			ambiguous[dataPosition-1] = false;
			int [] elements = new int[1];
			elements[0] = typeCollection1;
			subType1 = typeCollection1;
			typeCollection1 = setType("Set", elements, null);
		}
		// second argument
		oTypeCollection = dataBaseTypes.get(typeCollection2);
		if (oTypeCollection instanceof java.util.Vector) {
			String nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the second argument in an 'excludesAll' operation can not be Tuple");
			}
			subType2 = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}		
		else {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception("Bad type: the second argument in an 'excludesAll' operation must be a collection");
			}
			ambiguous[dataPosition] = false;
			int [] elements = new int[1];
			elements[0] = typeCollection2;
			subType2 = typeCollection2;
			typeCollection2 = setType("Set", elements, null);
		}
		if (conformTo(subType1, subType2) == -1) {
			throw new Exception("Bad type: The types of the elements of the two collections in " +
								"an 'excludesAll' operation must be the same or one of them must be " +
								"subtype or supertype of the other");
		}
		dataPosition--;
		types[dataPosition] = 1;
	}

	/**
	 * Compile the asSet operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeAsSet() throws Exception {
		int type;	
			
		type = types[dataPosition];
		//Check the argument type
		if (type < 0) {
			throw new Exception ("Bad type: the type of the argument in an 'asSet' statement must be a collection");
		}
		int subType = -1;
		if (dataBaseTypes.get(type) instanceof java.util.Vector) {    
			java.util.Vector v = (java.util.Vector)dataBaseTypes.get(type);
			String typeCollection = (String)v.get(0);
			if (typeCollection.equals("Tuple")) {
				throw new Exception ("Bad type: the type of the argument in an 'asSet' statement can not be a Tuple");
			}
			subType = ((Integer)v.get(1)).intValue();
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the type of the argument in an 'asSet' statement must be a collection");
			}
			ambiguous[dataPosition] = false;
			subType = type;
		}
		int [] elements = new int[1];
		elements[0] = subType;
		types[dataPosition] = setType("Set", elements, null);
	}
}
