/*
 * Holds a class diagram (classes, attributes, roles, associations, generalizations, OCL
 * operations) and an object diagram (objects, attribute values, links). Both are built in growable
 * Vectors and then copied into plain arrays for lookup. Every per-class collection shares one
 * class index, and every per-object collection shares one object index, which is the object's
 * position in objectList. The calls must run in this order: initialize, the class-level adders,
 * applyInheritance, classDiagramToArray, then addObject, addValue and addLink, then
 * objectDiagramToArray and cleanVectorObjectDiagram. Object names are hashed into N buckets per
 * class, and generalizationList holds, for each class, the indexes of all its direct and indirect
 * subclasses.
 */
package core;

import core.tree.Tree;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;

class State {

    /**
     * Number of hash buckets per class in objectIndexList
     */
    private static final int N = 1009;

    /**
     * Class names in insertion order; a name's position here is the class index used by rolesList,
     * objectIndexList, attributeNameList, attributeTypeList and generalizationList.
     */
    private Vector classList;
    protected Object[] aClassList;
    /**
     * Per class index, the count of objects added directly to that class; created lazily by the
     * first addObject and sized from aClassList.
     */
    protected int[] numObjectList;

    /**
     * Object names in insertion order; a position here is the object index used by linkList and
     * valueList, and the value stored in the hash buckets.
     */
    private Vector objectList;
    protected Object[] aObjectList;

    /**
     * Per class, a Vector of N buckets, each holding the object indexes whose name hashes to that
     * bucket.
     */
    private Vector objectIndexList;
    protected Object[] aObjectIndexList;

    /**
     * Per class, the role names that can be navigated from that class; a role's position is the
     * role index used by links and, after applyInheritance, by associations.
     */
    private Vector rolesList;
    protected Object[] aRolesList;

    /**
     * Per object, one Vector per role of its class, holding the indexes of the linked objects.
     */
    private Vector linkList;
    protected Object[] aLinkList;

    private Vector attributeNameList;
    protected Object[] aAttributeNameList;

    private Vector attributeTypeList;
    protected Object[] aAttributeTypeList;

    /**
     * Per object, one slot per attribute of its class, aligned with attributeNameList, holding
     * Integer, Boolean or String values or null.
     */
    private Vector valueList;
    protected Object[] aValueList;

    /**
     * One 8-element Vector per association. Slots 1 and 6 hold role names until applyInheritance
     * replaces them with role indexes.
     */
    private Vector associationList;
    protected Object[][] aAssociationList;

    /**
     * Per class, the indexes of all its subclasses, including indirect ones; duplicates are not
     * filtered.
     */
    private Vector generalizationList;
    protected Object[] aGeneralizationList;

    /**
     * Keyed by operation name; a second operation with the same name replaces the first entry.
     */
    private HashMap<String, Object[]> oclOperations;

    /**
     * Keeps operations in the order they were added, because the map does not; a repeated name
     * appears here twice.
     */
    private Vector<String> nameOclOperations = new Vector<String>();
    
    /**
     * This method finds the index of a class that has the name "nameClass".
     * @param nameClass name of the class that we want to find.
     * @return the index of the name class or -1 if it does not exist.
     */
    int findClass(String nameClass){
    	// Linear scan of the array form, so classDiagramToArray must have run, or aClassList is
    	// null. Returns the first match.
    	int resultado = -1;
    	for (int i = 0; i < aClassList.length; i++){
    		if (((String) aClassList[i]).equals(nameClass)){
    			resultado = i;
    			break;
    		}
    	}
    	return resultado;
    }
    
    /**
     * This method finds the index of a class that has the name "nameClass" in
     * the vector format (classList).
     * @param nameClass name of the class that we want to find.
     * @return the index of the name class or -1 if it does not exist.
     */
    int findClassV(String nameClass){
    	// Same scan over the Vector form, which is only filled before classDiagramToArray clears
    	// it.
    	int resultado = -1;
    	for (int i = 0; i < classList.size(); i++){
    		if (((String) classList.get(i)).equals(nameClass)){
    			resultado = i;
    			break;
    		}
    	}
    	return resultado;
    }
    
    /**
     * This method finds the index of an object that has the name "nameObject" and
     * belongs to the class "nameClass".
     * @param nameClass name of the class.
     * @param nameObject name object.
     * @return the index of the object "nameObject" or -1 if it does not exist
     */
    int findObject(String nameClass, String nameObject){
    	int resultado = -1;
    	// The class must exist; a -1 here would make the next array access fail rather than return
    	// -1.
    	int indexClass = findClass(nameClass);
    	Object[] v = (Object[]) aObjectIndexList[indexClass];
    	// hashCode may be negative, so the remainder can be negative too; for example, -2020 %
    	// 1009 is -2, and Math.abs turns it into bucket 2. The bucket must match the one addObject
    	// used.
    	Object[] vIndexObjects = (Object[]) v[Math.abs(nameObject
                .hashCode() % N)];
    	for (int i = 0; i < vIndexObjects.length; i++){
    		// Buckets store boxed Integers, so the cast unboxes the object index; the name is
    		// compared again because different names can share a bucket.
    		int index = (int) vIndexObjects[i];
    		if (((String) aObjectList[index]).equals(nameObject)){
    			resultado = index;
    			break;
    		}
    	}
    	return resultado;
    }
    
