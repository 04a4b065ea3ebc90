package core;
import java.util.HashMap;
import java.util.Vector;

class Evaluator {
    // Used operations
    private String sSize;
    private String sAllInstances;

    private String sIntersection;
    private String sSymmetricDifference;
    private String sUnion;
    private String sMinus;
    private String sProduct;

    private String sIncluding;
    private String sExcluding;

    private String sCollect;

    private String sVariable;

    private String sRole;

    private String sCollectNested;

    private String sAsSet;

    private String sAsBag;

    private String sFlatten;

    private String sIncludes;

    private String sExcludes;

    private String sIncludesAll;

    private String sExcludesAll;

    private String sCount;

    private String sIsEmpty;

    private String sNotEmpty;

    private String sSum;

    private String sIsUnique;

    private String sSelect;

    private String sReject;

    private String sAttribute;

    private String sOne;

    private String sDistinct;

    private String sForAll;

    private String sExists;

    // Boolean
    private String sEquals;

    private String sAnd;

    private String sOr;

    private String sXor;

    private String sImplies;

    private String sNot;

    // String
    private String sConcat;

    private String sSizeString;

    private String sToLowerCase;

    private String sToUpperCase;

    private String sSubString;

    // Integer
    private String sUnaryMinus;

    // Common
    private String sMore;

    private String sMultiplication;

    // Real
    private String sDivision;

    // Integer
    private String sModulus;

    private String sIntegerDivision;

    // Common
    private String sAbsoluteValue;

    private String sMaximun;

    private String sMinimun;

    // Real
    private String sRound;

    private String sFloor;

    private String sIfThen;

    private String sElse;

    private String sEndIf;

    // Tuples
    private String sTuple;
    private String sProperty;
    private String sTupleAttribute;

    // Constant Values
    private String sConstant;

    // Type Operations
    private String sIsKindOf;
    private String sIsTypeOf;
    private String sAsType;
    private String sOclType;

    // Relational Operations
    private String sMayor;
    private String sLess;
    private String sMayorOrEquals;
    private String sLessOrEquals;

    // OCL Operation
    private String sOclOperation;

    private State state;

    // DataBase Types
    private Vector dataBaseTypes;

    //names the types
    private Vector<String> dataBaseNameTypes;

    // Collections dynamically modified
    private Object[] collections;

    // Variables
    private int[] sizeVariables;

