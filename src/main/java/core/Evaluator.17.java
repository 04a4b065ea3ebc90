package core;
import core.tree.Node;
import java.util.Vector;

class Evaluator {

    private State state;      // State.
    private java.util.Vector dataBaseTypes;   // Data base types.
    private java.util.Vector<String> dataBaseNameTypes; // Data base type names.

    // For ambiguous problem.
    private Object result;          // Evaluation result.
    private int resultType;         // Evaluation type.
    private Object domain[];        // Domain in evaluation.
    private int types[];            // Domain's type in evaluation.
    private Object ambiguous[];     // Ambiguous values in domain's type.

    // For variable management.
    private Object variables[];     // Variables information stored when their are visited.

    private Node position; // Current position in the abstract syntax tree.
    private int paramPosition;

    private int dataPosition;

    //OCL Operations
    private String sForAll;
    private String sExists;
    private String sSelect;
    private String sReject;
    private String sCollect;
    private String sCollectNested;
    private String sIsUnique;
    private String sOne;
    private String sAny;
    private String sIterate;

    private String sMinus;
    private String sAsSet;
    private String sAsBag;
    private String sAsSequence;
    private String sAsOrderedSet;
    private String sFlatten;
    private String sIncluding;
    private String sExcluding;
    private String sIncludes;
    private String sExcludes;
    private String sIncludesAll;
    private String sExcludesAll;
    private String sCount;
    private String sIsEmpty;
    private String sNotEmpty;
    private String sSum;
    private String sIntersection;
    private String sSymmetricDifference;
    private String sUnion;
    private String sProduct;

    private String sAppend;
    private String sPrepend;
    private String sFirst;
    private String sLast;
    private String sAt;
    private String sInsertAt;
    private String sIndexOf;
    private String sSubSequence;
    private String sSubOrderedSet;

    // For time measurement
    private int time1;     // Lexical and syntactic analyzer.
    private int time2;     // Type checker
    private int time3;     // Evaluator
    private int time4;     // Result manager.

    private boolean isProblematic(Node body, Object operation[],
            String nameOperation)
            throws Exception {
        boolean isProblematic = false;

        // Gets the body information.
        String op = body.getNameOperation();
        Object info[] = body.getInfoOperation();
        java.util.Vector<Node> children = body.getChildren();

        if (op.equals ("role")) { // Case where the body is a role.
            String nameRole = (String)info[0];

            // Gets the class of the result.
            int typeReturned = (Integer)operation[1];
            Object oTypeReturned = dataBaseTypes.get (typeReturned);

            // Verifies that the class can be problematic.
            if ((typeReturned > 3) && !(oTypeReturned instanceof java.util.Vector)) {
                int indexClass = (Integer)oTypeReturned;
                Object rolesList[] = state.getARolesList();
                Object roles[] = (Object[])rolesList[indexClass];

                // Gets the index of the role.
                int indexRole = -1;

                for (int j = 0; j < roles.length; j++) {
                    String name = (String)roles[j];

                    if (name.equals (nameRole)) {
                        indexRole = j;

                        break;
                    }
                }

                // Verfies that the role is problematic (multiplicity 0..1).
                Object associations[] = state.getAAssociationList();
                boolean result         = false;

                for (int j = 0; j < associations.length; j++) {
                    Object association[] = (Object[])associations[j];

                    // Check the first part of the association.
                    int c1 = (Integer)association[0];
                    int r1 = (Integer)association[1];

                    if ((c1 == indexClass) && (r1 == indexRole)) {
                        String m11 = (String)association[2];
                        String m12 = (String)association[3];

                        if (m11.equals ("0") && m12.equals ("1")) {
                            result = true;

                            break;
                        }
                    }
                    else {

                        // Checks the second part of the association.
                        int c2 = (Integer)association[7];
                        int r2 = (Integer)association[6];

                        if ((c2 == indexClass) && (r2 == indexRole)) {
                            String m21 = (String)association[4];
                            String m22 = (String)association[5];

                            if (m21.equals ("0") && m22.equals ("1")) {
                                result = true;

                                break;
                            }
                        }
                    }
                }

                isProblematic = result;
            }
        }
        else if (op.equals ("if")) { // Case where is a conditional.

            // Gets the two branches.
            Node body1 = (Node)children.get (1);
            Node body2 = (Node)children.get (2);

            // Verifies it.
            boolean isIfProblematic = isProblematic (body1, operation,
                    nameOperation);
            boolean isElseProblematic = isProblematic (body2, operation,
                    nameOperation);

            if (isIfProblematic && isElseProblematic) {
                isProblematic = true;
            }
            else if (!isIfProblematic && isElseProblematic) {
                throw new Exception (
                        "The body of the operation '"
                        + nameOperation
                        + "' has a brach which its type is "
                        + "problematic because of the navigation with multiplicity 0..1");
            }
            else if (isIfProblematic && !isElseProblematic) {
                throw new Exception (
                        "The body of the operation '"
                        + nameOperation
                        + "' has a brach which its type is "
                        + "problematic because of the navigation with multiplicity 0..1");
            }
        }

        return isProblematic;
    }

