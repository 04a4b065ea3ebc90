package core;
import core.tree.Node;
import java.util.HashMap;
import java.util.Vector;

/**
 * OCL evaluator. Evaluates translated OCL expressions.
 */
class Evaluator {

    /** Model description.
     */
    private State state;
    /**
     * Data Base Types
     */
    private Vector dataBaseTypes;
    /**
     * Data Base Link Types
     */
    private Vector dataBaseLinkTypes;
    /**
     * Data Base Name Types
     */
    private Vector<String> dataBaseNameTypes;

    /** Result of last evaluation.
     */
    private Object result;
    private int resultType;
    /** Following stacks always has an equal size
     */
    /** Domain stack. Contains objects, basic values, collections and/ or
     * tuples.
     */
    private Object[] domain;
    /** Types stack. Contains the type of corresponding element in domain stack.
     */
    private int[] types;
    /** Ambiguous stack. In case of an ambiguous object, it contains the possible
     * values. Contains 1 in case of a non ambiguous element
     */
    private Object[] ambiguous;
    /** Variables stack. Contains the variables used in the expression the
     * heading iterators. Each variable holds its name, its type and its value.
     */
    private Object[] variables;
    /** LetExpressions stack. Each element holds the value and the type of a
     * "let" variable.
     */
    private Object[] letExpressions;
    /** Pointer to next element to execute.
     */
    private Node position;
    /** Variables stack pointer.
     */
    private int paramPosition;
    /** Domain stack pointer.
     */
    private int dataPosition;
    /** LetExpresiones matrix pointer.
     */
    private int letExpressionsPosition;
    /** Names of the OCL operations.
     */
    private String sSize;
    private String sConstant;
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
    private String sMultiplication;
    private String sDivision;
    private String sModulus;
    private String sIntegerDivision;
    private String sAbsoluteValue;
    private String sMaximun;
    private String sMinimun;
    private String sRound;
    private String sFloor;
    private String sIncludes;
    private String sExcludes;
    private String sIncludesAll;
    private String sExcludesAll;
    private String sCount;
    private String sIsEmpty;
    private String sNotEmpty;
    private String sSum;
    private String sTuple;
    private String sIsKindOf;
    private String sIsTypeOf;
    private String sAsType;
    private String sOclType;
    private String sMayor;
    private String sLess;
    private String sMayorOrEquals;
    private String sLessOrEquals;
    private String sFirst;
    private String sLast;
    private String sAt;
    private String sIndexOf;
    /** Collections of the objects of every class. Element 0 of each collection
     * holds the number of objects stored, the following ones the object indexes.
     */
    private Object[] collections;
    /** Stack of the size of all variables of the expression
     */
    private int[] sizeVariables;
    /** Stack of the size of all "let" variables of the expression
     */
    private int[] sizeLetVariables;

    /**
     * Replaces Node args, that contains a name of an attribute string
     * (Object[0]) by an attribute of class that has ident indexIterator.
     * @param args node holding the name of the attribute or role
     * @param indexIterator index of the iterator variable
     * @param attOrRole name of the operation of the new child node
     * @return the transformed node
     */
    private Node transformAloneAttributeOrRole(Node args, int indexIterator, String attOrRole) {
        String nameAttributeOrRole = (String) args.getInfoOperation()[0];
        Object[] info = new Object[1];
        info[0] = nameAttributeOrRole;
        Node attributeOrRoleNode = new Node(attOrRole, info);
        args.setNameOperation("variable");
        Object[] newInfo = new Object[2];
        newInfo[0] = indexIterator;
        newInfo[1] = -1;
        args.setInfoOperation(newInfo);
        args.addChild(attributeOrRoleNode);
        return args;
    }

    /** Check if the body has two lets that name the same variable.
     * @param nameLet name of the let variable
     * @param node body to check
     * @return true if a let with the same name is found
     */
    private boolean checkRepeatLet(String nameLet, Node node) {
        boolean result = false;
        String nameOperation = node.getNameOperation();
        if (nameOperation.equals("let")) {
            Object[] info = node.getInfoOperation();
            String nameLet2 = (String) info[0];
            result = nameLet.equals(nameLet2);
        } else {
            Vector<Node> children = node.getChildren();
            for (int i = 0; i < children.size() && !result; i++) {
                result |= checkRepeatLet(nameLet, children.get(i));
            }
        }
        return result;
    }