    /**
     * This method finds the index of an object that has the name "nameObject" and
     * belongs to the class "nameClass" in the vector format (objectIndexList).
     * @param nameClass name of the class.
     * @param nameObject name object.
     * @return the index of the object "nameObject" or -1 if it does not exist
     */
    int findObjectV(String nameClass, String nameObject){
    	int resultado = -1;
    	// Uses the array form of classes but the Vector form of objects, so it is the lookup to
    	// use between classDiagramToArray and objectDiagramToArray.
    	int indexClass = findClass(nameClass);
    	Vector v = (Vector) objectIndexList.get(indexClass);
    	Vector vIndexObjects = (Vector) v.get(Math.abs(nameObject
                .hashCode() % N));
    	for (int i = 0; i < vIndexObjects.size(); i++){
    		int index = (int) vIndexObjects.get(i);
    		if (((String) objectList.get(index)).equals(nameObject)){
    			resultado = index;
    			break;
    		}
    	}
    	return resultado;
    }
    
    /**
     * Returns the association joining the given classes through the given role indexes,
     * or null if there is none.
     */
    Object[] findAssociation(int indexC1, int indexC2, int indexR1, int indexR2){
    	Object[] result = null;
    	// Slots 1 and 6 are compared as ints, so this only works after applyInheritance has
    	// replaced the role names with role indexes. The roles are matched with class1 at slot 0
    	// and class2 at slot 7, so the argument order matters.
    	for (int i = 0; i < aAssociationList.length; i++){
    		Object[] v = aAssociationList[i];
    		if (((int) v[0]) == indexC1){
    			if (((int) v[1]) == indexR1){
    				if (((int) v[6]) == indexR2){
    					if (((int) v[7]) == indexC2){
    						result = v;
    						break;
    					}
    				}
    			}
    		}    		
    	}
    	return result;
    }
    
    /**
     * Returns the position of "name" in v, or -1 if it is not there.
     */
    int find(Object[] v, String name){
    	int result = -1;
    	// Every element must be a String, or the cast fails.
    	for (int i = 0; i < v.length; i++){
    		if (((String) v[i]).equals(name)){
    			result = i;
    			break;
    		}
    	}    	
    	
    	return result;
    }
    
    /**
     * This method loks for the original class from which the object "indexObject" has been created 
     * @param indexObject the index of the object.
     * @return the original index class.
     */
    int findOriginClass(int indexObject){
    	String nameObject = (String) aObjectList[indexObject];
    	int result = -1;
    	// Classes are tried in index order, and the first class whose buckets hold this name wins,
    	// even when the same name also exists in a later class. Needs both diagrams in array form.
    	for (int i = 0; i < aClassList.length; i++){
    		String nameClass = (String) aClassList[i];
    		int found = findObject(nameClass, nameObject);
    		if (found != -1){
    			result = i;
    			break;
    		}
    	}
    	
    	return result;
    }
    
    void addClass(String name) throws Exception{
		// Class names must be unique, because every lookup returns the first index with that name.
		if (classList.indexOf(name) != -1) {
			 throw new Exception("Error inserting a class: the class '" + name +
                     " already exists");
		} else {
			classList.add(name);
			// One entry is appended to each per-class Vector so that all of them keep the same
			// class index.
			rolesList.add(new Vector());
			// Each class gets N empty buckets up front, so addObject can index any bucket from 0
			// to N-1 directly.
			Vector v = new Vector(N);
	        for (int i = 0; i < N; i++) {
	            v.add(new Vector());
	        }
			objectIndexList.add(v);
			attributeNameList.add(new Vector());
			attributeTypeList.add(new Vector());
			generalizationList.add(new Vector());
		}
	}

    void addAttribute(String nameC, String nameA, String nameT) throws Exception{
		// Works only before classDiagramToArray, since it looks in the Vector form of classes.
		int indexClass = findClassV(nameC);
		if (indexClass == -1){
			throw new Exception("Error inserting an attribute: the class '" + nameC + "' " +
					"does not exist");
		}
		Vector vNameAttributes = (Vector) attributeNameList.get(indexClass);
		// Attribute names are unique only within this class's own list; copies inherited later are
		// checked separately by applyInheritance.
		if (vNameAttributes.contains(nameA)){
			throw new Exception("Error inserting an attribute: the atribute '" + nameA + "' " +
					"already exists");
		}
		Vector vTypeAttributes = (Vector) attributeTypeList.get(indexClass);
		// Names and types are appended together so that the same position gives an attribute's
		// name and its type.
		vNameAttributes.add(nameA);
		vTypeAttributes.add(nameT);
	}

