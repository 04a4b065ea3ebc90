package core;

import core.tree.Node;
import java.util.Vector;

class Evaluator {

	private State state;
	private Vector dataBaseTypes;
	private Vector dataBaseLinkTypes;
	private Vector<String> dataBaseNameTypes;
	private Object domain[];
	private int types[];
	private Object ambiguous[];
	private Node position;
	private int dataPosition;

	/**
	 *Evaluates an "<>" operation
	 */
	private void evaluateDistinct(){
		Object domain1 = domain[dataPosition-1];
		Object domain2 = domain[dataPosition];
		int type1 = types[dataPosition-1];
		int type2 = types[dataPosition];
		int commonType = conformTo(type1,type2);//the types conform
		boolean b1 = isAmbiguous(ambiguous[dataPosition-1]); 
		boolean b2 = isAmbiguous(ambiguous[dataPosition]);
		if (b1&&b2){//Both operands are ambiguous: they are compared as collections
			ambiguous[dataPosition-1] = false;
			ambiguous[dataPosition] = false;
			type1 = ((int [])dataBaseLinkTypes.get(type1))[0];
			type2 = ((int [])dataBaseLinkTypes.get(type2))[0];
			Object c1[] = (Object[])null;
			Object c2[] = (Object[])null;
			if (domain1 == null) c1=newCollection(0);
			else{c1 = newCollection(1);c1= addElement(domain1,c1);}
			domain1 = c1;
			if (domain2 == null) c2=newCollection(0);
			else{c2=newCollection(1);c2= addElement(domain2,c2);}
			domain2 = c2;
			commonType = conformTo(type1,type2);
		}
		else if (commonType == -1){//the types doesn't conform
			if (b1) {
				ambiguous[dataPosition-1] = false;
				int t1[] = new int[1]; t1[0] = type1; type1 = setType("Set",t1,null);
				Object c1[] = (Object[])null;
				if (domain1 == null) c1=newCollection(0);
				else{c1=newCollection(1);c1=addElement(domain1,c1);}
				domain1 = c1;
			}
			if (b2) {
				ambiguous[dataPosition] = false;
				int t2[] = new int[1]; t2[0] = type2; type2 = setType("Set",t2,null);
				Object c2[] = (Object[])null;
				if (domain2 == null) c2=newCollection(0);
				else{c2=newCollection(1);c2=addElement(domain2,c2);}
				domain2 = c2;
			}
			commonType = conformTo(type1,type2);
		}
		boolean result = false;
		if (domain1 instanceof Vector){//Is a collection
			if (((Vector) domain1).size() == ((Vector) domain2).size())
				result = equals(domain1,domain2,commonType);
			else result = true;
		}else result = !equals(domain1,domain2,commonType);//CommonType determines how the comparison will be made
		dataPosition--;
		domain[dataPosition] = result;
		types[dataPosition] = 1;
	}

    /**
     * Evaluates a ">" operation.
     */
    private void evaluateMayor() {
        Object domain1 = domain[dataPosition - 1];
        Object domain2 = domain[dataPosition];
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        boolean result = mayor(domain1, domain2, type1, type2);
        dataPosition--;
        domain[dataPosition] = result;
        types[dataPosition] = 1;
    }

    /**
     * Evaluates a "<" operation.
     */
    private void evaluateLess() {
        Object domain1 = domain[dataPosition - 1];
        Object domain2 = domain[dataPosition];
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        boolean result = minor(domain1, domain2, type1, type2);
        dataPosition--;
        domain[dataPosition] = result;
        types[dataPosition] = 1;
    }

    /**
     * Evaluates a ">=" operation.
     */
    private void evaluateMayorOrEquals() {
        Object domain1 = domain[dataPosition - 1];
        Object domain2 = domain[dataPosition];
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        boolean result = mayorEqual(domain1, domain2, type1, type2);
        dataPosition--;
        domain[dataPosition] = result;
        types[dataPosition] = 1;
    }

    /**
     * Evaluates an "<=" operation.
     */
    private void evaluateLessOrEquals() {
        Object domain1 = domain[dataPosition - 1];
        Object domain2 = domain[dataPosition];
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        boolean result = minorEqual(domain1, domain2, type1, type2);
        dataPosition--;
        domain[dataPosition] = result;
        types[dataPosition] = 1;
    }

