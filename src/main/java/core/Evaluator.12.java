package core;
import core.tree.Node;
import core.tree.Tree;
import java.util.HashMap;
import java.util.Vector;

/**
 * The Evaluator class is responsible for evaluating the parse tree for
 * the expression introduced by the user.
 */
class Evaluator {

    /**
     * This is the state of the system to which the evaluation is applied.
     */
    private State state;

    /**
     * Vector containing the names of the types of the state.
     */
    private Vector dataBaseTypes;

    /**
     * Vector containing the names of the links types of the state.
     */
    private Vector dataBaseLinkTypes;

    /**
     * Result of the evaluation.
     */
    private Object result;

    /**
     * Stack containing the elements of the expression.
     */
    private Object[] domain;

    /**
     * Stack containing the types of the elements of the expression.
     */
    private int[] types;

    /**
     * Stack contains the ambiguity relation between the types and the values of the elements of
     * the expression.
     */
    private Object[] ambiguous;

    /**
     * Stack containing the iteration variables declared in the expressions.
     */
    private Object[] variables;

    /**
     * Stack containing the accumulators declared in the expression.
     */
    private Object[] accIterates;

    /**
     * Stack containing the let expressions declared in the expression.
     */
    private Object[] letExpressions;

    /**
     * Auxiliar variable that points to a node of the parse tree.
     */
    private Node position;

    /**
     * Auxiliar variable that stores the position in the stack variables.
     * It is used to store the created variables during the evaluation. This
     * is useful for scope purposes because the evaluation of a parse tree can
     * generate evaluations for other trees, the information involved in these
     * evaluations must be organized to gurantee that each evaluation has access
     * to its proper local information.
     */
    private int paramPosition;

    /**
     * Auxiliar variable that stores the position in the stacks domain types ambiguoues.
     * It is used to store the created elements during the evaluation. This
     * is useful for scope purposes because the evaluation of a parse tree can
     * generate evaluations for other trees, the information involved in these
     * evaluations must be organized to gurantee that each evaluation has access
     * to its proper local information.
     */
    private int dataPosition;

    /**
     * Auxiliar variable that stores the position in the stack accIterates.
     * It is used to store the created accumulators during the evaluation. This
     * is useful for scope purposes because the evaluation of a parse tree can
     * generate evaluations for other trees, the information involved in these
     * evaluations must be organized to gurantee that each evaluation has access
     * to its proper local information.
     */
    private int accIteratesPosition;

    /**
     * Evaluates a property operation included in the expression.
     */
    private void evaluateProperty() throws Exception {

        // The next description has the values of the leave.
        Object[] info = position.getInfoOperation();

        // The name of the property.
        String nameAttribute = (String) info[0];

        // The type of the element whose property will be accessed.
        int type = types[dataPosition];

        // The state of the domain whose property will be accessed.
        Object[][] Tuple = (Object[][]) domain[dataPosition];

        // The type of the result of the property.
        int typeAttribute = -1;

        // The representation of the type.
        Vector vType = (Vector) dataBaseTypes.get(type);

        // The number of attributes of the type.
        int i = 1;
        int size = vType.size();
        boolean find = false;

        // Find the property in the type of the elements. The additional parameter
        // is the following: look as fast as possible.
        while (i < size && ! find) {
            Vector pair = (Vector) vType.get(i);
            String name = (String) pair.get(0);
            if (name.equals(nameAttribute)) {
                typeAttribute = ((Integer) pair.get(1)).intValue();
                find = true;
            } else {
                i++;
            }
        }

        Object attribute = -1;

        // Find the result of the property in the tuple.
        i = 0;
        size = Tuple.length;
        find = false;

        // Find the result of the property in the tuple. The additional parameter
        // is the following: look as fast as possible.
        while (i < size && ! find) {
            Object[] pair = Tuple[i];
            String name = (String) pair[0];
            if (name.equals(nameAttribute)) {
                attribute = pair[1];
                find = true;
            } else {
                i++;
            }
        }

        // Get the info about the nambiguity of the tuple.
        Object[] infoAmbiguous = (Object[]) ambiguous[dataPosition];

        // Find the property in the information about the ambiguity of the tuple.
        i = 0;
        find = false;
        boolean isAmbiguous = false;
        while (! find) {
            Object[] ambiAttribute = (Object[]) infoAmbiguous[i];
            String nameAtt = (String) ambiAttribute[0];
            if (nameAtt.equals(nameAttribute)) {
                 isAmbiguous = isAmbiguous(ambiAttribute[1]);
                 find = true;
            }
            i++;
        }

        // Place the result of the evaluation of the property in the domain.
        ambiguous[dataPosition] = isAmbiguous;
        domain[dataPosition] = attribute;
        types[dataPosition] = typeAttribute;
    }