    /** Check if in the body has any reference to another let that contains it.
     */
    private boolean checkBadReferencedLet(String nameLet, Node args) {
        boolean result = false;
        String nameOperation = args.getNameOperation();
        Vector<Node> children = args.getChildren();
        Object[] info = args.getInfoOperation();
        if (nameOperation.equals("let")) {
            String nameLet2 = (String) info[0];
            if (nameLet.equals(nameLet2)) {
                result = checkBadReferencedLet(nameLet, children.get(0));
            } else {
                for (int i = 0; i < children.size() && !result; i++) {
                    result |= checkBadReferencedLet(nameLet, children.get(i));
                }
            }
        } else if (nameOperation.equals("constant")) {
            if (info[0] instanceof String) {
                String nameConstant = (String) info[0];
                if (nameLet.equals(nameConstant)) {
                    result = true;
                }
            }
        } else {
            for (int i = 0; i < children.size() && !result; i++) {
                result |= checkBadReferencedLet(nameLet, children.get(i));
            }
        }
        return result;
    }

    /** Calculates the result of the collect operation. <br>
     *(0) Take the actual information about domain, types and ambiguous stacks,
     *variables stack and pointers. <br>
     *(1) Creates the collection that holds the result of every element.<br>
     *(2) Adjusts the variables of the body of collect and, for every element,
     *replaces the iterator variable by a constant that contains the element.<br>
     *(4) If it is returned a type collection, concatene the elements returned
     *by each evaluation of body in a unique collect. Else take each of them
     *result to collect.<br>
     *(5) Give back all the information of domain, types, ambiguous, variables
     *stacks and pointers before the beginning of the collect.<br>
     *(6) Joins the results into a single collection and puts it on the domain
     *stack.
     */
    private void calculateCollect() {
    //*(0)
        Object[] actualCollection = (Object[]) domain[dataPosition - 1];
        Object[] oldDomain = new Object[domain.length];
        for (int i = 0; i < domain.length; i++) {
            oldDomain[i] = domain[i];
        }
        int[] oldTypes = new int[types.length];
        for (int i = 0; i < types.length; i++) {
            oldTypes[i] = types[i];
        }
        Object[] oldAmbiguous = new Object[ambiguous.length];
        for (int i = 0; i < ambiguous.length; i++) {
            oldAmbiguous[i] = ambiguous[i];
        }
        Object[] oldVariables = new Object[variables.length];
        for (int i = 0; i < variables.length; i++) {
            oldVariables[i] = variables[i];
        }
        Node oldPosition = position;
        int oldParamPosition = paramPosition;
        int oldDataPosition = dataPosition;
    //*(1)
        int size = (Integer) actualCollection[0];
        Object[] resultCollect = newCollection(size);
    //*(2)
        Node programBody = ((Node) position.getChildren().get(1)).copy();
        programBody = adjustIteratorVariables(programBody);
        for (int i = 1; i <= size; i++) {
            Object element = actualCollection[i];
            int typeElement = (Integer) ((Object[]) oldVariables[oldParamPosition])[1];
            Node newBody = programBody.copy();
            newBody = replaceIteratorVariable(newBody, oldParamPosition, element, typeElement);
            paramPosition = -1;
            dataPosition = -1;
            position = newBody;
            Object[] iteration = (Object[]) null;
            if (result instanceof Object[]) {
                Object[] aResult = (Object[]) result; //*(4)
                int sizeIteration = (Integer) aResult[0];
                iteration = newCollection(sizeIteration);
                for (int j = 1; j <= sizeIteration; j++) {
                    iteration = addElement(aResult[j], iteration);
                }
            } else {
                iteration = newCollection(1);
                iteration = addElement(result, iteration);
            }
            resultCollect[i] = iteration;
        }
    //*(5)
        position = oldPosition;
        dataPosition = oldDataPosition;
        paramPosition = oldParamPosition;
        domain = oldDomain;
        types = oldTypes;
        ambiguous = oldAmbiguous;
        variables = oldVariables;
    //*(6)
        int newSize = 0;
        for (int i = 1; i < resultCollect.length; i++) {
            int sizeElement = (Integer) ((Object[]) resultCollect[i])[0];
            newSize += sizeElement;
        }
        Object[] newCollection = newCollection(newSize);
        for (int i = 1; i < resultCollect.length; i++) {
            Object[] element = (Object[]) resultCollect[i];
            int sizeElement = (Integer) element[0];
            for (int j = 1; j <= sizeElement; j++) {
                newCollection = addElement(element[j], newCollection);
            }
        }
        dataPosition--;
        domain[dataPosition] = newCollection;
        int newType = -1;
        if (result instanceof Object[]) {
            Vector vTypeCollection = (Vector) dataBaseTypes.get(resultType);
            if (!((String) vTypeCollection.get(0)).equals("Tuple")) {
                int subType = (Integer) vTypeCollection.get(1);
                newType = ((int[]) dataBaseLinkTypes.get(subType))[1];
            }
        } else {
            types[dataPosition] = ((int[]) dataBaseLinkTypes.get(resultType))[1];
        }
    }

