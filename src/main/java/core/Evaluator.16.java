package core;
import java.util.Vector;

class Evaluator {
    private State state;
    private Vector dataBaseTypes;
    private Vector dataBaseLinkTypes;
    private Vector<String> dataBaseNameTypes;
    private Object result;
    private int  types[];
    private String sTuple;
    private Object  collections[];

    private boolean checkSameTupleType(int elements[], String nameElements[], 
            Vector type){
        boolean result = true;
        int i = 0, size = elements.length;
        boolean marks[] = new boolean[size], find = false;
        for(int j = 0; j < size; j++){
            marks[j] = false;
        }
        for(int j = 1; i < size && result; i++){
            j = 1;
            find = false;
            int typeElement = elements[i];
            String nameElement = nameElements[i];
            for(; j < type.size() && !find; j++){
                if(!marks[j -1]){
                    Vector pair = (Vector)type.get(j);
                    String nameAttribute = (String)pair.get(0);
                    int typeAttribute = (Integer)pair.get(1);
                    if(nameElement.equals(nameAttribute) && typeElement == 
                            typeAttribute){
                        find = true;
                        marks[j - 1] = true;
                    }
                }
            }
            if(!find){
                result = false;
            }
        }
        return result;
    }
    
    private int setType(Object nameType, int elements[], String nameElements[]){
        int newType;
        int  type = findType(nameType, elements, nameElements);
        if(type != -1){
            newType = type;
        }else{
            Vector v = new Vector();
            v.add(nameType);
            String typeString = nameType + "(";
            if(nameType == this.sTuple){
                for(int i = 0; i < elements.length; i++){
                    Vector newV = new Vector();
                    newV.add(nameElements[i]);
                    newV.add(elements[i]);
                    v.add(newV);
                    if(i == 0){
                        typeString += nameElements[i] + ":" + 
                                getNameType(elements[i]);
                    }else{
                        typeString += "," + nameElements[i] + ":" + 
                                getNameType(elements[i]);
                    }
                }
            }else{
                int baseType = elements[0];
                for(int i = 0; i < elements.length; i++){
                    v.add(elements[i]);
                    typeString += getNameType(elements[i]);
                    if(nameType.equals("Set")){
                        boolean isClass = false;
                        if(!(dataBaseTypes.get(baseType) instanceof Vector) &&
                                baseType > 3){
                            isClass = true;
                        }
                        if(isClass){
                            Object[] generalizations = 
                                    state.getAGeneralizationList();
                            Object[] subClasses = (Object[])generalizations[
                                    ((Integer)dataBaseTypes.get(baseType))
                                            .intValue()];
                            for(int j = 0; j < subClasses.length; j++){
                                int[]elementsN = new int[1];
                                elementsN[0] = dataBaseTypes.indexOf(
                                        (Integer)subClasses[j]);
                                setType("Set", elementsN, null);
                            }
                        }
                    }else if(nameType.equals("Bag")){
                        boolean isClass = false;
                        if(!(dataBaseTypes.get(baseType) instanceof Vector) &&
                                baseType > 3){
                            isClass = true;
                        }
                        if(isClass){
                            Object[] generalizations = 
                                    state.getAGeneralizationList();
                            Object[] subClasses = (Object[])generalizations[
                                    ((Integer)dataBaseTypes.get(baseType))
                                            .intValue()];
                            for(int j = 0; j < subClasses.length; j++){
                                int[]elementsN = new int[1];
                                elementsN[0] = dataBaseTypes.indexOf(
                                        (Integer)subClasses[j]);
                                setType("Bag", elementsN, null);
                            }
                        }
                    }else if(nameType.equals("OrderedSet")){
                        boolean isClass = false;
                        if(!(dataBaseTypes.get(baseType) instanceof Vector) &&
                                baseType > 3){
                            isClass = true;
                        }
                        if(isClass){
                            Object[] generalizations = 
                                    state.getAGeneralizationList();
                            Object[] subClasses = (Object[])generalizations[
                                    ((Integer)dataBaseTypes.get(baseType))
                                            .intValue()];
                            for(int j = 0; j < subClasses.length; j++){
                                int[]elementsN = new int[1];
                                elementsN[0] = dataBaseTypes.indexOf(
                                        (Integer)subClasses[j]);
                                setType("OrderedSet", elementsN, null);
                            }
                        }
                    }else if(nameType.equals("Sequence")){
                        boolean isClass = false;
                        if(!(dataBaseTypes.get(baseType) instanceof Vector) &&
                                baseType > 3){
                            isClass = true;
                        }
                        if(isClass){
                            Object[] generalizations = 
                                    state.getAGeneralizationList();
                            Object[] subClasses = (Object[])generalizations[
                                    ((Integer)dataBaseTypes.get(baseType))
                                            .intValue()];
                            for(int j = 0; j < subClasses.length; j++){
                                int[]elementsN = new int[1];
                                elementsN[0] = dataBaseTypes.indexOf(
                                        (Integer)subClasses[j]);
                                setType("Sequence", elementsN, null);
                            }
                        }
                    }
                }
            }
            dataBaseTypes.add(v);
            dataBaseNameTypes.add(typeString + ")");
            dataBaseLinkTypes.add(new int[4]);
            if(nameType.equals("Set")){
                ((int[])dataBaseLinkTypes.get(elements[0]))[0] = 
                        dataBaseLinkTypes.size() - 1;
            }else if(nameType.equals("Bag")){
                ((int[])dataBaseLinkTypes.get(elements[0]))[1] = 
                        dataBaseLinkTypes.size() - 1;
            }else if(nameType.equals("OrderedSet")){
                ((int[])dataBaseLinkTypes.get(elements[0]))[2] = 
                        dataBaseLinkTypes.size() - 1;
            }else if(nameType.equals("Sequence")){
                ((int[])dataBaseLinkTypes.get(elements[0]))[3] = 
                        dataBaseLinkTypes.size() - 1;
            }
            newType = dataBaseTypes.size() - 1;
        }
        return newType;
    }