    /**
     * Evaluates the OCL operation that participates in the expression.
     */
    private void evaluateOclOperation() throws Exception {

        // The next description has the values of the leave.
        Object[] info = position.getInfoOperation();

        // A reference for OCL parsetrees.        
        HashMap<String, Object[]> operations = state.getOclOperations();

        // The name of the operation.
        String nameOperation = (String) info[0];

        // The number of parameters of the operation.
        int numParams = ((Integer) info[1]).intValue();

        // The value of the operation, in this case we need the body of the operation.
        Object[] operation = operations.get(nameOperation);
        Tree body = (Tree) operation[2];

        // The root of the body.
        Node bodyOperation = body.getRootElement().copy();

        // The parameters of the operation.
        Object[] params = (Object[]) operation[3];

        // The type of the context of the operation.
        int typeContext = ((Integer) operation[0]).intValue();

        // The value of the context.
        Object actualValue = domain[dataPosition - numParams];

        // The type of the context.
        int actualType = types[dataPosition - numParams];

        // Substitute the self of the body by the value and type of the actual
        // context. Remember this value is stopped in the stacks of the context
        // of the evaluator.
        if (conformTo(actualType, typeContext) == -1) {
            ambiguous[dataPosition - numParams] = false;
            actualType = ((int[]) dataBaseLinkTypes.get(typeContext))[0];
            Object[] c = (Object[]) null;
            if (actualValue == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(actualValue, c);
            }
            actualValue = c;
        }
        bodyOperation = replaceValueAndTypesInOperation(bodyOperation, "self", actualValue, actualType);

        // Evaluate the parameters using the old scope. This part is important
        // because the values for the parameters must be stored in the stacks
        // of the context of the evaluator. Finally, after the evaluation, replace
        // in the body of the arrows the values of the parameters.
        for (int i = numParams - 1; i >= 0; i--) {

            // Get the info about the parameter.
            Object[] param = (Object[]) params[i];
            String nameParam = (String) param[0];
            Object valueParam = domain[dataPosition];
            int typeParam = types[dataPosition];

            // Now conforms the type of the parameter with the type specified in
            // the arrow.
            int tParam = ((Integer) param[1]).intValue();
            if (conformTo(tParam, typeParam) == -1) {
                ambiguous[dataPosition] = false;
                typeParam = ((int[]) dataBaseLinkTypes.get(typeParam))[0];
                Object[] c = (Object[]) null;
                if (valueParam == null) {
                    c = newCollection(0);
                } else {
                    c = newCollection(1);
                    c = addElement(valueParam, c);
                }
                valueParam = c;
            }

            // Now substitute the parameter in the body by the value and type of the actual
            // parameter. Remember this value is stopped in the stacks of the context
            // of the evaluator.
            bodyOperation = replaceValueAndTypesInOperation(bodyOperation, nameParam, valueParam, typeParam);
            dataPosition--;
        }

        // Auxiliar stacks for the context.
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

        // Auxiliar variables for evaluate the parse tree if the body of the arrow.
        Node oldPosition = position;
        int oldParamPosition = paramPosition;
        int oldDataPosition = dataPosition;
        paramPosition = -1;
        dataPosition = -1;
        position = bodyOperation;
        secondEvaluator();

        // Get the result of the operation.
        Object resultOperation = domain[dataPosition];
        int resultTypeOperation = types[dataPosition];

        // Re-set the context of the evaluator before the evaluation.
        domain = oldDomain;
        types = oldTypes;
        ambiguous = oldAmbiguous;
        variables = oldVariables;
        position = oldPosition;
        paramPosition = oldParamPosition;
        dataPosition = oldDataPosition;

        boolean flag = isAmbiguous(operation[5]);
        ambiguous[dataPosition] = flag;

        // Place the result of the evaluation in the domain.
        domain[dataPosition] = resultOperation;
        types[dataPosition] = resultTypeOperation;
    }