    /**
     * Evaluates an Attribute operation.
     *
     * @throws Exception if a non-existent attribute is specified
     */
    private void evaluateAttribute() throws Exception {
        Object[] infoOperation = position.getInfoOperation();
        String nameAttribute = (String) infoOperation[0];
        int posType = types[dataPosition];
        Object oType = dataBaseTypes.get(posType);
        if (oType instanceof Vector) {//Attribute of a collection
            ambiguous[dataPosition] = false;
            int posSubType = ((Integer) ((Vector) oType).get(1));
            String nameCollection = ((String) ((Vector) oType).get(0));
            int indexClass = ((Integer) dataBaseTypes.get(posSubType));
            Object collection[] = (Object[]) domain[dataPosition];
            int size = (Integer) collection[0];
            Object newCollection[] = newCollection(size);
            String typeAttribute = null;
            int indexAttribute = -1;
            Object vAttribute[] = ((Object[]) state.getAAttributeNameList()[indexClass]);
            Object vAttributeType[] = ((Object[]) state.getAAttributeTypeList()[indexClass]);
            for (int i = 0; i < vAttribute.length; i++)
                if (((String) vAttribute[i]).equals(nameAttribute)) {
                    indexAttribute = i;
                    typeAttribute = ((String) vAttributeType[i]);
                    break;
                }
            if (indexAttribute == -1)
                throw new Exception("The attribute '" + nameAttribute +
                        "' cannot be accessed through the class '" + dataBaseNameTypes.get(posType) + "'");
            // End search
            if (typeAttribute.equals("Integer")) {
                int tipo[] = new int[1];
                tipo[0] = 0;
                if (nameCollection.equals("Set") || nameCollection.equals("Bag"))
                    types[dataPosition] = ((int[]) dataBaseLinkTypes.get(tipo[0]))[1];
                else types[dataPosition] = ((int[]) dataBaseLinkTypes.get(tipo[0]))[3];
            } else if (typeAttribute.equals("Boolean")) {
                int tipo[] = new int[1];
                tipo[0] = 1;
                if (nameCollection.equals("Set") || nameCollection.equals("Bag"))
                    types[dataPosition] = ((int[]) dataBaseLinkTypes.get(tipo[0]))[1];
                else types[dataPosition] = ((int[]) dataBaseLinkTypes.get(tipo[0]))[3];
            } else {
                int tipo[] = new int[1];
                tipo[0] = 2;
                if (nameCollection.equals("Set") || nameCollection.equals("Bag"))
                    types[dataPosition] = ((int[]) dataBaseLinkTypes.get(tipo[0]))[1];
                else types[dataPosition] = ((int[]) dataBaseLinkTypes.get(tipo[0]))[3];
            }
            // Filling collection with navigate attributes
            for (int i = 1; i <= size; i++) {
                int indexObject = (Integer) collection[i];
                int indexOriginClass = state.findOriginClass(indexObject);
                indexClass = indexOriginClass;
                indexAttribute = -1;
                vAttribute = ((Object[]) state.getAAttributeNameList()[indexClass]);
                vAttributeType = ((Object[]) state.getAAttributeTypeList()[indexClass]);
                for (int j = 0; j < vAttribute.length; j++)
                    if (((String) vAttribute[j]).equals(nameAttribute)) {
                        indexAttribute = j;
                        typeAttribute = ((String) vAttributeType[j]);
                        break;
                    }
                Object v[] = ((Object[]) state.getAValueList()[indexObject]);
                newCollection = addElement(v[indexAttribute], newCollection);
            }
            domain[dataPosition] = newCollection;
            return;
        }
        // Not collection
        int indexObject = (Integer) domain[dataPosition];
        String typeAttribute = null;
        int indexClass = ((Integer) oType);
        int indexAttribute = -1;
        Object vAttribute[] = ((Object[]) state.getAAttributeNameList()[indexClass]);
        Object vAttributeType[] = ((Object[]) state.getAAttributeTypeList()[indexClass]);
        // Check if the attribute is defined in the class
        for (int i = 0; i < vAttribute.length; i++)
            if (((String) vAttribute[i]).equals(nameAttribute)) {
                indexAttribute = i;
                typeAttribute = ((String) vAttributeType[i]);
                break;
            }
        if (indexAttribute == -1)
            throw new Exception("The attribute '" + nameAttribute +
                    "' cannot be accessed through the class '" + dataBaseNameTypes.get(posType) + "'");
        // Searches the attribute in the origin class of the object
        int indexOriginClass = state.findOriginClass(indexObject);
        indexClass = indexOriginClass;
        indexAttribute = -1;
        vAttribute = ((Object[]) state.getAAttributeNameList()[indexClass]);
        vAttributeType = ((Object[]) state.getAAttributeTypeList()[indexClass]);
        for (int i = 0; i < vAttribute.length; i++)
            if (((String) vAttribute[i]).equals(nameAttribute)) {
                indexAttribute = i;
                typeAttribute = ((String) vAttributeType[i]);
                break;
            }
        Object v[] = ((Object[]) state.getAValueList()[indexObject]);
        if (typeAttribute.equals("Integer")) {
            domain[dataPosition] = ((Integer) v[indexAttribute]);
            types[dataPosition] = 0;
        } else if (typeAttribute.equals("Boolean")) {
            domain[dataPosition] = ((Boolean) v[indexAttribute]);
            types[dataPosition] = 1;
        } else {
            domain[dataPosition] = ((String) v[indexAttribute]);
            types[dataPosition] = 2;
        }
    }