    private int sizeResult2(Object[] programBody) throws Exception {
        // If the operation is a not-operational
        if (programBody[2] instanceof String) {
            // This is a variable
            if (programBody[2] == sVariable) {
                int indexVariable = (int) ((Integer) programBody[1]);

                int sizeIndividual = sizeVariables[indexVariable];
                return sizeIndividual;
            }
            // This is a constant
            else if (programBody[2] == sConstant) {
                return 1;
            }
            // This is an OCL operation
            else if (programBody[2] == sOclOperation) {
                String nameOperation = (String) programBody[1];

                HashMap<String, Object[]> operations = state.getOclOperations();
                Object[] operation = operations.get(nameOperation);
                int type = (int) (Integer) operation[1];
                String returnType = dataBaseNameTypes.get(type);

                if (dataBaseTypes.get(type) instanceof Vector) {
                    Vector vType = (Vector) dataBaseTypes.get(type);
                    String nameType = (String) vType.get(0);
                    // The operation can return a tuple
                    if (nameType.equals("Tuple")) {
                        return 1;
                    }
                    // The operation can return a collection
                    else if (nameType.equals("Set") || nameType.equals("OrderedSet")) {
                        // The operation doesn't return a collection of collections
                        if (!returnType.contains("Bag") && !returnType.contains("Sequence")) {
                            // Obtaining base type of the collection
                            String baseType = returnType.substring(returnType.lastIndexOf('(') + 1, returnType.indexOf(')'));
                            int numberBaseType = obtainType(baseType);

                            // The collection don't have as base type a collection
                            if (!(dataBaseTypes.get(numberBaseType) instanceof Vector) && (numberBaseType > 3)) {
                                char[] chars = returnType.toCharArray();
                                int count = 0;
                                for (int i = 0; i < chars.length; i++) {
                                    if (chars[i] == '(') {
                                        count++;
                                    }
                                }

                                // Obtaining class accesed
                                Object[] classes = state.getAClassList();
                                boolean ok = false;
                                int index = 0;
                                for (int i = 0; i < classes.length; i++) {
                                    String nameClass = (String) classes[i];
                                    if (nameClass.equals(baseType)) {
                                        ok = true;
                                        index = i;
                                        break;
                                    }
                                }

                                // Obtaining the objects number in this class
                                Object[] objects = (Object[]) collections[index];
                                int baseSize = objects.length - 1;
                                // There are only one collection
                                if (count == 1) {
                                    return baseSize;
                                }
                                // There are more that one collection
                                else {
                                    Double d = Math.pow(2, baseSize * Math.pow(2, count - 2));
                                    return (int) ((double) d);
                                }
                            }
                        }
                    }
                    // Other collection types give no size estimate
                    else {
                        return -1;
                    }
                }
                // The operation can return a literal value
                else {
                    return 1;
                }
            }
        }

        if (programBody[1] instanceof String) {
            // This is a navigation
            if (programBody[1] == sRole) {
                int max = 0;

                String role = (String) programBody[0];
                int[] indexes = state.getClassFromRole(role);
                int indexClass = indexes[0];
                int indexRole = indexes[1];

                Object[] objects = (Object[]) collections[indexClass];
                int sizeObjects = (int) (Integer) objects[0];
                for (int i = 1; i <= sizeObjects; i++) {
                    int indexObject = (int) (Integer) objects[i];

                    Object[] objectLinks = (Object[]) state.getALinkList()[indexObject];
                    Object[] links = (Object[]) objectLinks[indexRole];
                    int sizeLinks = (int) (Integer) links[0];
                    if (sizeLinks > max) {
                        max = sizeLinks;
                    }
                }

                Object[] newProgramBody = new Object[programBody.length - 2];
                for (int i = 2; i < programBody.length; i++) {
                    newProgramBody[i - 2] = programBody[i];
                }

                return max * sizeResult2(newProgramBody);
            } // This is an attribute
            else if (programBody[1] == sAttribute) {
                Object[] newProgramBody = new Object[programBody.length - 2];
                for (int i = 2; i < programBody.length; i++) {
                    newProgramBody[i - 2] = programBody[i];
                }

                return sizeResult2(newProgramBody);
            } // The result remains the same
            else if (programBody[1].equals("Set") || programBody[1].equals("Bag") || programBody[1].equals("OrderedSet") || programBody[1].equals("Sequence")) {
                int sizeCollection = (int) (Integer) programBody[0];

                // The collection aren't an array of collections
                if (!(programBody[3].equals("Set") || programBody[3].equals("Bag") || programBody[3].equals("OrderedSet") || programBody[3].equals("Sequence"))) {
                    return sizeCollection;
                } // The collection is an array of collections
                else {
                    return sizeCollection * sizeLiteralCollection(programBody);
                }
            } // This is intersection
            else if (programBody[1] == sIntersection) {
                int relativePosition = (int) (Integer) programBody[0];

                Object[] newProgramBody = new Object[relativePosition - 1];
                for (int i = 2; i <= relativePosition; i++) {
                    newProgramBody[i - 2] = programBody[i];
                }
                Object[] newProgramBody2 = new Object[programBody.length - relativePosition - 1];
                for (int i = relativePosition + 1; i < programBody.length; i++) {
                    newProgramBody2[i - relativePosition - 1] = programBody[i];
                }

                return Math.min(sizeResult2(newProgramBody), sizeResult2(newProgramBody2));
            } // This is symmetric difference
            else if (programBody[1] == sSymmetricDifference) {
                int relativePosition = (int) (Integer) programBody[0];

                Object[] newProgramBody = new Object[relativePosition - 1];
                for (int i = 2; i <= relativePosition; i++) {
                    newProgramBody[i - 2] = programBody[i];
                }
                Object[] newProgramBody2 = new Object[programBody.length - relativePosition - 1];
                for (int i = relativePosition + 1; i < programBody.length; i++) {
                    newProgramBody2[i - relativePosition - 1] = programBody[i];
                }

                return sizeResult2(newProgramBody) + sizeResult2(newProgramBody2);
            } // This is union
            else if (programBody[1] == sUnion) {
                int relativePosition = (int) (Integer) programBody[0];

                Object[] newProgramBody = new Object[relativePosition - 1];
                for (int i = 2; i <= relativePosition; i++) {
                    newProgramBody[i - 2] = programBody[i];
                }
                Object[] newProgramBody2 = new Object[programBody.length - relativePosition - 1];
                for (int i = relativePosition + 1; i < programBody.length; i++) {
                    newProgramBody2[i - relativePosition - 1] = programBody[i];
                }

                return sizeResult2(newProgramBody) + sizeResult2(newProgramBody2);
            } // This is a minus
            else if (programBody[1] == sMinus) {
                int relativePosition = (int) (Integer) programBody[0];

                Object[] newProgramBody = new Object[relativePosition - 1];
                for (int i = 2; i <= relativePosition; i++) {
                    newProgramBody[i - 2] = programBody[i];
                }
                Object[] newProgramBody2 = new Object[programBody.length - relativePosition - 1];
                for (int i = relativePosition + 1; i < programBody.length; i++) {
                    newProgramBody2[i - relativePosition - 1] = programBody[i];
                }

                return sizeResult2(newProgramBody);
            } // This is product
            else if (programBody[1] == sProduct) {
                int relativePosition = (int) (Integer) programBody[0];

                Object[] newProgramBody = new Object[relativePosition - 1];
                for (int i = 2; i <= relativePosition; i++) {
                    newProgramBody[i - 2] = programBody[i];
                }
                Object[] newProgramBody2 = new Object[programBody.length - relativePosition - 1];
                for (int i = relativePosition + 1; i < programBody.length; i++) {
                    newProgramBody2[i - relativePosition - 1] = programBody[i];
                }

                return sizeResult2(newProgramBody) * sizeResult2(newProgramBody2);
            } // This is a select of a tuple property
            else if (programBody[1] == sProperty) {
                int numFields = (int) (Integer) programBody[2];
                String nameField = (String) programBody[0];
                int order = -1;
                int[] positions = new int[numFields];
                int count = 0;
                for (int i = 0; i < programBody.length; i++) {
                    if (programBody[i] instanceof String) {
                        String op = (String) programBody[i];
                        if (op == sTupleAttribute) {
                            String name = (String) programBody[i - 1];
                            if (name.equals(nameField)) {
                                order = count;
                            }
                            positions[count] = i;
                            count++;
                        }
                    }
                }

                Object[] newProgramBody = (Object[]) null;
                if (order + 1 == numFields) {
                    newProgramBody = new Object[programBody.length - positions[order] - 1];
                    for (int i = positions[order] + 1; i < programBody.length; i++) {
                        newProgramBody[i - positions[order] - 1] = programBody[i];
                    }

                } else {
                    newProgramBody = new Object[positions[order + 1] - positions[order] - 3];
                    for (int i = positions[order] + 1; i < positions[order + 1] - 2; i++) {
                        newProgramBody[i - positions[order] - 1] = programBody[i];
                    }
                }

                return sizeResult2(newProgramBody);
            }
        }

        if (programBody[0] instanceof String) {
            String op = (String) programBody[0];

            // This is allinstances
            if (op == sAllInstances) {
                int indexClass = (int) (Integer) programBody[2];
                return state.getNumObjectList()[indexClass];
            } // The result is equal to a single object
            else if (op == sSize || op == sForAll || op == sExists || op == sIsUnique || op == sOne || op == sEquals || op == sDistinct || op == sMayor || op == sLess || op == sMayorOrEquals || op == sLessOrEquals || op == sAnd || op == sOr || op == sXor || op == sImplies || op == sNot || op == sConcat || op == sSizeString || op == sToLowerCase || op == sToUpperCase || op == sSubString || op == sUnaryMinus || op == sMore || op == sMultiplication || op == sDivision || op == sModulus || op == sIntegerDivision || op == sAbsoluteValue || op == sMaximun || op == sMinimun || op == sRound || op == sFloor || op == sIncludes || op == sExcludes || op == sIncludesAll || op == sExcludesAll || op == sCount || op == sIsEmpty || op == sNotEmpty || op == sSum || op == sTuple || op == sIsKindOf || op == sIsTypeOf || op == sAsType || op == sOclType) {
                return 1;
            } // This is a colect
            else if (op == sCollect) {
                int posAlmohadilla = -1;
                for (int i = programBody.length - 1; i >= 0; i--) {
                    if (programBody[i] instanceof String) {
                        if (programBody[i].equals("#")) {
                            posAlmohadilla = i;
                            break;
                        }
                    }
                }

                Object[] newProgramBody = new Object[programBody.length - posAlmohadilla - 1];
                for (int i = posAlmohadilla + 1; i < programBody.length; i++) {
                    newProgramBody[i - posAlmohadilla - 1] = programBody[i];
                }

                Object[] newProgramBody2 = new Object[posAlmohadilla - 4];
                for (int i = 2; i < posAlmohadilla - 2; i++) {
                    newProgramBody2[i - 2] = programBody[i];
                }

                // Locate the variable whose size need to be fixed
                for (int i = 0; i < newProgramBody2.length; i++) {
                    if (newProgramBody2[i] instanceof String) {
                        String op2 = (String) newProgramBody2[i];
                        if (op2 == sVariable) {
                            int indexVariable = (int) (Integer) newProgramBody2[i - 1];
                            if (sizeVariables[indexVariable] == -1) {
                                sizeVariables[indexVariable] = sizeIndividual(newProgramBody);
                                break;
                            }
                        }
                    }
                }

                return sizeResult2(newProgramBody) * sizeResult2(newProgramBody2);
            } // This is a collectNested or other operation over a collection
            else if (op == sCollectNested || op == sSelect || op == sReject) {
                int posAlmohadilla = -1;
                for (int i = programBody.length - 1; i >= 0; i--) {
                    if (programBody[i] instanceof String) {
                        if (programBody[i].equals("#")) {
                            posAlmohadilla = i;
                            break;
                        }
                    }
                }

                Object[] newProgramBody = new Object[programBody.length - posAlmohadilla - 1];
                for (int i = posAlmohadilla + 1; i < programBody.length; i++) {
                    newProgramBody[i - posAlmohadilla - 1] = programBody[i];
                }

                return sizeResult2(newProgramBody);
            } // This is a flatten
            else if (op == sFlatten) {
                Object[] newProgramBody = new Object[programBody.length - 1];
                for (int i = 1; i < programBody.length; i++) {
                    newProgramBody[i - 1] = programBody[i];
                }

                return sizeResult2(newProgramBody) * sizeIndividual(newProgramBody);
            } // This is an including
            else if (op == sIncluding) {
                Object[] newProgramBody = new Object[programBody.length - 1];
                for (int i = 1; i < programBody.length; i++) {
                    newProgramBody[i - 1] = programBody[i];
                }

                return 1 + sizeResult2(newProgramBody);
            } // The result is like the size of it parameters
            else if (op == sAsSet || op == sAsBag || op == sExcluding) {
                Object[] newProgramBody = new Object[programBody.length - 1];
                for (int i = 1; i < programBody.length; i++) {
                    newProgramBody[i - 1] = programBody[i];
                }

                return sizeResult2(newProgramBody);
            } // This is an if then-else-endif
            else if (op == sEndIf) {
                int elsePosition = -1;
                int ifThenPosition = -1;
                for (int i = 0; i < programBody.length; i++) {
                    if (programBody[i] instanceof String) {
                        String etiqueta = (String) programBody[i];

                        if (etiqueta == sElse) {
                            elsePosition = i;
                        } else if (etiqueta == sIfThen) {
                            ifThenPosition = i;
                        }
                    }
                }

                Object[] newProgramBody = new Object[elsePosition - 2];
                for (int i = 1; i < elsePosition - 1; i++) {
                    newProgramBody[i - 1] = programBody[i];
                }

                Object[] newProgramBody2 = new Object[ifThenPosition - elsePosition - 2];
                for (int i = elsePosition + 1; i < (ifThenPosition - 1); i++) {
                    newProgramBody2[i - elsePosition - 1] = programBody[i];
                }

                return Math.max(sizeResult2(newProgramBody), sizeResult2(newProgramBody2));
            }
        }

        return -1;
    }