    /**Calculates the size of the collect. <br>
     *(0) Initialises the sizes of the variables.<br>
     *(1) Iterates over every variables finding that ones which are collections.
     * In every case save the collection and sub type of this one. Depeding on the
     * last, check if it is a Tuple or a collection. In case of Tuple put 1 as
     * its size. In other case calculates maximum element it has and saves it.<br>
     *(2) Checks the type and size of collection that is going to iterate over by
     * collect iterator. Put the value on his correspondent place in sizeVariables
     * Stack.<br>
     *(3) Initialises the "Let" sizes. <br>
     *(4) Iterates over the "Let" elements saved. In case of the element has a
     * Tuple it sets 1 to its size, else it takes the size value stored in the
     * first element of collection which represents it.<br>
     *(5) Multiplies the collection size by the size of the body result.
     * Returns it.
     */
    private int calculateSizeCollect(int sizeCollection) throws Exception {
    //*(0)
        for (int i = 0; i < sizeVariables.length; i++) {
            sizeVariables[i] = -1;
        }
        Node programBody = (Node) position.getChildren().get(1);
    //*(1)
        for (int i = 0; i < paramPosition - 1; i++) {
            Object[] variable = (Object[]) variables[i];
        /**
         * (0-1-2): name - type - value.
         */
            Object[] collection = (Object[]) variable[2];
            int subTypeCollection = (Integer) variable[1];
            Object oSubType = dataBaseTypes.get(subTypeCollection);
            if (oSubType instanceof Vector) {
                String nameSubType = (String) ((Vector) oSubType).get(0);
                if (nameSubType != sTuple) {
                    int maxTam = 0;
                    int size = (Integer) collection[0];
                    for (int j = 1; j <= size; j++) {
                        Object[] subCollection = (Object[]) collection[j];
                        int sizeSubCollection = (Integer) subCollection[0];
                        if (sizeSubCollection > maxTam) {
                            maxTam = sizeSubCollection;
                        }
                    }
                    sizeVariables[i] = maxTam;
                } else {
                    sizeVariables[i] = 1;
                }
            } else {
                sizeVariables[i] = 1;
            }
        }
    //*(2)
        Object[] collection = (Object[]) domain[dataPosition - 1];
        int typeCollection = types[dataPosition - 1];
        Object oType = dataBaseTypes.get(typeCollection);
        int subTypeCollection = (Integer) ((Vector) oType).get(1);
        oType = dataBaseTypes.get(subTypeCollection);
        if (oType instanceof Vector) {
            String nameCollection = (String) ((Vector) oType).get(0);
            if (!nameCollection.equals("Tuple")) {
                int maxTam = 0;
                int size = (Integer) collection[0];
                for (int i = 1; i <= size; i++) {
                    Object[] subCollection = (Object[]) collection[i];
                    int sizeSubCollection = (Integer) subCollection[0];
                    if (sizeSubCollection > maxTam) {
                        maxTam = sizeSubCollection;
                    }
                }
                sizeVariables[paramPosition] = maxTam;
            } else {
                sizeVariables[paramPosition] = 1;
            }
        } else {
            sizeVariables[paramPosition] = 1;
        }
    //*(3)
        for (int i = 0; i < sizeLetVariables.length; i++) {
            sizeLetVariables[i] = -1;
        }
    //(4)
        for (int i = 0; i < letExpressionsPosition; i++) {
            int tam = -1;
            Object[] letVariableInfo = (Object[]) letExpressions[i];
            Object value = letVariableInfo[0];
            int type = (Integer) letVariableInfo[1];
            oType = dataBaseTypes.get(type);
            if (oType instanceof Vector) {
                Vector vType = (Vector) oType;
                String nameType = (String) vType.get(0);
                if (nameType.equals("Tuple")) {
                    tam = 1;
                } else {
                    Object[] collectionValue = (Object[]) value;
                    tam = (Integer) collectionValue[0];
                }
            } else {
                tam = 1;
            }
            sizeLetVariables[i] = tam;
        }
    //*(5)
        int size = sizeCollection * sizeResult(programBody);
        return size;
    }

