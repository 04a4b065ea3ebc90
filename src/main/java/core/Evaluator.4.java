package core;
import java.util.Vector;

class Evaluator {
    private Vector<String> dataBaseNameTypes;
    private int[] types;
    private Object[] ambiguous;
    private int dataPosition;
    private String sTuple;
    private Vector dataBaseTypes;

    private void checkTypeAsBag() throws Exception
    {
        int type = types[dataPosition];
        if (type < 0)
        {
            throw new Exception("Bad type: the type of the argument in an 'asBag' statement must be a collection");
        }
        int subType = -1;
        if (dataBaseTypes.get(type) instanceof Vector)
        {
            Vector v = (Vector) dataBaseTypes.get(type);
            String typeCollection = (String) v.get(0);
            if (typeCollection.equals("Tuple"))
            {
                throw new Exception("Bad type: the type of the argument in an 'asBag' statement can not be a Tuple");
            }
            subType = (Integer) v.get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition]))
        {
            ambiguous[dataPosition] = false;
            subType = type;
        }
        else {
            throw new Exception("Bad type: the type of the argument in an 'asBag' statement must be a collection");
        }

        int[] elements = new int[1];
        elements[0] = subType;
        types[dataPosition] = setType("Bag", elements, null);
    }

    private void checkTypeAsOrderedSet() throws Exception
    {
        int type = types[dataPosition];
        if (type < 0)
        {
            throw new Exception("Bad type: the type of the argument in an 'asOrderedSet' statement must be a collection");
        }
        int subType = -1;
        if (dataBaseTypes.get(type) instanceof Vector)
        {
            Vector v = (Vector) dataBaseTypes.get(type);
            String typeCollection = (String) v.get(0);
            if (typeCollection.equals("Tuple"))
            {
                throw new Exception("Bad type: the type of the argument in an 'asOrderedSet' statement can not be a Tuple");
            }
            subType = (Integer) v.get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition]))
        {
            ambiguous[dataPosition] = false;
            subType = type;
        }
        else {
            throw new Exception("Bad type: the type of the argument in an 'asOrderedSet' statement must be a collection");
        }

        int[] elements = new int[1];
        elements[0] = subType;
        types[dataPosition] = setType("OrderedSet", elements, null);
    }

    private void checkTypeAsSequence() throws Exception
    {
        int type = types[dataPosition];
        if (type < 0)
        {
            throw new Exception("Bad type: The first argument in an iterator expression must be a collection");
        }
        int subType = -1;
        if (dataBaseTypes.get(type) instanceof Vector)
        {
            Vector v = (Vector) dataBaseTypes.get(type);
            String typeCollection = (String) v.get(0);
            if (typeCollection.equals("Tuple"))
            {
                throw new Exception("Bad type: the type of the argument in an 'asSequence' statement must be a collection");
            }
            subType = (Integer) v.get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition]))
        {
            ambiguous[dataPosition] = false;
            subType = type;
        }
        else {
            throw new Exception("Bad type: the type of the argument in an 'asSequence' statement must be a collection");
        }

        int[] elements = new int[1];
        elements[0] = subType;
        types[dataPosition] = setType("Sequence", elements, null);
    }

    private void checkTypeCount() throws Exception
    {
        int typeCollection = types[dataPosition - 1];
        int typeElement = types[dataPosition];

        if (typeCollection < 0)
        {
            throw new Exception("Bad type: the first argument in a 'count' operation must be a collection");
        }
        Object oTypeCollection = dataBaseTypes.get(typeCollection);
        int typeElementsOfCollection = -1;
        if (oTypeCollection instanceof Vector)
        {
            String nameType = (String) ((Vector) oTypeCollection).get(0);
            if (nameType.equals("Tuple"))
            {
                throw new Exception("Bad type: the first argument in a 'count' operation can not be Tuple");
            }
            typeElementsOfCollection = (Integer) ((Vector) oTypeCollection).get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition - 1]))
        {
            ambiguous[dataPosition - 1] = false;
            typeElementsOfCollection = typeCollection;

            int[] elements = new int[1];
            elements[0] = typeCollection;
            typeCollection = setType("Set", elements, null);
        }
        else
        {
            throw new Exception("Bad type: the first argument in a 'count' operation must be a collection");
        }

        int commonType = conformTo(typeElement, typeElementsOfCollection);
        if (commonType == -1)
        {
            if (isAmbiguous(ambiguous[dataPosition]))
            {
                ambiguous[dataPosition] = false;
                int[] elements = new int[1];
                elements[0] = typeElement;
                typeElement = setType("Set", elements, null);

                commonType = conformTo(typeElement, typeElementsOfCollection);

                if (commonType == -1)
                {
                    throw new Exception("Bad type: the second argument in a 'count' operation must have the same type that the type of the elements of the collection given in the first argument");
                }

            }
            else
            {
               throw new Exception("Bad type: the second argument in a 'count' operation must have the same type that the type of the elements of the collection given in the first argument");
            }
        }

        // decrement dataPosition because the two arguments are replaced by the result
        dataPosition--;

        types[dataPosition] = 0;
    }

    private void checkTypeSum() throws Exception
    {
        int typeCollection = types[dataPosition];

        if (typeCollection < 0)
        {
            throw new Exception("Bad type: the argument in a 'sum' operation must be a collection");
        }
        Object oTypeCollection = dataBaseTypes.get(typeCollection);
        int typeElementsOfCollection = -1;
        if (oTypeCollection instanceof Vector)
        {
            String nameType = (String) ((Vector) oTypeCollection).get(0);
            if (nameType.equals("Tuple"))
            {
                throw new Exception("Bad type: the argument in a 'sum' operation can not be Tuple");
            }
            typeElementsOfCollection = (Integer) ((Vector) oTypeCollection).get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition]))
        {
            ambiguous[dataPosition] = false;
            typeElementsOfCollection = typeCollection;

            int[] elements = new int[1];
            elements[0] = typeCollection;
            typeCollection = setType("Set", elements, null);
        }
        else
        {
            throw new Exception("Bad type: the argument in a 'sum' operation must be a collection");
        }

        if ((typeElementsOfCollection != 0) && (typeElementsOfCollection != 3))
        {
            throw new Exception("Bad type: the type of the elements of the collection for the argument in a 'sum' operation must be Integer or Real");
        }

        types[dataPosition] = typeElementsOfCollection;
        ambiguous[dataPosition] = false;
    }

    private void checkTypeIsEmpty() throws Exception
    {
        int typeCollection = types[dataPosition];

        if (typeCollection < 0)
        {
            throw new Exception("Bad type: the argument in a 'isEmpty' operation must be a collection");
        }
        Object oTypeCollection = dataBaseTypes.get(typeCollection);
        int typeElementsOfCollection = -1;
        if (oTypeCollection instanceof Vector)
        {
            String nameType = (String) ((Vector) oTypeCollection).get(0);
            if (nameType.equals("Tuple"))
            {
                throw new Exception("Bad type: the argument in a 'isEmpty' operation can not be Tuple");
            }
            typeElementsOfCollection = (Integer) ((Vector) oTypeCollection).get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition]))
        {
            ambiguous[dataPosition] = false;
        }
        else
        {
            throw new Exception("Bad type: the argument in a 'isEmpty' operation must be a collection");
        }

        types[dataPosition] = 1;
    }

    private void checkTypeNotEmpty() throws Exception
    {
        int typeCollection = types[dataPosition];

        if (typeCollection < 0)
        {
            throw new Exception("Bad type: the argument in a 'notEmpty' operation must be a collection");
        }
        Object oTypeCollection = dataBaseTypes.get(typeCollection);
        int typeElementsOfCollection = -1;
        if (oTypeCollection instanceof Vector)
        {
            String nameType = (String) ((Vector) oTypeCollection).get(0);
            if (nameType.equals("Tuple"))
            {
                throw new Exception("Bad type: the argument in a 'notEmpty' operation can not be Tuple");
            }
            typeElementsOfCollection = (Integer) ((Vector) oTypeCollection).get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition]))
        {
            ambiguous[dataPosition] = false;
        }
        else
        {
            throw new Exception("Bad type: the argument in a 'notEmpty' operation must be a collection");
        }

        types[dataPosition] = 1;
    }

    private void checkTypeIntersection() throws Exception
    {
        int typeCollection1 = types[dataPosition - 1];
        int typeCollection2 = types[dataPosition];
        int subTypeC1 = -1;
        int subTypeC2 = -1;
        boolean somethingIsSet = false;

        if (typeCollection1 < 0)
        {
            throw new Exception("Bad type: the first argument in an 'intersection' operation must be a collection");
        }
        if (typeCollection2 < 0)
        {
            throw new Exception("Bad type: the second argument in an 'intersection' operation must be a collection");
        }

        Object oTypeCollection1 = dataBaseTypes.get(typeCollection1);
        if (oTypeCollection1 instanceof Vector)
        {
            String nameType = (String) ((Vector) oTypeCollection1).get(0);
            if (nameType == this.sTuple)
            {
                throw new Exception("Bad type: the first argument in an 'intersection' operation can not be Tuple");
            }
            if (nameType.equals("Sequence"))
            {
                throw new Exception("Bad type: the first argument in an 'intersection' operation can not be Sequence");
            }
            if (nameType.equals("OrderedSet"))
            {
                throw new Exception("Bad type: the first argument in an 'intersection' operation can not be OrderedSet");
            }
            if (nameType.equals("Set"))
            {
                somethingIsSet = true;
            }
            subTypeC1 = (Integer) ((Vector) oTypeCollection1).get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition - 1]))
        {
            ambiguous[dataPosition - 1] = false;
            subTypeC1 = typeCollection1;

            somethingIsSet = true;
        }
        else
        {
            throw new Exception("Bad type: the first argument in an 'intersection' operation must be a collection");
        }

        Object oTypeCollection2 = dataBaseTypes.get(typeCollection2);
        if (oTypeCollection2 instanceof Vector)
        {
            String nameType = (String) ((Vector) oTypeCollection2).get(0);
            if (nameType.equals("Tuple"))
            {
                throw new Exception("Bad type: the second argument in an 'intersection' operation can not be Tuple");
            }
            if (nameType.equals("Sequence"))
            {
                throw new Exception("Bad type: the second argument in an 'intersection' operation can not be Sequence");
            }
            if (nameType.equals("OrderedSet"))
            {
                throw new Exception("Bad type: the second argument in an 'intersection' operation can not be OrderedSet");
            }
            if (nameType.equals("Set"))
            {
                somethingIsSet = true;
            }
            subTypeC2 = (Integer) ((Vector) oTypeCollection2).get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition]))
        {
            ambiguous[dataPosition] = false;
            subTypeC2 = typeCollection2;

            somethingIsSet = true;
        }
        else
        {
            throw new Exception("Bad type: the second argument in an 'intersection' operation must be a collection");
        }

        int commonType = conformTo(subTypeC1, subTypeC2);
        if (commonType == -1)
        {
            throw new Exception("Bad type: the first collection contains elements which its type '" +
                        getNameType(subTypeC1) +
                        "' is distinct than the type of the elements which are contained in the second collection '" +
                        getNameType(subTypeC2) +
                        "' in an 'intersection' operation");
        }

        // decrement dataPosition because the two arguments are replaced by the result
        dataPosition--;

        int[] elements = new int[1];
        elements[0] = commonType;
        if (somethingIsSet)
        {
            types[dataPosition] = setType("Set", elements, null);
        }
        else
        {
            types[dataPosition] = setType("Bag", elements, null);
        }
    }

    private void checkTypeSymmetricDifference() throws Exception
    {
        int typeCollection1 = types[dataPosition - 1];
        int typeCollection2 = types[dataPosition];
        int subType1 = -1;
        int subType2 = -1;

        if (typeCollection1 < 0)
        {
            throw new Exception("Bad type: the first argument in a 'symmetricDifference' operation must be a collection");
        }
        if (typeCollection2 < 0)
        {
            throw new Exception("Bad type: the second argument in a 'symmetricDifference' operation must be a collection");
        }

        Object oTypeCollection = dataBaseTypes.get(typeCollection1);
        if (oTypeCollection instanceof Vector)
        {
            String nameType = (String) ((Vector) oTypeCollection).get(0);
            subType1 = (Integer) ((Vector) oTypeCollection).get(1);
            if (!nameType.equals("Set"))
            {
                throw new Exception("Bad type: the first argument in a 'symmetricDifference' operation must be Set");
            }
        }
        else if (isAmbiguous(ambiguous[dataPosition - 1]))
        {
            ambiguous[dataPosition - 1] = false;
            subType1 = typeCollection1;

            int[] elements = new int[1];
            elements[0] = subType1;
            typeCollection1 = setType("Set", elements, null);
        }
        else
        {
            throw new Exception("Bad type: the first argument in a 'symmetricDifference' operation must be a collection");
        }

        oTypeCollection = dataBaseTypes.get(typeCollection2);
        if (oTypeCollection instanceof Vector)
        {
            String nameType = (String) ((Vector) oTypeCollection).get(0);
            subType2 = (Integer) ((Vector) oTypeCollection).get(1);
            if (!nameType.equals("Set"))
            {
                throw new Exception("Bad type: the second argument in a 'symmetricDifference' operation must be Set");
            }
        }
        else if (isAmbiguous(ambiguous[dataPosition]))
        {
            ambiguous[dataPosition] = false;
            subType2 = typeCollection2;

            int[] elements = new int[1];
            elements[0] = subType2;
            typeCollection2 = setType("Set", elements, null);
        }
        else
        {
            throw new Exception("Bad type: the second argument in a 'symmetricDifference' operation must be a collection");
        }

        int commonType = conformTo(subType1, subType2);
        if (commonType == -1)
        {
            throw new Exception("Bad type: The types of the elements of the two collections in a 'symmetricDifference' operation must be the same or the one is sub type of the second or the one must be super type of the second");
        }

        // decrement dataPosition because the two arguments are replaced by the result
        dataPosition--;

        int[] elements = new int[1];
        elements[0] = commonType;
        types[dataPosition] = setType("Set", elements, null);
    }

    private void checkTypeUnion() throws Exception
    {
        int typeCollection1 = types[dataPosition - 1];
        int typeCollection2 = types[dataPosition];
        dataPosition--;
        int subType1 = -1;
        int subType2 = -1;
        String nameC1 = null;
        String nameC2 = null;

        if (typeCollection1 < 0)
        {
            throw new Exception("Bad type: the first argument in an 'union' operation must be a collection");
        }
        if (typeCollection2 < 0)
        {
            throw new Exception("Bad type: the second argument in an 'union' operation must be a collection");
        }

        Object oTypeCollection = dataBaseTypes.get(typeCollection1);
        if (oTypeCollection instanceof Vector)
        {
            nameC1 = (String) ((Vector) oTypeCollection).get(0);
            if (!nameC1.equals("Set") && !nameC1.equals("Bag"))
            {
                throw new Exception("Bad type: the first argument in an 'union' operation must be Set or Bag");
            }
            subType1 = (Integer) ((Vector) oTypeCollection).get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition]))
        {
            ambiguous[dataPosition] = false;
            subType1 = typeCollection1;

            int[] elements = new int[1];
            elements[0] = subType1;
            typeCollection1 = setType("Set", elements, null);

            nameC1 = "Set";
        }
        else
        {
            throw new Exception("Bad type: the first argument in an 'union' operation must be a collection");
        }

        oTypeCollection = dataBaseTypes.get(typeCollection2);
        if (oTypeCollection instanceof Vector)
        {
            nameC2 = (String) ((Vector) oTypeCollection).get(0);
            if (!nameC2.equals("Set") && !nameC2.equals("Bag"))
            {
                throw new Exception("Bad type: the second argument in an 'union' operation must be Set or Bag");
            }
            subType2 = (Integer) ((Vector) oTypeCollection).get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition + 1]))
        {
            ambiguous[dataPosition + 1] = false;
            subType2 = typeCollection2;

            int[] elements = new int[1];
            elements[0] = subType2;
            typeCollection2 = setType("Set", elements, null);

            nameC2 = "Set";
        }
        else
        {
            throw new Exception("Bad type: the second argument in an 'union' operation must be a collection");
        }

        int commonType = conformTo(subType1, subType2);
        if (commonType == -1)
        {
            throw new Exception("Bad type: The types of the elements of the two collections in an 'union' operation must be the same or the one is sub type of the second or the one must be super type of the second");
        }

        int[] elements = new int[1];
        elements[0] = commonType;
        if (nameC1.equals("Set") && nameC2.equals("Set"))
        {
            types[dataPosition] = setType("Set", elements, null);
        }
        else
        {
            types[dataPosition] = setType("Bag", elements, null);
        }
    }

    private void checkTypeProduct() throws Exception
    {
        int typeCollection1 = types[dataPosition - 1];
        int typeCollection2 = types[dataPosition];
        String nameType1 = null;
        String nameType2 = null;
        int subTypeC1 = -1;
        int subTypeC2 = -1;

        if (typeCollection1 < 0)
        {
            throw new Exception("Bad type: the first argument in a 'product' operation must be a collection");
        }
        if (typeCollection2 < 0)
        {
            throw new Exception("Bad type: the second argument in a 'product' operation must be a collection");
        }
        Object oTypeCollection1 = dataBaseTypes.get(typeCollection1);
        if (oTypeCollection1 instanceof Vector)
        {
            nameType1 = (String) ((Vector) oTypeCollection1).get(0);
            if (nameType1 == this.sTuple)
            {
                throw new Exception("Bad type: the first argument in a 'product' operation can not be Tuple");
            }
            subTypeC1 = (Integer) ((Vector) oTypeCollection1).get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition - 1]))
        {
            ambiguous[dataPosition - 1] = false;
            subTypeC1 = typeCollection1;

            int[] elements = new int[1];
            elements[0] = subTypeC1;
            typeCollection1 = setType("Set", elements, null);
            nameType1 = "Set";
        }
        else
        {
            throw new Exception("Bad type: the first argument in a 'product' operation must be a collection");
        }

        Object oTypeCollection2 = dataBaseTypes.get(typeCollection2);
        if (oTypeCollection2 instanceof Vector)
        {
            nameType2 = (String) ((Vector) oTypeCollection2).get(0);
            if (nameType2 == this.sTuple)
            {
                throw new Exception("Bad type: the second argument in a 'product' operation can not be Tuple");
            }
            subTypeC2 = (Integer) ((Vector) oTypeCollection2).get(1);
        }
        else if (isAmbiguous(ambiguous[dataPosition]))
        {
            ambiguous[dataPosition] = false;
            subTypeC2 = typeCollection2;

            int[] elements = new int[1];
            elements[0] = subTypeC2;
            typeCollection2 = setType("Set", elements, null);
            nameType2 = "Set";
        }
        else
        {
            throw new Exception("Bad type: the second argument in a 'product' operation must be a collection");
        }


        // decrement dataPosition because the two arguments are replaced by the result
        dataPosition--;

        int[] elements = new int[2];
        elements[0] = subTypeC1;
        elements[1] = subTypeC2;

        String[] nameElements = new String[2];
        nameElements[0] = "first";
        nameElements[1] = "second";

        int tupleType = setType("Tuple", elements, nameElements);

        elements = new int[1];
        elements[0] = tupleType;
        if (nameType1.equals("Set") && nameType2.equals("Set"))
        {
            types[dataPosition] = setType("Set", elements, null);
        }
        else
        {
            if ((nameType1.equals("Set") && nameType2.equals("Bag")) ||
                    (nameType1.equals("Bag") && nameType2.equals("Set")) ||
                    (nameType1.equals("Bag") && nameType2.equals("Bag")))
            {
                types[dataPosition] = setType("Bag", elements, null);
            }
            else
            {
                if (nameType1.equals("OrderedSet") && nameType2.equals("OrderedSet"))
                {
                    types[dataPosition] = setType("OrderedSet", elements, null);
                }
                else
                {
                    if ((nameType1.equals("OrderedSet") && nameType2.equals("Sequence")) ||
                            (nameType1.equals("Sequence") && nameType2.equals("OrderedSet")) ||
                            (nameType1.equals("Sequence") && nameType2.equals("Sequence")))
                    {
                        types[dataPosition] = setType("Sequence", elements, null);    
                    }
                    else
                    {
                        throw new Exception("Bad type: incompatible types in a 'product' operation: '" +
                                    dataBaseNameTypes.get(typeCollection1) + "' & '" + dataBaseNameTypes.get(typeCollection2) + "'");
                    }
                }
            }
        }
    }

    private void checkTypeIsKindOf() throws Exception
    {
        int typeArgument = types[dataPosition];

        if ((typeArgument != -1) && (typeArgument != -2))
        {
            throw new Exception("Bad type: the type of the second argument in an 'oclIsKindOf' expression must be BasicType or OclType");
        }

        ambiguous[dataPosition] = false;
        ambiguous[dataPosition - 1] = false;

        dataPosition--;
        types[dataPosition] = 1;
    }

    
}
