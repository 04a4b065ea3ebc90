package core;
import core.tree.Node;
import java.util.Vector;

class Evaluator {

	// contains info of the system. We need this to obtain
	// the class list, the object list, etc
	private State state;

	private Object result;

	// node of the tree being evaluated
	private Node position;

	// Evaluation stack: values and their types
	private Object[] domain;
	private int[] types;
	// current position in the evaluation stack
	private int dataPosition;

	// tag 'ambiguous' for every domain element. True if the element could have one value
	// because it is a collection with 1 or 0 elements.
	// This is used for auto-casting
	private Object[] ambiguous;

	private Vector dataBaseTypes;
	private Vector dataBaseLinkTypes;


	private void evaluateProduct() {
		if (isAmbiguous(ambiguous[dataPosition-1])) {
			ambiguous[dataPosition-1] = false;
			types[dataPosition-1] = ((int[]) dataBaseLinkTypes.get((types[dataPosition-1])))[0];

			Object [] c = null;
			Object e = domain[dataPosition-1];

			if (e == null) {
				c = newCollection(0);
			}
			else {
				c = newCollection(1);
				c = addElement(e, c);
			}
			domain[dataPosition-1] = c;
		}
		if (isAmbiguous(ambiguous[dataPosition])) {
			ambiguous[dataPosition] = false;
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get((types[dataPosition])))[0];

			Object [] c = null;
			Object e = domain[dataPosition];

			if (e == null) {
				c = newCollection(0);
			}
			else {
				c = newCollection(1);
				c = addElement(e, c);
			}
			domain[dataPosition] = c;
		}

		int typeCollection1 = types[dataPosition-1];
		int typeCollection2 = types[dataPosition];

		Object[] collection1 = (Object[]) domain[dataPosition-1];
		Object[] collection2 = (Object[]) domain[dataPosition];

		// the types of the elements of both collections
		int subTypeCollection1, subTypeCollection2;

		Vector vType1 = (Vector) dataBaseTypes.get(typeCollection1);
		Vector vType2 = (Vector) dataBaseTypes.get(typeCollection2);
		String nameType1 = (String) vType1.get(0);
		String nameType2 = (String) vType2.get(0);
		subTypeCollection1 = ((Integer) vType1.get(1)).intValue();
		subTypeCollection2 = ((Integer) vType2.get(1)).intValue();

		int tupleType;
		int size1 = ((Integer) collection1[0]).intValue();
		int size2 = ((Integer) collection2[0]).intValue();
		int i, j;
		Object [] newCollection = newCollection(size1*size2);
		Object o1 = null;
		Object o2 = null;
		Object[][] tuple = null;

		for (i = 1; i <= size1; i++) {
			o1 = collection1[i];
			for (j = 1; j <= size2; j++) {
				o2 = collection2[j];
				tuple = new Object[2][2];
				tuple[0][0] = "first";
				tuple[0][1] = o1;
				tuple[1][0] = "second";
				tuple[1][1] = o2;
				newCollection = addElement(tuple, newCollection);
			}
		}

		dataPosition--;
		domain[dataPosition] = newCollection;

		int[] elements = new int[2];
		elements[0] = subTypeCollection1;
		elements[1] = subTypeCollection2;
		String[] nameElements = new String[2];
		nameElements[0] = "first";
		nameElements[1] = "second";

		tupleType = setType("Tuple", elements, nameElements);