    /**
     * Adjusts the iterator variables of a body. <br>
     * Variables of outer iterators are replaced by constants holding the name
     * and the type of the variable. <br>
     * Variables of inner iterators get their index shifted relative to the
     * current one. <br>
     * The variable of the current iterator isn't changed. <br>
     * If it isn't a variable operator, iterates over its children.
     *
     * @param node Node before adjust.
     * @return Node after adjust.
     */
    private Node adjustIteratorVariables(Node node) {
        String nameOperation = node.getNameOperation();
        Object[] info = node.getInfoOperation();
        Vector<Node> children = node.getChildren();
        if (nameOperation.equals("variable")) {
            int indexVariable = (Integer) info[0];
            if (indexVariable < paramPosition) {
                Object[] variable = (Object[]) variables[indexVariable];
                node.setNameOperation("constant");
                info[0] = variable[0];
                info[1] = variable[1];
            } else if (indexVariable > paramPosition) {
                info[0] = indexVariable - 1 - paramPosition;
            }
            node.setInfoOperation(info);
        } else {
            for (int i = 0; i < children.size(); i++) {
                children.set(i,
                        adjustIteratorVariables(children.get(i)));
            }
            node.setChildren(children);
        }
        return node;
    }

    /**
     * Replaces iterator with index position by a constant holding element,
     * with typeElement as its type.
     *
     * @param node Node where the variable is replaced
     * @param position index of the iterator variable
     * @param element value of the constant
     * @param typeElement type of the constant
     * @return Node after the replacement
     */
    private Node replaceIteratorVariable(Node node, int position, Object element, int typeElement) {
        String nameOperation = node.getNameOperation();
        Object[] info = node.getInfoOperation();
        Vector<Node> children = node.getChildren();
        if (nameOperation.equals("variable")) {
            int indexVariable = (Integer) info[0];
            if (indexVariable == position) {
                node.setNameOperation("constant");
                info[0] = element;
                info[1] = typeElement;
            }
            node.setInfoOperation(info);
        } else {
            for (int i = 0; i < children.size(); i++) {
                children.set(i, replaceIteratorVariable(children.get(i), position,
                        element, typeElement));
            }
            node.setChildren(children);
        }
        return node;
    }