	/**
	 *When a Role is evaluated in the position of the node, the value of the
	 *result is put in the same position as the operand.
	 */
	private void evaluateRole()throws Exception{
		Object[] infoOperation = position.getInfoOperation();
		String nameRole = (String) infoOperation[0];
		Object newCollection[];
		int indexRole,indexClass,indexObject,indexOriginClass,size;//indexRole is the role index
		int typeElement;//The type of the remaining class
		ambiguous[dataPosition] = false;
		int posType = types[dataPosition];//posType is the index of the type of the expression
		Object oType = dataBaseTypes.get(posType);
		if (oType instanceof Vector){//If the expression type is a collection
		  Object collection[]= (Object[]) domain[dataPosition];
		  int posSubType = ((Integer) ((Vector)oType).get(1));
		  indexClass = ((Integer) dataBaseTypes.get(posSubType));
		  String kindOfCollection = ((String) ((Vector)oType).get(0));//(Set, Sequence, Bag)
		  indexRole = -1;			
		  Object vRoles[]= (Object[]) state.getARolesList()[indexClass];
		  for (int i = 0; i<vRoles.length; i++){
		  	if (((String) vRoles[i]).equals(nameRole)){indexRole = i;break;}
		  }
		  if (indexRole == -1) throw new Exception("The role '" + nameRole + 
								"' cannot be accessed through " + "the class '" + dataBaseNameTypes.get(posType) + "'");
		  int info[] = navigateType(indexClass,indexRole);
		  int typeElement1 = dataBaseTypes.indexOf(info[0]);
		  int typeElement2[] = new int[1];
		  //Obtains the type of the collection
		  typeElement2[0] = typeElement1;
		  if (kindOfCollection.equals("Set") || kindOfCollection.equals("Bag"))
				  types[dataPosition]= ((int[]) dataBaseLinkTypes.get(typeElement2[0]))[1];
		  else types[dataPosition] = ((int[]) dataBaseLinkTypes.get(typeElement2[0]))[3];
		  size = (Integer) collection[0];
		  int newSize = 0;
		  for(int i=1; i<=size; i++){
			indexObject = (Integer) collection[i];
			indexOriginClass = state.findOriginClass(indexObject);
			indexClass = indexOriginClass;
			indexRole = -1;
			vRoles = (Object[]) state.getARolesList()[indexClass];
			for (int j = 0; j<vRoles.length; j++){
			  if (((String) vRoles[j]).equals(nameRole)){indexRole = j;break;}
			}
			Object v[]= (Object[])  state.getALinkList()[indexObject];//links of the object
			Object vObjects[]= (Object[])  v[indexRole];//links for that role
			newSize += vObjects.length - 1;//The first element is not a navigated element
		  }
		  newCollection = newCollection(newSize);//A new collection is generated since it contains all the navigated objects
		  for (int i=1;i<=size;i++){
			indexObject = (Integer) collection[i];
			Object v[]= (Object[])  state.getALinkList()[indexObject];
			Object vObjects[]= (Object[])  v[indexRole];
			for(int j=1;j<vObjects.length;j++){
			  newCollection = addElement(vObjects[j],newCollection);
			}
		  }
		  domain[dataPosition] = newCollection;
		  return;
		}
		//Apply the role on a single element
		indexObject =  (Integer) domain[dataPosition];
		int info[];
		indexClass = ((Integer) oType);
		indexRole = -1;			
		Object vRoles[]= (Object[]) state.getARolesList()[indexClass];
		for (int i = 0; i<vRoles.length; i++){
		  if (((String) vRoles[i]).equals(nameRole)){indexRole = i;break;}
		}
		if (indexRole == -1) throw new Exception("The role '" + nameRole + 
								"' cannot be accessed through " + "the class '" + dataBaseNameTypes.get(posType) + "'");
		indexOriginClass = state.findOriginClass(indexObject);
		indexClass = indexOriginClass;
		indexRole = -1;			
		vRoles= (Object[]) state.getARolesList()[indexClass];
		for (int i = 0; i<vRoles.length; i++){
		  if (((String) vRoles[i]).equals(nameRole)){indexRole = i;break;}
		}
		info = navigateType(indexClass,indexRole);
		typeElement =  dataBaseTypes.indexOf(info[0]);
		int kindOfMultiplicity = info[1]; //1 - "1", 2 - "0..1", otherwise a collection
		Object v[]= (Object[])  state.getALinkList()[indexObject];
		Object vObjects[]= (Object[])  v[indexRole];
		if (kindOfMultiplicity == 1){
		  types[dataPosition] = typeElement;
		  domain[dataPosition] = vObjects[1];
		}
		else if (kindOfMultiplicity==2){
		  if (vObjects.length == 1) domain[dataPosition] = null;//If no linked object, the operator returns null
		  else domain[dataPosition] = vObjects[1];
		  types[dataPosition] = typeElement;
		  ambiguous[dataPosition] = true;
		}
		else{
		  int typeElement1[] = new int[1];//Obtains the type of the collection
		  typeElement1[0] = typeElement;
		  types[dataPosition] = ((int[]) dataBaseLinkTypes.get(typeElement1[0]))[0];
		  domain[dataPosition] = vObjects;//the linked objects for that role
		}
	}