    private int sizeIndividual(Object[] programBody) throws Exception {
        // The first result is a collection?
        if (programBody[1] instanceof String) {
            if (programBody[1].equals("Set") || programBody[1].equals("Bag") || programBody[1].equals("OrderedSet") || programBody[1].equals("Sequence")) {
                // The collection aren't an array of collections
                if (!(programBody[3].equals("Set") || programBody[3].equals("Bag") || programBody[3].equals("OrderedSet") || programBody[3].equals("Sequence"))) {
                    return 1;
                } // The collection is an array of collections
                else {
                    return sizeLiteralCollection(programBody);
                }
            }
        }

        // The last operation to perform is a collectNested?
        if (programBody[0] instanceof String) {
            if (programBody[0] == sCollectNested) {
                int posAlmohadilla = -1;
                for (int i = programBody.length - 1; i >= 0; i--) {
                    if (programBody[i] instanceof String) {
                        if (programBody[i].equals("#")) {
                            posAlmohadilla = i;
                            break;
                        }
                    }
                }

                Object[] newProgramBody = new Object[posAlmohadilla - 4];
                for (int i = 2; i < posAlmohadilla - 2; i++) {
                    newProgramBody[i - 2] = programBody[i];
                }

                Object[] newProgramBody2 = new Object[programBody.length - posAlmohadilla - 1];
                for (int i = posAlmohadilla + 1; i < programBody.length; i++) {
                    newProgramBody2[i - posAlmohadilla - 1] = programBody[i];
                }

                // Locate the variable whose size need to be fixed
                for (int i = 0; i < newProgramBody.length; i++) {
                    if (newProgramBody[i] instanceof String) {
                        String op = (String) newProgramBody[i];
                        if (op == sVariable) {
                            int indexVariable = (int) (Integer) newProgramBody[i - 1];
                            if (sizeVariables[indexVariable] == -1) {
                                sizeVariables[indexVariable] = sizeIndividual(newProgramBody2);
                                break;
                            }
                        }
                    }
                }

                int sizeNewProgramBody = sizeResult2(newProgramBody);
                return sizeNewProgramBody;
            }
        }

        // In other cases the result is 1
        return 1;
    }