    /**
     * Evaluates a let expression reference.
     */
   private void evaluateLetReference() {

        // Get the information of the operation of the leave
        Object[] info = position.getInfoOperation();
        dataPosition++;

        // Get the representation of the let expression.
        int indexLet = ((Integer) info[0]).intValue();
        Object[] letInfo = (Object[]) letExpressions[indexLet];

        // Get the value, type and ambiguous information about the let expression.
        Object valueLet = letInfo[0];
        int typeLet = ((Integer) letInfo[1]).intValue();
        domain[dataPosition] = valueLet;
        types[dataPosition] = typeLet;
        ambiguous[dataPosition] = letInfo[2];
    }

    /**
     * It is an auxiliar method of the evaluateAccIterate. It places in the
     * stacks the new accumulator introduced in the body of the iterate operation.
     */
   private void evaluateDecAccIterate() throws Exception {
        Object valueAccIterate = domain[dataPosition];
        int typeAccIterate = types[dataPosition];

        Object[] accumulator = new Object[3];
        accumulator[0] = valueAccIterate;
        accumulator[1] = typeAccIterate;
        accumulator[2] = ambiguous[dataPosition];
        ambiguous[dataPosition] = false;
        accIteratesPosition++;
        accIterates[accIteratesPosition] = accumulator;
        dataPosition--;
    }

    /**
     * Evaluates an accumulator reference in the expression. This method obtains the
     * accumulator placed in the stack and sets the type and value in the stacks
     * domain and types.
     */
   private void evaluateAccIterate() {

        // Get the information of the operation of the leave
        Object[] info = position.getInfoOperation();
        dataPosition++;
        
        // Find the representation of the accumulator.
        int indexAcc = ((Integer) info[0]).intValue();
        Object[] accumulator = (Object[]) accIterates[indexAcc];

        // Determine the value, type and ambiguous relation of the accumulator.
        Object valueAccumulator = accumulator[0];
        int typeAccumulator = ((Integer) accumulator[1]).intValue();

        // Place the accumulator in the stacks.
        domain[dataPosition] = valueAccumulator;
        types[dataPosition] = typeAccumulator;
        ambiguous[dataPosition] = accumulator[2];
    }