    /**
     * Evaluates a "not" operator.
     */
    private void evaluateNot() {
        domain[dataPosition] = !(Boolean) domain[dataPosition];
        ambiguous[dataPosition] = false;
    }

	/**
	*Evaluates an "implies" operator
	*/
    private void evaluateImplies() {
        boolean e1 = (Boolean) domain[dataPosition - 1];
        boolean e2 = (Boolean) domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        domain[dataPosition] = !e1 || e2;
    }

    /**
     * Evaluates a "xor" operator.
     */
    private void evaluateXor() {
        boolean e1 = (Boolean) domain[dataPosition - 1];
        boolean e2 = (Boolean) domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;

        domain[dataPosition] = e1 ^ e2;
    }

	/**
	*Evaluates an "or" operator
	*/
    private void evaluateOr() {
        boolean e1 = (Boolean) domain[dataPosition - 1];
        boolean e2 = (Boolean) domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        domain[dataPosition] = e1 || e2;

    }

	/**
	*Evaluates an "and" operator
	*/
    private void evaluateAnd() {
        boolean e1 = (Boolean) domain[dataPosition - 1];
        boolean e2 = (Boolean) domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        domain[dataPosition] = e1 && e2;
    }

	/**
	*Evaluates an unary minus operation
	*/
	private void evaluateUnaryMinus(){
	    //Comprehend the type
	    int type=types[dataPosition];
	    ambiguous[dataPosition] = false;
        if (type == 0) {
            int e = (Integer) domain[dataPosition];
            e = e - 2 * e;
            domain[dataPosition] = e;
        }
        else {
            double e = (Double) domain[dataPosition];
            e = e - 2 * e;
            domain[dataPosition] = e;
        }
    }

