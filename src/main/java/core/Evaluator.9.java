package core;
import java.util.Vector;

class Evaluator {

    private Vector dataBaseTypes;
    private Vector dataBaseLinkTypes;
    private Object result;
    private Object[] domain;
    private int[] types;
    private Object[] ambiguous;
    private int dataPosition;

    private void evaluateDivision() {
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        Object o1 = domain[dataPosition - 1];
        Object o2 = domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        if ((type1 == 0) && (type2 == 0)) {
            int int1 = ((Integer) o1).intValue();
            int int2 = ((Integer) o2).intValue();
            double d1 = int1;
            double d2 = int2;
            domain[dataPosition] = new Double(d1 / d2);
            types[dataPosition] = 3;
            return;
        }
        if ((type1 == 0) && (type2 == 3)) {
            domain[dataPosition] =
                    new Double(((Integer) o1).intValue() / ((Double) o2).doubleValue());
            types[dataPosition] = 3;
            return;
        }
        if ((type1 == 3) && (type2 == 0)) {
            domain[dataPosition] =
                    new Double(((Double) o1).doubleValue() / ((Integer) o2).intValue());
            types[dataPosition] = 3;
            return;
        }
        domain[dataPosition] =
                new Double(((Double) o1).doubleValue() / ((Double) o2).doubleValue());
        types[dataPosition] = 3;
    }

    private void evaluateModulus() {
        int o1 = ((Integer) domain[dataPosition - 1]).intValue();
        int o2 = ((Integer) domain[dataPosition]).intValue();
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        domain[dataPosition] = new Integer(o1 % o2);
    }

    private void evaluateIntegerDivision() {
        int e1 = ((Integer) domain[dataPosition - 1]).intValue();
        int e2 = ((Integer) domain[dataPosition]).intValue();
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        double d1 = e1;
        double d2 = e2;
        dataPosition--;
        domain[dataPosition] = new Double(d1 / d2).intValue();
    }

    private void evaluateAbsoluteValue() {
        int type = types[dataPosition];
        ambiguous[dataPosition] = false;
        if (type == 0) {
            domain[dataPosition] =
                    new Integer(Math.abs(((Integer) domain[dataPosition]).intValue()));
        } else {
            domain[dataPosition] =
                    new Double(Math.abs(((Double) domain[dataPosition]).doubleValue()));
        }
    }

    private void evaluateMaximun() {
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        Object o1 = domain[dataPosition - 1];
        Object o2 = domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        if ((type1 == 0) && (type2 == 0)) {
            domain[dataPosition] =
                    new Integer(Math.max(((Integer) o1).intValue(), ((Integer) o2).intValue()));
            types[dataPosition] = 0;
            return;
        }
        if ((type1 == 0) && (type2 == 3)) {
            if (((Integer) o1).intValue() >= ((Double) o2).doubleValue()) {
                domain[dataPosition] = (Integer) o1;
                types[dataPosition] = 0;
            } else {
                domain[dataPosition] = (Double) o2;
                types[dataPosition] = 3;
            }
            return;
        }
        if ((type1 == 3) && (type2 == 0)) {
            if (((Double) o1).doubleValue() >= ((Integer) o2).intValue()) {
                domain[dataPosition] = (Double) o1;
                types[dataPosition] = 3;
            } else {
                domain[dataPosition] = (Integer) o2;
                types[dataPosition] = 0;
            }
            return;
        }
        domain[dataPosition] = new Double(Math.max(((Double) o1).doubleValue(), ((Double) o2).doubleValue()));
        types[dataPosition] = 3;
    }