    /**
     * Evaluate an append operation applied to a collection as follow:
     *
     * 1. Obtain the type of the collection (it is placed at the position dataPosition - 1);
     * 2. Obtain the current collection;
     * 3. Obtain the new element of the collection that will be placed at position dataPosition;
     * 4. The type of the elements of the result is the common supertype of the type of the
     *    elements of the collection and the type of the new element;
     * 5. Define the collection of the parameter.
     * 6. The collection of the result is the new element appended to the parameter collection
     *    if the type of collection is Sequence, or if the element does not belong to the
     *    collection. Otherwise, the collection of the result is the parameter collection.
     */
     private void evaluateAppend() {

        // Get the type of the collection.
        int posType = types[dataPosition - 1];
        Vector type = (Vector) dataBaseTypes.get(posType);

        // Determine the current collection that will be appended with the new element.
        Object[] collection = (Object[]) domain[dataPosition - 1];

        // Determine the new element added to the collection.
        Object element = domain[dataPosition];

        // Get the type of the collection of the result.
        Object[] newCollection = (Object[]) null;

        // Get the name of the collection.
        String nameCollection = (String) type.get(0);

        // The type of the element of the collection.
        int typeElement = -1;

        // The result collection has the current collection (in the domain stacks) appended
        // with the new element.
        if (nameCollection.equals("Sequence")) {
            typeElement = types[dataPosition];

            // The type of the collection.
            int typeCollection = types[dataPosition - 1];

            // Get the representation of the type.
            Vector vTypeCollection = (Vector) dataBaseTypes.get(typeCollection);

            // Get the type of the element of the collection.
            int typeElementsCollection = ((Integer) vTypeCollection.get(1)).intValue();
            typeElement = conformTo(typeElementsCollection, typeElement);

            newCollection = newCollection(((Integer) collection[0]).intValue() + 1);
            for (int i = 1; i <= ((Integer) collection[0]).intValue(); i++) {
                newCollection = addElement(collection[i], newCollection);
            }
            newCollection = addElement(element, newCollection);
        } else {

            // The result collection has the current collection (in the domain stacks) appended
            // with the new element if the collection do not contains it. Otherwise, the result
            // collection is the same current collection (in the domain stacks).
            typeElement = types[dataPosition];

            // The type of the collection.
            int typeCollection = types[dataPosition - 1];
            Vector vTypeCollection = (Vector) dataBaseTypes.get(typeCollection);

            // Get the type of the element of the collection.
            int typeElementsCollection = ((Integer) vTypeCollection.get(1)).intValue();
            typeElement = conformTo(typeElementsCollection, typeElement);

            // Add the element if the collection didn't contain it, otherwise, restore
            // the original collection.
            boolean result = false;
            int size = ((Integer) collection[0]).intValue();
            for (int i = 1; i <= size; i++) {
                if (equals(element, collection[i], typeElement)) {
                    result = true;
                    break;
                }
            }

            if (! result) {
                newCollection = newCollection(((Integer) collection[0]).intValue() + 1);
                for (int i = 1; i <= ((Integer) collection[0]).intValue(); i++) {
                    newCollection = addElement(collection[i], newCollection);
                }
                newCollection = addElement(element, newCollection);
            } else {
                newCollection = collection;
            }
        }

        // Define the result collection.
        dataPosition--;
        domain[dataPosition] = newCollection;
        int[] elements = new int[1];
        elements[0] = typeElement;
        types[dataPosition] = setType(nameCollection, elements, null);
    }

    /**
     * Evaluate a prepend operation applied to a collection as follow:
     *
     * 1. Obtain the type of the collection (it is placed at the position dataPosition - 1);
     * 2. Obtain the current collection;
     * 3. Obtain the new element of the collection that will be placed at position dataPosition;
     * 4. The type of the elements of the result is the common supertype of the type of the
     *    elements of the collection and the type of the new element;
     * 5. Define the collection of the parameter.
     * 6. The collection of the result is the new element prepended to the parameter collection
     *    if the type of collection is Sequence, or if the element does not belong to the
     *    collection. Otherwise, the collection of the result is the parameter collection.
     */
    private void evaluatePrepend() {

        // Get the type of the collection.
        int posType = types[dataPosition - 1];
        Vector type = (Vector) dataBaseTypes.get(posType);

        // Determine the current collection that will be prepended with the new element.
        Object[] collection = (Object[]) domain[dataPosition - 1];

        // Determine the new element added to the collection.
        Object element = domain[dataPosition];

        // Get the type of the collection of the result.
        Object[] newCollection = (Object[]) null;

        // Get the name of the collection.
        String nameCollection = (String) type.get(0);

        // The type of the element of the collection.
        int typeElement = -1;

        // The result collection has the new element appended with the current collection (in the
        // domain stacks).
        if (nameCollection.equals("Sequence")) {

            typeElement = types[dataPosition];

            // The type of the collection.
            int typeCollection = types[dataPosition - 1];

            // Get the representation of the type.
            Vector vTypeCollection = (Vector) dataBaseTypes.get(typeCollection);

            // Get the type of the element of the collection.
            int typeElementsCollection = ((Integer) vTypeCollection.get(1)).intValue();
            typeElement = conformTo(typeElementsCollection, typeElement);

            newCollection = newCollection(((Integer) collection[0]).intValue() + 1);
            newCollection = addElement(element, newCollection);
            for (int i = 1; i <= ((Integer) collection[0]).intValue(); i++) {
                newCollection = addElement(collection[i], newCollection);
            }
        } else {

            // The result collection has the new element prepended with the current collection (in the
            // domain stacks) if the collection didn't contain it, otherwise the result collection
            // is the original collection.
            typeElement = types[dataPosition];

            // The type of the collection.
            int typeCollection = types[dataPosition - 1];

            // Get the representation of the type.
            Vector vTypeCollection = (Vector) dataBaseTypes.get(typeCollection);

            // Get the type of the element of the collection.
            int typeElementsCollection = ((Integer) vTypeCollection.get(1)).intValue();
            typeElement = conformTo(typeElementsCollection, typeElement);

            boolean result = false;
            int size = ((Integer) collection[0]).intValue();
            for (int i = 1; i <= size; i++) {
                if (equals(element, collection[i], typeElement)) {
                    result = true;
                    break;
                }
            }

            if (! result) {
                newCollection = newCollection(((Integer) collection[0]).intValue() + 1);                
                newCollection = addElement(element, newCollection);
                for (int i = 1; i <= ((Integer) collection[0]).intValue(); i++) {
                    newCollection = addElement(collection[i], newCollection);
                }
            } else {
                newCollection = collection;
            }
        }

        // Define the result collection.
        dataPosition--;
        domain[dataPosition] = newCollection;
        int[] elements = new int[1];
        elements[0] = typeElement;
        types[dataPosition] = setType(nameCollection, elements, null);
    }

