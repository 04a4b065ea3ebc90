package core;
import core.tree.Node;
import core.tree.Tree;
import java.util.Vector;

class Evaluator{
	private State state;
	private Vector dataBaseTypes;
	private Vector dataBaseLinkTypes;
	private Vector<String> dataBaseNameTypes;
	private Object result;
	private int resultType;
	int oclTypeValue=0;
	
	//Stacks of the Type Checker
	private Object[] domain;
	private int[] types;
	private Object[] ambiguous;
	private Object[] variables;
	private Object[] accIterates;
	private Object[] letExpressions;
	private Node position;
	private int paramPosition;
	private int dataPosition;
	private int accIteratesPosition;
	private int letExpressionsPosition;
//Strings of the Evaluator
	private String sSymbol,sAsk,sSize,
		    sAllInstances,sConstant,sVariable,sForAll,sExists,sSelect,sReject,sCollect,
		    sCollectNested,sIsUnique,sOne,sAny,sIterate,sEquals,sDistinct,sAnd,sOr,sXor,
		    sImplies, sNot,sConcat,sSizeString,sToLowerCase,sToUpperCase,sSubString,
		    sUnaryMinus, sMore,sMinus,sMultiplication,sDivision, sModulus,sIntegerDivision,
		    sAbsoluteValue,sMaximun,sMinimun,sRound,sFloor,sIfThen,sElse,sEndIf,sAttribute,
		    sRole,sAsSet,sAsBag,sAsSequence,sAsOrderedSet,sFlatten,sIncluding,sExcluding,
		    sIncludes,sExcludes,sIncludesAll,sExcludesAll,sCount,sIsEmpty,sNotEmpty,sSum,
		    sIntersection, sSymmetricDifference,sUnion,sProduct,sSet,sBag,sOrderedSet,
		    sSequence,sTupleAttribute,sTuple,sProperty,sIsKindOf,sIsTypeOf,sAsType,sOclType,
	            sMayor,sLess,sMayorOrEquals,sLessOrEquals,sOclOperation,sLet,sLetReference,sEndLet,
	            sDecAccIterate,sAccIterate,sRmAccIterate,sAppend,sPrepend,sFirst,sLast,sAt,
	            sInsertAt,sIndexOf,sSubSequence,sSubOrderedSet,sEvaluate;
	
	private Object[] collections;
	private int[] sizeVariables;
	private int[] sizeLetVariables;
	Vector<String> letVariables;
	
	private int time1,time2,time3,time4;
	int indexOperations;
	
	//Methods of Evaluator
	Evaluator(State state) throws Exception{
	    this.state=state;
	    addBasicAndClassTypes();
	    domain=new Object[1000];
	    types=new int[1000];
	    ambiguous=new Object[1000];
	    variables=new Object[50];
	    sizeVariables=new int[50];
	    sizeLetVariables=new int[50];
	    letVariables=new Vector<String>();
	    
	    accIterates=new Object[1000];
	    letExpressions=new Object[1000];
	    int indexOperation=0;
	    
	    initializeStrings();
	}
	
	void evaluate(Tree args) throws Exception{
	    paramPosition=-1;
	    dataPosition=-1;
	    accIteratesPosition=-1;
	    letExpressionsPosition=-1;
	    time1=0;
	    time2=0;
	    time3=0;
	    time4=0;
	
	    result=null;
	    resultType=-1;
	    if(args==null) throw new Exception("");
	    letVariables.clear();
	    Node initialPosition=firstEvaluater(((Tree) args).getRootElement());
	    position=initialPosition;
	    
	    initializeAmbiguous();
	    
	    typeChecker();
	    System.out.println("Type of typeChecker: "+getNameType(Integer.valueOf(types[0])));
	    
	    paramPosition=-1;
	    dataPosition=-1;
	    accIteratesPosition=-1;
	    letExpressionsPosition=-1;
	    position=initialPosition;
	    initializeAmbiguous();
	    
	    secondEvaluator();
	    result=domain[0];
	    resultType=types[0];
	}
	
