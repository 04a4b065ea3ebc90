package core;

import core.oclLex.interpreter.Interpreter;
import core.oclLex.lexer.Lexer;
import core.oclLex.node.Start;
import core.oclLex.parser.Parser;
import core.tree.Node;
import core.tree.Tree;

import java.io.PushbackReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Vector;

/**
 * Evaluator of OCL expressions.
 */
class Evaluator {
    /**
     * Contains the elements used during the evaluation of the OCL expression:
     * <p>- aClassList
     * <p>- anAttributeNameList
     * <p>- anAttributeTypeList
     * <p>- anObjectList
     * <p>- anObjectIndexList
     * <p>- aValueList
     * <p>- aGeneralizationList
     */
	private State state;

	/**
     * Vector with the basic types "Integer", "Boolean", "String", "Real" and the types of the classes.
     */
	private Vector dataBaseTypes;

    /**
     * Vector with the types of the links of the classes
     */
    private Vector dataBaseLinkTypes;

    /**
     * Vector with the names of the basic types "Integer", "Boolean", "String", "Real" and the names of the classes.
     */
    private Vector<String> dataBaseNameTypes;

	/**
     * Array with all values used during the evaluation of the expression.
     * It's the most important element, here data is is stored and treated.
     */
	private Object[] domain;

    /**
	 * Array with the type of each data in the domain used for the evaluation of the expression.
     */
	private int[] types;

    /**
     * Array of booleans, one for each data in the domain.
     */
    private Object[] ambiguous;
	
	/** The variables used in the loops and let operations.
     *	<p>The number of the variables is the same as the depth of the loops and let operations inside of the OCL expression.
     *	<p>This vector simulates a stack during the evaluation.
     *	<p>The position of the variable is defined in the tree.
     */	
	private Object[] variables;
	
	/** The position of the execution in the tree
	 */
	private Node position;
	
	/** The position used to get the information of the parameters.
	 */
	private int paramPosition;
	
	/** The position of the element of the domain and types to take the result of each operation.
	 */
	private int dataPosition;

    private String sSymbol;
    private String sAsk;
	private String sSize;
	private String sAllInstances;
    private String sConstant;
	private String sVariable;	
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
	private String sMinus;
	private String sMultiplication;
	private String sDivision;
	private String sModulus;
	private String sIntegerDivision;
	private String sAbsoluteValue;
	private String sMaximun;
	private String sMinimun;
	private String sRound;
	private String sFloor;
	private String sIfThen;
	private String sElse;
	private String sEndIf;
	private String sAttribute;
	private String sRole;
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
	private String sSet;
	private String sBag;
	private String sOrderedSet;
	private String sSequence;
	private String sTupleAttribute;
	private String sTuple;
	private String sProperty;
	private String sIsKindOf;
	private String sIsTypeOf;
	private String sAsType;
    private String sOclType;
	private String sMayor;
	private String sLess;
	private String sMayorOrEquals;
	private String sLessOrEquals;
	private String sOclOperation;
	private String sLet;
	private String sLetReference;
	private String sEndLet;
	private String sDecAccIterate;
	private String sAccIterate;
	private String sRmAccIterate;
	private String sAppend;
	private String sPrepend;
	private String sFirst;
	private String sLast;
	private String sAt;
	private String sInsertAt;
	private String sIndexOf;
	private String sSubSequence;
	private String sSubOrderedSet;
	private String sEvaluate;
	
	/**Stores all elements of the collections of the classes.
	 */
	private Object[] collections;

    Vector<String> letVariables;
	int indexOperations;