    private void evaluateMinimun() {
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        Object o1 = domain[dataPosition - 1];
        Object o2 = domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        if ((type1 == 0) && (type2 == 0)) {
            domain[dataPosition] =
                    new Integer(Math.min(((Integer) o1).intValue(), ((Integer) o2).intValue()));
            types[dataPosition] = 0;
            return;
        }
        if ((type1 == 0) && (type2 == 3)) {
            if (((Integer) o1).intValue() <= ((Double) o2).doubleValue()) {
                domain[dataPosition] = (Integer) o1;
                types[dataPosition] = 0;
            } else {
                domain[dataPosition] = (Double) o2;
                types[dataPosition] = 3;
            }
            return;
        }
        if ((type1 == 3) && (type2 == 0)) {
            if (((Double) o1).doubleValue() <= ((Integer) o2).intValue()) {
                domain[dataPosition] = (Double) o1;
                types[dataPosition] = 3;
            } else {
                domain[dataPosition] = (Integer) o2;
                types[dataPosition] = 0;
            }
            return;
        }
        domain[dataPosition] = new Double(Math.min(((Double) o1).doubleValue(), ((Double) o2).doubleValue()));
        types[dataPosition] = 3;
    }

    private void evaluateRound() {
        int type = types[dataPosition];
        ambiguous[dataPosition] = false;
        if (type == 3) {
            domain[dataPosition] =
                    new Integer((int) Math.round(((Double) domain[dataPosition]).doubleValue()));
            types[dataPosition] = 0;
        }
    }

    private void evaluateFloor() {
        int type = types[dataPosition];
        ambiguous[dataPosition] = false;
        if (type == 3) {
            double value = ((Double) domain[dataPosition]).doubleValue();
            if (value < 0 && value % 1 != 0) {
                value = value - 1;
            }
            domain[dataPosition] = new Double(value).intValue();
            types[dataPosition] = 0;
        }
    }

    private void evaluateSubString() throws Exception {
        String string = (String) domain[dataPosition - 2];
        int start = ((Integer) domain[dataPosition - 1]).intValue();
        int end = ((Integer) domain[dataPosition]).intValue();
        ambiguous[dataPosition - 2] = false;
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        if (start <= 0) {
            throw new Exception("Malformed: The value of the start index argument in a 'substring' expression must be mayor than zero");
        }
        if (end < start) {
            throw new Exception("Malformed: The value of the end index argument in a 'substring' expression must be mayor or equals the value of the start index argument");
        }
        if (start > string.length()) {
            throw new Exception("Malformed: The value of the start index argument in a 'substring' expression must be menor or equals than the length of the string passed in the first argument ");
        }
        if (end > string.length()) {
            throw new Exception("Malformed: The value of the end index argument in a 'substring' expression must be menor or equals than the length of the string passed in the first argument ");
        }
        dataPosition = dataPosition - 2;
        domain[dataPosition] = string.substring(start - 1, end);
        types[dataPosition] = 2;
    }

    private void evaluateToUpperCase() {
        domain[dataPosition] = ((String) domain[dataPosition]).toUpperCase();
        ambiguous[dataPosition] = false;
    }

    private void evaluateToLowerCase() {
        domain[dataPosition] = ((String) domain[dataPosition]).toLowerCase();
        ambiguous[dataPosition] = false;
    }

    private void evaluateSizeString() {
        domain[dataPosition] = new Integer(((String) domain[dataPosition]).length());
        ambiguous[dataPosition] = false;
        types[dataPosition] = 0;
    }

    private void evaluateConcat() {
        String s1 = (String) domain[dataPosition - 1];
        String s2 = (String) domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        domain[dataPosition] = s1 + s2;
    }

    private void evaluateSize() {
        int size = 1;
        if (isAmbiguous(ambiguous[dataPosition])) {
            ambiguous[dataPosition] = false;
            Object[] e1 = null;
            Object c = domain[dataPosition];
            if (c == null) {
                e1 = newCollection(0);
            } else {
                e1 = newCollection(1);
                e1 = addElement(c, e1);
            }
            domain[dataPosition] = e1;
        }
        Object[] element = (Object[]) domain[dataPosition];
        // the first slot of a collection holds its element count
        size = ((Integer) element[0]).intValue();
        domain[dataPosition] = new Integer(size);
        types[dataPosition] = 0;
    }