	private Object[] errorProgram(Object[] newArgs){
	    Object[] program=new Object[3];
	    program[0]=Integer.valueOf(2);
	    program[1]="error";
	    program[2]="constant";
	    return program;
	}
	
	/*******************************************************
	**************FIRST EVALUATOR*******************************
	**********************************************************/
	Node firstEvaluater(Node args) throws Exception{
	    args=firstEvaluater1(args);
	    args=firstEvaluater2(args,-1);
	    firstEvaluaterPre3(args);
	    args=firstEvaluater3(args);
	    firstEvaluater6(args);
	    return args;
	}
	
	/*********************************************************
	*********TYPE CHECKER*************************************
	*********************************************************/
	
	void typeChecker() throws Exception{
	    String operation=position.getNameOperation();
	    Node actualPosition;
	    Vector<Node> children=position.getChildren();
	    if(operation.equals("iterator")) checkTypeIterator();
	    else if(operation.equals("if")) checkTypeIfThenElse();
	    else if(operation.equals("let")) checkTypeLet();
	    else{
		actualPosition=position;
		for(int i=0;i<children.size();i++){
		    position=children.get(i);
		    typeChecker();
		}
		position=actualPosition;
		if(operation==sSize) checkTypeSize();
		else if(operation==sAllInstances) checkTypeAllInstances();
		else if(operation==sConstant) checkTypeConstant();
		else if(operation==sVariable) checkTypeVariable();
		else if(operation==sEquals) checkTypeEquals();
		else if(operation==sDistinct) checkTypeDistinct();
		else if(operation==sMayor) checkTypeMayor();
		else if(operation==sLess) checkTypeLess();
		else if(operation==sMayorOrEquals) checkTypeMayorOrEquals();
		else if(operation==sLessOrEquals) checkTypeLessOrEquals();
		else if(operation==sAnd) checkTypeAnd();
		else if(operation==sOr) checkTypeOr();
		else if(operation==sXor) checkTypeXor();
		else if(operation==sImplies) checkTypeImplies();
		else if(operation==sNot) checkTypeNot();
		else if(operation==sConcat) checkTypeConcat();
		else if(operation==sSizeString) checkTypeSizeString();
		else if(operation==sToLowerCase) checkTypeToLowerCase();
		else if(operation==sToUpperCase) checkTypeToUpperCase();
		else if(operation==sSubString) checkTypeSubString();
		else if(operation==sUnaryMinus) checkTypeUnaryMinus();
		else if(operation==sMore) checkTypeMore();
		else if(operation==sMinus) checkTypeMinus();
		else if(operation==sMultiplication) checkTypeMultiplication();
		else if(operation==sDivision) checkTypeDivision();
		else if(operation==sModulus) checkTypeModulus();
		else if(operation==sIntegerDivision) checkTypeIntegerDivision();
		else if(operation==sAbsoluteValue) checkTypeAbsoluteValue();
		else if(operation==sMaximun) checkTypeMaximun();
		else if(operation==sMinimun) checkTypeMinimun();
		else if(operation==sRound) checkTypeRound();
		else if(operation==sFloor) checkTypeFloor();
		else if(operation==sAttribute) checkTypeAttribute();
		else if(operation==sRole) checkTypeRole();
		else if(operation==sAsSet) checkTypeAsSet();
		else if(operation==sAsBag) checkTypeAsBag();
		else if(operation==sAsSequence) checkTypeAsSequence();
		else if(operation==sAsOrderedSet) checkTypeAsOrderedSet();
		else if(operation==sTupleAttribute) checkTypeTupleAttribute();
		else if(operation==sTuple) checkTypeTuple();
		else if(operation==sProperty) checkTypeProperty();
		else if(operation==sFlatten) checkTypeFlatten();
		else if(operation==sIncluding) checkTypeIncluding();
		else if(operation==sExcluding) checkTypeExcluding();
		else if(operation==sIncludes) checkTypeIncludes();
		else if(operation==sExcludes) checkTypeExcludes();
		else if(operation==sIncludesAll) checkTypeIncludesAll();
		else if(operation==sExcludesAll) checkTypeExcludesAll();
		else if(operation==sSum) checkTypeSum();
		else if(operation==sCount) checkTypeCount();
		else if(operation==sIsEmpty) checkTypeIsEmpty();
		else if(operation==sNotEmpty) checkTypeNotEmpty();
		else if(operation==sIntersection) checkTypeIntersection();
		else if(operation==sSymmetricDifference) checkTypeSymmetricDifference();
		else if(operation==sUnion) checkTypeUnion();
		else if(operation==sProduct) checkTypeProduct();
		else if(operation==sSet) checkTypeSet();
		else if(operation==sBag) checkTypeBag();
		else if(operation==sSequence) checkTypeSequence();
		else if(operation==sOrderedSet) checkTypeOrderedSet();
		else if(operation==sIsKindOf) checkTypeIsKindOf();
		else if(operation==sIsTypeOf) checkTypeIsTypeOf();
		else if(operation==sAsType) checkTypeAsType();
		else if(operation==sOclType) checkTypeOclType();
		else if(operation==sOclOperation) checkTypeOclOperation();
		else if(operation==sLetReference) checkTypeLetReference();
		else if(operation==sAccIterate) checkTypeAccIterate();
		else if(operation==sAppend) checkTypeAppend();
		else if(operation==sPrepend) checkTypePrepend();
		else if(operation==sFirst) checkTypeFirst();
		else if(operation==sLast) checkTypeLast();
		else if(operation==sAt) checkTypeAt();
		else if(operation==sInsertAt) checkTypeInsertAt();
		else if(operation==sIndexOf) checkTypeIndexOf();
		else if(operation==sSubSequence) checkTypeSubSequence();
		else if(operation==sSubOrderedSet) checkTypeSubOrderedSet();
		else if(operation==sEvaluate) checkTypeEvaluate();
		else throw(new Exception("The operation "+operation+" does not exist"));
	    }
	}