    void addAssociation(String c1, String c2, String r1, String r2, String m1, String m2) throws Exception{
		int indexC1 = findClassV(c1);
		if (indexC1 == -1){
			throw new Exception("Error inserting an association: the class '" + c1 + "' " +
					"does not exist");
		}
		int indexC2 = findClassV(c2);
		if (indexC2 == -1){
			throw new Exception("Error inserting an association: the class '" + c2 + "' " +
					"does not exist");
		}
		// A role is stored on the class it is navigated from: r2 leads from c1 to c2, so it
		// belongs to c1's roles, and r1 belongs to c2's roles. A name already used from that side
		// is rejected.
		Vector v1 = (Vector) rolesList.get(indexC1);
		if (v1.contains(r2)){
			throw new Exception("Error inserting an association: the class '" + c1 + "' has already a " +
					"role associated with the name '" + r2 + "'");
		}
		Vector v2 = (Vector) rolesList.get(indexC2);
		if (v2.contains(r1)){
			throw new Exception("Error inserting an association: the class '" + c2 + "' has already a " +
					"role associated with the name '" + r1 + "'");
		}
		// For example, "0..*" yields {"0","*"} and "1" yields {"1","1"}; a null from either call
		// aborts the method before any role is recorded.
		String[] multi1 = checkAndReturnMultiplicity(m1);
		String[] multi2 = checkAndReturnMultiplicity(m2);
		if (multi1 == null || multi2 == null){
			throw new Exception("The multiplicities are not correct: multiplicity1 = " + m1 + 
					", multiplicity2 = " + m2);
		}
		// Roles are only recorded after every check has passed, so a rejected association leaves
		// the class lists unchanged.
		v1.add(r2);
		v2.add(r1);		
		// Layout: class1, role1, min1, max1, min2, max2, role2, class2
		Vector association = new Vector();
		association.add(indexC1);
		association.add(r1);
		association.add(multi1[0]);
		association.add(multi1[1]);
		association.add(multi2[0]);
		association.add(multi2[1]);
		association.add(r2);
		association.add(indexC2);
		associationList.add(association);
	}

    /**
     * Registers subClass (and its own subclasses) as subclasses of superClass
     * and of every class that already has superClass as a subclass.
     */
    void addGeneralization(String subClass, String superClass) throws Exception{
    	// Both classes must already exist in the Vector form, so this has to run before
    	// classDiagramToArray.
    	int indexSubClass = findClassV(subClass);
		if (indexSubClass == -1){
			throw new Exception("Error inserting a generalization: the class '" + subClass + "' " +
					"does not exist");
		}
		int indexSuperClass = findClassV(superClass);
		if (indexSuperClass == -1){
			throw new Exception("Error inserting a generalization: the class '" + superClass + "' " +
					"does not exist");
		}
		Vector vSubClass = (Vector) generalizationList.get(indexSubClass);
		Vector v = (Vector) generalizationList.get(indexSuperClass);
		// The superclass receives the subclass and all of the subclass's own subclasses. For
		// example, with C above D, adding C under B makes B's list [C, D].
		v.add(indexSubClass);
		for (int k = 0; k < vSubClass.size(); k++){
			v.add(vSubClass.get(k));
		}
		// Every class that already lists superClass is an ancestor, so it receives the same new
		// entries; with A above B, A's list becomes [B, C, D]. The closure stays complete only if
		// each link is added once.
		for (int i = 0; i < generalizationList.size(); i++){
			v = (Vector) generalizationList.get(i);
			boolean encontrado = false;
			for (int j = 0; j < v.size(); j++){
				if (((int) v.get(j)) == indexSuperClass){
					encontrado = true;
					break;
				}
			}
			if (encontrado){
				v.add(indexSubClass);
				for (int k = 0; k < vSubClass.size(); k++){
					v.add(vSubClass.get(k));
				}
			}			
		}
	}

    /**
     * Like addGeneralization, but also copies the attributes and roles of
     * superClass into subClass.
     */
    void addGeneralizationII(String subClass, String superClass) throws Exception{
    	// No existence check is made here, so both names must already be classes in the Vector
    	// form.
    	int indexSubClass = findClassV(subClass);
    	int indexSuperClass = findClassV(superClass);
    	Vector vNamesSuper = (Vector) attributeNameList.get(indexSuperClass);
    	Vector vTypesSuper = (Vector) attributeTypeList.get(indexSuperClass);
    	Vector vNamesSub = (Vector) attributeNameList.get(indexSubClass);
		Vector vTypesSub = (Vector) attributeTypeList.get(indexSubClass);		
		// Inherited attributes and roles are appended after the subclass's own ones, without
		// checking for names it already has.
		for (int i = 0; i < vNamesSuper.size(); i++){
    		String name = (String) vNamesSuper.get(i);
	    	String type = (String) vTypesSuper.get(i);
	    	vNamesSub.add(name);
	    	vTypesSub.add(type);
		}    	    	  	
    	Vector rolesSuper = (Vector) rolesList.get(indexSuperClass);
    	Vector rolesSub = (Vector) rolesList.get(indexSubClass);
    	for (int i = 0; i < rolesSuper.size(); i++){
    		String nameRole = (String) rolesSuper.get(i);
	    	rolesSub.add(nameRole);
    	}	
		// From here on, the steps are the same as in addGeneralization: the superclass and all of
		// its ancestors gain the subclass and its own subclasses.
		Vector vSubClass = (Vector) generalizationList.get(indexSubClass);
		Vector v = (Vector) generalizationList.get(indexSuperClass);
		v.add(indexSubClass);
		for (int k = 0; k < vSubClass.size(); k++){
			v.add(vSubClass.get(k));
		}
		for (int i = 0; i < generalizationList.size(); i++){
			v = (Vector) generalizationList.get(i);
			boolean encontrado = false;
			for (int j = 0; j < v.size(); j++){
				if (((int) v.get(j)) == indexSuperClass){
					encontrado = true;
					break;
				}
			}
			if (encontrado){
				v.add(indexSubClass);
				for (int k = 0; k < vSubClass.size(); k++){
					v.add(vSubClass.get(k));
				}
			}			
		}
	}
    