    // Converts a vector Object[] of  Object[] in a vector of Object.
    private java.util.Vector unificaVector (Object v[]) {
        java.util.Vector newV = new java.util.Vector();
        int i=0,j;
        Object v2[];

        while (i < v.length) {
            v2 = (Object[])v[i];

            j=0;

            while (j < v2.length) {
                newV.add(v2[j]);

                j++;
            }

            i++;
        }

        return newV;
    }

    // For use in the recursive static type checking.
    // Returns the report type of the body, only used when type checking,
    // restoring the global variables.
    private Object[] checkTypeBody (Node body, String kindOfBody)
            throws Exception {
        Object result[] = new Object[2];

        // Saves old information.
        Object oldDomain[]       = new Object[domain.length];

        for (int i = 0; i < domain.length; i++) {
            oldDomain[i] = domain[i];
        }

        int oldTypes[] = new int[types.length];

        for (int i = 0; i < types.length; i++) {
            oldTypes[i] = types[i];
        }

        Object oldAmbiguous[] = new Object[ambiguous.length];

        for (int i = 0; i < ambiguous.length; i++) {
            oldAmbiguous[i] = ambiguous[i];
        }

        Object oldVariables[] = new Object[variables.length];

        for (int i = 0; i < variables.length; i++) {
            oldVariables[i] = variables[i];
        }

        Node oldPosition       = position;
        int oldParamPosition  = paramPosition;
        int oldDataPosition   = dataPosition;
        dataPosition = -1;

        // Check the type of a subbody.
        position = body;

        try {
            initializeAmbiguous();
            typeChecker();
        }

        catch (Exception e) {
            e.printStackTrace();
            throw new Exception ("Error checking the type of a body of the "
                                       + kindOfBody + ": " + e.getMessage());
        }

        int newType = -1;
        result[0] = types[0];
        result[1] = ambiguous[0];

        // Restores the global variables.
        domain              = oldDomain;
        types               = oldTypes;
        ambiguous           = oldAmbiguous;
        variables           = oldVariables;
        position            = oldPosition;
        paramPosition      = oldParamPosition;
        dataPosition       = oldDataPosition;

        return result;
    }

    // Returns the position it happens in the vector when the Object e2 with
    // type type with equals function adapted to this is stored in v; or -1 in othe
    // cases.
    private int contains (java.util.Vector v, Object e2, int type) {
        int result = -1;

        for (int i = 0; i < v.size(); i++) {
            if (equals (v.get (i), e2, type)) {
                result = i;

                break;
            }
        }

        return result;
    }

    // Similar in the functionality a contains but adapted to forAll, exists, collect,
    // and so on.
    private int containsConditional (boolean marcas[], Object v[], Object e2,
                                           int type) {
        int result = -1;

        int size = ((Integer)v[0]).intValue();

        for (int i = 1; i <= (size); i++) {
            if (equals (v[i], e2, type) && (marcas[i] == false)) {
                result = i;

                break;
            }
        }

        return result;
    }

    private int obtainType (String typeVar)
            throws Exception {
        int result = -10;

        for (int i = 0; i < dataBaseNameTypes.size(); i++) {
            if (typeVar.equals (getNameType (i))) {
                result = i;

                break;
            }
        }

        if (result == -10) {
            if (typeVar.equals ("OclType")) {
                result = -1;
            }
            else if (typeVar.equals ("Primitive")) {
                result = -2;
            }
            else if (typeVar.equals ("SetType")) {
                result = -3;
            }
            else if (typeVar.equals ("BagType")) {
                result = -4;
            }
            else if (typeVar.equals ("SequenceType")) {
                result = -5;
            }
            else if (typeVar.equals ("TupleType")) {
                result = -6;
            }
        }

        if (result == -10) {
            String begin = typeVar.substring (0, typeVar.indexOf ("("));

            if (begin.equals ("Tuple")) {
                String body = typeVar.substring (typeVar.indexOf ("(") + 1,
                        typeVar.indexOf (")"));
                String params[] = body.split (",");

                int i = 0;

                while (i < dataBaseNameTypes.size()) {
                    boolean fail = false;
                    String nameType = getNameType (i);

                    for (int j = 0; j < params.length; j++) {
                        if (!nameType.contains (params[j])) {
                            fail = true;
                        }
                    }

                    if (!fail) {
                        result = i;

                        break;
                    }

                    i++;
                }
            }
        }

        return result;
    }