    /**
     * This method returns the maximum size of the array of collections
     *
     * @param programBody Literal Collection
     * @return this is the size of the array of collections
     */
    private int sizeLiteralCollection(Object[] programBody) {
        int size = (int) (Integer) programBody[0];
        int max = 0;
        int pos = 2;
        int index = 0;
        int ignored = 0;
        while (index < size) {
            if (programBody[pos] instanceof String) {
                if (programBody[pos].equals("Set") || programBody[pos].equals("Bag") || programBody[pos].equals("OrderedSet") || programBody[pos].equals("Sequence")) {
                    if (ignored == 0) {
                        int val = (Integer) programBody[pos - 1];
                        if (val > max) {
                            max = val;
                        }
                        index++;
                    } else {
                        ignored -= 1;
                    }

                    if (programBody[pos + 2] instanceof String) {
                        if (programBody[pos + 2].equals("Set") || programBody[pos + 2].equals("Bag") || programBody[pos + 2].equals("OrderedSet") || programBody[pos + 2].equals("Sequence")) {
                            ignored += ((Integer) programBody[pos - 1]).intValue();
                        }
                    }
                }
            }
            pos++;
        }

        return max;
    }

    /**
     * This method creates a new collection with the given size
     *
     * @param size Size of the collection
     * @return the new collection
     */
    private Object[] newCollection(int size) {
        Object[] collection = new Object[size + 1];
        collection[0] = (int) 0;

        return collection;
    }