    /**
     * Calculates size of a result.
     *
     * @param programBody Node over what will be calculate the size (result).
     *
     * @return The size result.
     * @throws Exception
     */
    private int sizeResult(Node programBody) throws Exception {
        int result = -1;
        String op = programBody.getNameOperation();
        Object[] info = programBody.getInfoOperation();
        Vector<Node> children = programBody.getChildren();
        if ((op == sConstant) || (op == sSize)
                || (op == sEquals) || (op == sDistinct)
                || (op == sMayor) || (op == sLess)
                || (op == sMayorOrEquals) || (op == sLessOrEquals)
                || (op == sAnd) || (op == sOr)
                || (op == sXor) || (op == sImplies)
                || (op == sNot) || (op == sConcat)
                || (op == sSizeString) || (op == sToLowerCase)
                || (op == sToUpperCase) || (op == sSubString)
                || (op == sUnaryMinus) || (op == sMore)
                || (op == sMultiplication) || (op == sDivision)
                || (op == sModulus) || (op == sIntegerDivision)
                || (op == sAbsoluteValue) || (op == sMaximun)
                || (op == sMinimun) || (op == sRound)
                || (op == sFloor) || (op == sIncludes)
                || (op == sExcludes) || (op == sIncludesAll)
                || (op == sExcludesAll) || (op == sCount)
                || (op == sIsEmpty) || (op == sNotEmpty)
                || (op == sSum) || (op == sTuple)
                || (op == sIsKindOf) || (op == sIsTypeOf)
                || (op == sAsType) || (op == sOclType)
                || (op == sFirst) || (op == sLast)
                || (op == sAt) || (op == sIndexOf)) {
            result = 1;
        } else if (op.equals("iterator")) {
            String nameIterator = (String) info[0];
            if (nameIterator.equals("forAll") || nameIterator.equals("exists")
                    || nameIterator.equals("isUnique") || nameIterator.equals("one")
                    || nameIterator.equals("any")) {
                result = 1;
            } else if ((nameIterator.equals("select")) || (nameIterator.equals("reject"))
                    || (nameIterator.equals("collectNested"))) {
                result = sizeResult(children.get(0));
            } else if (nameIterator.equals("collect")) {
                Node collectionProgram = children.get(0);
                Node bodyProgram = children.get(1);
                Object[] temp = lookForNewVariable(bodyProgram);
                int sizeCollection = sizeResult(collectionProgram);
                if (Boolean.TRUE.equals(temp[0])) {
                    sizeVariables[((Integer) temp[1]).intValue()] = sizeCollection;
                }
                result = sizeCollection * sizeResult(bodyProgram);
            } else if (nameIterator.equals("iterate")) {
            }
        } else if (op.equals("variable")) {
            result = (sizeVariables[((Integer) info[0]).intValue()]);
        } else if (op.equals("letReference")) {
            result = (sizeLetVariables[((Integer) info[0]).intValue()]);
        } else if (op.equals("let")) {
            Node defLetProgram = children.get(0);
            Node inLetProgram = children.get(1);
            Object[] temp = lookForNewLetVariable(inLetProgram);
            int sizeLetVariable = sizeResult(defLetProgram);
            if (Boolean.TRUE.equals(temp[0])) {
                sizeVariables[((Integer) temp[1]).intValue()] = sizeLetVariable;
            }
            result = (sizeLetVariable * sizeResult(inLetProgram));
        } else if (op.equals("oclOperation")) {
            String nameOperation = (String) info[0];
            HashMap<String, Object[]> operations = state.getOclOperations();
            Object[] operation = operations.get(nameOperation);
            int type = ((Integer) operation[1]);
            String returnType = dataBaseNameTypes.get(type);
            if (!(dataBaseTypes.get(type) instanceof Vector)) {
                result = 1;
            } else {
                Vector vType = (Vector) dataBaseTypes.get(type);
                String nameType = (String) vType.get(0);
                if (nameType.equals("Tuple")) {
                    result = 1;
                }
                if ((nameType.equals("Set")) || (nameType.equals("OrderedSet"))) {
                    if ((!returnType.contains("Bag")) && (!returnType.contains("Sequence"))) {
                        String baseType = returnType.substring(returnType.lastIndexOf('(') + 1,
                                returnType.indexOf(')'));
                        int numberBaseType = obtainType(baseType);
                        if ((!(dataBaseTypes.get(numberBaseType) instanceof Vector)) && (numberBaseType > 3)) {
                        // Not Basic Types
                            char[] chars = returnType.toCharArray();
                        // depth of nesting
                            int count = 0;
                            for (int i = 0; i < chars.length; i++) {
                                if (chars[i] == '(') {
                                    count++;
                                }
                            }
                        // class of not basic type
                            Object[] classes = state.getAClassList();
                            boolean ok = false;
                            int index = 0;
                            for (int j = 0; j < classes.length; j++) {
                                if (((String) classes[j]).equals(baseType)) {
                                    ok = true;
                                    index = j;
                                    break;
                                }
                            }
                        // maximum number of instance
                            int baseSize = ((Object[]) collections[index]).length - 1;
                        // size result
                            if (count == 1) {
                                result = baseSize;
                            } else {
                                Double d = Math.pow(2, (Math.pow(2, count - 2) * baseSize));
                                result = d.intValue();
                            }
                        }
                    }
                }
            }
        } else if (op.equals("role")) {
            int max = 0;
            String role = (String) info[0];
            int[] indexes = state.getClassFromRole(role);
            int indexClass = indexes[0];
            int indexRole = indexes[1];
            Object[] objects = (Object[]) collections[indexClass];
            int sizeObjects = (Integer) objects[0];
            for (int i = 1; i <= sizeObjects; i++) {
                int indexObject = (Integer) objects[i];
                Object[] objectLinks = (Object[]) state.getALinkList()[indexObject];
                Object[] links = (Object[]) objectLinks[indexRole];
                int sizeLinks = ((Integer) links[0]).intValue();
                if (sizeLinks > max) {
                    max = sizeLinks;
                }
            }
            result = max * sizeResult(children.get(0));
        } else if (op.equals("attribute")) {
            result = sizeResult(children.get(0));
        } else if ((op.equals("Set")) || (op.equals("Bag"))
                || (op.equals("OrderedSet")) || (op.equals("Sequence"))) {
            int max = 0;
            int numElements = children.size();
            for (int i = 0; i < numElements; i++) {
                max = Math.max(max, sizeResult(children.get(i)));
            }
            result = max * numElements;
        } else if (op.equals("intersection")) {
            result = Math.min(sizeResult(children.get(0)),
                    sizeResult(children.get(1)));
        } else if ((op.equals("symmetricDifference")) || (op.equals("union"))) {
            result = sizeResult(children.get(0)) + sizeResult(children.get(1));
        } else if (op.equals("minus")) {
            result = sizeResult(children.get(0));
        } else if (op.equals("product")) {
            result = sizeResult(children.get(0)) * sizeResult(children.get(1));
        } else if (op.equals("property")) {
            String nameProperty = (String) info[0];
            Node nodeTuple = children.get(0);
            Vector<Node> tupleAttributes = nodeTuple.getChildren();
            int indexAttribute = -1;
            for (int i = 0; i < tupleAttributes.size(); i++) {
                Node nodeAttribute = tupleAttributes.get(i);
                Object[] infoAttribute = nodeAttribute.getInfoOperation();
                String nameAttribute = (String) infoAttribute[0];
                if (nameAttribute.equals(nameProperty)) {
                    indexAttribute = i;
                    break;
                }
            }
            result = sizeResult(tupleAttributes.get(indexAttribute));
        } else if (op.equals("allInstances")) {
            Node nodeConstant = children.get(0);
            Object[] infoConstant = nodeConstant.getInfoOperation();
            int indexClass = (Integer) infoConstant[0];
            result = (state.getNumObjectList()[indexClass]);
        } else if ((op.equals("asSet")) || (op.equals("asBag"))
                || (op.equals("asSequence")) || (op.equals("asOrderedSet"))
                || (op.equals("excluding")) || (op.equals("subSequence"))
                || (op.equals("subOrderedSet"))) {
            result = (sizeResult(children.get(0)));
        } else if (op.equals("flatten")) {
        } else if ((op.equals("including")) || (op.equals("append"))
                || (op.equals("prepend")) || (op.equals("insertAt"))) {
            result = (sizeResult(children.get(0)) + 1);
        } else if (op.equals("if")) {
            result = (Math.max(sizeResult(children.get(1)),
                    sizeResult(children.get(2))));
        }
        return result;
    }