	/** Evaluate an authorization constraint.
	 */
	private void evaluateEvaluate() throws Exception {				
		int authorizationC = (Integer)domain[dataPosition-2];
		int caller = (Integer)domain[dataPosition-1];
		int self = (Integer)domain[dataPosition];
		
		ambiguous[dataPosition-2] = false;
		ambiguous[dataPosition-1] = false;
		ambiguous[dataPosition] = false;
		
		//Verification of the structure of the class AuthorizationConstraint
		int typeAC = types[dataPosition-2];
		int indexClass = (Integer)dataBaseTypes.get(typeAC);
		int indexAttribute = -1;

		Object[] vAttribute = (Object[])state.getAAttributeNameList()[indexClass];
		Object[] vAttributeType = (Object[])state.getAAttributeTypeList()[indexClass];
		for (int i=0;i<vAttribute.length;i++) {
			if ( ((String)vAttribute[i]).equals("body") ) { indexAttribute = i; break; } 	
		}
		if (indexAttribute==-1) {
			throw new Exception("The evaluate() operation cannot be evaluated because the class AuthorizationConstraint"+
				"does not contain any attribute called body");
		} 

		Object[] v = (Object[])state.getAValueList()[authorizationC];
		String bodyAC = null;
		try {
			bodyAC = (String)v[indexAttribute];
		} catch (Exception e) {
			throw new Exception("The evaluate() operation cannot be evaluated because the type of the attribute 'body'"+
				" of the class 'AuthorizationConstraint' is not String");
		}

		Object[] objectList = state.getAObjectList();
		String nameCaller = (String)objectList[caller];
		String nameSelf = (String)objectList[self];

		bodyAC = bodyAC.replaceAll("self",nameSelf);
		bodyAC = bodyAC.replaceAll("caller",nameCaller);

		//Save the current state of the execution
		Object[] oldDomain = new Object[domain.length]; for(int i=0;i<domain.length;i++) {oldDomain[i]=domain[i];}
		int[] oldTypes = new int[types.length]; for(int i=0;i<types.length;i++) {oldTypes[i]=types[i];}
		Object[] oldAmbiguous = new Object[ambiguous.length]; for(int i=0;i<ambiguous.length;i++) {oldAmbiguous[i]=ambiguous[i];}
		Object[] oldVariables = new Object[variables.length]; for(int i=0;i<variables.length;i++) {oldVariables[i]=variables[i];}
		Node oldPosition = position;
		int oldParamPosition = paramPosition;
		int oldDataPosition = dataPosition;
		
		//Evaluation of the expression
		Lexer lexer = null;
		Parser parser = null;
		Start ast = null;
		Interpreter interp = null;
		//Initialize the lexer
		try {
			lexer = new Lexer(new PushbackReader(new StringReader(bodyAC),1024));
		} catch (Exception e) {
			throw new Exception("Lexical error in the authorization constraint: "+e.getMessage());
		}
		//Initialize the parser
		try {
			parser	= new Parser(lexer);
			ast = parser.parse();
		} catch (Exception e) {
			throw new Exception("Parsing error in the authorization constraint: "+e.getMessage());
		}
		//Interpret and translate the Abstract Syntax Tree of the OCL expression into an internal format inside of the interpreter
		try {
			interp = new Interpreter();
			interp.setDebug(0);
			ast.apply(interp);
			String interpreterError = interp.getError();
			if (interpreterError!=null) { throw new Exception(interpreterError); }
		} catch (Exception e) {
			throw new Exception("Interpreter error in the authorization constraint: "+e.getMessage());
		}
		
		//Evaluate the OCL expression over the current evaluator
		try {
			this.evaluate(interp.getTree());
		} catch (Exception e) {
			throw new Exception("The authorization constraint could not be evaluated correctly: "+e.getMessage());
		}
		Object result = domain[0];
		int typeResult = types[0];
		if (typeResult!=1) {				
			throw new Exception("The type of the authorization constraint evaluation is "+dataBaseNameTypes.get(typeResult)+" must be Boolean.");
		} else {
			//Restore the state of the Evaluator and put the result at the right position in the domain vector
			domain = oldDomain;
			types = oldTypes;
			ambiguous = oldAmbiguous;
			variables = oldVariables;
			position = oldPosition;
			paramPosition = oldParamPosition;
			dataPosition = oldDataPosition;							
			dataPosition -= 2;
			domain[dataPosition] = result;
			types[dataPosition] = 1;
		}
	}
	