    /**
     * This method adds a new element at the end of the collection
     *
     * @param element Element that is going to be added
     * @param collection Collection
     * @return the new collection
     */
    private Object[] addElement(Object element, Object[] collection) {
        int index = (int) (Integer) collection[0];
        index++;
        collection[0] = index;
        collection[index] = element;

        return collection;
    }

    /**
     * This method adds a new element in the correct position of the collection
     *
     * @param element Element that is going to be added
     * @param collection Collection
     * @param position Position where this element is going to be added
     * @return the new collection
     */
    private Object[] addElement(Object element, Object[] collection, int position) {
        int index = (int) (Integer) collection[0];
        index++;

        // The collection needs to be resized
        if (index == collection.length) {
            Object[] newCollection;
            newCollection = new Object[collection.length + 1];
            int cont = 1;
            for (int i = 1; i < collection.length; i++) {
                if (cont == position) {
                    newCollection[cont] = element;
                    cont++;
                }

                newCollection[cont] = collection[i];
                cont++;
            }
            // The element goes after the last one
            if (cont == position) {
                newCollection[cont] = element;
            }
            newCollection[0] = index;

            collection = newCollection;
        } //The collection doesn't needs to be resized
        else {
            for (int i = index; i > position; i--) {
                collection[i] = collection[i - 1];
            }

            collection[position] = element;
            collection[0] = index;
        }

        return collection;
    }