    /* Output */
    // Returns a string representation of the query accordinglly to its type.
    String outputFormat (int type, Object query) {
        String out = null;

        if (type < 0) {
            if (type == -1) {
                if (((Integer)query).intValue() == -1) {
                    out = "OclType";
                }
                else {
                    out = (String)state.getAClassList()[((Integer)query).intValue()];
                }
            }
            else {
                out = getNameType (type);
            }

            return out;
        }

        Object dbType = dataBaseTypes.get (type);

        if (dbType instanceof java.util.Vector) {
            java.util.Vector vType = (java.util.Vector)dbType;

            if (((String)vType.get (0)).equals ("Tuple")) {
                Object vQuery[][]    = (Object[][])query;
                out                   = "Tuple { ";
                int size               = vQuery.length;

                for (int i = 0; i < size; i++) {
                    Object pair[]     = (Object[])vQuery[i];
                    int typeAttribute  = findTypeAttribute ((String)pair[0],
                            vType);
                    out += (pair[0] + " = " + outputFormat (typeAttribute,
                            pair[1]) + ", ");
                }

                if (size > 0) {
                    out = out.substring (0, out.length() - 2);
                }

                out += " }";
            }
            else {
                Object vQuery[] = (Object[])query;
                Object subType = dataBaseTypes.get (((Integer)vType.get (1))
                        .intValue());
                if (subType instanceof java.util.Vector) {
                    out = ((String)vType.get (0)) + " { ";
                    int size = ((Integer)vQuery[0]).intValue();

                    for (int i = 1; i <= size; i++) {
                        out += (outputFormat (
                                ((Integer)vType.get (1)).intValue(),
                                (Object[])vQuery[i]) + ", ");
                    }
                    if (size > 0) {
                        out = out.substring (0, out.length() - 2);
                    }

                    out += " }";
                }
                else {
                    out = ((String)vType.get (0)) + " { ";
                    int size = ((Integer)vQuery[0]).intValue();

                    for (int i = 1; i <= size; i++) {
                        if (vQuery[i] == null) {
                            out += "null, ";
                        }
                        else if ((((Integer)vType.get (1)).intValue() == 0)
                                || (((Integer)vType.get (1)).intValue() == 1)
                                || (((Integer)vType.get (1)).intValue() == 3)) {
                            out += (vQuery[i].toString() + ", ");
                        }
                        else if (((Integer)vType.get (1)).intValue() == 2) {
                            out += ("'" + vQuery[i].toString() + "', ");
                        }
                        else {
                            int indice = ((Integer)vQuery[i]).intValue();
                            out += ((String)(state.getAObjectList()[indice])
                                    + ", ");
                        }
                    }

                    if (size > 0) {
                        out = out.substring (0, out.length() - 2);
                    }

                    out += " }";
                }
            }
        }
        else {
            if (query == null) {
                out = "null";
            }
            else if ((type == 0) || (type == 1)
                    || (type == 3)) {
                out = query.toString();
            }
            else if (type == 2) {
                out = "'" + query.toString() + "'";
            }
            else {
                int indice = ((Integer)query).intValue();
                out = (String)state.getAObjectList()[indice];
            }
        }

        return out;
    }

    // Finds in vector the type associated to a tuple attribute named nameAttribute.
    private int findTypeAttribute (String nameAttribute,
            java.util.Vector typeTuple) {
        int type = -1;

        int size = typeTuple.size();
        boolean find = false;

        for (int i = 1; i < size && !find; i++) {
            java.util.Vector pair = (Vector)typeTuple.get (i);
            String name = (String)pair.get (0);

            if (nameAttribute.equals (name)) {
                type = ((Integer)pair.get (1)).intValue();
                find = true;
            }
        }

        return type;
    }