	/*
	----------------------------------------------------------------------------------------------------------------------
		FUNCTIONS OF INITIALIZATION OF THE FORMATS OF THE OPERATIONS OF OCL
	----------------------------------------------------------------------------------------------------------------------
	 */
    void initializeOperations() throws Exception {
        HashMap operations = state.getOclOperations();
        Vector<String> nameOperations = state.getNameOclOperations();
        // create the types of the parameters, context and result of the new operations
        for (int i=indexOperations; i<nameOperations.size(); i++) {
            String nameOperation = nameOperations.get(i);
            Object[] operation = (Object[])operations.get(nameOperation);
            Tree body = (Tree)operation[2];
            Object[] params = (Object[])operation[3];
            // replace the types of the operations
            Node nodeBody = body.getRootElement();
            for (int j=0; j<params.length; j++) {
                String[] param = (String[])params[j];
                String nameParam = param[0];
                String typeParamString = param[1];
                int typeParam = createType(typeParamString);
                nodeBody = replaceTypesInOperation(nodeBody, nameParam, typeParam);
                Object[] newParam = new Object[2];
                newParam[0] = param[0];
                newParam[1] = typeParam;
                params[j] = newParam;
            }
            String context = (String)operation[0];
            int typeContext = createType(context);
            operation[0] = typeContext;
            nodeBody = replaceTypesInOperation(nodeBody, "self", typeContext);
            body.setRootElement(nodeBody);
            operation[2] = body;
            operation[1] = createType((String)operation[1]);
            operations.put(nameOperation, operation);
        }
        // Check the type of the body of each operation
        for (int i=0; i<nameOperations.size(); i++) {
            String nameOperation = nameOperations.get(i);
            Object[] operation = (Object[])operations.get(nameOperation);
            Tree body = (Tree)operation[2];

            paramPosition = -1;
            dataPosition = -1;
            try {
                Node nodeBody = firstEvaluater(body.getRootElement());
                position = nodeBody;
                initializeAmbiguous();
                typeChecker();
            } catch (Exception e) {
                throw new Exception("Error checking the type of the operation '"+nameOperation+"': "+e.getMessage());
            }

            int typeDefined = (Integer)operation[1];
            int typeObtained = types[0];
            int commonType = conformTo(typeDefined, typeObtained);
            if (commonType!=typeDefined) {
                throw new Exception("Error checking the type of the operation '"+nameOperation+"': The type of the body is '"
                        +getNameType(typeObtained)+"' but the desired returned type is '"+getNameType(typeDefined)+"'");
            }
            operation[5] = ambiguous[0];
        }
        indexOperations = nameOperations.size();
    }
    	
	void initializeCollections() {
		Object[] classes = state.getAClassList();
		collections = new Object[classes.length];
		state.getNumObjectList();

		for (int i=0;i<classes.length;i++) {
			Object[] collection = null;

			//Join all instances of the classes derived from each class
			Vector<Object> subDomain = new Vector<Object>();
			subDomain.addAll( unificaVector( (Object[])state.getAObjectIndexList()[i] ) );
			Object[] subClasses = (Object[])state.getAGeneralizationList()[i];
			for (int j=0;j<subClasses.length;j++) {
				int indexSubClass = (Integer)subClasses[j];
				subDomain.addAll(unificaVector((Object[])state.getAObjectIndexList()[indexSubClass]));
			}

			collection = newCollection(subDomain.size());
			for (int j=0;j<subDomain.size();j++) {
                int indexObject = (Integer)subDomain.get(j);
				collection = addElement(indexObject,collection);
			}
			collections[i] = collection;
		}
	}
	
	private void initializeStrings() {
		sSymbol = "#".intern();
        sAsk = "?".intern();
		sSize = "size".intern();
		sAllInstances = "allInstances".intern();
        sConstant = "constant".intern();
		sVariable = "variable".intern();
		sForAll = "forAll".intern();
		sExists = "exists".intern();
		sSelect = "select".intern();
		sReject = "reject".intern();
		sCollect = "collect".intern();
        sCollectNested = "collectNested".intern();
		sIsUnique = "isUnique".intern();
        sOne = "one".intern();
        sAny = "any".intern();
		sIterate = "iterate".intern();
		sEquals = "=".intern();
		sDistinct = "<>".intern();
		sAnd = "and".intern();
		sOr = "or".intern();
		sXor = "xor".intern();
		sImplies = "implies".intern();
		sNot = "not".intern();
		sConcat = "concat".intern();
		sSizeString = "sizeString".intern();
		sToLowerCase = "toLower".intern();
		sToUpperCase = "toUpper".intern();
		sSubString = "substring".intern();
		sUnaryMinus = "u-".intern();
		sMore = "+".intern();
		sMinus = "-".intern();
		sMultiplication = "*".intern();
		sDivision = "/".intern();
		sModulus = "mod".intern();
		sIntegerDivision = "div".intern();
		sAbsoluteValue = "abs".intern();
		sMaximun = "max".intern();
		sMinimun = "min".intern();
		sRound = "round".intern();
		sFloor = "floor".intern();
		sIfThen = "if_then".intern();
		sElse = "else".intern();
		sEndIf = "endif".intern();
		sAttribute = "attribute".intern();
		sRole = "role".intern();
		sAsSet = "asSet".intern();
		sAsBag = "asBag".intern();
		sAsSequence = "asSequence".intern();
		sAsOrderedSet = "asOrderedSet".intern();
		sFlatten = "flatten".intern();
		sIncluding = "including".intern();
		sExcluding = "excluding".intern();
		sIncludes = "includes".intern();
		sExcludes = "excludes".intern();
		sIncludesAll = "includesAll".intern();
		sExcludesAll = "excludesAll".intern();
		sCount = "count".intern();
		sIsEmpty = "isEmpty".intern();
		sNotEmpty = "notEmpty".intern();
		sSum = "sum".intern();
		sIntersection = "intersection".intern();
		sSymmetricDifference = "symmetricDifference".intern();
		sUnion = "union".intern();
		sProduct = "product".intern();
		sSet = "Set".intern();
		sBag = "Bag".intern();
		sOrderedSet = "OrderedSet".intern();
		sSequence = "Sequence".intern();
		sTupleAttribute = "tupleAttribute".intern();
		sTuple = "Tuple".intern();
		sProperty = "property".intern();
		sIsKindOf = "oclIsKindOf".intern();
		sIsTypeOf = "oclIsTypeOf".intern();
		sAsType = "oclAsType".intern();
        sOclType = "oclType".intern();
		sMayor = ">".intern();
		sLess = "<".intern();
		sMayorOrEquals = ">=".intern();
		sLessOrEquals = "<=".intern();
		sOclOperation = "oclOperation".intern();
		sLet = "let".intern();
		sLetReference = "letReference".intern();
		sEndLet = "endLet".intern();
		
		sDecAccIterate = "decAccIterate".intern();
		sAccIterate = "accIterate".intern();
		sRmAccIterate = "rmAccIterate".intern();
		sAppend = "append".intern();
		sPrepend = "prepend".intern();
		sFirst = "first".intern();
		sLast = "last".intern();
		sAt = "at".intern();
		sInsertAt = "insertAt".intern();
		sIndexOf = "indexOf".intern();
		sSubSequence = "subSequence".intern();
		sSubOrderedSet = "subOrderedSet".intern();
		sEvaluate = "evaluate".intern();
	}
	