    void addObject(String nameC, String nameO) throws Exception{
		int indexClass = findClass(nameC);
		if (indexClass == -1){
			throw new Exception("Error inserting an object: the class '" + nameC + "' " +
					"does not exist");
		}
		Vector v = (Vector) objectIndexList.get(indexClass);
		Vector v2 = (Vector) v.get(Math.abs(nameO.hashCode() % N));
		if (findObjectV(nameC, nameO) != -1){
			throw new Exception("Error inserting an object: the object '" + nameO + "' " +
					"already exist in the class '" + nameC + "'");
		}
		objectList.add(nameO);
		v2.add(objectList.size()-1);
		int size = ((Object[]) aRolesList[indexClass]).length;
		Vector vec = new Vector(size);
		for (int i = 0; i < size; i++){
			vec.add(new Vector());
		}
		linkList.add(vec);
		size = ((Object[]) aAttributeNameList[indexClass]).length;
		Vector vValues = new Vector(size);
		for (int i = 0; i < size; i++){
			vValues.add(null);
		}
		valueList.add(vValues);
		if (numObjectList == null)
			numObjectList = new int[aClassList.length];
		numObjectList[indexClass]++;
	}
	
    void addValue(String nameC, String nameA, String nameO, String value) throws Exception{
		int indexClass = findClass(nameC);
		if (indexClass == -1){
			throw new Exception("Error inserting a value: the class '" + nameC + "' " +
					"does not exist");
		}		
		int indexObject = findObjectV(nameC, nameO);
		if (indexObject == -1){
			// The object may belong to a subclass of nameC
			Object[] subClasses = (Object[]) aGeneralizationList[indexClass];
			for (int i = 0; i < subClasses.length; i++){
				int iClass = (int) subClasses[i];
				String nameClass = (String) aClassList[iClass];
				int iObject = findObjectV(nameClass, nameO);
				if (iObject != -1){
					indexClass = iClass;
					indexObject = iObject;
					break;
				}
			}
		}
		if (indexObject == -1){
			throw new Exception("Error inserting a link: the object '" + nameO + "' " +
					"does not exist");
		}
		Object[] vNameAttributes = (Object[]) aAttributeNameList[indexClass];
		int indexAttribute = find(vNameAttributes, nameA);
		if (indexAttribute == -1){
			throw new Exception("Error inserting a link: the class '" + nameC + "' has not any " +
					"attribute called '" + nameA + "'");
		}
		Object[] vTypeAttributes = (Object[]) aAttributeTypeList[indexClass];
		String typeAttribute = (String) vTypeAttributes[indexAttribute];
		Vector vValues = (Vector) valueList.get(indexObject);
		if (vValues.size() < indexAttribute+1){
			vValues.setSize(indexAttribute+1);
		}
		if (typeAttribute.equals("Integer")){
            try {
                vValues.set(indexAttribute, Integer.parseInt(value));
            } catch (Exception e) {
                vValues.add(indexAttribute, Integer.parseInt(value));               
            }
        } else if (typeAttribute.equals("Boolean")) {
            try {
                vValues.set(indexAttribute, Boolean.parseBoolean(value));
            } catch (Exception e) {
                vValues.add(indexAttribute, Boolean.parseBoolean(value));               
            }
        } else if (typeAttribute.equals("String")){
            try {
                vValues.set(indexAttribute, value);
            } catch (Exception e) {
                vValues.add(indexAttribute, value);               
            }
        } else {
        	throw new Exception("You can not insert a value with a wrong type");
        }
		
	}
	