    private void checkTypeIfThenElse() throws Exception{
		int typeCondition;
		int typeExp1,typeExp2,result;
		Vector<Node> children=position.getChildren();
		boolean ambi1,ambi2;
		
		position=children.get(0);
		typeChecker();
		position=children.get(1);
		typeChecker();
		position=children.get(2);
		typeChecker();
		
		typeCondition=types[dataPosition-2];
		typeExp1=types[dataPosition-1];
		ambi1=isAmbiguous(ambiguous[dataPosition-1]);
		typeExp2=types[dataPosition];
		ambi2=isAmbiguous(ambiguous[dataPosition]);
		dataPosition-=2;
		
		if(typeCondition!=1)
		    throw new Exception("Bad type: the type of the condition in a 'if_then_else' expression must be Boolean");
		result=conformTo(typeExp1,typeExp2);
		if(result==-1)
		    throw new Exception("Bad types: the types of the two expressions in an 'if_then' expression must be the same or must be a subtype o supertype of the other type");
		if((ambi1&&!ambi2) || (!ambi1&&ambi2))
		    throw new Exception("Bad types: only one of the two expressions in an 'if_then' expression has ambiguous value because of multiplicity 0..1");
		if(ambi1&&ambi2) ambiguous[dataPosition]=Boolean.TRUE;
		types[dataPosition]=result;
    }