    private int[] navigateType(int indexClass, int indexRole){
        int typeElement = -1, kindMultiplicity = 0;
        int i = 0;
        while(i < state.getAAssociationList().length){
            Object association[] = state.getAAssociationList()[i];
            int originClass = ((Integer)association[0]).intValue();
            int typeOriginClass = dataBaseTypes.indexOf(originClass);
            int typeIndexClass = dataBaseTypes.indexOf(indexClass);
            if(conformTo(typeOriginClass, typeIndexClass) == typeOriginClass && 
                    ((Integer)association[6]).intValue() == indexRole){
                typeElement = ((Integer)association[7]).intValue();
                String originMultMin = (String)association[4];
                String originMultMax = (String)association[5];
                if(originMultMin.equals("1") && originMultMax.equals("1")){
                    kindMultiplicity = 1;
                }else if(originMultMin.equals("0") && originMultMax.equals("1")){
                    kindMultiplicity = 2;
                }
                break;
            }
            int destinyClass = ((Integer)association[7]).intValue();
            int typeDestinyClass = dataBaseTypes.indexOf(destinyClass);
            if(conformTo(typeDestinyClass, typeIndexClass) == typeDestinyClass && 
                    ((Integer)association[1]).intValue() == indexRole){
                typeElement = ((Integer)association[0]).intValue();
                String destMultMin = (String)association[2];
                String destMultMax = (String)association[3];
                if(destMultMin.equals("1") && destMultMax.equals("1")){
                    kindMultiplicity = 1;
                }else if(destMultMin.equals("0") && destMultMax.equals("1")){
                    kindMultiplicity = 2;
                }
                break;
            }
            i++;
        }
        if(typeElement == -1){
            Object rolesList[] = state.getARolesList();
            Object generalizations[] = state.getAGeneralizationList();
            Vector<Integer> superClasses = new Vector();
            Vector<Integer> roles = new Vector();
            //search the super type
            for(int gen = 0; gen < generalizations.length; gen++){
                Object superClassList[] = (Object[])generalizations[gen];
                boolean isSuper = false;
                for(int j = 0; j < superClassList.length; j++){
                    int superClass = (Integer)superClassList[j];
                    if(superClass == indexClass){
                        isSuper = true;
                        break;
                    }
                }
                if(isSuper){
                    superClasses.add(gen);
                    Object rolListTemp[] = (Object[])rolesList[indexClass];
                    String nameRole = (String)rolListTemp[indexRole];
                    Object rolList[] = (Object[])rolesList[gen];
                    boolean isRole = false;
                    for(int j = 0; j < rolList.length; j++){
                        if(((String)rolList[j]).equals(nameRole)){
                            roles.add(j);
                            isRole = true;
                            break;
                        }
                    }
                    if(!isRole){
                        superClasses.remove(superClasses.size() - 1);
                    }
                }
            }
            boolean finished = false;
            for(int candidate = 0; candidate < superClasses.size() && 
                    !finished; candidate++){
                indexClass = superClasses.get(candidate);
                indexRole = roles.get(candidate);
                int j = 0;
                while(j < state.getAAssociationList().length){
                    Object association[] = state.getAAssociationList()[j];
                    int originClass = ((Integer)association[0]).intValue();
                    int typeOriginClass = dataBaseTypes.indexOf(originClass);
                    int typeIndexClass = dataBaseTypes.indexOf(indexClass);
                    if(conformTo(typeOriginClass, typeIndexClass) == 
                            typeOriginClass && 
                            ((Integer)association[6]).intValue() == indexRole){
                        typeElement = ((Integer)association[7]).intValue();
                        finished = true;
                        String originMultMin = (String)association[4];
                        String originMultMax = (String)association[5];
                        if(originMultMin.equals("1") && 
                                originMultMax.equals("1")){
                            kindMultiplicity = 1;
                        }else if(originMultMin.equals("0") && 
                                originMultMax.equals("1")){
                            kindMultiplicity = 2;
                        }
                        break;
                    }
                    int destinyClass = ((Integer)association[7]).intValue();
                    int typeDestinyClass = dataBaseTypes.indexOf(destinyClass);
                    if(conformTo(typeDestinyClass, typeIndexClass) == 
                            typeDestinyClass && 
                            ((Integer)association[1]).intValue() == indexRole){
                        typeElement = ((Integer)association[0]).intValue();
                        finished = true;
                        String destMultMin = (String)association[2];
                        String destMultMax = (String)association[3];
                        if(destMultMin.equals("1") && destMultMax.equals("1")){
                            kindMultiplicity = 1;
                        }else if(destMultMin.equals("0") && 
                                destMultMax.equals("1")){
                            kindMultiplicity = 2;
                        }
                        break;
                    }
                    j++;
                }
            }
        }
        int[] result = new int[2];
        result[0] = typeElement;
        result[1] = kindMultiplicity;
        return result;
    }
    