    // Returns the minimum type common to type1 and type2. If there aren't
    // a conforming type, then return -1.
    private int conformTo (int type1, int type2) {
        int result = -1;

        if (type1 == type2) {
            result = type1;
        }

        // Basics case.
        else if (((type1 == 0) || (type1 == 3)) &&
                 ((type2 == 0) || (type2 == 3))) {
            result = 3;
        }

        // Classes.
        else if (((type1 > 3) && (dataBaseTypes.get (type1) instanceof Integer)) &&
                     ((type2 > 3) && (dataBaseTypes.get (type2) instanceof Integer))) {
            int class1          = ((Integer)(dataBaseTypes.get (type1))).intValue();
            int class2          = ((Integer)(dataBaseTypes.get (type2))).intValue();
            int isSuperOrSubClass = state.isSuperOrSubClass (class1, class2);

            if (isSuperOrSubClass != -1) {

                // class1 extends class2.
                if (isSuperOrSubClass == 0) {
                    result = type1;
                }

                // class2 extends class1.
                else {
                    result = type2;
                }
            }
            else {
                int lessCommonClass = state.lessCommonClass (class1, class2);

                // Case of classes.
                result = dataBaseTypes.indexOf (Integer.valueOf (lessCommonClass));
            }
        }

        // Collections and tuples.
        else if (((type1 > 3) && (dataBaseTypes.get (type1) instanceof java.util.Vector)) &&
                     ((type2 > 3) && (dataBaseTypes.get (type2) instanceof java.util.Vector))) {
            java.util.Vector vType1 = (java.util.Vector)(dataBaseTypes.get (type1));
            java.util.Vector vType2 = (java.util.Vector)(dataBaseTypes.get (type2));

            String nameType1 = (String)vType1.get (0);
            String nameType2 = (String)vType2.get (0);

            if (nameType1.equals (nameType2)) {
                if (nameType1.equals ("Tuple")) {
                    if (vType1.size() == vType2.size()) {
                        int size = vType1.size() - 1;
                        String nameAttributes[] = new String[size];
                        int typeAttributes[]    = new int[size];
                        int attr[]                   = new int[size];
                        boolean failed         = false;
                        int i                   = 0;
                        int j = 0;

                        while ((i < size) && !failed) {
                            java.util.Vector pair1 = (Vector)vType1.get (i + 1);
                            String name1 = (String)pair1.get (0);
                            nameAttributes[i] = name1;
                            j                  = 0;

                            boolean find = false;

                            while ((j < size) && !find) {
                                java.util.Vector pair2 = (Vector)vType2.get (j + 1);
                                String name2 = (String)pair2.get (0);

                                if (name1.equals (name2)) {
                                    attr[i] = j;
                                    find    = true;
                                }

                                j++;
                            }

                            if (!find) {
                                failed = true;
                            }

                            i++;
                        }

                        if (failed) {
                            result = -1;
                        }
                        else {
                            i = 0;

                            while ((i < size) && !failed) {
                                int typeAttr1 = ((Integer)((Vector)vType1.get (i + 1)).get (1)).intValue();
                                int typeAttr2 = ((Integer)((Vector)vType2.get (attr[i] + 1)).get (1)).intValue();
                                int commonType = conformTo (typeAttr1, typeAttr2);

                                if (commonType == -1) {
                                    failed = true;
                                }
                                else {
                                    typeAttributes[i] = commonType;
                                }

                                i++;
                            }
                        }

                        if (failed) {
                            result = -1;
                        }
                        else {
                            result = setType ("Tuple", typeAttributes, nameAttributes);
                        }
                    }
                    else {
                        result = -1;
                    }
                }
                else {                  // Collections case.
                    int subType1 = ((Integer)vType1.get (1)).intValue();
                    int subType2 = ((Integer)vType2.get (1)).intValue();
                    int resultElements = conformTo (subType1, subType2);

                    if (resultElements == -1) {
                        result = resultElements;
                    }
                    else {
                        int elements[] = new int[1];
                        elements[0] = resultElements;
                        result      = setType (nameType1, elements, null);
                    }
                }
            }
            else {
                result = -1;
            }
        }

        else {
            result = -1;
        }

        return result;
    }

    private boolean isAmbiguous (Object o) {
        boolean result = false;

        if (o instanceof Boolean) {
            result = ((Boolean)o).booleanValue();
        }

        return result;
    }