    /**
     * Evaluates the first operation
     * @exception if the collection is empty
     */
    private void evaluateFirst() throws Exception {

        // Get the collection.
        Object[] collection = (Object[]) domain[dataPosition];

        // If the collection is empty then an error is raised.
        if (collection.length == 1) {
            throw new Exception("Error: the argument of a 'first' operation can not be an empty collection");
        }

        // The type of the collection.
        int typeC = types[dataPosition];

        // From the type of the collection get the type of the result.
        Vector vType = (Vector) dataBaseTypes.get(typeC);
        int subType = ((Integer) vType.get(1)).intValue();

        Object o = collection[1];

        // Return the result of the operation.
        domain[dataPosition] = o;
        types[dataPosition] = subType;
    }

    /**
     * Evaluates the last operation
     * @exception if the collection is empty.
     */
    private void evaluateLast() throws Exception {

        // Get the collection.
        Object[] collection = (Object[]) domain[dataPosition];

        // If the collection is empty then an error is raised.
        if (collection.length == 1) {
            throw new Exception("Error: the argument of a 'last' operation can not be an empty collection");
        }

        // The type of the collection.
        int typeC = types[dataPosition];

        // From the type of the collection get the type of the result.
        Vector vType = (Vector) dataBaseTypes.get(typeC);
        int subType = ((Integer) vType.get(1)).intValue();

        // Get the result of the operation.
        Object o = collection[((Integer) collection[0]).intValue()];

        // Return the result of the operation.
        domain[dataPosition] = o;
        types[dataPosition] = subType;
    }

    /**
     * Evaluates the at operation.
     * @exception if the collection is empty or, if the index of the evaluation
     *            is not valid (lower 1 or upper the size of the collection).
     */
    private void evaluateAt() throws Exception {

        // Get the collection.
        Object[] collection = (Object[]) domain[dataPosition - 1];

        // The index of the collection.
        int index = ((Integer) domain[dataPosition]).intValue();

        // If the collection is empty then an error is raised.
        if (collection.length == 1) {
            throw new Exception("Error: the first argument of an 'at' operation can not be an empty collection");
        }

        int size = ((Integer) collection[0]).intValue();

        // If the index is not valid then a proper error is raised.
        if (index >= 1 && index <= size) {

            // The type of the collection.
            int typeC = types[dataPosition - 1];

            // From the type of the collection get the type of the result.
            Vector vType = (Vector) dataBaseTypes.get(typeC);
            int subType = ((Integer) vType.get(1)).intValue();

            // Get the result of the operation.
            Object o = collection[index];

            // Return the result of the operation.
            dataPosition--;
            domain[dataPosition] = o;
            types[dataPosition] = subType;
        } else {
            throw new Exception("Error: the value of the second argument of an 'at' operation is " +
                                 index + " but " +
                                 "this value must be >=1 and <= the size of the collection of the first argument, in this " +
                                 "case is "  + size);
        }
    }