    private Object anyValue(int type){
        Object value = null;
        switch(type){
            case(-6): value = -6;
            break;
            case(-5): value = -5;
            break;
            case(-4): value = -4;
            break;
            case(-3): value = -3;
            break;
            case(-2): value = -2;
            break;
            case(-1): value = -1;
            break;
            case(0): value = 0;
            break;
            case(1): value = true;
            break;
            case(2): value = "";
            break;
            case(3): value = 0.0;
            break;
            default: {
                if(dataBaseTypes.get(type) instanceof Vector){
                    Vector vType = (Vector)dataBaseTypes.get(type);
                    String nameType = (String)vType.get(0);
                    if(nameType.equals("Tuple")){
                        Object[][] tuple = new Object[0][2];
                        value = tuple;
                    }else{
                        Object newCollection[] = this.newCollection(0);
                        value = newCollection;
                    }
                }else{
                    int indexClass = (Integer)dataBaseTypes.get(type);
                    Object collection[] = (Object[])collections[indexClass];
                    value = collection[1];
                }
            }
        }
        return value;
    }
    
    private int createType(String type) throws Exception{
        Vector<String> stack = new Vector();
        Vector<Object> tupleStack = new Vector();
        int intType = obtainType(type);
        while(intType == -10){
            String subType = type.substring(0, type.indexOf("("));
            if(subType.equals("Set") || subType.equals("Bag") || 
                    subType.equals("OrderedSet") || subType.equals("Sequence")){
                stack.add(subType);
                type = type.substring(type.indexOf("(") + 1, 
                        type.lastIndexOf(")"));
                try{
                    intType = obtainType(type);
                }catch(Exception e){
                    throw new Exception("The type '" + type + 
                            "' cannot be created");
                }
            }else if(subType.equals("Tuple")){
                stack.add(subType);
                String types = type.substring(type.indexOf("(") + 1, 
                        type.lastIndexOf(")"));
                String attributes[] = types.split(",");
                int typeAttributes[] = new int[attributes.length];
                String nameAttributes[] = new String[attributes.length];
                for(int i = 0; i < attributes.length; i++){
                    String attribute = attributes[i];
                    String temp[] = attribute.split(":");
                    nameAttributes[i] = temp[0].trim();
                    typeAttributes[i] = this.createType(temp[1].trim());
                }
                Object compound[] = new Object[2];
                compound[0] = nameAttributes;
                compound[1] = typeAttributes;
                tupleStack.add(compound);
                intType = 0;
            }
        }
        while(!stack.isEmpty()){
            String element = stack.remove(stack.size() - 1);
            if(element.equals("Tuple")){
                Object compound[] = (Object[])tupleStack.remove(
                        tupleStack.size() - 1);
                intType = setType(element, (int[])compound[1], 
                        (String[])compound[0]);
            }else{
                int elements[] = new int[1];
                elements[0] = intType;
                intType = setType(element, elements, null);
            }
        }
        return intType;
    }

    
    private int getPrimitiveType(String type){
        int value = -1;
        type = type.trim();
        if(type.equals("Integer")){
            value = 0;
        }else if(type.equals("Boolean")){
            value = 1;
        }else if(type.equals("String")){
            value = 2;
        }else if(type.equals("Real")){
            value = 3;
        }
        return value;
    }
    