	/**
	*Evaluates a "+" operation
	*/
    private void evaluateMore() {
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        Object o1 = domain[dataPosition - 1];
        Object o2 = domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        if (type1 == 0 && type2 == 0) {// int + int
            domain[dataPosition] = ((Integer) o1) + ((Integer) o2);
            types[dataPosition] = 0;
        } else if (type1 == 0 && type2 == 3) {
            domain[dataPosition] = ((Integer) o1) + ((Double) o2);
            types[dataPosition] = 3;
        } else if (type1 == 3 && type2 == 0) {
            domain[dataPosition] = ((Double) o1) + (Integer) o2;
            types[dataPosition] = 3;
        } else {
            domain[dataPosition] = (Double) o1 + (Double) o2;
            types[dataPosition] = 3;
        }
    }

	/**
	*Evaluates a "-" operation
	*/
	private void evaluateMinus(){
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        Object o1 = domain[dataPosition - 1];
        Object o2 = domain[dataPosition];
	    dataPosition--;
	   	if(!(type1==0 || type1==3)){//Checks if the operands are collections
	   	  if (isAmbiguous(ambiguous[dataPosition])){
	      ambiguous[dataPosition] = false;
	      type1=((int[]) dataBaseLinkTypes.get(type1))[0];
	      Object c[] = (Object[])null; 
		  if (o1 == null) c=newCollection(0);
		  else{ c=newCollection(1); c= addElement(o1,c); }
		  o1 = c;
	    }
	    if (isAmbiguous(ambiguous[dataPosition + 1])) {
	      ambiguous[dataPosition + 1] = false;
	      type2=((int[]) dataBaseLinkTypes.get(type2))[0];
	      Object c[] = (Object[])null; 
		  if (o2 == null) c=newCollection(0);
		  else{ c=newCollection(1); c= addElement(o2,c); }
		  o2 = c;
	    }
	    Object collection1[] = (Object[]) o1;
	    Object collection2[] = (Object[]) o2;
	    Vector vType = (Vector) dataBaseTypes.get(type1); 
	    int typeElements = ((Integer) vType.get(1));
	    int size1 = (Integer) collection1[0];
	    Object newCollection[] = newCollection(size1);
	    for (int i=1;i<=size1;i++){
	      Object element = collection1[i];
	      if (!containsElement(element,typeElements,collection2)){
		    newCollection = addElement(element,newCollection);
	      }
	    }
	    domain[dataPosition] = newCollection;
	    types[dataPosition] = conformTo(type1,type2);
	    return;
	  }
	  ambiguous[dataPosition] = false;
	  ambiguous[dataPosition + 1] = false;
        if (type1 == 0 && type2 == 0) {// int - int
	    domain[dataPosition] = ((Integer) o1) - ((Integer) o2);
	    types[dataPosition] = 0;
       } else if (type1 == 0 && type2 == 3) {
            domain[dataPosition] = ((Integer) o1) - ((Double) o2);
            types[dataPosition] = 3;
        } else if (type1 == 3 && type2 == 0) {
            domain[dataPosition] = ((Double) o1) - (Integer) o2;
            types[dataPosition] = 3;
        } else {
            domain[dataPosition] = (Double) o1 - (Double) o2;
            types[dataPosition] = 3;
        }
    }

	/**
	*Evaluates a "*" operation
	*/
    private void evaluateMultiplication() {
		int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        Object o1 = domain[dataPosition - 1];
        Object o2 = domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        if (type1 == 0 && type2 == 0) {// int * int
            domain[dataPosition] = ((Integer) o1) * ((Integer) o2);
            types[dataPosition] = 0;
        } else if (type1 == 0 && type2 == 3) {
            domain[dataPosition] = ((Integer) o1) * ((Double) o2);
            types[dataPosition] = 3;
        } else if (type1 == 3 && type2 == 0) {
            domain[dataPosition] = ((Double) o1) * (Integer) o2;
            types[dataPosition] = 3;
        } else {
            domain[dataPosition] = (Double) o1 * (Double) o2;
            types[dataPosition] = 3;
        }
    }
}