    /**
     * Create a link between object o1 of class c1 and object o2 of class c2
     */
    void addLink(String c1, String o1, String r1, String c2, String o2, String r2) throws Exception{
		int indexClass1 = findClass(c1);
		if (indexClass1 == -1){
			throw new Exception("Error inserting a link: the class '" + c1 + "' " +
					"does not exist");
		}
		int indexRol2 = find((Object[]) aRolesList[indexClass1], r2);
		if (indexRol2 == -1){
			throw new Exception("Error inserting a link: the role '" + r2 + "' " +
					"cannot be accessed from '" + c1 + "'");
		}
		int indexObject1 = findObjectV(c1, o1);
		if (indexObject1 == -1){
			Object[] subClasses = (Object[]) aGeneralizationList[indexClass1];
			for (int i = 0; i < subClasses.length; i++){
				int indexClass = (int) subClasses[i];
				String nameClass = (String) aClassList[indexClass];
				int indexObject = findObjectV(nameClass, o1);
				if (indexObject != -1){
					indexClass1 = indexClass;
					indexObject1 = indexObject;
					indexRol2 = find((Object[]) aRolesList[indexClass1], r2);
					break;
				}
			}
		}
		if (indexObject1 == -1){
			throw new Exception("Error inserting a link: the object '" + o1 + " does not exist");
		}		
		int indexClass2 = findClass(c2);
		if (indexClass2 == -1){
			throw new Exception("Error inserting a link: the class '" + c2 + "' " +
					"does not exist");
		}
		int indexRol1 = find((Object[]) aRolesList[indexClass2], r1);
		if (indexRol1 == -1){
			throw new Exception("Error inserting a link: the role '" + r1 + "' " +
					"cannot be accessed from '" + c2 + "'");
		}
		int indexObject2 = findObjectV(c2, o2);
		if (indexObject2 == -1){
			Object[] subClasses = (Object[]) aGeneralizationList[indexClass2];
			for (int i = 0; i < subClasses.length; i++){
				int indexClass = (int) subClasses[i];
				String nameClass = (String) aClassList[indexClass];
				int indexObject = findObjectV(nameClass, o2);
				if (indexObject != -1){
					indexClass2 = indexClass;
					indexObject2 = indexObject;
					indexRol1 = find((Object[]) aRolesList[indexClass2], r1);
					break;
				}
			}
		}
		if (indexObject2 == -1){
			throw new Exception("Error inserting a link: the object '" + o2 + " does not exist");
		}
		Vector v1 = (Vector) linkList.get(indexObject1);
		Vector v11 = (Vector) v1.get(indexRol2);
		v11.add(indexObject2);
		Vector v2 = (Vector) linkList.get(indexObject2);
		Vector v22 = (Vector) v2.get(indexRol1);
		v22.add(indexObject1);		
	}
	
    /**
     * Registers an OCL operation defined in the context of contextClass.
     */
    void addOperation(String contextClass, String nameOperation, String returnType, Tree bodyOperation, Object[] params){
        Object[] oclOperation = new Object[6];
        oclOperation[0] = contextClass;
        oclOperation[1] = returnType;
        oclOperation[2] = bodyOperation;
        oclOperation[3] = params;
        oclOperation[4] = false;
        oclOperation[5] = false;	
        oclOperations.put(nameOperation, oclOperation);
        // We store the order of the operations
        nameOclOperations.add(nameOperation);
        
    }
    
    /**
     * Delete the link given by c1, o1, r1, c2, o2, r2
     */
    void deleteLink(String c1, String o1, String r1, String c2, String o2, String r2) throws Exception{
		int indexClass1 = findClass(c1);
		int indexRol2 = find((Object[]) aRolesList[indexClass1], r2);
		int indexObject1 = findObjectV(c1, o1);
		if (indexObject1 == -1){
			Object[] subClasses = (Object[]) aGeneralizationList[indexClass1];
			for (int i = 0; i < subClasses.length; i++){
				int indexClass = (int) subClasses[i];
				String nameClass = (String) aClassList[indexClass];
				int indexObject = findObjectV(nameClass, o1);
				if (indexObject != -1){
					indexClass1 = indexClass;
					indexObject1 = indexObject;
					indexRol2 = find((Object[]) aRolesList[indexClass1], r2);
					break;
				}
			}
		}						
		int indexClass2 = findClass(c2);
		int indexRol1 = find((Object[]) aRolesList[indexClass2], r1);
		int indexObject2 = findObjectV(c2, o2);
		if (indexObject2 == -1){
			Object[] subClasses = (Object[]) aGeneralizationList[indexClass2];
			for (int i = 0; i < subClasses.length; i++){
				int indexClass = (int) subClasses[i];
				String nameClass = (String) aClassList[indexClass];
				int indexObject = findObjectV(nameClass, o2);
				if (indexObject != -1){
					indexClass2 = indexClass;
					indexObject2 = indexObject;
					indexRol1 = find((Object[]) aRolesList[indexClass2], r1);
					break;
				}
			}
		}
		Vector v1 = (Vector) linkList.get(indexObject1);
		Vector v11 = (Vector) v1.get(indexRol2);
		Vector v2 = (Vector) linkList.get(indexObject2);
		Vector v22 = (Vector) v2.get(indexRol1);
		v11.remove((Object)indexObject2);
		v22.remove((Object)indexObject1);		
	}
	