    private int getOclTypeType(String type){
        int value = -1;
        type = type.trim();
        Object classes[] = state.getAClassList();
        for(int i = 0; i < classes.length; i++){
            if(((String)classes[i]).equals(type)){
                value = i;
                break;
            }
        }
        return value;
    }
    
    private int getSetTypeType(String type){
        int value = -1;
        type = type.trim();
        if(type.matches("Set\\(.*\\)")){
            type = type.substring(4, type.length() - 1);
        }
        return value;
    }
    
    private int obtainOriginClass(int indexObject){
        Object objectList[] = state.getAObjectList();
        String nameObject = (String)objectList[indexObject];
        int originClass = -1;
        Object classList[] = state.getAClassList();
        for(int i = 0; i < classList.length; i++){
            String nameClass = (String)classList[i];
            int indexClass = state.findObject(nameClass, nameObject);
            if(indexClass != -1){
                originClass = i;
                break;
            }
        }
        return dataBaseTypes.indexOf(originClass);
    }
    
    /**
     * Compares whether two objects are conditionally equal; both are assumed
     * to be of the same type.
     * @param e1
     * @param e2
     * @param type
     * @return 
     */
    private boolean equals(Object e1, Object e2, int type){
        boolean result = true;
        if(e1 instanceof Object[]){
            Object[] v1 = (Object[])e1;
            Object[] v2 = (Object[])e2;
            Vector vType = (Vector)dataBaseTypes.get(type);
            Object typeOperation = vType.get(0);
            if(typeOperation == this.sTuple){
                Object tuple1[][] = (Object[][])e1;
                Object tuple2[][] = (Object[][])e2;
                int size = tuple1.length;
                for(int i = 0; i < size && result; i++){
                    Object pair1[] = tuple1[i];
                    String name1 = (String)pair1[0];
                    boolean find = false;
                    for(int j = 0; j < size && !find && result; j++){
                        Object pair2[] = tuple2[j];
                        String name2 = (String)pair2[0];
                        if(name1.equals(name2)){
                            int typeAttribute = findTypeAttribute(name1, vType);
                            if(equals(pair1[1], pair2[1], typeAttribute)){
                                find = true;
                            }else{
                                result = false;
                            }
                        }
                    }
                    if(!find){
                        result = false;
                    }
                }
            }else if(typeOperation.equals("Set") || 
                    typeOperation.equals("Bag")){
                int size = ((Integer)v1[0]).intValue();
                int size2 = ((Integer)v2[0]).intValue();
                if(size == size2){
                    boolean v3[] = new boolean[size + 1];
                    for(int i = 1; i <= size; i++){
                        v3[i] = false;
                    }
                    boolean abort = false;
                    int subType = ((Integer)vType.get(1));
                    for(int iterator = 1; iterator <= size && !abort; iterator++){
                        int index = containsConditional(v3, v2, v1[iterator], subType);
                        if(index != -1){
                            v3[index] = true;
                        }else{
                            abort = true;
                        }
                    }
                    result = !abort;
                }else{
                    result = false;
                }
            }else if(typeOperation.equals("Sequence") || 
                    typeOperation.equals("OrderedSet")){
                result = true;
                for(int i = 0; i < v1.length; i++){
                    if(!equals(v1[i], v2[i], 
                                ((Integer)vType.get(1)).intValue())){
                        result = false;
                        break;
                    }
                }
            }
        }else{
            result = e1.equals(e2);
        }
        return result;
    }
    