		elements = new int[1];
		elements[0] = tupleType;
		if (nameType1.equals("Set") && nameType2.equals("Set")) {
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(elements[0]))[0];
		}
		else if ((nameType1.equals("Set") && nameType2.equals("Bag")) ||
				 (nameType1.equals("Bag") && nameType2.equals("Set")) ||
				 (nameType1.equals("Bag") && nameType2.equals("Bag"))) {
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(elements[0]))[1];
		}
		else if (nameType1.equals("OrderedSet") && nameType2.equals("OrderedSet")) {
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(elements[0]))[2];
		}
		else if ((nameType1.equals("OrderedSet") && nameType2.equals("Sequence")) ||
				 (nameType1.equals("Sequence") && nameType2.equals("OrderedSet")) ||
				 (nameType1.equals("Sequence") && nameType2.equals("Sequence"))) {
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(elements[0]))[3];
		}
	} // end of evaluateProduct


	private void evaluateIsKindOf() {
		ambiguous[dataPosition-1] = false;
		int typeElement = obtainOriginClass(((Integer) domain[dataPosition-1]).intValue());
		int typeArgument = ((Integer) domain[dataPosition]).intValue();
  		boolean isSubType = false;

		dataPosition--;

		if ((typeElement > 3) && !(dataBaseTypes.get(typeElement) instanceof Vector)) {
			// user defined type

			if (typeArgument != ((Integer)dataBaseTypes.get(typeElement)).intValue()) {
				Object[] generalizationList = state.getAGeneralizationList();
				Object[] list = (Object[]) generalizationList[typeArgument];

				for (int i = 0; i < list.length; i++) {
					int subType = dataBaseTypes.indexOf(list[i]);
					if (typeElement == subType) {
						isSubType = true;
						break;
					}
				}
				domain[dataPosition] = isSubType;
			}
			else {
				domain[dataPosition] = true;
			}
		}
		else if (typeElement == 0 && typeArgument == 3) {
			domain[dataPosition] = true;
		}
		else {
			domain[dataPosition] = (typeElement == typeArgument) ? true : false;
		}
		types[dataPosition] = 1;
	} // end of evaluateIsKindOf


	private void evaluateIsTypeOf() {

		ambiguous[dataPosition-1] = false;
		int typeElement = types[dataPosition-1];
		int typeArgument = ((Integer) domain[dataPosition]).intValue();

		dataPosition--;

		if ((typeElement > 3) && !(dataBaseTypes.get(typeElement) instanceof Vector)) {
			// user defined type

			domain[dataPosition] = (typeArgument == ((Integer)dataBaseTypes.get(typeElement)).intValue()) ?
									true : false;
		}
		else {
			domain[dataPosition] = (typeElement == typeArgument) ? true : false;
		}
		types[dataPosition] = 1;
	} // end of evaluateIsTypeOf


	private void evaluateAsType2() {
		int typeObject = types[dataPosition];
		int type = ((Integer) domain[dataPosition-1]).intValue();
		boolean class1SuperClass2 = true;
		int type1 = typeObject;
		int type2 = dataBaseTypes.indexOf(Integer.valueOf(type));
		int indexObject = ((Integer) domain[dataPosition]).intValue();

		if (conformTo(type1, type2) == 1) {
			class1SuperClass2 = false;
		}

		dataPosition--;
		domain[dataPosition] = indexObject;

		if (class1SuperClass2) {
			// the object only takes the target type if its own class is
			// that type or one of its subclasses; otherwise its type is kept

			int originClass = -1;
			String nameObject = (String) state.getAObjectList()[indexObject];
			Object[] classList = state.getAClassList();
			String className = null;

			for (int i = 0; i < classList.length; i++) {
				className = (String) classList[i];
				int result = state.findObject(className, nameObject);
				if (result != -1) {
					originClass = i;
					break;
				}
			}

			boolean isPossible = false;
			Object[] subClasses = (Object[]) state.getAGeneralizationList()[type];
			for (int i = 0; i < subClasses.length; i++) {
				if (((Integer) subClasses[i]).intValue() == originClass) {
					isPossible = true;
					break;
				}
			}
			if (!isPossible && originClass != type) {
				types[dataPosition] = types[dataPosition+1];
			}
			else {
				types[dataPosition] = dataBaseTypes.indexOf(Integer.valueOf(type));
			}
		}
		else {
			types[dataPosition] = dataBaseTypes.indexOf(Integer.valueOf(type));
		}
	} // end evaluateAsType2


	private void evaluateAsType() {
		dataPosition--;
		ambiguous[dataPosition] = false;
		types[dataPosition] = obtainOriginClass(((Integer) domain[dataPosition]).intValue());
	} // end evaluateAsType


	private void evaluateOclType() {
		int type = types[dataPosition];
		int typeOfType = -1;

		if (type >= 0) {
			if (type <= 3) {
				// type is a basic type
				typeOfType = -2;
			}
			else {
				Object oType = dataBaseTypes.get(type);

				if (oType instanceof Vector) {
					Vector vType = (Vector) oType;
					String nameType = (String) vType.get(0);

					if (nameType.equals("Set")) {
						typeOfType = -3;
					}
					else if (nameType.equals("Bag")) {
						typeOfType = -4;
					}

					if (nameType.equals("Sequence")) {
						typeOfType = -5;
					}
					else if (nameType.equals("Tuple")) {
						typeOfType = -6;
					}
					else if (nameType.equals("OrderedSet")) {
						typeOfType = -7;
					}
				} // end if
				else {
					// type is a user class type
					typeOfType = -1;
					type = (Integer) dataBaseTypes.get(type);
				}
			} // end else
		} // end if
		else {
			typeOfType = type;
		}

		domain[dataPosition] = Integer.valueOf(type);
		types[dataPosition] = typeOfType;

	} // end of evaluateOclType()


	private void evaluateSet() throws Exception {
		Object[] info = position.getInfoOperation();
		int i;
		// number of elements of the set
		int numElements = (Integer) info[0];

		if (numElements == -1) {
			// the constructor uses interval
			int upperBound = (Integer) domain[dataPosition];
			int lowerBound = (Integer) domain[dataPosition - 1];
			if (upperBound < lowerBound) {
			    String error = "Error evaluating a 'Set' constructor: the lower bound with value " + lowerBound +
			    					" cannot be mayor than the upper bound with value " + upperBound;
			    throw new Exception(error);
			}
			Object[] collection = newCollection(upperBound - lowerBound + 1);
			Object obj;
			for(i = lowerBound; i <= upperBound; i ++) {
				obj = Integer.valueOf(i);
				collection = addElement(obj, collection);
			}
			dataPosition --;
			domain[dataPosition] = collection;
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(0))[0];
			return;
		}

		// flag that indicates if the types of the elements conform
		boolean conformTo = true;

		// the type of the elements
		int commonType;

		i = numElements - 1;
		commonType = types[dataPosition];

		Object [] collection = newCollection(numElements);
		while (i >= 0 & conformTo) {
			// this loop checks if all the elements
			// conform to a common type
			commonType = conformTo(commonType, types[dataPosition-i]);
			if (commonType == -1) {
				conformTo = false;
			}
			i--;
		}

		if (!conformTo) {
			// there is at least one element that is not
			// the same as the rest
			for (i = numElements - 1; i >= 0; i--) {
				if (isAmbiguous(ambiguous[dataPosition-i])) {
					types[dataPosition-i] = ((int[]) dataBaseLinkTypes.get((types[dataPosition-i])))[0];
					Object element = domain[dataPosition-i];
					Object [] newCollection = (Object[]) null;

					if (element == null) {
						newCollection = newCollection(0);
					}
					else {
						newCollection = newCollection(1);
						newCollection = addElement(element, newCollection);
					}
					domain[dataPosition-i] = newCollection;
				}
			}
		}

		commonType = types[dataPosition];
		for (i = numElements - 1; i >= 0; i--) {
			commonType = conformTo(commonType, types[dataPosition-i]);
			Object element = domain[dataPosition-i];
			collection = addElement(element, collection);
		}

		boolean repeat = false;
		int j = 1;
		for (i = 1; i <= numElements && !repeat; i++) {
			for (j = 1; j <= numElements && !repeat; j++) {
				if (i != j) {
					if (equals(collection[i], collection[j], commonType)) {
						repeat = true;
					}
				}
			}
		}
		if (repeat) {
			String error = "Malformed: All elements in a 'Set{}'" +
							" expression must be distincts";
			throw new Exception(error);
		}

		for (i = dataPosition; i > dataPosition - numElements; i--) {
			ambiguous[i] = false;
		}
		dataPosition = dataPosition - numElements + 1;
		domain[dataPosition] = collection;
		types[dataPosition] = ((int[]) dataBaseLinkTypes.get(commonType))[0];
	} // end of evaluateSet


	private void evaluateBag() throws Exception {
		Object[] info = position.getInfoOperation();
		int i;
		// number of elements of the bag
		int numElements = (Integer) info[0];

		if (numElements == -1) {
			// the constructor uses interval
			int upperBound = (Integer) domain[dataPosition];
			int lowerBound = (Integer) domain[dataPosition - 1];
			if (upperBound < lowerBound) {
			    String error = "Error evaluating a 'Bag' constructor: the lower bound with value " + lowerBound +
			    					" cannot be mayor than the upper bound with value " + upperBound;
			    throw new Exception(error);
			}
			Object[] collection = newCollection(upperBound - lowerBound + 1);
			Object obj;
			for(i = lowerBound; i <= upperBound; i ++) {
				obj = Integer.valueOf(i);
				collection = addElement(obj, collection);
			}
			dataPosition --;
			domain[dataPosition] = collection;
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(0))[1];
			return;
		}

		// flag that indicates if the types of the elements conform
		boolean conformTo = true;

		// the type of the elements
		int commonType;

		i = numElements - 1;
		commonType = types[dataPosition];

		Object [] collection = newCollection(numElements);

		while (i >= 0 & conformTo) {
			// this loop checks if all the elements
			// conform to a common type
			commonType = conformTo(commonType, types[dataPosition-i]);
			if (commonType == -1) {
				conformTo = false;
			}
			i--;
		}

		if (!conformTo) {
			// there is at least one element that is not
			// the same as the rest
			for (i = numElements - 1; i >= 0; i--) {
				if (isAmbiguous(ambiguous[dataPosition-i])) {
					ambiguous[dataPosition-i] = false;
					types[dataPosition-i] = ((int[]) dataBaseLinkTypes.get((types[dataPosition-i])))[1];
					Object element = domain[dataPosition-i];
					Object [] newCollection = (Object[]) null;

					if (element == null) {
						newCollection = newCollection(0);
					}
					else {
						newCollection = newCollection(1);
						newCollection = addElement(element, newCollection);
					}

					domain[dataPosition-i] = newCollection;
				}
			}
		}

		commonType = types[dataPosition];
		for (i = numElements - 1; i >= 0; i--) {
			commonType = conformTo(commonType, types[dataPosition-i]);
			Object element = domain[dataPosition-i];
			collection = addElement(element, collection);
		}

		for (i = dataPosition; i > dataPosition - numElements; i--) {
			ambiguous[i] = false;
		}

		dataPosition = dataPosition - numElements + 1;
		domain[dataPosition] = collection;
		types[dataPosition] = ((int[]) dataBaseLinkTypes.get(commonType))[1];
	} // end of evaluateBag


	private void evaluateSequence() throws Exception {
		Object[] info = position.getInfoOperation();
		int i;
		// number of elements of the sequence
		int numElements = (Integer) info[0];

		if (numElements == -1) {
			// the constructor uses interval
			int upperBound = (Integer) domain[dataPosition];
			int lowerBound = (Integer) domain[dataPosition - 1];
			if (upperBound < lowerBound) {
			    String error = "Error evaluating a 'Sequence' constructor: the lower bound with value "
			    					+ lowerBound + " cannot be mayor than the upper bound with value " + upperBound;
			    throw new Exception(error);
			}
			Object[] collection = newCollection(upperBound - lowerBound + 1);
			Object obj;
			for(i = lowerBound; i <= upperBound; i ++) {
				obj = Integer.valueOf(i);
				collection = addElement(obj, collection);
			}
			dataPosition --;
			domain[dataPosition] = collection;
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(0))[3];
			return;
		}

		// flag that indicates if the types of the elements conform
		boolean conformTo = true;

		// the type of the elements
		int commonType;

		i = numElements - 1;
		commonType = types[dataPosition];

		Object [] collection = newCollection(numElements);

		while (i >= 0 & conformTo) {
			// this loop checks if all the elements
			// conform to a common type
			commonType = conformTo(commonType, types[dataPosition-i]);
			if (commonType == -1) {
				conformTo = false;
			}
			i--;
		}

		if (!conformTo) {
			// there is at least one element that is not
			// the same as the rest
			for (i = numElements - 1; i >= 0; i--) {
				if (isAmbiguous(ambiguous[dataPosition-i])) {
					ambiguous[dataPosition-i] = false;
					types[dataPosition-i] = ((int[]) dataBaseLinkTypes.get((types[dataPosition-i])))[3];
					Object element = domain[dataPosition-i];
					Object [] newCollection = (Object[]) null;

					if (element == null) {
						newCollection = newCollection(0);
					}
					else {
						newCollection = newCollection(1);
						newCollection = addElement(element, newCollection);
					}

					domain[dataPosition-i] = newCollection;
				}
			}
		}

		commonType = types[dataPosition];
		for (i = numElements - 1; i >= 0; i--) {
			commonType = conformTo(commonType, types[dataPosition-i]);
			Object element = domain[dataPosition-i];
			collection = addElement(element, collection);
		}

		for (i = dataPosition; i > dataPosition - numElements; i--) {
			ambiguous[i] = false;
		}

		dataPosition = dataPosition - numElements + 1;
		domain[dataPosition] = collection;
		types[dataPosition] = ((int[]) dataBaseLinkTypes.get(commonType))[3];

	} // end of evaluateSequence


	private void evaluateOrderedSet() throws Exception {
		Object[] info = position.getInfoOperation();
		int i;
		// number of elements of the OrderedSet
		int numElements = (Integer) info[0];

		if (numElements == -1) {
			// the constructor uses interval
			int upperBound = (Integer) domain[dataPosition];
			int lowerBound = (Integer) domain[dataPosition - 1];
			if (upperBound < lowerBound) {
			    String error = "Error evaluating a 'OrderedSet' constructor: the lower bound with value "
			    					+ lowerBound + " cannot be mayor than the upper bound with value " + upperBound;
			    throw new Exception(error);
			}
			Object[] collection = newCollection(upperBound - lowerBound + 1);
			Object obj;
			for(i = lowerBound; i <= upperBound; i ++) {
				obj = Integer.valueOf(i);
				collection = addElement(obj, collection);
			}
			dataPosition --;
			domain[dataPosition] = collection;
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(0))[2];
			return;
		}

		// flag that indicates if the types of the elements conform
		boolean conformTo = true;

		// the type of the elements
		int commonType;

		i = numElements - 1;
		commonType = types[dataPosition];

		Object [] collection = newCollection(numElements);
		while (i >= 0 & conformTo) {
			// this loop checks if all the elements
			// conform to a common type
			commonType = conformTo(commonType, types[dataPosition-i]);
			if (commonType == -1) {
				conformTo = false;
			}
			i--;
		}

		if (!conformTo) {
			// there is at least one element that is not
			// the same as the rest
			for(i = numElements - 1; i >= 0; i--) {
				if (isAmbiguous(ambiguous[dataPosition-i])) {
					ambiguous[dataPosition-i] = false;
					types[dataPosition-i] = ((int[]) dataBaseLinkTypes.get((types[dataPosition-i])))[2];
					Object element = domain[dataPosition-i];
					Object [] newCollection = (Object[]) null;

					if (element == null) {
						newCollection = newCollection(0);
					}
					else {
						newCollection = newCollection(1);
						newCollection = addElement(element, newCollection);
					}

					domain[dataPosition-i] = newCollection;
				}
			}
		}

		commonType = types[dataPosition];
		for(i = numElements - 1; i >= 0; i--) {
			commonType = conformTo(commonType, types[dataPosition-i]);
			Object element = domain[dataPosition-i];
			collection = addElement(element, collection);
		}

		boolean repeat = false;
		int j = 1;
		for(i = 1; i <= numElements && !repeat; i++) {
			for(j = 1; j <= numElements && !repeat; j++) {
				if(i != j) {
					if(equals(collection[i], collection[j], commonType)) {
						repeat = true;
					}
				}
			}
		}
		if (repeat) {
			String error = "Malformed: All elements in a 'OrderedSet{}' expression must be distincts";
			throw new Exception(error);
		}

		for(i = dataPosition; i > dataPosition - numElements; i--) {
			ambiguous[i] = false;
		}
		dataPosition = dataPosition - numElements + 1;
		domain[dataPosition] = collection;
		types[dataPosition] = ((int[]) dataBaseLinkTypes.get(commonType))[2];
	} // end of evaluateOrderedSet


	private void evaluateTuple() {
		Object[] info = position.getInfoOperation();
		int i;
		// number of elements of the tuple
		int numAttributes = (Integer) info[0];

		Object[] dataTuple = new Object[numAttributes];
		String[] nameAttributesTuple = new String[numAttributes];
		int[] typeAttributesTuple = new int[numAttributes];
		Object[] infoAmbiguous = new Object[numAttributes];

		Object[] infoAttribute;
		Object[] ambiAttribute;
		String nameAttribute;


		for (i = numAttributes - 1; i >= 0; i--) {
			// reading (attribute , value) pair
			infoAttribute = (Object[]) domain[dataPosition];
			nameAttribute = (String) infoAttribute[0];
			nameAttributesTuple[i] = nameAttribute;
			typeAttributesTuple[i] = ((Integer) infoAttribute[1]).intValue();
			dataPosition--;
			dataTuple[i] = domain[dataPosition];
			dataPosition--;

			ambiAttribute = new Object[2];
			ambiAttribute[0] = nameAttribute;
			ambiAttribute[1] = ambiguous[dataPosition+1];
			infoAmbiguous[i] = ambiAttribute;

			ambiguous[dataPosition+1] = false;
		}

		Object[][] tuple = new Object[numAttributes][2];

		for (i = 0; i < numAttributes; i++) {
			tuple[i][0] = nameAttributesTuple[i];
			tuple[i][1] = dataTuple[i];
		}

		dataPosition++;
		domain[dataPosition] = tuple;
		types[dataPosition] = setType("Tuple", typeAttributesTuple, nameAttributesTuple);
		ambiguous[dataPosition] = infoAmbiguous;
	} // end of evaluateTuple


	private void evaluateTupleAttribute() {
		Object[] info = position.getInfoOperation();
		Object[] attributeInfo = new Object[2];
		attributeInfo[0] = info[0];
		attributeInfo[1] = types[dataPosition];
		dataPosition++;
		domain[dataPosition] =  attributeInfo;
	} // end of evaluateTupleAttribute

} // end of Evaluator