	private Node replaceValueAndTypesInOperation(Node node, String nameParam, Object valueParam, int typeParam) {
        String nameOperation = node.getNameOperation();
        Object[] info = node.getInfoOperation();
        Vector<Node> children = node.getChildren();

        if (nameOperation.equals("constant")) {
            if (info[0] instanceof String) {
                String nameConstant = (String)info[0];
                if (nameParam.equals(nameConstant)) {
                    info[0] = valueParam;
                    info[1] = typeParam;
                    node.setInfoOperation(info);
                }
            }
        } else {
            for (int i=0; i<children.size(); i++) {
                children.set(i, replaceValueAndTypesInOperation(children.get(i), nameParam, valueParam, typeParam));
            }
            node.setChildren(children);
        }
	    return node;
	}

    private Node replaceTypesInOperation(Node node, String nameParam, int typeParam) {
        String nameOperation = node.getNameOperation();
        Object[] info = node.getInfoOperation();
        Vector<Node> children = node.getChildren();

        if (nameOperation.equals("constant")) {
            if (info[0] instanceof String) {
                String nameConstant = (String)info[0];
                if (nameParam.equals(nameConstant)) {
                    info[1] = typeParam;
                    node.setInfoOperation(info);
                }
            }
        } else {
            for (int i=0; i<children.size(); i++) {
                children.set(i, replaceTypesInOperation(children.get(i), nameParam, typeParam));
            }
            node.setChildren(children);
        }
        return node;
    }
	
	private void addBasicAndClassTypes() {
		dataBaseTypes = new Vector<Object>();
        dataBaseNameTypes = new Vector<String>();
        dataBaseLinkTypes = new Vector();

		dataBaseTypes.add("Integer"); //dataBaseTypes[0]="Integer"
		dataBaseTypes.add("Boolean"); //dataBaseTypes[1]="Boolean"
		dataBaseTypes.add("String"); //dataBaseTypes[2]="String"
        dataBaseTypes.add("Real"); //dataBaseTypes[3]="Real"
        dataBaseNameTypes.add("Integer"); //dataBaseNameTypes[0]="Integer"
		dataBaseNameTypes.add("Boolean"); //dataBaseNameTypes[1]="Boolean"
		dataBaseNameTypes.add("String"); //dataBaseNameTypes[2]="String"
		dataBaseNameTypes.add("Real"); //dataBaseNameTypes[3]="Real"
        dataBaseLinkTypes.add(new int[4]);
        dataBaseLinkTypes.add(new int[4]);
        dataBaseLinkTypes.add(new int[4]);
        dataBaseLinkTypes.add(new int[4]);

		Object[] classes = state.getAClassList();		
		for (int i=0;i<classes.length;i++) {
			dataBaseTypes.add(i); //dataBaseTypes[4+i]=i
			dataBaseNameTypes.add(((String)classes[i])); //dataBaseNameTypes[4+i]=nameType
			dataBaseLinkTypes.add(new int[4]);
		}
	}