    /**
     * Copies inherited attributes and roles into the subclasses and replaces
     * the role names of the associations by their role indexes.
     */
    void applyInheritance(){
		// Runs once per class as a superclass; because the lists are transitive, each class also
		// pushes its attributes directly into its indirect subclasses.
		for (int k = 0; k < classList.size(); k++){			
			int indexSuperClass = k;
			Vector v = (Vector) generalizationList.get(indexSuperClass);
			Vector vNamesSuper = (Vector) attributeNameList.get(indexSuperClass);
			Vector vTypesSuper = (Vector) attributeTypeList.get(indexSuperClass);
			for (int i = 0; i < v.size(); i++){
				int indexSub = (int) v.get(i);
				Vector vNamesSub = (Vector) attributeNameList.get(indexSub);
				Vector vTypesSub = (Vector) attributeTypeList.get(indexSub);
				// A missing attribute is inserted at its position in the superclass rather than
				// appended. For example, super [a,b] and sub [c] becomes [a,c] and then [a,b,c],
				// so an inherited attribute keeps its superclass index in the subclass.
				for (int j = 0; j < vNamesSuper.size(); j++){
					Object nameAttribute = vNamesSuper.get(j);
					Object typeAttribute = vTypesSuper.get(j);
					if (!vNamesSub.contains(nameAttribute)){
						vNamesSub.add(j, nameAttribute);
						vTypesSub.add(j, typeAttribute);
					}
				}
			} 
			// Roles are copied in the same way, so an inherited role usually has the same index in
			// the subclass as in the superclass, which addLink relies on when it finds an object
			// in a subclass.
			Vector rolesSuper = (Vector) rolesList.get(indexSuperClass);
			for (int i = 0; i < v.size(); i++){
				int indexSub = (int) v.get(i);
				Vector rolesSub = (Vector) rolesList.get(indexSub);
				for (int j = 0; j < rolesSuper.size(); j++){
					Object role = rolesSuper.get(j);
					if (!rolesSub.contains(role)){
						rolesSub.add(j, role);
					}
				}
			}
		}
		// Role indexes are resolved only after all roles have been copied, because the insertions
		// above shift positions. A second call would fail, since slots 1 and 6 would no longer
		// hold Strings.
		for (int i = 0; i < associationList.size(); i++){
			Vector association = (Vector) associationList.get(i);
			int indexC1 = (int) association.get(0);
			String nameRole1 = (String) association.get(1);
			int indexC2 = (int) association.get(7);
			String nameRole2 = (String) association.get(6);
			// Role1 was recorded on class2 and role2 on class1 in addAssociation, so each is
			// looked up on the opposite class.
			Vector vRolesC2 = (Vector) rolesList.get(indexC2);
			int indexRole1 = vRolesC2.indexOf(nameRole1);
			association.set(1, indexRole1);	
			Vector vRolesC1 = (Vector) rolesList.get(indexC1);
			int indexRole2 = vRolesC1.indexOf(nameRole2);
			association.set(6, indexRole2);
		}
	}
	
    void exit(){
		// Only the class and object Vectors are cleared; associations, generalizations, OCL
		// operations and the array forms keep their contents until initialize runs again.
		attributeNameList.clear();
		attributeTypeList.clear();
		classList.clear();
		linkList.clear();
		objectIndexList.clear();
		objectList.clear();
		rolesList.clear();
		valueList.clear();
		// Removes the file of that name from the working directory, if it is there.
		File f = new File("interpreter.maude");
		if (f.exists()) {
			f.delete();
		}
	}

    /**
     * Parses a multiplicity ("*", "n" or "n..m") into its lower and upper bounds.
     * @return the two bounds, or null if the multiplicity is not valid.
     */
    String[] checkAndReturnMultiplicity(String m){
    	String[] result = new String[2]; 
		if (m.contains("..")){
			// A limit of -1 keeps empty trailing parts, so "1.." splits into {"1",""}, and that
			// empty upper bound then fails parseInt and gives null.
			result = m.split("\\.\\.", -1);
			try{
				Integer.parseInt(result[0]);
			} catch (Exception e){				
				result = null;
			}
			if (result != null){
				// An upper bound of "*" is accepted without further checks; otherwise both bounds
				// must be numbers with lower ≤ upper. "2..5" is kept and "5..2" gives null.
				if (!result[1].equals("*")){
					try{
						int i = Integer.parseInt(result[1]);
						int i0 = Integer.parseInt(result[0]);
						if(i < i0 || i < 0 || i0 < 0){
							result = null;
						}
					} catch (Exception e){				
						result = null;
					}
				}
			}
		} else {
			// A lone "*" becomes {"*","*"}.
			if (m.equals("*")){
				result[0] = m; result[1] = m;
			} else {
				try{
					int i = Integer.parseInt(m);
					// A single number must be positive, so "3" becomes {"3","3"} while "0" gives
					// null.
					if (i > 0){
						result[0] = Integer.toString(i);
						result[1] = Integer.toString(i);
					} else {
						result = null;
					}
				} catch (Exception e){				
					result = null;
				}
			}
		}
		
		return result;
	}

    boolean isAnAttribute(String nameAttribute){
    	boolean result = false;
    	// The break only ends the inner loop; the result is true if any class has the attribute.
    	for (int i = 0; i < aAttributeNameList.length; i++){
    		Object[] vector = (Object[]) aAttributeNameList[i];
    		for (int j = 0; j < vector.length; j++){
    			if (((String) vector[j]).equals(nameAttribute)){
    				result = true;
    				break;
    			}
    		}
    	}
    	
    	return result;
    }
    
    boolean isARole(String nameRole){
    	boolean result = false;
    	// True if any class can navigate the role, including roles copied in by inheritance.
    	for (int i = 0; i < aRolesList.length; i++){
    		Object[] vector = (Object[]) aRolesList[i];
    		for (int j = 0; j < vector.length; j++){
    			if (((String) vector[j]).equals(nameRole)){
    				result = true;
    				break;
    			}
    		}
    	}
    	
    	return result;
    }
    