    /**
     * Evaluates the insertAt operation
     * @exception if the collection is empty or, if the index of the evaluation
     *            is not valid (lower 1 or upper the size of the collection +1).
     */
    private void evaluateInsertAt() throws Exception {

        // Get the collection.
        Object[] collection = (Object[]) domain[dataPosition - 2];

        // The type of the collection.
        int typeC = types[dataPosition - 2];

        // The index of the collection to insert the elements.
        int index = ((Integer) domain[dataPosition - 1]).intValue();

        // The element to insert in the collection.
        Object o = domain[dataPosition];

        // The type of the element to insert in the collection.
        int typeElement = types[dataPosition];

        // If the collection is empty then an error is raised.
        if (collection.length == 1) {
            throw new Exception("Error: the first argument of an 'insertAt' operation can not be an empty collection");
        }

        int size = ((Integer) collection[0]).intValue();

        // If the index is not valid then a proper error is raised.
        if (index >= 1 && index <= size + 1) {

            // From the type of the collection get the type of the result.
            Vector vType = (Vector) dataBaseTypes.get(typeC);
            String nameC = (String) vType.get(0);
            int subType = ((Integer) vType.get(1)).intValue();

            // Determine the common super type of both elements.
            int commonType = conformTo(subType, typeElement);

            // The result collection.
            Object[] newCollection = (Object[]) null;

            // The element is added only if it is a sequence or is an orderedset and the element
            // is not contained in the current collection.
            if (nameC.equals("OrderedSet")) {
                boolean result = false;
                for (int i = 1; i <= size; i++) {
                    if (equals(o, collection[i], commonType)) {
                        result = true;
                        break;
                    }
                }

                if (! result) {
                    newCollection = newCollection(collection.length);
                    for (int i = 1; i < index; i++) {
                        newCollection = addElement(collection[i], newCollection);
                    }
                    newCollection = addElement(o, newCollection);
                    for (int i = index; i <= size; i++) {
                        newCollection = addElement(collection[i], newCollection);
                    }
                } else {
                    newCollection = collection;
                }
            } else {
                newCollection = newCollection(collection.length);
                for (int i = 1; i < index; i++) {
                    newCollection = addElement(collection[i], newCollection);
                }
                newCollection = addElement(o, newCollection);
                for (int i = index; i <= size; i++) {
                    newCollection = addElement(collection[i], newCollection);
                }
            }

            // Define the result of the operation.
            dataPosition -= 2;
            domain[dataPosition] = newCollection;
            int[] elements = new int[1];
            elements[0] = commonType;
            types[dataPosition] = setType(nameC, elements, null);
        } else {
            throw new Exception("Error: the value of the second argument of an 'insertAt' operation is " +
                                 index + " but " +
                                 "this value must be >=1 and <= the size+1 of the collection of the first argument, in this " +
                                 "case is "  + (size + 1));
        }
    }

    /**
     * Evaluates the IndexOf operation
     * @exception if the collection is empty or, an element does not belong to
     *            the collection.
     */
    private void evaluateIndexOf() throws Exception {

        // Retrieve the parameters of the operations. collection[0] is
        // the size of the collection.
        Object[] collection = (Object[]) domain[dataPosition - 1];
        int typeC = types[dataPosition - 1];
        Object o = domain[dataPosition];
        int typeElement = types[dataPosition];

        // If the collection is empty then an error is raised.
        if (collection.length == 1) {
            throw new Exception("Error: the first argument of an 'indexOf' operation can not be an empty collection");
        }

        int size = ((Integer) collection[0]).intValue();

        // The type of the result.
        Vector vType = (Vector) dataBaseTypes.get(typeC);
        String nameC = (String) vType.get(0);
        int subType = ((Integer) vType.get(1)).intValue();

        // Determine the common super type of both elements.
        int commonType = conformTo(subType, typeElement);

        int index = -1;

        // Determine if the elements belongs to the collection.
        boolean result = false;
        for (int i = 1; i <= size; i++) {
            if (equals(o, collection[i], commonType)) {
                index = i;
                break;
            }
        }

        // If the element does not belong to the collection then an error must be raised.
        if (index == -1) {
            throw new Exception("Error: the second argument of an 'indexOf' operation does not appear in the collection of the first argument");
        }

        // Place the result in the domain.
        dataPosition--;
        domain[dataPosition] = index;
        types[dataPosition] = 0;
    }