    private void evaluateFlatten() {
        if (isAmbiguous(ambiguous[dataPosition])) {
            ambiguous[dataPosition] = false;
            // inferencia del tipo para la conversion implicita de Collection(Elemento)
            // a Collection(Collection(Elemento))
            types[dataPosition] = ((int[]) dataBaseLinkTypes.get(types[dataPosition]))[0];
            Object[] e1 = null;
            Object c = domain[dataPosition];
            if (c == null) {
                e1 = newCollection(0);
            } else {
                e1 = newCollection(1);
                e1 = addElement(c, e1);
            }
            domain[dataPosition] = e1;
        }

        int type = types[dataPosition];
        Vector vec = (Vector) dataBaseTypes.get(type);
        int subType = ((Integer) vec.get(1)).intValue();
        String nameCollection = (String) vec.get(0);

        Object auxElement = dataBaseTypes.get(subType);
        if (!(auxElement instanceof Vector)) {
            return;
        }

        int newType = ((Integer) ((Vector) dataBaseTypes.get(subType)).get(1)).intValue();

        Object[] collectionOfCollections = (Object[]) domain[dataPosition];
        int sizeCollections = ((Integer) collectionOfCollections[0]).intValue();
        int tam = 0;
        for (int i = 1; i <= sizeCollections; i++) {
            Object[] collection = (Object[]) collectionOfCollections[i];
            tam += ((Integer) collection[0]).intValue();
        }
        Object[] newCollection = newCollection(tam);
        Object[] collection;
        int size;
        Object element;
        if (nameCollection.equals("Bag") || nameCollection.equals("Sequence")) {
            // collection Bag o Sequence
            for (int i = 1; i <= sizeCollections; i++) {
                collection = (Object[]) collectionOfCollections[i];
                size = ((Integer) collection[0]).intValue();
                for (int j = 1; j <= size; j++) {
                    element = collection[j];
                    newCollection = addElement(element, newCollection);
                }
            }
        } else {
            // collection Set u OrderedSet
            for (int i = 1; i <= sizeCollections; i++) {
                collection = (Object[]) collectionOfCollections[i];
                size = ((Integer) collection[0]).intValue();
                for (int j = 1; j <= size; j++) {
                    element = collection[j];
                    if (!containsElement(element, subType, newCollection)) {
                        newCollection = addElement(element, newCollection);
                    }
                }
            }
        }
        domain[dataPosition] = newCollection;
        int[] elements = new int[1];
        elements[0] = newType;
        if (nameCollection.equals("Set")) {
            types[dataPosition] = ((int[])dataBaseLinkTypes.get(elements[0]))[0] ;
            return;
        }
        if (nameCollection.equals("Bag")) {
            types[dataPosition] = ((int[])dataBaseLinkTypes.get(elements[0]))[1] ;
            return;
        }
        if (nameCollection.equals("OrderedSet")) {
            types[dataPosition] = ((int[])dataBaseLinkTypes.get(elements[0]))[2] ;
            return;
        }
        if (nameCollection.equals("Sequence")) {
            types[dataPosition] = ((int[])dataBaseLinkTypes.get(elements[0]))[3] ;
            return;
        }
    }

