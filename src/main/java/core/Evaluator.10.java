package core;
import java.util.Vector;

class Evaluator {

    /**
     * Vector de vectores, contiene las dependencias entre los tipos
     */
    private Vector dataBaseTypes;

    /**
     * Vector de arreglos de enteros, contiene las dependencias entre los tipos
     */
    private Vector dataBaseLinkTypes;

    /**
     * Guarda los datos.
     */
    private Object domain[];

    /**
     * Guarda los tipos de los datos.
     */
    private int types[];

    /**
     * Guarda los datos de ambiguedad.
     */
    private Object ambiguous[];

    /**
     * Guarda la cantidad de datos.
     */
    private int dataPosition;

    /**
     *  Verifica si todos los elementos de la coleccion dada por
     *  ambiguous[a+1], domain[a+1] y types[a+1] pertenecen a la coleccion
     *  dada por ambiguous[a], domain[a] y types[a].
     */
    private void evaluateIncludesAll() {
        if (isAmbiguous(ambiguous[dataPosition - 1])) {
            // Casteo seguro
            ambiguous[dataPosition - 1] = false;
            types[dataPosition - 1] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition - 1]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition - 1];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = (Object[]) newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition - 1] = c;
        }

        if (isAmbiguous(ambiguous[dataPosition])) {
            // Casteo seguro
            ambiguous[dataPosition] = false;
            types[dataPosition] = ((int[]) dataBaseLinkTypes.get(types[dataPosition]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = (Object[]) newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition] = c;
        }

        Object collection1[] = (Object[]) domain[dataPosition - 1];

        Object collection2[] = (Object[]) domain[dataPosition];

        int posType1 = types[dataPosition - 1];
        Vector type1 = (Vector) dataBaseTypes.get(posType1);
        int typeElement1 = ((Integer) type1.get(1)).intValue();
        int posType2 = (int) types[dataPosition];
        Vector type2 = (Vector) dataBaseTypes.get(posType2);
        int typeElement2 = ((Integer) type2.get(1)).intValue();

        int commonType = conformTo(typeElement1, typeElement2);

        boolean result = true;
        int size = ((Integer) collection2[0]).intValue();
        int index = 1;
        Object e2 = null;
        int pos = -1;
        while ((index <= size) && result) {
            e2 = collection2[index];
            result = containsElement(e2, commonType, collection1);
            index++;
        }

        dataPosition--;
        domain[dataPosition] = result;
        types[dataPosition] = 1;
    }

    /**
     *  Verifica que ningun elemento de la coleccion dada por
     *  ambiguous[a+1], domain[a+1] y types[a+1] pertenezca a la coleccion
     *  dada por ambiguous[a], domain[a] y types[a].
     */
    private void evaluateExcludesAll() {

        if (isAmbiguous(ambiguous[dataPosition - 1])) {
            ambiguous[dataPosition - 1] = false;
            types[dataPosition - 1] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition - 1]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition - 1];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition - 1] = c;
        }

        if (isAmbiguous(ambiguous[dataPosition])) {
            ambiguous[dataPosition] = false;
            types[dataPosition] = ((int[]) dataBaseLinkTypes.get(types[dataPosition]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition] = c;
        }

        Object collection1[] = (Object[]) domain[dataPosition - 1];
        Object collection2[] = (Object[]) domain[dataPosition];
        int posType1 = types[dataPosition - 1];
        Vector type1 = (Vector) dataBaseTypes.get(posType1);
        int typeElement1 = ((Integer) type1.get(1)).intValue();
        int posType2 = types[dataPosition];
        Vector type2 = (Vector) dataBaseTypes.get(posType2);
        int typeElement2 = ((Integer) type2.get(1)).intValue();
        int commonType = conformTo(typeElement1, typeElement2);
        boolean result = false;
        int size = ((Integer) collection2[0]).intValue();
        int index = 1;
        Object e2 = null;
        while (index <= size && !result) {
            e2 = collection2[index];
            result = containsElement(e2, commonType, collection1);
            index++;
        }
        result = !result;
        dataPosition--;
        domain[dataPosition] = result;
        types[dataPosition] = 1;
    }

    /**
     *  Produce una coleccion de tipo Set con los datos de la coleccion
     *  que te dan como dato.
     */
    private void evaluateAsSet() {
        if (isAmbiguous(ambiguous[dataPosition])) {
            ambiguous[dataPosition] = false;
            types[dataPosition] = ((int[]) dataBaseLinkTypes.get(types[dataPosition]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition] = c;
        }

        String typeCollection = null;
        Object nameType;

        // Elijo el tipo de coleccion
        int type = types[dataPosition];
        Vector v = (Vector) dataBaseTypes.get(type);
        nameType = v.get(0);
        typeCollection = (String) nameType;

        if (typeCollection.equals("Bag")
                || typeCollection.equals("Sequence")) {
            int subType = ((Integer) v.get(1)).intValue();

            Object[] collection = (Object[]) domain[dataPosition];

            Object newCollection[] = (Object[]) null;

            int size = ((Integer) collection[0]).intValue();

            newCollection = newCollection(size);

            for (int i = 1; i <= size; i++) {
                Object element = collection[i];

                if (!containsElement(element, subType, newCollection)) {
                    newCollection = addElement(element, newCollection);
                }
            }

            domain[dataPosition] = newCollection;

            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(subType))[0];
        } else { // Es Set o OrderedSet
            int subType = ((Integer) v.get(1)).intValue();
            types[dataPosition] = ((int[]) dataBaseLinkTypes.get(subType))[0];
        }
    }

    /**
     *  Produce una coleccion de tipo Bag con los datos de la coleccion
     *  que te dan como dato.
     */
    private void evaluateAsBag() {
        if (isAmbiguous(ambiguous[dataPosition])) {
            ambiguous[dataPosition] = false; // casteo seguro
            types[dataPosition] = ((int[]) dataBaseLinkTypes.get(types[dataPosition]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition] = c;
        }

        int type = types[dataPosition];
        Vector v = (Vector) dataBaseTypes.get(type);

        int subType = ((Integer) v.get(1)).intValue();
        types[dataPosition] = ((int[]) dataBaseLinkTypes.get(subType))[1];

    }

    /**
     *  Produce una coleccion de tipo Sequence con los datos de la coleccion
     *  que te dan como dato.
     */
    private void evaluateAsSequence() {
        if (isAmbiguous(ambiguous[dataPosition])) {
            ambiguous[dataPosition] = false; // casteo seguro
            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition] = c;
        }

        int type = types[dataPosition];
        Vector v = (Vector) dataBaseTypes.get(type);

        int subType = ((Integer) v.get(1)).intValue();
        types[dataPosition] = ((int[]) dataBaseLinkTypes.get(subType))[3];

    }

    /**
     *  Produce una coleccion de tipo OrderedSet con los datos de la coleccion
     *  que te dan como dato.
     */
    private void evaluateAsOrderedSet() {
        if (isAmbiguous(ambiguous[dataPosition])) {
            ambiguous[dataPosition] = false; // casteo seguro
            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition] = c;
        }

        String typeCollection = null;
        Object nameType;

        // Elijo el tipo de coleccion
        int type = types[dataPosition];
        Vector v = (Vector) dataBaseTypes.get(type);
        nameType = v.get(0);
        typeCollection = (String) nameType;

        if (typeCollection.equals("Bag")
                || typeCollection.equals("Sequence")) {
            int subType = ((Integer) v.get(1)).intValue();

            Object[] collection = (Object[]) domain[dataPosition];

            Object newCollection[] = (Object[]) null;

            int size = ((Integer) collection[0]).intValue();

            newCollection = newCollection(size);

            for (int i = 1; i <= size; i++) {
                Object element = collection[i];

                if (!containsElement(element, subType, newCollection)) {
                    newCollection = addElement(element, newCollection);
                }
            }

            domain[dataPosition] = newCollection;

            types[dataPosition] = ((int[]) dataBaseLinkTypes.get(subType))[2];
        } else {
            int subType = ((Integer) v.get(1)).intValue();

            types[dataPosition] = ((int[]) dataBaseLinkTypes.get(subType))[2];
        }
    }

    /**
     *  Cuenta la cantidad de elementos de la coleccion iguales al [a+1]
     *  El elemento viene dado por domain[a+1] y types[a+1]
     *  La coleccion de base viene dada por domain[a] y types[a]
     */
    private void evaluateCount() {

        if (isAmbiguous(ambiguous[dataPosition - 1])) {
            ambiguous[dataPosition - 1] = false; // casteo seguro
            types[dataPosition - 1] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition - 1]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition - 1];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition - 1] = c;
        }

        Object collection[] = (Object[]) domain[dataPosition - 1];

        Object element = domain[dataPosition];

        int typeElement = types[dataPosition];
        int typeCollection = types[dataPosition - 1];

        Vector vTypeCollection = (Vector) dataBaseTypes.get(typeCollection);
        int typeElementsCollection = ((Integer) vTypeCollection.get(1))
                .intValue();

        int commonType = conformTo(typeElement, typeElementsCollection);

        if (commonType == -1) {
            ambiguous[dataPosition] = false;

            int[] elements = new int[1];
            elements[0] = typeElement;

            // Buscar el set
            typeElement = setType("Set", elements, null);
            commonType = conformTo(typeElement, typeElementsCollection);

            Object newCollection[] = (Object[]) null;
            if (element == null) {
                newCollection = newCollection(0);
            } else {
                newCollection = newCollection(1);
                newCollection = addElement(element, newCollection);
            }
            element = newCollection;
        }

        int count = 0;
        int size = ((Integer) collection[0]).intValue();
        for (int i = 1; i <= size; i++) {
            Object element2 = collection[i];
            if (equals(element, element2, commonType)) {
                count++;
            }
        }
        dataPosition--;
        domain[dataPosition] = count;
        types[dataPosition] = 0;
    }

    /**
     * Suma los elementos de la coleccion
     * La coleccion viene dada por domain[a] y types[a]
     */
    private void evaluateSum() {
        if (isAmbiguous(ambiguous[dataPosition])) {
            ambiguous[dataPosition] = false; // casteo seguro
            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition] = c;
        }

        Object[] collection = (Object[]) domain[dataPosition];

        int posType = types[dataPosition];
        Vector type = (Vector) dataBaseTypes.get(posType);
        int typeElement = ((Integer) type.get(1)).intValue();

        if (typeElement == 0) {
            int sum = 0;

            int size = ((Integer) collection[0]).intValue();

            for (int i = 1; i <= size; i++) {
                sum = sum + ((Integer) collection[i]).intValue();
            }

            domain[dataPosition] = sum;
            types[dataPosition] = 0;
        } else {
            double sum = 0.0;

            int size = ((Integer) collection[0]).intValue();

            for (int i = 1; i <= size; i++) {
                sum = sum + ((Double) collection[i]).doubleValue();
            }

            domain[dataPosition] = sum;
            types[dataPosition] = 3;
        }
    }

    /**
     *  Evalua isEmpty():
     *  Verifica si una coleccion es vacia o no.
     *  La coleccion viene dada por domain[a] y types[a]
     */
    private void evaluateIsEmpty() {
        if (isAmbiguous(ambiguous[dataPosition])) {
            ambiguous[dataPosition] = false; // casteo seguro
            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition] = c;
        }

        Object[] collection = (Object[]) domain[dataPosition];
        int size = ((Integer) collection[0]).intValue();
        domain[dataPosition] = size == 0;
        types[dataPosition] = 1;
    }

    /**
     *  Evalua notEmpty():
     *  Verifica si una coleccion es vacia o no.
     *  La coleccion viene dada por domain[a] y types[a]
     */
    private void evaluateNotEmpty() {
        if (isAmbiguous(ambiguous[dataPosition])) {
            ambiguous[dataPosition] = false; // casteo seguro
            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition] = c;
        }

        Object[] collection = (Object[]) domain[dataPosition];

        int size = ((Integer) collection[0]).intValue();
        domain[dataPosition] = size != 0;
        types[dataPosition] = 1;

    }

    /**
     *  Efectuar la intersección entre las dos colecciones de base
     */
    private void evaluateIntersection() {
        if (isAmbiguous(ambiguous[dataPosition - 1])) {
            ambiguous[dataPosition - 1] = false; // casteo seguro
            types[dataPosition - 1] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition - 1]))[0];

            Object c[] = (Object[]) null;
            Object e = domain[dataPosition - 1];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition - 1] = c;
        }
        if (isAmbiguous(ambiguous[dataPosition])) {
            ambiguous[dataPosition] = false; // casteo seguro
            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition]))[0];

            Object c[] = (Object[]) null;
            Object e = domain[dataPosition];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition] = c;
        }

        Object collection1[] = (Object[]) domain[dataPosition - 1];
        Object collection2[] = (Object[]) domain[dataPosition];

        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];

        Vector vType1 = (Vector) dataBaseTypes.get(type1);
        Vector vType2 = (Vector) dataBaseTypes.get(type2);
        int typeElements1 = ((Integer) vType1.get(1)).intValue();
        int typeElements2 = ((Integer) vType2.get(1)).intValue();

        int typeElement = conformTo(typeElements1, typeElements2);
        Object obj;
        obj = vType1.get(0);
        String nameType1 = (String) obj;
        obj = vType2.get(0);
        String nameType2 = (String) obj;

        boolean somethingIsSet = nameType1.equals("Set")
                || nameType2.equals("Set");

        Object newCollection[] = (Object[]) null;

        int size1 = ((Integer) collection1[0]).intValue();
        int size2 = ((Integer) collection2[0]).intValue();

        int sizeCollection = Math.min(size1, size2);

        newCollection = newCollection(sizeCollection);

        // Siempre la menor coleccion contra la mayor
        if (size1 > size2) {
            boolean marks[] = new boolean[size1 + 1];
            for (int i = 1; i <= size2; i++) {
                Object e2 = collection2[i];

                boolean find = false;
                for (int j = 1; (j <= size1) && !find; j++) {
                    Object e1 = collection1[j];
                    if (equals(e2, e1, typeElement) && !marks[j]) {
                        newCollection = addElement(e2, newCollection);
                        marks[j] = true;
                        find = true;
                    }
                }
            }
        } else {
            boolean marks[] = new boolean[size2 + 1];

            for (int i = 1; i <= size1; i++) {
                Object e1 = collection1[i];

                boolean find = false;
                for (int j = 1; (j <= size2) && !find; j++) {
                    if (!marks[j]) {
                        Object e2 = collection2[j];
                        if (equals(e1, e2, typeElement)) {
                            newCollection = addElement(e1, newCollection);
                            marks[j] = true;
                            find = true;
                        }
                    }
                }
            }

        }

        dataPosition--;
        domain[dataPosition] = newCollection;
        if (somethingIsSet) {
            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(typeElement))[0];
        } else {
            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(typeElement))[1];
        }
    }

    /**
     *  Efectuar la diferencia simétrica entre las dos colecciones de base
     */
    private void evaluateSymmetricDifference() {

        if (isAmbiguous(ambiguous[dataPosition - 1])) {
            ambiguous[dataPosition - 1] = false; // casteo seguro
            types[dataPosition - 1] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition - 1]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition - 1];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition - 1] = c;
        }
        if (isAmbiguous(ambiguous[dataPosition])) {
            ambiguous[dataPosition] = false; // casteo seguro
            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition] = c;
        }

        Object collection1[] = (Object[]) domain[dataPosition - 1];
        Object collection2[] = (Object[]) domain[dataPosition];

        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];

        Vector vType1 = (Vector) dataBaseTypes.get(type1);
        Vector vType2 = (Vector) dataBaseTypes.get(type2);
        int typeElements1 = ((Integer) vType1.get(1)).intValue();
        int typeElements2 = ((Integer) vType2.get(1)).intValue();

        int typeElement = conformTo(typeElements1, typeElements2);

        Object newCollection[] = (Object[]) null;

        int size1 = ((Integer) collection1[0]).intValue();
        int size2 = ((Integer) collection2[0]).intValue();

        newCollection = newCollection(size1 + size2);

        // Bool de control
        boolean marks[] = new boolean[size2 + 1];

        for (int i = 1; i <= size1; i++) {
            Object e1 = collection1[i];
            boolean is = false;

            for (int j = 1; j <= size2; j++) {
                Object e2 = collection2[j];
                if (equals(e1, e2, typeElement)) {
                    marks[j] = true;
                    is = true;
                    break;
                }
            }

            if (!is) {
                newCollection = addElement(e1, newCollection);
            }
        }

        for (int i = 1; i <= size2; i++) {
            if (!marks[i]) {
                Object e2 = (Object) collection2[i];
                newCollection = addElement(e2, newCollection);
            }
        }

        dataPosition--;
        domain[dataPosition] = newCollection;
        types[dataPosition] = ((int[]) dataBaseLinkTypes.get(typeElement))[0];
    }

    /**
     *  Efectuar la union entre las dos colecciones de base
     */
    private void evaluateUnion() {
        if (isAmbiguous(ambiguous[dataPosition - 1])) {
            // Casteo seguro
            ambiguous[dataPosition - 1] = false;
            types[dataPosition - 1] = ((int[]) dataBaseLinkTypes
                    .get(types[dataPosition - 1]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition - 1];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition - 1] = c;
        }

        if (isAmbiguous(ambiguous[dataPosition])) {
            // Casteo seguro
            ambiguous[dataPosition] = false;
            types[dataPosition] = ((int[]) dataBaseLinkTypes.get(types[dataPosition]))[0];
            Object c[] = (Object[]) null;
            Object e = domain[dataPosition];
            if (e == null) {
                c = newCollection(0);
            } else {
                c = newCollection(1);
                c = addElement(e, c);
            }
            domain[dataPosition] = c;
        }

        Object collection1[] = (Object[]) domain[dataPosition - 1];
        Object collection2[] = (Object[]) domain[dataPosition];

        int posType1 = types[dataPosition - 1];
        int posType2 = types[dataPosition];

        Vector type1 = (Vector) dataBaseTypes.get(posType1);
        Vector type2 = (Vector) dataBaseTypes.get(posType2);
        String typeCollection1 = (String) type1.get(0);
        String typeCollection2 = (String) type2.get(0);
        int subType1 = ((Integer) type1.get(1)).intValue();
        int subType2 = ((Integer) type2.get(1)).intValue();

        int typeElement = conformTo(subType1, subType2);

        int size1 = ((Integer) collection1[0]).intValue();
        int size2 = ((Integer) collection2[0]).intValue();

        Object newCollection[] = (Object[]) newCollection(size1 + size2);
        dataPosition--;

        if (typeCollection1.equals("Set") && (typeCollection2.equals("Set"))) {
            for (int i = 1; i <= size1; i++) {
                Object e1 = collection1[i];
                newCollection = addElement(e1, newCollection);
            }

            for (int i = 1; i <= size2; i++) {
                Object e2 = (Object) collection2[i];
                if (!containsElement(e2, typeElement, newCollection)) {
                    newCollection = addElement(e2, newCollection);
                }
            }
            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(typeElement))[0];
        } else {
            for (int i = 1; i <= size1; i++) {
                Object e1 = collection1[i];
                newCollection = addElement(e1, newCollection);
            }
            for (int i = 1; i <= size2; i++) {
                Object e2 = (Object) collection2[i];
                newCollection = addElement(e2, newCollection);
            }
            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(typeElement))[1];
        }

        domain[dataPosition] = newCollection;
    }

}