     /**
     * Evaluates the SubSequence operation
     * @exception if the collection is empty or, if the index of the evaluation
     *            is not valid (lower 1 or upper the size of the collection), or
     *            the minimum index is greater than the maximum index.
     */
    private void evaluateSubSequence() throws Exception {

        // Get the collection.
        Object[] collection = (Object[]) domain[dataPosition - 2];

        // The type of the collection.
        int typeC = types[dataPosition - 2];

        // Lower and upper values of the collection.
        int lower = ((Integer) domain[dataPosition - 1]).intValue();
        int upper = ((Integer) domain[dataPosition]).intValue();

        // If the collection is empty then an error is raised.
        if (collection.length == 1) {
            throw new Exception("Error: the first argument of a 'subSequence' operation can not be an empty collection");
        }

        // The min value of the index must be <= the index but the index must be in the
        // interval [1, max index]
        if (lower > upper) {
            throw new Exception("Error: the value of the second argument (lower) of a 'subSequence' operation is " +
                                 lower + " but " +
                                 "this value must be < than the value of the third arguments (upper) which its value is " +
                                 upper);
        }

        int size = ((Integer) collection[0]).intValue();

        if (lower < 1) {
            throw new Exception("Error: the value of the second argument (lower) of a 'subSequence' operation is " +
                                 lower + " but " +
                                 "this value must be >=1");
        }

        if (upper > size) {
            throw new Exception("Error: the value of the third argument (upper) of a 'subSequence' operation is " +
                                 upper + " but " +
                                 "this value must <= than the size of the collection of the first argument, in this " +
                                 "case is "  + size);
        }

        // Create the resultant collection.
        Object[] newCollection = newCollection(upper - lower + 1);
        for(int i = lower; i <= upper; i++) {
            newCollection = addElement(collection[i], newCollection);
        }

        // Define the result.
        dataPosition -= 2;
        domain[dataPosition] = newCollection;
        types[dataPosition] = typeC;
    }

    /**
     * Evaluates the subOrderedSet operation
     * @exception if the collection is empty or, if the index of the evaluation
     *            is not valid (lower 1 or upper the size of the collection), or
     *            the minimum index is greater than the maximum index.
     */
    private void evaluateSubOrderedSet() throws Exception {

        // Get the collection.
        Object[] collection = (Object[]) domain[dataPosition - 2];

        // The type of the collection.
        int typeC = types[dataPosition - 2];

        // Lower and upper values of the collection.
        int lower = ((Integer) domain[dataPosition - 1]).intValue();
        int upper = ((Integer) domain[dataPosition]).intValue();

        // If the collection is empty then an error is raised.
        if (collection.length == 1) {
            throw new Exception("Error: the first argument of a 'subOrderedSet' operation can not be an empty collection");
        }

        // The min value of the index must be <= the index but the index must be in the
        // interval [1, max index]
        if (lower > upper) {
            throw new Exception("Error: the value of the second argument (lower) of a 'subOrderedSet' operation is " +
                                 lower + " but " +
                                 "this value must be < than the value of the third arguments (upper) which its value is " +
                                 upper);
        }

        int size = ((Integer) collection[0]).intValue();

        if (lower < 1) {
            throw new Exception("Error: the value of the second argument (lower) of a 'subOrderedSet' operation is " +
                                 lower + " but " +
                                 "this value must be >=1");
        }

        if (upper > size) {
            throw new Exception("Error: the value of the third argument (upper) of a 'subOrderedSet' operation is " +
                                 upper + " but " +
                                 "this value must <= than the size of the collection of the first argument, in this " +
                                 "case is "  + size);
        }

        // Create the resultant collection.
        Object[] newCollection = newCollection(upper - lower + 1);
        for (int i = lower; i <= upper; i++) {
            newCollection = addElement(collection[i], newCollection);
        }

        // Define the result.
        dataPosition -= 2;
        domain[dataPosition] = newCollection;
        types[dataPosition] = typeC;
    }
}