    private void evaluateIncluding() {
        if (isAmbiguous(ambiguous[dataPosition - 1])) {
            ambiguous[dataPosition - 1] = false;
            types[dataPosition - 1] = ((int[]) dataBaseLinkTypes.get(types[dataPosition - 1]))[0];
            Object[] e1 = null;
            Object c = domain[dataPosition - 1];
            if (c == null) {
                e1 = newCollection(0);
            } else {
                e1 = newCollection(1);
                e1 = addElement(c, e1);
            }
            domain[dataPosition - 1] = e1;
        }
        int posType = types[dataPosition - 1];
        Vector type = (Vector) dataBaseTypes.get(posType);
        Object[] collection = (Object[]) domain[dataPosition - 1];
        Object element = domain[dataPosition];
        Object[] newCollection = (Object[]) null;
        String nameCollection = (String) type.get(0);
        int typeElementsCollection = ((Integer) type.get(1)).intValue();
        int typeElement = types[dataPosition];
        int commonType = conformTo(typeElementsCollection, typeElement);
        if (commonType == -1) {
            int[] elements = new int[1];
            elements[0] = typeElement;
            typeElement = setType("Set", elements, null);
            commonType = conformTo(typeElementsCollection, typeElement);

            ambiguous[dataPosition] = false;
            Object[] ambiCollection = (Object[]) null;
            Object c1 = element;
            if (c1 == null) {
                ambiCollection = newCollection(0);
            } else {
                ambiCollection = newCollection(1);
                ambiCollection = addElement(c1, ambiCollection);
            }
            element = ambiCollection;
        }

        if (nameCollection.equals("Bag") || nameCollection.equals("Sequence")) {
            newCollection = newCollection(((Integer) collection[0]).intValue() + 1);
            for (int i = 1; i <= ((Integer) collection[0]).intValue(); i++) {
                newCollection = addElement(collection[i], newCollection);
            }
            newCollection = addElement(element, newCollection);
        } else {
            if (nameCollection.equals("Set") || nameCollection.equals("OrderedSet")) {
                boolean result = false;
                int size = ((Integer) collection[0]).intValue();
                for (int i = 1; i <= size; i++) {
                    if (equals(element, collection[i], typeElement)) {
                        result = true;
                        break;
                    }
                }
                if (!result) {
                    newCollection = newCollection(((Integer) collection[0]).intValue() + 1);
                    for (int i = 1; i <= ((Integer) collection[0]).intValue(); i++) {
                        newCollection = addElement(collection[i], newCollection);
                    }
                    newCollection = addElement(element, newCollection);
                } else {
                    newCollection = collection;
                }
            }
        }
        dataPosition--;
        domain[dataPosition] = newCollection;
        int[] elements = new int[1];
        elements[0] = commonType;
        types[dataPosition] = setType(nameCollection, elements, null);
    }

    private void evaluateExcluding() {
        if (isAmbiguous(ambiguous[dataPosition - 1])) {
            ambiguous[dataPosition - 1] = false;
            types[dataPosition - 1] = ((int[]) dataBaseLinkTypes.get(types[dataPosition - 1]))[0];
            Object[] e1 = null;
            Object c = domain[dataPosition - 1];
            if (c == null) {
                e1 = newCollection(0);
            } else {
                e1 = newCollection(1);
                e1 = addElement(c, e1);
            }
            domain[dataPosition - 1] = e1;
        }
        int posType = types[dataPosition - 1];
        Vector type = (Vector) dataBaseTypes.get(posType);
        int typeElement = types[dataPosition];
        Object[] collection = (Object[]) domain[dataPosition - 1];
        Object element = domain[dataPosition];
        Object[] newCollection = (Object[]) null;
        String nameCollection = (String) type.get(0);
        int typeElementsCollection = ((Integer) type.get(1)).intValue();
        int commonType = conformTo(typeElementsCollection, typeElement);
        if (commonType == -1) {
            int[] elements = new int[1];
            elements[0] = typeElement;
            typeElement = setType("Set", elements, null);
            commonType = conformTo(typeElementsCollection, typeElement);
            ambiguous[dataPosition] = false;
            Object[] ambiCollection = (Object[]) null;
            Object c1 = element;
            if (c1 == null) {
                ambiCollection = newCollection(0);
            } else {
                ambiCollection = newCollection(1);
                ambiCollection = addElement(c1, ambiCollection);
            }
            element = ambiCollection;
        }
        if (nameCollection.equals("Bag") || nameCollection.equals("Sequence")) {
            // calculo de la cantidad de elementos en la nueva collection
            int count = 0;
            for (int index = 1; index <= ((Integer) collection[0]).intValue(); index++) {
                if (equals(element, collection[index], typeElement)) {
                    count++;
                }
            }
            newCollection = newCollection(((Integer) collection[0]).intValue() - count);
            for (int i = 1; i <= ((Integer) collection[0]).intValue(); i++) {
                if (!equals(element, collection[i], typeElement)) {
                    newCollection = addElement(collection[i], newCollection);
                }
            }
        } else {
            if (nameCollection.equals("Set") || nameCollection.equals("OrderedSet")) {
                int pos = -1;
                int size = ((Integer) collection[0]).intValue();
                for (int i = 1; i <= size; i++) {
                    if (equals(element, collection[i], typeElement)) {
                        pos = i;
                        break;
                    }
                }
                if (pos != -1) {
                    newCollection = newCollection(((Integer) collection[0]).intValue() - 1);
                    for (int i = 1; i <= ((Integer) collection[0]).intValue(); i++) {
                        if (i != pos) { // no quiero que este
                            newCollection = addElement(collection[i], newCollection);
                        }
                    }
                } else {
                    newCollection = collection;
                }
            }
        }
        dataPosition--;
        domain[dataPosition] = newCollection;
        int[] elements = new int[1];
        elements[0] = commonType;
        types[dataPosition] = setType(nameCollection, elements, null);
    }