    /**
     * Changes the 'property' names to 'attribute' or 'role'
     */
    Node firstEvaluater1(Node args) {
        //recursive in arguments
        Vector<Node> children = args.getChildren();
        for (int i=0; i<children.size(); i++) {
            children.setElementAt(firstEvaluater1(children.get(i)), i);
        }
        ((Node)args).setChildren(children);

        String nameOperation = args.getNameOperation();
        if (nameOperation.equals("property")) {
            Object[] info = args.getInfoOperation();
            String name = (String)info[0];
            if (state.isAnAttribute(name)) {
                ((Node) args).setNameOperation("attribute");
            } else if (state.isARole(name)) {
                ((Node) args).setNameOperation("role");
            }
        }
        return args;
    }

    /**
     * Transforms the untyped constants inside iterators that name an attribute or a role alone
     * */
    Node firstEvaluater2(Node args, int indexIterator) throws Exception {
        String nameOperation = args.getNameOperation();
        if (!(nameOperation.equals("constant"))) {
            if ( nameOperation.equals("iterator") ) { indexIterator++; }
            Vector<Node> children = args.getChildren();
            for (int i=0; i<children.size(); i++) {
                children.set(i, firstEvaluater2(children.get(i), indexIterator));
            }
            args.setChildren(children);
            if (nameOperation.equals("iterator")) { indexIterator--; }
        } else if (indexIterator>=0) {
            Object[] info = args.getInfoOperation();
            if (info[0] instanceof String) {
                String name = (String)info[0];
                int type = (Integer)info[1];
                if (state.isAnAttribute(name) && type==-1) {
                    args = transformAloneAttributeOrRole(args, indexIterator, "attribute");
                } else if (state.isARole(name) && type==-1) {
                    args = transformAloneAttributeOrRole(args, indexIterator, "role");
                }
            }
        }
        return args;
    }

    /**
     * Check if a let variable was declared twice checking if there are let operations without end inside of another with
     * the same name. This is not correct, because a variable must be declared exactly once to avoid ambiguity
     */
    void firstEvaluaterPre3(Node args) throws Exception {
        String nameOperation = args.getNameOperation();
        if (!nameOperation.equals("let")) {
            Vector<Node> children = args.getChildren();
            for (int i=0; i<children.size(); i++) {
                firstEvaluaterPre3(children.get(i));
            }
        } else { //nameOperation.equals("let")
            Object[] info = args.getInfoOperation();
            String nameLet = (String)info[0];
            Node inExpression = (Node)(args.getChildren().get(1));
            if (checkRepeatLet(nameLet, inExpression)) {
                throw new Exception("There are two delcarations of the let variable '"+nameLet+"' which the second one is inside of the first one");
            }
        }
    }

    /**
     * Change the untyped constants naming a class or an object by their index
     */
    Node firstEvaluater3(Node args) throws Exception {
        String nameOperation = args.getNameOperation();
        Vector<Node> children = args.getChildren();
        for (int i=0; i<children.size(); i++) {
            children.set(i, firstEvaluater3(children.get(i)));
        }
        args.setChildren(children);
        if (nameOperation.equals("constant")) {
            Object[] info = args.getInfoOperation();
            Object oValue = info[0];
            int type = (Integer)info[1];
            if (type==-1) {
                if (!(oValue instanceof Integer)) {
                    String value = (String)oValue;
                    Object[] classes = state.getAClassList();
                    boolean ok = false;
                    for (int j=0; j<classes.length; j++) {
                        if (((String) classes[j]).equals(value)) {
                            ok = true;
                            info[0] = j;
                            break;
                        }
                    }
                    if (!ok) {
                        int indexObject = -1;
                        int indexClass = -1;
                        for (int j=0; j<classes.length; j++) {
                            indexObject = state.findObject((String)classes[j], value);
                            if (indexObject!=-1) { indexClass = j; break; }
                        }
                        if (indexClass!=-1) {
                            info[0] = indexObject;
                            info[1] = setType(indexClass,null,null);
                        } else if(!letVariables.contains(value)) {
                            throw new Exception("Bad type: the constant "+value+" does not correpond with any type");
                        }
                    }
                }
                args.setInfoOperation(info);
            }
        }
        return args;
    }

    /**
     * check if defined letVariables are being evaluated outside of their domain
     */
    void firstEvaluater6(Node args) throws Exception {
        for (int i=0;i<letVariables.size();i++) {
            String nameLet = (String)letVariables.get(i);
            boolean isPermit = checkBadReferencedLet(nameLet, args);
            if (!isPermit) {
                throw new Exception("The let variable '"+nameLet+"' is used outside its domain");
            }
        }
    }
}