    /* Auxiliar methods to Question and Answer Service */
    // Returns the result of a query.
    public Object getResult() {
        return result;
    }

    // Returns the type of a query
    public int getResultType() {
        return resultType;
    }

    // Returns the name of a type from int to String or directly from String.
    public String getNameType (Object type) {
        String nameType = "noType";

        if (type instanceof String) {
            nameType = (String)type;
        }
        else {
            int intType = ((Integer)type).intValue();

            if (intType >= 0) {
                nameType = dataBaseNameTypes.get (intType);
            }
            else if (intType == -1) {
                nameType = "OclType";
            }
            else if (intType == -2) {
                nameType = "Primitive";
            }
            else if (intType == -3) {
                nameType = "SetType";
            }
            else if (intType == -4) {
                nameType = "BagType";
            }
            else if (intType == -5) {
                nameType = "SecuenceType";
            }
            else if (intType == -6) {
                nameType = "TupleType";
            }
        }

        return nameType;
    }

    // Returns if it is the name of an operation which is over a
    // Collection Type.
    private boolean isAnArrowOperation (String op) {
        if (op == sIncludes) {
            return true;
        }

        if (op == sIncludesAll) {
            return true;
        }

        if (op == sExcludes) {
            return true;
        }

        if (op == sExcludesAll) {
            return true;
        }

        if (op == sCount) {
            return true;
        }

        if (op == sSum) {
            return true;
        }

        if (op == sIsEmpty) {
            return true;
        }

        if (op == sNotEmpty) {
            return true;
        }

        if (op == sAppend) {
            return true;
        }

        if (op == sPrepend) {
            return true;
        }

        if (op == sFirst) {
            return true;
        }

        if (op == sLast) {
            return true;
        }

        if (op == sAt) {
            return true;
        }

        if (op == sInsertAt) {
            return true;
        }

        if (op == sIndexOf) {
            return true;
        }

        if (op == sSubSequence) {
            return true;
        }

        if (op == sSubOrderedSet) {
            return true;
        }

        if (op == sAsSet) {
            return true;
        }

        if (op == sAsBag) {
            return true;
        }

        if (op == sAsSequence) {
            return true;
        }

        if (op == sAsOrderedSet) {
            return true;
        }

        if (op == sIncluding) {
            return true;
        }

        if (op == sExcluding) {
            return true;
        }

        if (op == sFlatten) {
            return true;
        }

        if (op == sMinus) {
            return true;
        }

        if (op == sIntersection) {
            return true;
        }

        if (op == sSymmetricDifference) {
            return true;
        }

        if (op == sUnion) {
            return true;
        }

        if (op == sProduct) {
            return true;
        }

        if (op == sForAll) {
            return true;
        }

        if (op == sCollect) {
            return true;
        }

        if (op == sCollectNested) {
            return true;
        }

        if (op == sExists) {
            return true;
        }

        if (op == sSelect) {
            return true;
        }

        if (op == sReject) {
            return true;
        }

        if (op == sIsUnique) {
            return true;
        }

        if (op == sOne) {
            return true;
        }

        if (op == sAny) {
            return true;
        }

        if (op == sIterate) {
            return true;
        }

        return false;
    }

    // Sets all the ambiguous values.
    private void initializeAmbiguous() {
        for (int i = 0; i < ambiguous.length; i++) {
            ambiguous[i] = Boolean.FALSE;
        }
    }

    // Returns the type of the result.
    Object getType() {
        Object type = null;

        if (resultType < 0) {
            if (resultType == -1) {
                type = "OclType";
            }
            else if (resultType == -2) {
                type = "Primitive";
            }
            else if (resultType == -3) {
                type = "SetType";
            }
            else if (resultType == -4) {
                type = "BagType";
            }
            else if (resultType == -5) {
                type = "SecuenceType";
            }
            else if (resultType == -6) {
                type = "tupleType";
            }
        }
        else {
            type = dataBaseNameTypes.get (resultType);
        }

        return type;
    }

    /*
     * For time measurement.
     */
    public int getTime1() {
        return time1;
    }

    public int getTime2() {
        return time2;
    }

    public void setTime2 (int time2) {
        this.time2 = time2;
    }

    public int getTime3() {
        return time3;
    }

    public void setTime3 (int time3) {
        this.time3 = time3;
    }

    public int getTime4() {
        return time4;
    }

    public void setTime4 (int time4) {
        this.time4 = time4;
    }
}