    private boolean mayor(Object o1, Object o2, int type1, int type2){
        boolean result = false;
        if(type1 == 0 && type2 == 0){
            result = ((Integer)o1) > ((Integer)o2);
        }else if(type1 == 0 && type2 == 3){
            result = ((Integer)o1) > ((Double)o2);
        }else if(type1 == 3 && type2 == 0){
            result = ((Double)o1) > ((Integer)o2);
        }else if(type1 == 3 && type2 == 3){
            result = ((Double)o1) > ((Double)o2);
        }
        return result;
    }
    
    private boolean mayorEqual(Object o1, Object o2, int type1, int type2){
        boolean result = false;
        if(type1 == 0 && type2 == 0){
            result = ((Integer)o1) >= ((Integer)o2);
        }else if(type1 == 0 && type2 == 3){
            result = ((Integer)o1) >= ((Double)o2);
        }else if(type1 == 3 && type2 == 0){
            result = ((Double)o1) >= ((Integer)o2);
        }else if(type1 == 3 && type2 == 3){
            result = ((Double)o1) >= ((Double)o2);
        }
        return result;
    }
    
    private boolean minor(Object o1, Object o2, int type1, int type2){
        boolean result = false;
        if(type1 == 0 && type2 == 0){
            result = ((Integer)o1) < ((Integer)o2);
        }else if(type1 == 0 && type2 == 3){
            result = ((Integer)o1) < ((Double)o2);
        }else if(type1 == 3 && type2 == 0){
            result = ((Double)o1) < ((Integer)o2);
        }else if(type1 == 3 && type2 == 3){
            result = ((Double)o1) < ((Double)o2);
        }
        return result;
    }
    
    private boolean minorEqual(Object o1, Object o2, int type1, int type2){
        boolean result = false;
        if(type1 == 0 && type2 == 0){
            result = ((Integer)o1) <= ((Integer)o2);
        }else if(type1 == 0 && type2 == 3){
            result = ((Integer)o1) <= ((Double)o2);
        }else if(type1 == 3 && type2 == 0){
            result = ((Double)o1) <= ((Integer)o2);
        }else if(type1 == 3 && type2 == 3){
            result = ((Double)o1) <= ((Double)o2);
        }
        return result;
    }

}