    /**
     * @return 0 if class2 is a subclass of class1, 1 if class1 is a subclass of class2, -1 otherwise
     */
    int isSuperOrSubClass(int class1, int class2){
    	int result = -1;
    	
    	// Relies on the transitive subclass lists, so an indirect subclass counts too. A class is
    	// not in its own list, so equal arguments give -1.
    	Object[] subC1 = (Object[]) aGeneralizationList[class1];
    	
    	for (int i = 0; i < subC1.length; i++){
    		if (((int) subC1[i]) == class2){
    			result = 0;
    			break;
    		}
    	}
    	if (result == -1){
    		Object[] subC2 = (Object[]) aGeneralizationList[class2];
        	
        	for (int i = 0; i < subC2.length; i++){
        		if (((int) subC2[i]) == class1){
        			result = 1;
        			break;
        		}
        	}
    	}  	
    	
    	return result;
    }
    
    /**
     * Returns the class with the fewest subclasses that has both class1 and class2
     * among its subclasses, or -1 if there is none.
     */
    int lessCommonClass(int class1, int class2){
    	int lessCommonClass = -1;
    	// Among all classes that have both arguments as subclasses, the one with the fewest
    	// subclasses is the nearest. For example, with A above {B,C,D} and B above {C,D}, the call
    	// for C and D picks B, with 2 subclasses, over A, with 3.
    	int count = Integer.MAX_VALUE;
    	for (int i = 0; i < aClassList.length; i++){
    		Object[] subClasses = (Object[]) aGeneralizationList[i];
    		int length = subClasses.length;
    		boolean c1IsInside = false;
    		boolean c2IsInside = false;
    		for (int j = 0; j < length; j++){
    			int subClass = (int) subClasses[j];
    			if (subClass == class1){
    				c1IsInside = true;
    			}
    			if (subClass == class2){
    				c2IsInside = true;
    			}
    			if (c1IsInside && c2IsInside){
    				break;
    			}
    		}
    		if (c1IsInside && c2IsInside){
    			// The strict < keeps the lower class index on ties. Since a class is not its own
    			// subclass, the call for B and C returns A, not B.
    			if (length < count){
    				lessCommonClass = i;
        			count = length;
    			}
    		}
    	}    	
    	return lessCommonClass;
    }
    
    /**
     * Creating the class diagram as an array and clearing its vectors
     */
    void classDiagramToArray(){
		// Must run after applyInheritance. It fills the arrays that addObject, addValue and
		// addLink read, and then clears the class Vectors.
		int size = classList.size();
		aClassList = new Object[size];
		for (int i = 0; i < size; i++){
			aClassList[i] = classList.get(i);
		}
		size = rolesList.size();
		aRolesList = new Object[size];
		for (int i = 0; i < size; i++){
			Vector role = (Vector) rolesList.get(i);
			Object[] rol = new Object[role.size()];
			for (int j = 0; j < role.size(); j++){
				rol[j] = role.get(j);
			}
			aRolesList[i] = rol;
		}
		size = attributeNameList.size();
		aAttributeNameList = new Object[size];
		for (int i = 0; i < size; i++){
			Vector vList = (Vector) attributeNameList.get(i);
			Object[] list = new Object[vList.size()];
			for (int j = 0; j < vList.size(); j++){
				list[j] = vList.get(j);
			}
			aAttributeNameList[i] = list;
		}
		size = attributeTypeList.size();
		aAttributeTypeList = new Object[size];
		for (int i = 0; i < size; i++){
			Vector vList = (Vector) attributeTypeList.get(i);
			Object[] list = new Object[vList.size()];
			for (int j = 0; j < vList.size(); j++){
				list[j] = vList.get(j);
			}
			aAttributeTypeList[i] = list;
		}
		size = associationList.size();
		// Each association becomes a fixed row of 8 in the slot layout documented in
		// addAssociation.
		aAssociationList = new Object[size][8];
		for (int i = 0; i < size; i++){
			Vector association = (Vector) associationList.get(i);
			for (int j = 0; j < 8; j++){
				aAssociationList[i][j] = association.get(j);
			}
		}
		size = generalizationList.size();
		aGeneralizationList = new Object[size];
		for (int i = 0; i < size; i++){
			Vector generalization = (Vector) generalizationList.get(i);
			Object[] aGeneralization = new Object[generalization.size()];
			for (int j = 0; j < generalization.size(); j++){
				aGeneralization[j] = generalization.get(j);
			}
			aGeneralizationList[i] = aGeneralization;
		}
		// objectIndexList is left intact, because addObject and findObjectV still use its Vector
		// form.
		classList.clear();
		rolesList.clear();
		attributeNameList.clear();
		attributeTypeList.clear();
		associationList.clear();
		generalizationList.clear();		
	}
    