    /**Look for a new variable.<br>
     *(0) Take the operation name and information of the actual operation over
     *some OCL expression body is going to be calculated.<br>
     *(1) In case it is a variable, checks if its value is known or not.<br>
     *(2) If it isn't a variable, goes over his descendent looking for it.<br>
     *(3) Returns it.
     */
    private Object[] lookForNewVariable(Node body) {
        Object[] result = new Object[2];
    //*(0)
        String nameOperation = body.getNameOperation();
        Object[] info = body.getInfoOperation();
        Vector<Node> children = body.getChildren();
    //*(1)
        if (nameOperation.equals("variable")) {
            int indexVariable = (Integer) info[0];
            if (sizeVariables[indexVariable] == -1) {
                result[0] = true;
                result[1] = indexVariable;
            }
        } else {
            for (int i = 0; i < 0 && !(Boolean) result[0]; i++) {
            //*(2)
                result = lookForNewVariable(children.get(i));
            }
        }
    //*(3)
        return result;
    }

    /** Look for a new letVariable.<br>
     * (0)Take actual nodes operation, given with the body of a operation (LET
     * body) and the properties it has.<br>
     * (1) Checks if it is a reference to a "let" variable whose size isn't
     * known. In other case, goes over the subnodes looking for it.<br>
     * (2) Returns it.
     */
    private Object[] lookForNewLetVariable(Node body) {
        Object[] result = new Object[2];
    //*(0)
        String nameOperation = body.getNameOperation();
        Object[] info = body.getInfoOperation();
        Vector<Node> children = body.getChildren();
    //*(1)
        if (nameOperation.equals("letReference")) {
            int indexLetVariable = (Integer) info[0];
            if (sizeLetVariables[indexLetVariable] == -1) {
                result[0] = true;
                result[1] = indexLetVariable;
            }
        } else {
            for (int i = 0; i < 0 && !(Boolean) result[0]; i++) {
                result = lookForNewLetVariable(children.get(i));
            }
        }
    //*(2)
        return result;
    }
}