    /**
     * This method removes an element of the collection
     *
     * @param collection Collection that need shrink
     * @param position Position of the element that is going to be delete
     * @return the new collection
     */
    private Object[] removeElement(Object[] collection, int position) {
        int index = (int) (Integer) collection[0];

        for (int i = position + 1; i <= index; i++) {
            collection[i - 1] = collection[i];
        }

        index--;
        collection[0] = index;

        return collection;
    }

    /**
     * This method verifies if an element is inside of a collection
     *
     * @param element Element to check
     * @param collection Collection
     * @return this result is true if the collection contains the element
     */
    private boolean containsElement(Object element, int typeElements, Object[] collection) {
        boolean result = false;

        int size = (int) (Integer) collection[0];

        for (int i = 1; i <= size; i++) {
            if (this.equals(element, collection[i], typeElements)) {
                result = true;
                break;

            }
        }

        return result;

    }

    /**
     * This method verifies if an element is inside of a collection, only
     * searching in positions that aren't marked
     *
     * @param element Element to check
     * @param collection Collection
     * @return this result is -1 if the collection doesn't contain the element,
     * else is the position of the firts coincidence
     */
    private int containsElementWithMarks(Object element, int typeElements, Object[] collection, boolean[] marks) {
        int result = -1;

        int size = (int) (Integer) collection[0];
        for (int i = 1; i <= size; i++) {
            if (this.equals(element, collection[i], typeElements) && !marks[i]) {
                result = i;
                break;
            }
        }

        return result;

    }

    /**
     * This method verifies if an element is included in other collection
     *
     * @param element Element that is perhaps included in other collections
     * @param newCollection Collection where the element is search
     * @return this result is true if is included in the collection
     */
    private boolean isIncluded(Object element, Object[] newCollection, int type) {
        boolean result = false;

        int size = (int) (Integer) newCollection[0];
        for (int i = 1; i <= size && !result; i++) {
            Object elementCollection = newCollection[i];
            result = equals(element, elementCollection, type);
        }

        return result;
    }

    /**
     * This method returns the representation in database that represents to the
     * type of the parameter
     *
     * @param nameType Type of the parameter
     * @param elements Possible basetype inside of this type
     * @param nameElements Possible types inside of this type
     * @return this result is the representation in Database
     *
     */
    private int findType(Object nameType, int[] elements, String[] nameElements) {
        int result = -1;
        for (int i = 0; i < dataBaseTypes.size(); i++) {
            if (dataBaseTypes.get(i) instanceof Vector) {
                Vector type = (Vector) dataBaseTypes.get(i);

                if (type.size() == elements.length + 1) {
                    String vectorType = (String) type.get(0);
                    if (vectorType.equals(nameType)) {
                        boolean ok = true;

                        // The type of the vector is a Tuple
                        if (nameType.equals("Tuple")) {
                            // Check if it's the same tuple
                            ok = checkSameTupleType(elements, nameElements, type);
                            if (ok) {
                                result = i;
                                break;
                            }
                        } // The type of the vector is not a Tuple
                        else {
                            for (int j = 1; j < type.size(); j++) {
                                int t1 = (int) (Integer) type.get(j);
                                int t2 = elements[j - 1];
                                if (t1 != t2) {
                                    ok = false;
                                    break;
                                }
                            }

                            if (ok) {
                                result = i;
                                break;
                            }
                        }
                    }
                }
            } else {
                if (dataBaseTypes.get(i).equals(nameType)) {
                    result = i;
                    break;
                }
            }
        }

        return result;
    }

}