    /**
     * Creating the object diagram as an array
     */    
    void objectDiagramToArray(){
		int size = objectList.size();
		aObjectList = new Object[size];
		for (int i = 0; i < size; i++){
			aObjectList[i] = objectList.get(i);
		}
		size = objectIndexList.size();
		aObjectIndexList = new Object[size];
		// Keeps all N buckets per class, so findObject can hash into the array form exactly as
		// addObject did into the Vectors.
		for (int i = 0; i < size; i++){
			Vector vList = (Vector) objectIndexList.get(i);
			Object[] list = new Object[vList.size()];
			for (int j = 0; j < vList.size(); j++){
				Vector vList2 = (Vector) vList.get(j);
				Object[] list2 = new Object[vList2.size()];
				for (int k = 0; k < vList2.size(); k++){
					list2[k] = vList2.get(k);
				}
				list[j] = list2;
			}
			aObjectIndexList[i] = list;
		}
		size = linkList.size();
		aLinkList = new Object[size];
		for (int i = 0; i < size; i++){
			Vector vList = (Vector) linkList.get(i);
			Object[] list = new Object[vList.size()];
			for (int j = 0; j < vList.size(); j++){
				Vector vList2 = (Vector) vList.get(j);
				// The first element holds the number of linked objects
				Object[] list2 = new Object[vList2.size()+1];	
				// For example, links to objects 5 and 7 become {2, 5, 7}; the count sits in slot
				// 0, so the linked indexes start at slot 1.
				list2[0] = vList2.size();	
				for (int k = 1; k <= vList2.size(); k++){
					list2[k] = vList2.get(k-1);
				}
				list[j] = list2;
			}
			aLinkList[i] = list;
		}
		size = valueList.size();
		aValueList = new Object[size];
		for (int i = 0; i < size; i++){
			Vector vList = (Vector) valueList.get(i);
			Object[] list = new Object[vList.size()];
			for (int j = 0; j < vList.size(); j++){
				list[j] = vList.get(j);
			}
			aValueList[i] = list;
		}
	}    
	      
    void cleanVectorObjectDiagram(){
		// Only after objectDiagramToArray, since this discards the Vector form the arrays were
		// copied from; objectIndexList then no longer answers findObjectV.
		objectList.clear();
		objectIndexList.clear();
		valueList.clear();		
		linkList.clear();
	}
    
    /**
     * Returns the class index and the role index of the given role name.
     */
    int[] getClassFromRole(String role){
    	int[] result = new int[2];
    	
    	// Returns the first class, in index order, that can navigate the role; a role inherited by
    	// several classes resolves to the lowest class index.
    	for (int i = 0; i < aRolesList.length; i++){
    		Object[] aRoles = (Object[]) aRolesList[i];
    		for (int j = 0; j < aRoles.length; j++){
    			String role2 = (String) aRoles[j];
    			if (role.equals(role2)){
    				result[0] = i; result[1] = j;
    				return result;
    			}
    		}
    	}
    	
    	// When no class has the role, the result stays {0, 0}, which cannot be told apart from
    	// role 0 of class 0.
    	return result;
    }

    /**
     * Initialize the different vectors
     */
    void initialize() {
		// Must be called before any adder, because the Vector fields start out null. The arrays
		// and numObjectList are not reset here.
		classList = new Vector();
		objectList = new Vector();
		rolesList = new Vector();
		objectIndexList = new Vector();
		linkList = new Vector();
		attributeNameList = new Vector();
		attributeTypeList = new Vector();
		valueList = new Vector();
		associationList = new Vector();
		generalizationList = new Vector();
		oclOperations = new HashMap<String, Object[]>();
        nameOclOperations = new Vector<String>();
	}

    static int getN() {
        return N;
    }

    /**
     * Each getter returns the field itself, so callers share, and can change, this object's state.
     */
    int[] getNumObjectList() {
        return numObjectList;
    }

    Object[] getAClassList() {
        return aClassList;
    }

    Object[] getAObjectList() {
        return aObjectList;
    }

    Object[] getAObjectIndexList() {
        return aObjectIndexList;
    }

    Object[] getARolesList() {
        return aRolesList;
    }

    Object[] getALinkList() {
        return aLinkList;
    }

    Object[] getAAttributeNameList() {
        return aAttributeNameList;
    }

    Object[] getAAttributeTypeList() {
        return aAttributeTypeList;
    }

    Object[] getAValueList() {
        return aValueList;
    }

    Object[][] getAAssociationList() {
        return aAssociationList;
    }

    Object[] getAGeneralizationList() {
        return aGeneralizationList;
    }

    HashMap<String, Object[]> getOclOperations() {
        return oclOperations;
    }

    /**
     * The class-level Vectors are empty after classDiagramToArray; callers must read the array
     * getters from then on.
     */
    Vector getClassList() {
        return classList;
    }

    Vector getObjectList() {
        return objectList;
    }

    Vector getObjectIndexList() {
        return objectIndexList;
    }

    Vector getRolesList() {
        return rolesList;
    }

    Vector getLinkList() {
        return linkList;
    }

    Vector getAttributeNameList() {
        return attributeNameList;
    }

    Vector getAttributeTypeList() {
        return attributeTypeList;
    }

    Vector getValueList() {
        return valueList;
    }

    Vector getAssociationList() {
        return associationList;
    }

    Vector getGeneralizationList() {
        return generalizationList;
    }

    Vector<String> getNameOclOperations() {
        return nameOclOperations;
    }
    
    
}