    private void evaluateIncludes() {
        if (isAmbiguous(ambiguous[dataPosition - 1])) {
            ambiguous[dataPosition - 1] = false;
            types[dataPosition - 1] = ((int[]) dataBaseLinkTypes.get(types[dataPosition - 1]))[0];
            Object[] e1 = null;
            Object c = domain[dataPosition - 1];
            if (c == null) {
                e1 = newCollection(0);
            } else {
                e1 = newCollection(1);
                e1 = addElement(c, e1);
            }
            domain[dataPosition - 1] = e1;
        }
        Object[] collection = (Object[]) domain[dataPosition - 1];
        Object element = domain[dataPosition];
        int typeElement = types[dataPosition];
        int typeCollection = types[dataPosition - 1];
        Vector vTypeCollection = (Vector) dataBaseTypes.get(typeCollection);
        int typeElementsCollection = ((Integer) vTypeCollection.get(1)).intValue();
        int commonType = conformTo(typeElement, typeElementsCollection);

        if (commonType == -1) {
            ambiguous[dataPosition] = false;
            int[] elements = new int[1];
            elements[0] = typeElement;
            typeElement = setType("Set", elements, null);
            Object[] ambiCollection = (Object[]) null;
            Object c = element;
            if (c == null) {
                ambiCollection = newCollection(0);
            } else {
                ambiCollection = newCollection(1);
                ambiCollection = addElement(c, ambiCollection);
            }
            element = ambiCollection;
            commonType = conformTo(typeElement, typeElementsCollection);
        }

        dataPosition--;
        domain[dataPosition] = containsElement(element, commonType, collection);
        types[dataPosition] = 1;
    }

    private void evaluateExcludes() {
        if (isAmbiguous(ambiguous[dataPosition - 1])) {
            ambiguous[dataPosition - 1] = false;
            types[dataPosition - 1] = ((int[]) dataBaseLinkTypes.get(types[dataPosition - 1]))[0];
            Object[] e1 = null;
            Object c = domain[dataPosition - 1];
            if (c == null) {
                e1 = newCollection(0);
            } else {
                e1 = newCollection(1);
                e1 = addElement(c, e1);
            }
            domain[dataPosition - 1] = e1;
        }
        Object[] collection = (Object[]) domain[dataPosition - 1];
        Object element = domain[dataPosition];
        int typeElement = types[dataPosition];
        int typeCollection = types[dataPosition - 1];
        Vector vTypeCollection = (Vector) dataBaseTypes.get(typeCollection);
        int typeElementsCollection = ((Integer) vTypeCollection.get(1)).intValue();
        int commonType = conformTo(typeElement, typeElementsCollection);

        if (commonType == -1) {
            ambiguous[dataPosition] = false;
            int[] elements = new int[1];
            elements[0] = typeElement;
            typeElement = setType("Set", elements, null);
            Object[] ambiCollection = (Object[]) null;
            Object c = element;
            if (c == null) {
                ambiCollection = newCollection(0);
            } else {
                ambiCollection = newCollection(1);
                ambiCollection = addElement(c, ambiCollection);
            }
            element = ambiCollection;
            commonType = conformTo(typeElement, typeElementsCollection);
        }

        dataPosition--;
        domain[dataPosition] = new Boolean(!containsElement(element, commonType, collection)).booleanValue();
        types[dataPosition] = 1;
    }

}