    private void checkTypeIterator() throws Exception{
		Object[] info=(Object[]) position.getInfoOperation();
		String nameIterator=(String) info[0],
			   typeVariable=(String) info[1];
		Vector<Node> children=position.getChildren();
		Vector vType;
		Object e=null,
			   isAmbiguousBody,
			   isAmbiguousAcc,
			   oType;
		int newType=-1,
			type,
			subType=-1,
		    typeBody,
		    typeAcc,
		    finalTypeAcc=-1,
		    typeDecAcc,
		    typeVarDec,
		    typeElements;
		String nameType,nameTypeDecAcc,nameCollection;
		int elements[];
		position=children.get(0);
		typeChecker();
		type=types[dataPosition];
		if(type<0)
		    throw new Exception("Bad type: The first argument in an iterator expression must be a collection");
		e=dataBaseTypes.get(type);
		Object[] variable;
		subType=-1;
		if(!(e instanceof Vector)){
		    if(!isAmbiguous(ambiguous[dataPosition])){
				throw new Exception("Bad type: The first argument in an iterator expression must be a collection");
		    }
		    else{
			    // a single ambiguous value (multiplicity 0..1) is iterated as a Set
			    subType=type;
			    ambiguous[dataPosition]=Boolean.FALSE;
			    elements=new int[1];
			    elements[0]=type;
			    type=setType("Set",elements,null);
			    e=dataBaseTypes.get(type);
			}
		}
		else {
		    vType=(Vector) e;
		    nameType=(String) vType.get(0);
		    if(nameType.equals("Tuple")){
				throw new Exception("Bad type: The first argument in an iterator expression can not be a Tuple");
		    }
		    else subType=(Integer) vType.get(1);
		}
		
		paramPosition++;
		variable=new Object[3];
		if(!typeVariable.equals("null")){
		    typeVarDec=createType(typeVariable);
		    if(conformTo(typeVarDec,subType)!=typeVarDec)
				throw new Exception("Type Checking Error: The Type of the Iterator Variable Declaration '"+typeVariable+
						    "' does not conform to the type of the Source Collection '"+
						    getNameType(Integer.valueOf(type))+"'");
		    variable[1]=Integer.valueOf(typeVarDec);
		}
		else variable[1]=Integer.valueOf(subType);
		variables[paramPosition]=variable;
		position=children.get(1);
		typeChecker();
		typeBody=types[dataPosition];
		isAmbiguousBody=ambiguous[dataPosition];
		if(nameIterator==sForAll){
		    if(typeBody!=1) 
				throw new Exception("Bad type: the type of the body expression in a 'forAll' iterator statement must be Boolean");
		    newType=typeBody;
		    dataPosition--;
		}
		else if(nameIterator==sExists){
		    if(typeBody!=1) 
				throw new Exception("Bad type: the type of the body expression in an 'exists' iterator statement must be Boolean");
		    newType=typeBody;
		    dataPosition--;
		}
		else if(nameIterator==sSelect){
		    if(typeBody!=1) 
				throw new Exception("Bad type: the type of the body expression in a 'select' iterator statement must be Boolean");
		    newType=type;
		    dataPosition--;
		}
		else if(nameIterator==sReject){
		    if(typeBody!=1) 
				throw new Exception("Bad type: the type of the body expression in a 'reject' iterator statement must be Boolean");
		    newType=type;
		    dataPosition--;
		}
		else if(nameIterator==sCollect){
		    oType=dataBaseTypes.get(typeBody);
		    if(oType instanceof Vector){
				nameType=(String) ((Vector)oType).get(0);
				if(nameType.equals("Tuple")){
				    elements=new int[1];
				    elements[0]=typeBody;
					if(((String) ((Vector)e).get(0)).equals("Bag") ||
					   ((String) ((Vector)e).get(0)).equals("Set")) newType=setType("Bag",elements,null);
					else newType=setType("Sequence",elements,null);
				}
				else{
				    typeElements=(Integer) ((Vector)oType).get(1);
				    elements=new int[1];
				    elements[0]=typeElements;
					if(((String) ((Vector)e).get(0)).equals("Bag") ||
					   ((String) ((Vector)e).get(0)).equals("Set")) newType=setType("Bag",elements,null);
					else newType=setType("Sequence",elements,null);
				}
		    }
		    else{
			elements=new int[1];
			elements[0]=typeBody;
			nameCollection=(String) ((Vector) e).get(0);
			if(nameCollection.equals("Bag") || nameCollection.equals("Set"))
			    newType=setType("Bag",elements,null);
			else newType=setType("Sequence",elements,null);
		    }
		    dataPosition--;
		}
		else if(nameIterator==sCollectNested){
		    elements=new int[1];
		    elements[0]=typeBody;
			if((nameCollection=(String) ((Vector) e).get(0)).equals("Bag") ||
		       nameCollection.equals("Set")) newType=setType("Bag",elements,null);
		    else newType=setType("Sequence",elements,null);
		    dataPosition--;
		}
		else if(nameIterator==sIsUnique){
		    newType=1;
		    dataPosition--;
		}
		else if(nameIterator==sOne){
		    if(typeBody!=1) 
				throw new Exception("Bad type: the type of the body expression in an 'one' iterator statement must be Boolean");
		    newType=1;
		    dataPosition--;
		}
		else if(nameIterator==sAny){
		    if(typeBody!=1) 
				throw new Exception("Bad type: the type of the body expression in an 'any' iterator statement must be Boolean");
		    newType=subType;
		    dataPosition--;
		}
		else if(nameIterator==sIterate){
		    finalTypeAcc=-1;
		    typeAcc=typeBody;
		    isAmbiguousAcc=isAmbiguousBody;
		    Object[] accumulator=new Object[3];
		    nameTypeDecAcc=(String) info[2];
		    typeDecAcc=-1;
		    if(!nameTypeDecAcc.equals("null")){
				typeDecAcc=createType(nameTypeDecAcc);
				if(conformTo(typeDecAcc,typeAcc)!=typeDecAcc){
				    if(isAmbiguous(isAmbiguousAcc)){
					elements=new int[1];
					elements[0]=typeAcc;
					typeAcc=setType(typeAcc,elements,null);	
				    }
				    if(conformTo(typeDecAcc,typeAcc)!=typeDecAcc){
					throw new Exception("Bad type: the type of the expression which declares de accumulator variable in an 'iterate' iterator statement is '"+dataBaseNameTypes.get(typeAcc)+"', but must be the same that the type of its accumulator variable declaration wich is '"+nameTypeDecAcc+"'");
				    }
				}
				finalTypeAcc=typeDecAcc;
		    }
		    else finalTypeAcc=typeAcc;
		    
		    accumulator[1]=Integer.valueOf(finalTypeAcc);
		    accumulator[2]=Boolean.FALSE;
		    ambiguous[dataPosition]=Boolean.FALSE;
		    accIteratesPosition++;
		    accIterates[accIteratesPosition]=accumulator;
		    
		    position=children.get(2);
		    typeChecker();
		    typeBody=types[dataPosition];
		    isAmbiguousBody=ambiguous[dataPosition];
		    
		    accIteratesPosition--;
		    if(typeBody!=finalTypeAcc){
				if(!isAmbiguous(isAmbiguousBody))
				    throw new Exception("Type error in an 'iterate' iterator: the type of the body which is '"+
						getNameType(Integer.valueOf(typeBody)) +
				                "', must be the same that the type of the accumulator variable which is '"+getNameType(Integer.valueOf(finalTypeAcc))+"'");
				else {
					elements=new int[1];
					elements[0]=typeBody;
					typeBody=setType("Set",elements,null);
					if(typeBody!=finalTypeAcc) 
						throw new Exception("Type error in an 'iterate' iterator: the type of the body which is '"+
							getNameType(Integer.valueOf(typeBody)) +
				            "', must be the same that the type of the accumulator variable which is '"+getNameType(Integer.valueOf(finalTypeAcc))+"'");
					}
		    }
		    ambiguous[dataPosition]=Boolean.FALSE;
		    newType=typeBody;
		    dataPosition-=2;
		}
		paramPosition--;
		types[dataPosition]=newType;
    }
}
