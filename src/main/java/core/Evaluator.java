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
		    sUnaryMinus, sPlus,sMinus,sMultiplication,sDivision, sModulus,sIntegerDivision,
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
	    Node initialPosition=firstEvaluater(args.getRootElement());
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
		else if(operation==sPlus) checkTypePlus();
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
		Object[] info=position.getInfoOperation();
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


//TYPE-CHECKING
	
	private void checkTypeLet()throws Exception{
		Vector children;
		Object [] info=position.getInfoOperation();
		//info:={nameLetVariable,declaredType}, declaredType is "null" when no type is declared

		//check letEpression
		children=position.getChildren();
		//children:={letExpression},{inExpression}
		position=(Node)children.get(0);
		typeChecker();
		
		String nameLet=(String)info[0];//name of declared variable
		int typeLet=types[dataPosition];//type of the Let expresion child
		Object isAmbiguous=ambiguous[dataPosition];//Object ambiguity of Let expression 

		ambiguous[dataPosition]=false;//inmediate ambiguity
		
		//Evaluating type of declared let variable
		String typeLetInProgram=(String)info[1];//declared type if it exists
		int commonType=typeLet;
		
		if(!typeLetInProgram.equals("null")){
			
			int type=createType(typeLetInProgram);
			commonType=conformTo(type,typeLet);
			if(commonType!=type){
				throw new Exception("The type of the declared let variable '"+nameLet+"' "+
									"is '"+typeLetInProgram+"' but the type of the " +
									"Ocl expression that obtains its value is '" +
									dataBaseNameTypes.get(typeLet)+"'");
			}
		}
		letExpressionsPosition++;
		Object [] letExpressionInfo={null,commonType,isAmbiguous};
		letExpressions[letExpressionsPosition]=letExpressionInfo;
			
		dataPosition--;//to pop the letExpression value of type;
		
		//check inExpression
		position=(Node)children.get(1);
		typeChecker();
		
		letExpressionsPosition--;
	}

	private void checkTypeAllInstances()throws Exception{
		int type=types[dataPosition];
		
		//const should be a OclType
		Node constantNode=position.getChildren().get(0);
		int indexClass=(Integer)constantNode.getInfoOperation()[0];
		
		if(type!=-1){//The argument is not an OclType
			throw new Exception("Bad type: The type is not a model type.");
		}
		if(indexClass==-1){//indexClass==-1 when is a Ocltype
			throw new Exception("Bad type: the type of the argument in an 'allInstances()' operation" +
								" must be 'OclType' but the value of this argument can not be 'Ocltype'");
		}else{//OclType with a value
			//indexClass is a valid index 
			type=dataBaseTypes.indexOf(indexClass);
			types[dataPosition]=setType("Set",new int[]{type},null);
			ambiguous[dataPosition]=false;
		}
	}

	private void checkTypeConstant()throws Exception{
		Object [] info=position.getInfoOperation();
		//info:={valueConstant,typeConstant}
		Object value=info[0];
		int type=(Integer)info[1];
		
		dataPosition++;//the position for the returned value
		types[dataPosition]=type;
		
		if((type==-1)&&(value instanceof Integer)){
			oclTypeValue=(Integer)value;
		}
	}


	private void checkTypeVariable()throws Exception{
		Object [] info=position.getInfoOperation();
		//info: {positionVariable}
		int index=(Integer)info[0];
		Object [] variable=(Object[])variables[index];
		int typeVariable=(Integer)variable[1];
		
		dataPosition++;
		types[dataPosition]=typeVariable;
	}

	//Boolean operations
	private void checkTypeEquals()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		
		int commonType=conformTo(type1,type2);
		
		boolean b1=isAmbiguous(ambiguous[dataPosition-1]);
		boolean b2=isAmbiguous(ambiguous[dataPosition]);
		if(b1&&b2){
			ambiguous[dataPosition]=false;
			ambiguous[dataPosition-1]=false;
			type1=setType("Set",new int[]{type1},null);
			type2=setType("Set",new int[]{type2},null);
			commonType=conformTo(type1,type2);
			if(commonType==-1){
				throw new Exception("Bad type:the types of the two arguments in " +
						"a '=' statement must be the same or must be a subtype " +
						"or supertype of the other");
			}
		}else{
			if(commonType==-1){
				if(b1){
					ambiguous[dataPosition-1]=false;
					type1=setType("Set",new int[]{type1},null);
				}
				if(b2){
					ambiguous[dataPosition]=false;
					type2=setType("Set",new int[]{type2},null);
				}
				commonType=conformTo(type1,type2);
				if(commonType==-1){
					throw new Exception("Bad type:the types of the two arguments in " +
							"a '=' statement must be the same or must be a subtype " +
							"or supertype of the other");
				}
			}
		}
		//So the types match
		
		dataPosition--;//To pop the type of the second value;
		types[dataPosition]=1;//Boolean
	}

	private void checkTypeDistinct()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		
		int commonType=conformTo(type1,type2);
		
		boolean b1=isAmbiguous(ambiguous[dataPosition-1]);
		boolean b2=isAmbiguous(ambiguous[dataPosition]);
		if(b1&&b2){
			ambiguous[dataPosition]=false;
			ambiguous[dataPosition-1]=false;
			type1=setType("Set",new int[]{type1},null);
			type2=setType("Set",new int[]{type2},null);
			commonType=conformTo(type1,type2);
			if(commonType==-1){
				throw new Exception("Bad type:the types of the two arguments in " +
						"a '<>' statement must be the same or must be a subtype " +
						"or supertype of the other");
			}
		}else{
			if(commonType==-1){
				if(b1){
					ambiguous[dataPosition-1]=false;
					type1=setType("Set",new int[]{type1},null);
				}
				if(b2){
					ambiguous[dataPosition]=false;
					type2=setType("Set",new int[]{type2},null);
				}
				commonType=conformTo(type1,type2);
				if(commonType==-1){
					throw new Exception("Bad type:the types of the two arguments in " +
							"a '<>' statement must be the same or must be a subtype " +
							"or supertype of the other");
				}
			}
		}
		//So the types match
		
		dataPosition--;//To pop the type of the second value;
		types[dataPosition]=1;//Boolean
	}

	//Relative Boolean Operations
	private void checkTypeMayor()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		
		ambiguous[dataPosition-1]=false;
		ambiguous[dataPosition]=false;
		if(((type1!=0)&&(type1!=3))||((type2!=0)&&(type2!=3))){
			throw new Exception("Bad type:the types of the two arguments in " +
					"a '>' statement must be Integer or Real");
		}else{
			
			dataPosition--;//To pop the type of the second value;
			types[dataPosition]=1;//Boolean
		}
	}

	private void checkTypeLess()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		
		ambiguous[dataPosition-1]=false;
		ambiguous[dataPosition]=false;
		if(((type1!=0)&&(type1!=3))||((type2!=0)&&(type2!=3))){
			throw new Exception("Bad type:the types of the two arguments in " +
					"a '<' statement must be Integer or Real");
		}else{
			
			dataPosition--;//To pop the type of the second value;
			types[dataPosition]=1;//Boolean
		}
	}

	private void checkTypeMayorOrEquals()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		
		ambiguous[dataPosition-1]=false;
		ambiguous[dataPosition]=false;
		if(((type1!=0)&&(type1!=3))||((type2!=0)&&(type2!=3))){
			throw new Exception("Bad type:the types of the two arguments in " +
					"a '>=' statement must be Integer or Real");
		}else{
			
			dataPosition--;//To pop the type of the second value;
			types[dataPosition]=1;//Boolean
		}
	}

	private void checkTypeLessOrEquals()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		
		ambiguous[dataPosition-1]=false;
		ambiguous[dataPosition]=false;
		if(((type1!=0)&&(type1!=3))||((type2!=0)&&(type2!=3))){
			throw new Exception("Bad type:the types of the two arguments in " +
					"a '<=' statement must be Integer or Real");
		}else{
			
			dataPosition--;//To pop the type of the second value;
			types[dataPosition]=1;//Boolean
		}
	}

	//Navigation Operations
	private void checkTypeAttribute()throws Exception{
		Object [] info=position.getInfoOperation();
		//info: {nameAttribute}
		int initialType=types[dataPosition];//initial Type of the argument
		if(initialType<0){
			throw new Exception("Bad type: In the operation of access to an attribute, " +
	                "the type of the argument must be an object or a collection of objects");
		}else{
			//Now lets check that the type is a Model or a collection type
			boolean isCollection;
			int baseType;
			String typeAttribute=null;
			String nameType=null;
			if(dataBaseTypes.get(initialType) instanceof Vector){
				//IT MIGHT BE A COLLECTION TYPE
				Vector type=(Vector)dataBaseTypes.get(initialType);
				nameType=(String)type.get(0);
				isCollection=true;
				if(nameType.equals("Tuple")){//check out the Tuple case
					throw new Exception("Bad type: A Tuple is not a valid " +
					                "argument before '.'");
				}else{//It is a collection
					baseType=(Integer)type.get(1);
					if(dataBaseTypes.get(baseType) instanceof Vector){
						throw new Exception("Bad type: A collection of collections is not a valid " +
				                "argument before '.'");
					}else{
						if((baseType>3)&&!(dataBaseTypes.get(baseType) instanceof Vector)){
							//A model type with type index = baseType
							//baseType is valid
						}else{
							throw new Exception("Bad type: In the operation of access to an attribute, " +
									              "the type of the argument must be an object or " +
									              "a collection of objects");
						}
					}
				}
			}else{
				//IT SHOULD BE A BASE TYPE OR A MODEL TYPE
				isCollection=false;
				if((initialType>3)&&!(dataBaseTypes.get(initialType) instanceof Vector)){
					//initialType is valid
					baseType=initialType;
				}else{
					//initialType is a base type,then it isn't valid to do this operation
					throw new Exception("Bad type: In the operation of access to an attribute, " +
                    "the type of the argument must be an object or a collection of objects");
				}
			}
			//Now lets search if there exist the attribute in the class
			String nameAttribute=(String)info[0];
			//[0]-> Class index
			int indexClass=(Integer)dataBaseTypes.get(baseType);
			Object [] vAttribute=(Object[])state.getAAttributeNameList()[indexClass];
			Object [] vAttributeType=(Object[])state.getAAttributeTypeList()[indexClass];
			for(int i=0;i<vAttribute.length;i++){
				if(((String)vAttribute[i]).equals(nameAttribute)){
					typeAttribute=(String)vAttributeType[i];
					break;
				}
			}
			if(typeAttribute==null){
				throw new Exception("Bad type: There is not any attribute named '"+nameAttribute+"'" +
                                    " in the class "+state.getAClassList()[indexClass]);
			}
			//Now lets set the type
			if(isCollection){
				ambiguous[dataPosition]=false;
				if(typeAttribute.equals("Integer")){
					int [] elements=new int[1];
					elements[0]=0;
					if((nameType.equals("Set"))||(nameType.equals("Bag"))){
						types[dataPosition]=setType("Bag",elements,null);
					}else{
						types[dataPosition]=setType("Sequence",elements,null);
					}
				}else{
					if(typeAttribute.equals("Boolean")){
						int [] elements=new int[1];
						elements[0]=1;
						if((nameType.equals("Set"))||(nameType.equals("Bag"))){
							types[dataPosition]=setType("Bag",elements,null);
						}else{
							types[dataPosition]=setType("Sequence",elements,null);
						}
					}else{
						int [] elements=new int[1];
						elements[0]=2;
						if((nameType.equals("Set"))||(nameType.equals("Bag"))){
							types[dataPosition]=setType("Bag",elements,null);
						}else{
							types[dataPosition]=setType("Sequence",elements,null);
						}						
					}
				}
			}else{
				if(typeAttribute.equals("Integer")){
					types[dataPosition]=0;
				}else{
					if(typeAttribute.equals("Boolean")){
						types[dataPosition]=1;
					}else{
						types[dataPosition]=2;
					}
				}
			}
		}
	}

	private void checkTypeRole()throws Exception{
		Object [] info=position.getInfoOperation();
		int initialType=types[dataPosition];//initial Type of the argument
		// info=[nameRole]
		if(initialType<0){
			throw new Exception("Bad type: In the operation of access to a role, " +
	                "the type of the argument must be an Object or a collection of objects");
		}else{
			//Now lets check that the type is a Model or a collection type
			domain[dataPosition]=false;
			boolean isCollection;
			int baseType;
			String nameType=null;
			if(dataBaseTypes.get(initialType) instanceof Vector){
				//IT MIGHT BE A COLLECTION TYPE
				Vector type=(Vector)dataBaseTypes.get(initialType);
				nameType=(String)type.get(0);
				isCollection=true;
				if(nameType.equals("Tuple")){//check out the Tuple case
					throw new Exception("Bad type: A Tuple is not a valid " +
					                "argument before '.'");
				}else{//It is a collection
					baseType=(Integer)type.get(1);
					if(dataBaseTypes.get(baseType) instanceof Vector){
						throw new Exception("Bad type: A collection of collections is not a valid " +
				                "argument before '.'");
					}else{
						if((baseType>3)&&!(dataBaseTypes.get(baseType) instanceof Vector)){
							//A model type with type index = baseType
							//baseType is valid
						}else{
							throw new Exception("Bad type: In the operation of access to a role, " +
									              "the type of the argument must be an Object or " +
									              "a collection of objects");
						}
					}
				}
			}else{
				//IT SHOULD BE A BASE TYPE OR A MODEL TYPE
				isCollection=false;
				if((initialType>3)&&!(dataBaseTypes.get(initialType) instanceof Vector)){
					//initialType is valid
					baseType=initialType;
				}else{
					//initialType is a base type,then it isn't valid to do this operation
					throw new Exception("Bad type: In the operation of access to a role, " +
                    "the type of the argument must be an object or a collection of objects");
				}
			}
			String nameRole=(String)info[0];
			//[0]-> Class index
			int indexClass=(Integer)dataBaseTypes.get(baseType);
			int indexRole=-1;
			Object [] vRoles=(Object[])state.getARolesList()[indexClass];
			for(int i=0;i<vRoles.length;i++){
				if(((String)vRoles[i]).equals(nameRole)){
					indexRole=i;
					break;
				}
			}
			if(indexRole==-1){
				throw new Exception("Bad type: There is not any role named '"+nameRole+"'" +
						            " associated with " +
                                    "the class "+state.getAClassList()[indexClass]);
			}
			int [] navigateInfo=navigateType(indexClass,indexRole);
			int typeElement=dataBaseTypes.indexOf(navigateInfo[0]);
			int kindOfMultiplicity=navigateInfo[1];
			
			
			//Now lets set the type
			int [] elements=new int[1];
			elements[0]=typeElement;
			if(isCollection){
				if((nameType.equals("Set"))||(nameType.equals("Bag"))){
					types[dataPosition]=setType("Bag",elements,null);
				}else{
					types[dataPosition]=setType("Sequence",elements,null);
				}
			}else{
		    	if(kindOfMultiplicity==1){//unique role
	    			types[dataPosition]=typeElement;
				}else{
					if(kindOfMultiplicity==2){//nullable role
						ambiguous[dataPosition]=true;
		    			types[dataPosition]=typeElement;
					}else{//more that one
					
						types[dataPosition]=setType("Set",elements,null);
					}
				}
			}
		}
	}

	//Logic Operations
	private void checkTypeNot()throws Exception{
		int type=types[dataPosition];
		ambiguous[dataPosition]=false;
		if(type!=1){
			throw new Exception("Bad type: The type of the argument in a 'not' expression " +
			                    "must be Boolean");
		}
	}

	private void checkTypeImplies()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		ambiguous[dataPosition-1]=false;
		ambiguous[dataPosition]=false;
		if(type1!=1){
			throw new Exception("Bad type: The type of the first argument in a 'implies' expression " +
			"must be Boolean");
		}
		if(type2!=1){
			throw new Exception("Bad type: The type of the second argument in a 'implies' expression " +
			"must be Boolean");
		}
		dataPosition--;//the remaining type is already Boolean
	}

	private void checkTypeXor()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		ambiguous[dataPosition-1]=false;
		ambiguous[dataPosition]=false;
		if(type1!=1){
			throw new Exception("Bad type: The type of the first argument in a 'xor' expression " +
			                    "must be Boolean");
		}
		if(type2!=1){
			throw new Exception("Bad type: The type of the second argument in a 'xor' expression " +
			                    "must be Boolean");
		}
		dataPosition--;//the remaining type is already Boolean
	}

	private void checkTypeOr()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		ambiguous[dataPosition-1]=false;
		ambiguous[dataPosition]=false;
		if(type1!=1){
			throw new Exception("Bad type: The type of the first argument in a 'or' expression " +
			                    "must be Boolean");
		}
		if(type2!=1){
			throw new Exception("Bad type: The type of the second argument in a 'or' expression " +
			                    "must be Boolean");
		}
		dataPosition--;//the remaining type is already Boolean
	}

	private void checkTypeAnd()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		ambiguous[dataPosition-1]=false;
		ambiguous[dataPosition]=false;
		if(type1!=1){
			throw new Exception("Bad type: The type of the first argument in a 'and' expression " +
			                    "must be Boolean");
		}
		if(type2!=1){
			throw new Exception("Bad type: The type of the second argument in a 'and' expression " +
			                    "must be Boolean");
		}
		dataPosition--;//the remaining type is already Boolean
	}

	//Algebraic Valued Operations
	private void checkTypeUnaryMinus()throws Exception{
		int type=types[dataPosition];
		ambiguous[dataPosition]=false;
		if((type!=0)&&(type!=3)){
			throw new Exception("Bad type: the type of the arguments in a 'unary minus' expression " +
			                    "must be Integer or Real");
		}
	}

	private void checkTypePlus()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		ambiguous[dataPosition-1]=false;
		ambiguous[dataPosition]=false;
		if((type1!=0)&&(type1!=3)){
			throw new Exception("Bad type: The type of the first argument in a '+' expression " +
			                    "must be Integer or Real");
		}
		if((type2!=0)&&(type2!=3)){
			throw new Exception("Bad type: The type of the second argument in a '+' expression " +
			                    "must be Integer or Real");
		}
		dataPosition--;//to pop type2
		if((type1==0)&&(type2==0)){
			types[dataPosition]=0;
		}else{
			types[dataPosition]=3;
		}
	}

	private void checkTypeMinus()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		if(type1<0){
			throw new Exception("Bad type: The type of the first argument in a '-' operation " +
			                    "must be Integer or Real or must be Set(T)");
		}
		if(type2<0){
			throw new Exception("Bad type: The type of the second argument in a '-' operation " +
			                    "must be Integer or Real or must be Set(T)");
		}
		boolean areNumbers=false;
		int conformTo=conformTo(type1,type2);
		if(conformTo==-1){
			if(isAmbiguous(ambiguous[dataPosition-1])){
				ambiguous[dataPosition-1]=false;
				type1=setType("Set",new int[]{type1},null);
			}
			if(isAmbiguous(ambiguous[dataPosition])){
				ambiguous[dataPosition]=false;
				type2=setType("Set",new int[]{type2},null);
			}
			conformTo=conformTo(type1,type2);
			if(conformTo==-1){
				throw new Exception("Bad type: The type of the two arguments in a '-' operation " +
	                                "must be Integer or Real or must be Set(T)");
			}
		}else{
			ambiguous[dataPosition-1]=false;
			ambiguous[dataPosition]=false;
		
			//it can be a Integer Real or Set
			if((type1==0)||(type1==3)){
				areNumbers=true;
			}else{
				Object oType1=dataBaseTypes.get(type1);
				if(!(oType1 instanceof Vector)){
					throw new Exception("Bad type: The type of the two arguments in a '-' operation " +
	                "must be Integer or Real or must be Set(T)");
				}else{
					if(!((String)((Vector)oType1).get(0)).equals("Set")){
						throw new Exception("Bad type: The type of the two arguments in a '-' operation " +
	                			"must be Integer or Real or must be Set(T)");
					}
				}
			}
			
		}
		
		dataPosition--;//to pop type2
		if(areNumbers){
			if((type1==0)&&(type2==0)){
				types[dataPosition]=0;
			}else{
				types[dataPosition]=3;
			}
		}else{
			types[dataPosition]=conformTo;
		}
		ambiguous[dataPosition]=false;
	}

	private void checkTypeMultiplication()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		ambiguous[dataPosition-1]=false;
		ambiguous[dataPosition]=false;
		if((type1!=0)&&(type1!=3)){
			throw new Exception("Bad type: The type of the first argument in a '*' expression " +
			                    "must be Integer or Real");
		}
		if((type2!=0)&&(type2!=3)){
			throw new Exception("Bad type: The type of the second argument in a '*' expression " +
			                    "must be Integer or Real");
		}
		dataPosition--;//to pop type2
		if((type1==0)&&(type2==0)){
			types[dataPosition]=0;
		}else{
			types[dataPosition]=3;
		}
	}

	private void checkTypeDivision()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		ambiguous[dataPosition-1]=false;
		ambiguous[dataPosition]=false;
		if((type1!=0)&&(type1!=3)){
			throw new Exception("Bad type: The type of the first argument in a '/' expression " +
			                    "must be Integer or Real");
		}
		if((type2!=0)&&(type2!=3)){
			throw new Exception("Bad type: The type of the second argument in a '/' expression " +
			                    "must be Integer or Real");
		}
		dataPosition--;//to pop type2
		types[dataPosition]=3;
	}

	private void checkTypeModulus()throws Exception{
		int type1=types[dataPosition-1];
		int type2=types[dataPosition];
		ambiguous[dataPosition-1]=false;
		ambiguous[dataPosition]=false;
		if(type1!=0){
			throw new Exception("Bad type: The type of the first argument in a 'mod' expression " +
		                        "must be Integer");
		}
		if(type2!=0){
			throw new Exception("Bad type: The type of the second argument in a 'mod' expression " +
		                        "must be Integer");
		}
		dataPosition--;//to pop type2
		//the remaining type is already Integer
	}


	/**
	 * Compile the div operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeIntegerDivision() throws Exception {
		int type1;
		int type2;
	
		
		type1 = types[dataPosition-1];
		type2 = types[dataPosition];
		ambiguous[dataPosition-1] = false;
		ambiguous[dataPosition] = false;
		//Check the argument types
		if (type1 != 0) {
			throw new Exception ("Bad type: The type of the first argument in a 'div' expression must be Integer");
		}
		if (type2 != 0) {
			throw new Exception ("Bad type: The type of the second argument in a 'div' expression must be Integer");
		}
		dataPosition--;
	}

	
	/**
	 * Compile the abs operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeAbsoluteValue() throws Exception {
		int type;

		type = types[dataPosition];
		ambiguous[dataPosition] = false;
		//Check the argument type
		if ((type != 0) && (type != 3)) {
			throw new Exception ("Bad type: The type of the argument in a 'abs' expression must be Integer or Real");
		}
	}


	/**
	 * Compile the max operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeMaximun() throws Exception {
		int type1;
		int type2;

		type1 = types[dataPosition-1];
		type2 = types[dataPosition];
		ambiguous[dataPosition-1] = false;
		ambiguous[dataPosition] = false;
		//Check the argument types
		if ((type1 != 0) && (type1 != 3)) {
			throw new Exception ("Bad type: The type of the first argument in a 'max' expression must be Integer or Real");
		}
		if ((type2 != 0) && (type2 != 3)) {
			throw new Exception ("Bad type: The type of the second argument in a 'max' expression must be Integer or Real");
		}
		dataPosition--;
		if ((type1 == 0)&&(type2 == 0)) {
			types[dataPosition] = 0;
		}
		else {
			types[dataPosition] = 3;
		}
	}


	/**
	 * Compile the min operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeMinimun() throws Exception {
		int type1;
		int type2;

		type1 = types[dataPosition-1];
		type2 = types[dataPosition];
		ambiguous[dataPosition-1] = false;
		ambiguous[dataPosition] = false;
		//Check the argument types
		if ((type1 != 0) && (type1 != 3)) {
			throw new Exception ("Bad type: The type of the first argument in a 'min' expression must be Integer or Real");
		}
		if ((type2 != 0) && (type2 != 3)) {
			throw new Exception ("Bad type: The type of the second argument in a 'min' expression must be Integer or Real");
		}
		dataPosition--;
		if ((type1 == 0)&&(type2 == 0)) {
			types[dataPosition] = 0;
		}
		else {
			types[dataPosition] = 3;
		}
	}


	/**
	 * Compile the round operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeRound() throws Exception {
		int type;

		type = types[dataPosition];
		ambiguous[dataPosition] = false;
		//Check the argument type
		if ((type != 0) && (type != 3)) {
			throw new Exception ("Bad type: The type of the argument in a 'round' expression must be Integer or Real");
		}
		types[dataPosition] = 0;
	}

	
	/**
	 * Compile the floor operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeFloor() throws Exception {
		int type;

		type = types[dataPosition];
		ambiguous[dataPosition] = false;
		//Check the argument type
		if ((type != 0) && (type != 3)) {
			throw new Exception ("Bad type: The type of the argument in a 'floor' expression must be Integer or Real");
		}
		types[dataPosition] = 0;
	}


	/**
	 * Compile the substring operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeSubString() throws Exception {
		int typeString;
		int typeIndex1;
		int typeIndex2;

		
		typeString = types[dataPosition-2];
		typeIndex1 = types[dataPosition-1];
		typeIndex2 = types[dataPosition];
		ambiguous[dataPosition-2] = false;
		ambiguous[dataPosition-1] = false;
		ambiguous[dataPosition] = false;
		//Check the argument types
		if (typeString != 2) {
			throw new Exception ("Bad type: The type of the first argument in a 'substring' " +
								 "expression must be String");
		}
		if (typeIndex1 != 0) {
			throw new Exception ("Bad type: The type of the start index argument " +
								 "in a 'substring' expression must be Integer");
		}
		if (typeIndex2 != 0) {
			throw new Exception ("Bad type: The type of the end index argument " +
								 "in a 'substring' expression must be Integer");
		}
		dataPosition -= 2;
		types[dataPosition] = 2;
	}


	/**
	 * Compile the uppercase operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeToUpperCase() throws Exception {
		int type;
		
		type = types[dataPosition];
		ambiguous[dataPosition] = false;
		if  (type != 2) {
			throw new Exception ("Bad type: The type of the argument in a 'toUpper' " +
								 "expression must be String");
		}
	}

	
	/**
	 * Compile the lowercase operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeToLowerCase() throws Exception {
		int type;

		type = types[dataPosition];
		ambiguous[dataPosition] = false;
		if  (type != 2) {
			throw new Exception ("Bad type: The type of the argument in a 'toLower' " +
								 "expression must be String");
		}
	}


	/**
	 * Compile the size (of Strings) operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeSizeString() throws Exception {
		int type;
		
		type = types[dataPosition];
		ambiguous[dataPosition] = false;
		if  (type != 2) {
			throw new Exception ("Bad type: The type of the argument in a 'size' (of Strings) "
					           + "expression must be String");
		}
		types [dataPosition] = 0;
	}



	/**
	 * Compile the concat operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeConcat() throws Exception {
		int type1;
		int type2;
		
		type1 = types[dataPosition-1];
		type2 = types[dataPosition];
		ambiguous[dataPosition-1] = false;
		ambiguous[dataPosition] = false;
		//Check the argument types
		if ((type1 != 2)) {
			throw new Exception ("Bad type: The type of the first argument in a 'concat' " + 
								 "expression must be String");
		}
		if ((type2 != 2)) {
			throw new Exception ("Bad type: The type of the second argument in a 'concat' " +
								 "expression must be String");
		}
		dataPosition--;
	}

	
	/**
	 * Compile the size (of collections) operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeSize() throws Exception {
		int type;
		String  typeCollection = null;
		
		type = types[dataPosition];
		//Check the argument type
		if  (type < 0) {
			throw new Exception ("Bad type: The first argument in an size expression must be a collection");
		}
		if  (dataBaseTypes.get(type) instanceof java.util.Vector) {    
			Vector v = (Vector)dataBaseTypes.get(type);
			typeCollection = (String)v.get(0);
			if  (typeCollection.equals("Tuple")) {
				throw new Exception ("Bad type: the argument in a 'size' statement can not be a Tuple");
			}
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the argument in a 'size' statement must be a collection");
			}
			ambiguous[dataPosition] = false;
		}
		types[dataPosition] = 0;
	}

		
	/**
	 * Compile the flatten operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeFlatten() throws Exception {
		int type;
		String  typeCollection = null;
		
		type = types[dataPosition];
		if  (type < 0) {
			throw new Exception ("Bad type: the argument in a 'flatten' statement must be a collection");
		}
		if  (dataBaseTypes.get(type) instanceof java.util.Vector) {    
			Vector v = (Vector)dataBaseTypes.get(type);
			typeCollection = (String)v.get(0);
			if  (typeCollection.equals("Tuple")) {
				throw new Exception ("Bad type: the argument in an 'flatten' statement can not be a Tuple");
			}
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the argument in a 'flatten' statement must be a collection");
			}
			ambiguous[dataPosition] = false;
			int [] elements = new int[1];
			elements[0] = type;
			type = setType("Set", elements, null);
		}
		Vector vec = (Vector)dataBaseTypes.get(type);                       
		int subType = ((Integer)vec.get(1)).intValue();
		if (dataBaseTypes.get(subType) instanceof java.util.Vector) {
			Vector subVec = (Vector)dataBaseTypes.get(subType);                       
			String nameSubType = (String)subVec.get(0);
			if (!nameSubType.equals("Tuple")) {
				int newType = ((Integer)((Vector)dataBaseTypes.get(subType)).get(1)).intValue();
				int [] elements = new int[1];
				elements[0] = newType;
				types[dataPosition] = setType(typeCollection, elements, null);
			}
		}
	}

	
	/**
	 * Compile the including operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeIncluding() throws Exception {
		int typeCollection,
		    typeElement;
		int typeElementsOfCollection;
		String nameType;
		int commonType;
			
		typeCollection = types[dataPosition-1];
		typeElement = types[dataPosition];
		if (typeCollection < 0) {
			throw new Exception ("Bad type: the first argument in an 'including' operation must be a collection");
		}
		Object oTypeCollection = dataBaseTypes.get(typeCollection);
		typeElementsOfCollection = -1;
		nameType = null;
	
		if (oTypeCollection instanceof java.util.Vector) {
			nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the first argument in an 'including' operation can not be Tuple");
			}
			typeElementsOfCollection = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition-1])) {
				throw new Exception("Bad type: the first argument in an 'including' operation must be a collection");
			}
			nameType = "Set";
			ambiguous[dataPosition-1] = false;
			typeElementsOfCollection = typeCollection;
			int [] elements = new int[1];
			elements[0] = typeElementsOfCollection;
			typeCollection = setType("Set", elements, null);
		}
		commonType = conformTo(typeElementsOfCollection, typeElement);
		if (commonType == -1) {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the second argument in an 'including' operation must have the same type that " +
									 "the type of the elements of the collection given in the first argument");
			}
			else {
				ambiguous[dataPosition] = false;
				int [] elements = new int[1];
				elements[0] = typeElement;
				typeElement = setType("Set", elements, null);
				commonType = conformTo(typeElementsOfCollection, typeElement);
				if (commonType == -1) {
					throw new Exception ("Bad type: the second argument in an 'including' operation must have the same type that " +
										 "the type of the elements of the collection given in the first argument");
				}
			}
		}
		dataPosition--;
		int [] elements = new int[1];
		elements[0] = commonType;
		types[dataPosition] = setType(nameType, elements, null);
	}

		
	
	/**
	 * Compile the excluding operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeExcluding() throws Exception {
		int typeCollection,
			typeElement;
		int typeElementsOfCollection;
		String nameType;
		int commonType;
			
		typeCollection = types[dataPosition-1];
		typeElement = types[dataPosition];
		if (typeCollection < 0) {
			throw new Exception ("Bad type: the first argument in an 'excluding' operation must be a collection");
		}
		Object oTypeCollection = dataBaseTypes.get(typeCollection);
		typeElementsOfCollection = -1;
		nameType = null;
			
		if (oTypeCollection instanceof java.util.Vector) {
			nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the first argument in an 'excluding' operation can not be Tuple");
			}
			typeElementsOfCollection = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition-1])) {
				throw new Exception("Bad type: the first argument in an 'excluding' operation must be a collection");
			}
			nameType = "Set";
			ambiguous[dataPosition-1] = false;
			typeElementsOfCollection = typeCollection;
			int [] elements = new int[1];
			elements[0] = typeElementsOfCollection;
			typeCollection = setType("Set", elements, null);
		}
		commonType = conformTo(typeElementsOfCollection, typeElement);
		if (commonType == -1) {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the second argument in an 'excluding' operation must have the same type that " +
									 "the type of the elements of the collection given in the first argument");
			}
			else {
				ambiguous[dataPosition] = false;
				int [] elements = new int[1];
				elements[0] = typeElement;
				typeElement = setType("Set", elements, null);
				commonType = conformTo(typeElementsOfCollection, typeElement);
				if (commonType == -1) {
					throw new Exception ("Bad type: the second argument in an 'excluding' operation must have the same type that " +
										 "the type of the elements of the collection given in the first argument");
				}
			}
		}
		dataPosition--;
		int [] elements = new int[1];
		elements[0] = commonType;
		types[dataPosition] = setType(nameType, elements, null);
	}

	
	/**
	 * Compile the includes operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeIncludes() throws Exception {
		int typeCollection,
			typeElement;
		int typeElementsOfCollection;
		
		typeCollection = types[dataPosition-1];
		typeElement = types[dataPosition];
		//Check the argument types
		if (typeCollection < 0) {
			throw new Exception ("Bad type: the first argument in an 'includes' operation must be a collection");
		}
		Object oTypeCollection = dataBaseTypes.get(typeCollection);
		typeElementsOfCollection = -1;
			
		if (oTypeCollection instanceof java.util.Vector) {
			String nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the first argument in an 'includes' operation can not be Tuple");
			}
			typeElementsOfCollection = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition-1])) {
				throw new Exception("Bad type: the first argument in an 'includes' operation must be a collection");
			}
			ambiguous[dataPosition-1] = false;
			typeElementsOfCollection = typeCollection;
			int [] elements = new int[1];
			elements[0] = typeCollection;
			typeCollection = setType("Set", elements, null);
		}
		int commonType = conformTo(typeElementsOfCollection, typeElement);
		if (commonType == -1) {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the second argument in an 'includes' operation must have the same type that " +
									 "the type of the elements of the collection given in the first argument");
			}
			else {
				ambiguous[dataPosition] = false;
				int [] elements = new int[1];
				elements[0] = typeElement;
				typeElement = setType("Set", elements, null);
				commonType = conformTo(typeElementsOfCollection, typeElement);
				if (commonType == -1) {
					throw new Exception ("Bad type: the second argument in an 'includes' operation must have the same type that " +
										 "the type of the elements of the collection given in the first argument");
				}
			}
		}
		dataPosition--;
		types[dataPosition] = 1;
	}

	
	/**
	 * Compile the excludes operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeExcludes() throws Exception {
		int typeCollection,
			typeElement;
		int typeElementsOfCollection;
			
		typeCollection = types[dataPosition-1];
		typeElement = types[dataPosition];
		//Check the argument types
		if (typeCollection < 0) {
			throw new Exception ("Bad type: the first argument in an 'excludes' operation must be a collection");
		}
		Object oTypeCollection = dataBaseTypes.get(typeCollection);
		typeElementsOfCollection = -1;
				
		if (oTypeCollection instanceof java.util.Vector) {
			String nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the first argument in an 'excludes' operation can not be Tuple");
			}
			typeElementsOfCollection = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition-1])) {
				throw new Exception("Bad type: the first argument in an 'excludes' operation must be a collection");
			}
			ambiguous[dataPosition-1] = false;
			typeElementsOfCollection = typeCollection;
			int [] elements = new int[1];
			elements[0] = typeCollection;
			typeCollection = setType("Set", elements, null);
		}
		int commonType = conformTo(typeElementsOfCollection, typeElement);
		if (commonType == -1) {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the second argument in an 'excludes' operation must have the same type that " +
									 "the type of the elements of the collection given in the first argument");
			}
			else {
				ambiguous[dataPosition] = false;
				int [] elements = new int[1];
				elements[0] = typeElement;
				typeElement = setType("Set", elements, null);
				commonType = conformTo(typeElementsOfCollection, typeElement);
				if (commonType == -1) {
					throw new Exception ("Bad type: the second argument in an 'excludes' operation must have the same type that " +
										 "the type of the elements of the collection given in the first argument");
				}
			}
		}
			
		dataPosition--;
		types[dataPosition] = 1;
	}


	/**
	 * Compile the includesAll operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeIncludesAll() throws Exception {
		int typeCollection1,
			typeCollection2;
		int subType1 = -1;
		int subType2 = -1;
		
		typeCollection1 = types[dataPosition-1];
		typeCollection2 = types[dataPosition];
		//Check the argument types
		if (typeCollection1 < 0) {
			throw new Exception ("Bad type: the first argument in an 'includesAll' operation must be a collection");
		}
		if (typeCollection2 < 0) {
			throw new Exception ("Bad type: the second argument in an 'includesAll' operation must be a collection");
		}
		// first argument
		Object oTypeCollection = dataBaseTypes.get(typeCollection1);
		if (oTypeCollection instanceof java.util.Vector) {
			String nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the first argument in an 'includesAll' operation can not be Tuple");
			}
			subType1 = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition-1])) {
				throw new Exception("Bad type: the first argument in an 'includesAll' operation must be a collection");
			}
			ambiguous[dataPosition-1] = false;
			int [] elements = new int[1];
			elements[0] = typeCollection1;
			subType1 = typeCollection1;
			typeCollection1 = setType("Set", elements, null);
		}
		// second argument
		oTypeCollection = dataBaseTypes.get(typeCollection2);
		if (oTypeCollection instanceof java.util.Vector) {
			String nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the second argument in an 'includesAll' operation can not be Tuple");
			}
			subType2 = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}			
		else {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception("Bad type: the second argument in an 'includesAll' operation must be a collection");
			}
			ambiguous[dataPosition] = false;
			int [] elements = new int[1];
			elements[0] = typeCollection2;
			subType2 = typeCollection2;
			typeCollection2 = setType("Set", elements, null);
		}
		if (conformTo(subType1, subType2) == -1) {
			throw new Exception("Bad type: The types of the elements of the two collections in " +
								"an 'includesAll' operation must be the same or one of them must be " +
								"subtype or supertype of the other");
		}
		dataPosition--;
		types[dataPosition] = 1;
	}

		
	/**
	 * Compile the excludesAll operation.
	 * @throws Exception if an argument has a bad type
	 */
	private void checkTypeExcludesAll() throws Exception {
		int typeCollection1,
			typeCollection2;
		int subType1 = -1;
		int subType2 = -1;
		
		typeCollection1 = types[dataPosition-1];
		typeCollection2 = types[dataPosition];
		//Check the argument types
		if (typeCollection1 < 0) {
			throw new Exception ("Bad type: the first argument in an 'excludesAll' operation must be a collection");
		}
		if (typeCollection2 < 0) {
			throw new Exception ("Bad type: the second argument in an 'excludesAll' operation must be a collection");
		}
		// first argument
		Object oTypeCollection = dataBaseTypes.get(typeCollection1);
		if (oTypeCollection instanceof java.util.Vector) {
			String nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the first argument in an 'excludesAll' operation can not be Tuple");
			}
			subType1 = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}			
		else {
			if (!isAmbiguous(ambiguous[dataPosition-1])) {
				throw new Exception("Bad type: the first argument in an 'excludesAll' operation must be a collection");
			}
			ambiguous[dataPosition-1] = false;
			int [] elements = new int[1];
			elements[0] = typeCollection1;
			subType1 = typeCollection1;
			typeCollection1 = setType("Set", elements, null);
		}
		// second argument
		oTypeCollection = dataBaseTypes.get(typeCollection2);
		if (oTypeCollection instanceof java.util.Vector) {
			String nameType = (String)((java.util.Vector)oTypeCollection).get(0);
			if (nameType.equals("Tuple")) {
				throw new Exception("Bad type: the second argument in an 'excludesAll' operation can not be Tuple");
			}
			subType2 = ((Integer)((java.util.Vector)oTypeCollection).get(1)).intValue();
		}		
		else {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception("Bad type: the second argument in an 'excludesAll' operation must be a collection");
			}
			ambiguous[dataPosition] = false;
			int [] elements = new int[1];
			elements[0] = typeCollection2;
			subType2 = typeCollection2;
			typeCollection2 = setType("Set", elements, null);
		}
		if (conformTo(subType1, subType2) == -1) {
			throw new Exception("Bad type: The types of the elements of the two collections in " +
								"an 'excludesAll' operation must be the same or one of them must be " +
								"subtype or supertype of the other");
		}
		dataPosition--;
		types[dataPosition] = 1;
	}


	/**
	 * Compile the asSet operation.
	 * @throws Exception if the argument has a bad type
	 */
	private void checkTypeAsSet() throws Exception {
		int type;	
			
		type = types[dataPosition];
		//Check the argument type
		if (type < 0) {
			throw new Exception ("Bad type: the type of the argument in an 'asSet' statement must be a collection");
		}
		int subType = -1;
		if (dataBaseTypes.get(type) instanceof java.util.Vector) {    
			java.util.Vector v = (java.util.Vector)dataBaseTypes.get(type);
			String typeCollection = (String)v.get(0);
			if (typeCollection.equals("Tuple")) {
				throw new Exception ("Bad type: the type of the argument in an 'asSet' statement can not be a Tuple");
			}
			subType = ((Integer)v.get(1)).intValue();
		}
		else {
			if (!isAmbiguous(ambiguous[dataPosition])) {
				throw new Exception ("Bad type: the type of the argument in an 'asSet' statement must be a collection");
			}
			ambiguous[dataPosition] = false;
			subType = type;
		}
		int [] elements = new int[1];
		elements[0] = subType;
		types[dataPosition] = setType("Set", elements, null);
	}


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


   
   private void checkTypeIsTypeOf() throws Exception
   {
       int typeArgument = types[dataPosition];
       if ((typeArgument != -1) && (typeArgument != -2))
       {
          // problem with OclType
          throw new Exception("Bad type: the type of the second argument in an 'oclIsTypeOf' expression must be " +
                              "BasicType or OclType"); 
       }

       // update stack
       ambiguous[dataPosition] = false;
       ambiguous[dataPosition - 1] = false;
       dataPosition --;
       types[dataPosition] = 1;
   }


   private void checkTypeAsType() throws Exception
   {
       int typeObject = types[dataPosition - 1];
       ambiguous[dataPosition - 1] = false;
       if ((typeObject <= 3) || (dataBaseTypes.get(typeObject) instanceof Vector))
       {
           // It is not a class
           throw new Exception("Bad type: the type of the first argument in an 'oclAsType' expression must be a class"); 
       }

       int typeOfType = types[dataPosition];
       if (typeOfType != -1)
       {
            throw new Exception("Bad type: the type of the second argument in an 'oclAsType' expression must be OclType"); 
       }

       // update stack and ids
       dataPosition --;
       types[dataPosition] = dataBaseTypes.indexOf(Integer.valueOf(oclTypeValue));
   }


   private void checkTypeOclType() throws Exception
   {
         int type = types[dataPosition];
         ambiguous[dataPosition] = false;

         int typeOfType = -1;
         if (type >= 0)
         {
             if (type <= 3) // It is a basic type
             {
                 typeOfType = -2;
             }
             else
             {
                 Object oType = dataBaseTypes.get(type);

                 if (oType instanceof Vector)
                 {
                    Vector vType = (Vector) oType;
                    String nameType = (String) vType.get(0);

                    if (nameType.equals("Set")) typeOfType = -3;
                    else
                         if (nameType.equals("Bag")) typeOfType = -4;

                    if (nameType.equals("Sequence")) typeOfType = -5;
                    else
                         if (nameType.equals("Tuple")) typeOfType = -6;
                    else
                         if (nameType.equals("OrderedSet")) typeOfType = -7;
                 }
                 else
                 {
                     // it is a class
                     typeOfType = -1;
                 }
             }
         }
         else
         {
             typeOfType = type;
         }

         types[dataPosition] = typeOfType;
   }



   private void checkTypeSet() throws Exception
   {
         Object[] info = position.getInfoOperation();

         int numElements = (Integer) info[0];
         if (numElements != -1)
         {
             int commonType = types[dataPosition];
             boolean typeCorrect = true;

             for (int i = dataPosition - 1; i > dataPosition - numElements; i--)
             {
                 commonType = conformTo(commonType, types[i]);

                 if (commonType == -1)
                 {
                     typeCorrect = false;
                     break;
                 }
             }

             // If it is not OK try to adapt the types
             if (!typeCorrect)
             {
                 // First convert to 'Set' the ambiguous elements of the collection
                 for (int i = dataPosition; i > dataPosition - numElements; i--)
                 {
                     if (isAmbiguous(ambiguous[i]))
                     {
                         int[] elements = new int[1];
                         elements[0] = types[i];
                         types[i] = setType("Set", elements, null);
                     }
                 }

                 typeCorrect = true;
                 commonType = types[dataPosition];

                 for (int i = dataPosition - 1; i > dataPosition - numElements; i--)
                 {
                     commonType = conformTo(commonType, types[i]);

                     if (commonType == -1)
                     {
                         typeCorrect = false;
                         break;
                     }
                 }
             }

             if (!typeCorrect)
             {
                throw new Exception("Bad type: There must be conformance type between the types " +
                                    "of the elements of a 'Set' collection");
             }
             
             // update stack
             for (int i = dataPosition; i > dataPosition - numElements; i--)
             {
                 ambiguous[i] = false;
             }
             dataPosition = dataPosition - numElements + 1;
             int[] elems = new int[1];
             elems[0] = commonType;
             types[dataPosition] = setType("Set", elems, null);
         } else
         {
             int typeUpperBound = types[dataPosition];
             int typeLowerBound = types[dataPosition - 1];

             if (typeUpperBound != 0) 
                throw new Exception("Bad type: the type of the upper bound in a 'Set' collection must be Integer");

             if (typeLowerBound != 0) 
                throw new Exception("Bad type: the type of the lower bound in a 'Set' collection must be Integer");

              // update stack
              dataPosition --;
              int[] elems = new int[1];
              elems[0]= 0;
              types[dataPosition] = setType("Set", elems, null);
         }
   }


   private void checkTypeBag() throws Exception
   {
         Object[] info = position.getInfoOperation();

         int numElements = (Integer) info[0];
         if (numElements != -1)
         {
             int commonType = types[dataPosition];
             boolean typeCorrect = true;

             for (int i = dataPosition - 1; i > dataPosition - numElements; i--)
             {
                 commonType = conformTo(commonType, types[i]);

                 if (commonType == -1)
                 {
                     typeCorrect = false;
                     break;
                 }
             }

             // If it is not OK try to adapt the types
             if (!typeCorrect)
             {
                 // First convert to 'Set' the ambiguous elements of the collection
                 for (int i = dataPosition; i > dataPosition - numElements; i--)
                 {
                     if (isAmbiguous(ambiguous[i]))
                     {
                         int[] elements = new int[1];
                         elements[0] = types[i];
                         types[i] = setType("Set", elements, null);
                     }
                 }

                 typeCorrect = true;
                 commonType = types[dataPosition];

                 for (int i = dataPosition - 1; i > dataPosition - numElements; i--)
                 {
                     commonType = conformTo(commonType, types[i]);

                     if (commonType == -1)
                     {
                         typeCorrect = false;
                         break;
                     }
                 }
             }

             if (!typeCorrect)
             {
                throw new Exception("Bad type: There must be conformance type between the types " +
                                    "of the elements of a 'Bag' collection");
             }
             
             // update stack
             for (int i = dataPosition; i > dataPosition - numElements; i--)
             {
                 ambiguous[i] = false;
             }
             dataPosition = dataPosition - numElements + 1;
             int[] elems = new int[1];
             elems[0] = commonType;
             types[dataPosition] = setType("Bag", elems, null);
         } else
         {
             int typeUpperBound = types[dataPosition];
             int typeLowerBound = types[dataPosition - 1];

             if (typeUpperBound != 0) 
                throw new Exception("Bad type: the type of the upper bound in a 'Bag' collection must be Integer");

             if (typeLowerBound != 0) 
                throw new Exception("Bad type: the type of the lower bound in a 'Bag' collection must be Integer");

              // update stack
              dataPosition --;
              int[] elems = new int[1];
              elems[0]= 0;
              types[dataPosition] = setType("Bag", elems, null);
         }
   }


   private void checkTypeSequence() throws Exception
   {
         Object[] info = position.getInfoOperation();

         int numElements = (Integer) info[0];
         if (numElements != -1)
         {
             int commonType = types[dataPosition];
             boolean typeCorrect = true;

             for (int i = dataPosition - 1; i > dataPosition - numElements; i--)
             {
                 commonType = conformTo(commonType, types[i]);

                 if (commonType == -1)
                 {
                     typeCorrect = false;
                     break;
                 }
             }

             // If it is not OK try to adapt the types
             if (!typeCorrect)
             {
                 // First convert to 'Set' the ambiguous elements of the collection
                 for (int i = dataPosition; i > dataPosition - numElements; i--)
                 {
                     if (isAmbiguous(ambiguous[i]))
                     {
                         int[] elements = new int[1];
                         elements[0] = types[i];
                         types[i] = setType("Set", elements, null);
                     }
                 }

                 typeCorrect = true;
                 commonType = types[dataPosition];

                 for (int i = dataPosition - 1; i > dataPosition - numElements; i--)
                 {
                     commonType = conformTo(commonType, types[i]);

                     if (commonType == -1)
                     {
                         typeCorrect = false;
                         break;
                     }
                 }
             }

             if (!typeCorrect)
             {
                throw new Exception("Bad type: There must be conformance type between the types " +
                                    "of the elements of a 'Sequence' collection");
             }
             
             // update stack
             for (int i = dataPosition; i > dataPosition - numElements; i--)
             {
                 ambiguous[i] = false;
             }
             dataPosition = dataPosition - numElements + 1;
             int[] elems = new int[1];
             elems[0] = commonType;
             types[dataPosition] = setType("Sequence", elems, null);
         } else
         {
             int typeUpperBound = types[dataPosition];
             int typeLowerBound = types[dataPosition - 1];

             if (typeUpperBound != 0) 
                throw new Exception("Bad type: the type of the upper bound in a 'Sequence' collection must be Integer");

             if (typeLowerBound != 0) 
                throw new Exception("Bad type: the type of the lower bound in a 'Sequence' collection must be Integer");

              // update stack
              dataPosition --;
              int[] elems = new int[1];
              elems[0]= 0;
              types[dataPosition] = setType("Sequence", elems, null);
         }
   }


   private void checkTypeOrderedSet() throws Exception
   {
         Object[] info = position.getInfoOperation();

         int numElements = (Integer) info[0];
         if (numElements != -1)
         {
             int commonType = types[dataPosition];
             boolean typeCorrect = true;

             for (int i = dataPosition - 1; i > dataPosition - numElements; i--)
             {
                 commonType = conformTo(commonType, types[i]);

                 if (commonType == -1)
                 {
                     typeCorrect = false;
                     break;
                 }
             }

             // If it is not OK try to adapt the types
             if (!typeCorrect)
             {
                 // First convert to 'Set' the ambiguous elements of the collection
                 for (int i = dataPosition; i > dataPosition - numElements; i--)
                 {
                     if (isAmbiguous(ambiguous[i]))
                     {
                         int[] elements = new int[1];
                         elements[0] = types[i];
                         types[i] = setType("Set", elements, null);
                     }
                 }

                 typeCorrect = true;
                 commonType = types[dataPosition];

                 for (int i = dataPosition - 1; i > dataPosition - numElements; i--)
                 {
                     commonType = conformTo(commonType, types[i]);

                     if (commonType == -1)
                     {
                         typeCorrect = false;
                         break;
                     }
                 }
             }

             if (!typeCorrect)
             {
                throw new Exception("Bad type: There must be conformance type between the types " +
                                    "of the elements of a 'OrderedSet' collection");
             }
             
             // update stack
             for (int i = dataPosition; i > dataPosition - numElements; i--)
             {
                 ambiguous[i] = false;
             }
             dataPosition = dataPosition - numElements + 1;
             int[] elems = new int[1];
             elems[0] = commonType;
             types[dataPosition] = setType("OrderedSet", elems, null);
         } else
         {
             int typeUpperBound = types[dataPosition];
             int typeLowerBound = types[dataPosition - 1];

             if (typeUpperBound != 0) 
                throw new Exception("Bad type: the type of the upper bound in a 'OrderedSet' collection must be Integer");

             if (typeLowerBound != 0) 
                throw new Exception("Bad type: the type of the lower bound in a 'OrderedSet' collection must be Integer");

              // update stack
              dataPosition --;
              int[] elems = new int[1];
              elems[0]= 0;
              types[dataPosition] = setType("OrderedSet", elems, null);
         }
   }


   private void checkTypeTuple() throws Exception
   {
         Object[] info = position.getInfoOperation();

         int numAttributes = (Integer) info[0];

         String[] nameAttributesTuple = new String[numAttributes];
         int[] typeExpressions = new int[numAttributes];
         Object[] infoAmbiguous = new Object[numAttributes];

         // Check the type of every attribute
         for (int count = numAttributes - 1; count >= 0; count--)
         {
              Object[] infoAttribute = (Object[]) domain[dataPosition];

              String nameAttribute = (String) infoAttribute[0];
              nameAttributesTuple[count] = nameAttribute;

              // go to the previous label of type
              dataPosition --;

              int typeAttribute = (Integer) infoAttribute[1];
              typeExpressions[count] = typeAttribute;
              Object[] ambiAttribute = new Object[2];
              ambiAttribute[0] = nameAttribute;
              ambiAttribute[1] = ambiguous[dataPosition];
              infoAmbiguous[count] = ambiAttribute;
              ambiguous[dataPosition] = false;

              // go to the previous label of expression
              dataPosition --;
         }

         // The nameAttributesTuple must be different
         for (int i = 0; i < numAttributes; i++)
         {
             for (int j = 0; j < numAttributes; j++)
             {
                 if ((i != j) && nameAttributesTuple[i].equals(nameAttributesTuple[j]))
                 {
                     throw new Exception("Malformed: you can not define two attributes in a Tuple with the same name (" +
                                          nameAttributesTuple[i] + ")");
                 }
             }
         }
         
         // update stack
         dataPosition ++;
         types[dataPosition] = setType("Tuple", typeExpressions, nameAttributesTuple);
         ambiguous[dataPosition] = infoAmbiguous;
   }


   private void checkTypeTupleAttribute() throws Exception
   {
         Object[] info = position.getInfoOperation();

         int typeExpression = types[dataPosition];
         String nameAttribute = (String) info[0];
         String sTypeAttribute = (String) info[1];
         int commonType = typeExpression;

         if (!sTypeAttribute.equals("null"))
         {
             int typeAttribute = obtainType(sTypeAttribute);
             commonType = conformTo(typeAttribute, typeExpression);

             if (commonType != typeAttribute)
             {
                 throw new Exception("Bad type: the type of the declared Tuple attribute '" +
                                        nameAttribute + "' (" + sTypeAttribute + ") does not correspond with the type of the expression " +
                                        "associated to this attribute (" + getNameType(typeExpression) + ")");
             }
         }


         // update stack with the 'real' type of the expression
         dataPosition ++;
         Object[] infoAttribute = new Object[2];
         infoAttribute[0] = nameAttribute;
         infoAttribute[1] = commonType;
         domain[dataPosition] = infoAttribute;
         types[dataPosition] = -2;
   }


   private void checkTypeProperty() throws Exception
   {
         Object[] info = position.getInfoOperation();
         String nameAttribute = (String) info[0];
         int type = types[dataPosition];
         Vector vType = null;

         // it must be a tuple type
         if (type < 0)
         {
             throw new Exception("Bad type: The property '" + nameAttribute + "' does not exists'");
         }

         if (dataBaseTypes.get(type) instanceof Vector)
         {
            vType = (Vector) dataBaseTypes.get(type);
            String name = (String) vType.get(0);
            if (!name.equals("Tuple"))
            {
                throw new Exception("Bad type: The property '" + nameAttribute + "' does not exists'");
            }
         } else
         {
            throw new Exception("Bad type: The property '" + nameAttribute + "' does not exists'");
         }


         // check if exists the attribute
         int size = vType.size();
         int typeAttribute = -1;
         boolean find = false;
         for (int i = 1; (i < size) && !find; i++)
         {
              Vector pair = (Vector) vType.get(i);
              String name = (String) pair.get(0);
              if (name.equals(nameAttribute))
              {
                  typeAttribute = (Integer) pair.get(1);
                  find = true;
              }
         }

         if (!find)
         {
             throw new Exception("The Tuple with type '" + getNameType(type) + "' has not any attribute called " +
                                 "'" + nameAttribute + "'");
         }

         types[dataPosition] = typeAttribute;
         // calculate the ambiguous variable
         Object[] infoAmbiguous = (Object[]) ambiguous[dataPosition];
         boolean end = false;
         boolean isAmbiguous = false;
         int j = 0;
         while (!end)
         {
              Object[] ambiAttribute = (Object[]) infoAmbiguous[j];
              String nameAtt = (String) ambiAttribute[0];
              if (nameAtt.equals(nameAttribute))
              {
                  isAmbiguous = isAmbiguous(ambiAttribute[1]);
                  end = true;
              }
              j++;
         }
         
         ambiguous[dataPosition] = isAmbiguous;
   }



   private void checkTypeOclOperation() throws Exception
   {
         Object[] info = position.getInfoOperation();
         String nameOperation = (String) info[0];

         // Get the information of the Ocl operation invoked
         HashMap<String, Object[]> oclOperations = state.getOclOperations();
         Object[] dataOclOperation = oclOperations.get(nameOperation);

         if (dataOclOperation == null)
         {
             throw new Exception("The Ocl operation " + nameOperation + " has not been created");
         }

         int operationType = (Integer) dataOclOperation[1];
         int operationContext = (Integer) dataOclOperation[0];
         int numParams = (Integer) info[1];
         int intType = types[dataPosition - numParams];
         int commonType = conformTo(operationContext, intType);

         // Check that the context is well
         if (commonType != operationContext)
         {
             // try to adapt the type of the context to a 'Set' collection
             if (isAmbiguous(ambiguous[dataPosition - numParams]))
             {
                 ambiguous[dataPosition - numParams] = false;
                 int[] elements = new int[1];
                 elements[0] = intType;
                 intType = setType("Set", elements, null);
             }

             commonType = conformTo(operationContext, intType);

             if (commonType != operationContext)
             {
                 throw new Exception("The Ocl operation " + nameOperation + " has been invoked in a context distinct " +
                                    "than '" + dataBaseNameTypes.get(operationContext) + "'");
             }
         }

         Object[] params = (Object[]) dataOclOperation[3];

         if (params.length != numParams)
         {
             throw new Exception("The Ocl operation " + nameOperation + " has been invoked with " +
                                 numParams + " parameters when this operation has " + params.length + " parameters");
         }
         
          // check that the type of every parameter is valid
          int pos = dataPosition;
          for (int i = numParams - 1; i >= 0; i--)
          {
              int typeParam = types[pos];
              Object[] parameter = (Object[]) params[i];
              String nameParameter = (String) parameter[0];
              int typeParameter = (Integer) parameter[1];

              int tParam = typeParameter;
              commonType = conformTo(tParam, typeParam);

              // Check that the parameter is well
              if (commonType != tParam)
              {
                  // try to adapt the type of the parameter to a 'Set' collection
                  if (isAmbiguous(ambiguous[pos]))
                  {
                      ambiguous[pos] = false;
                      int[] elements = new int[1];
                      elements[0] = typeParam;
                      typeParam = setType("Set", elements, null);
                  }

                  commonType = conformTo(tParam, typeParam);

                  if (commonType != tParam)
                  {
                      throw new Exception("The parameter " + nameParameter + " in the invocation of the Ocl operation " +
                                          nameOperation + " has '" + getNameType(typeParam) + "' type but its good type " +
                                          "is '" + getNameType(typeParameter) + "'");
                  }
              }

              pos --;
          }

         // Update stack
         dataPosition -= numParams;
         boolean flag = isAmbiguous(dataOclOperation[5]);
         ambiguous[dataPosition] = flag;
         types[dataPosition] = operationType;
   }




   private void checkTypeLetReference()
   {
         Object[] info = position.getInfoOperation();
         dataPosition ++;
         int indexLet = (Integer) info[0];

         Object[] letInfo = (Object[]) letExpressions[indexLet];
         // the type of the let variable
         int typeLet = (Integer) letInfo[1];
         types[dataPosition] = typeLet;
         // ambiguous information
         ambiguous[dataPosition] = letInfo[2];
   }


   private void checkTypeAccIterate()
   {
         Object[] info = position.getInfoOperation();
         dataPosition ++;
         int indexAcc = (Integer) info[0];
         
         Object[] accumulator = (Object[]) accIterates[indexAcc];
         // the type of the acc
         int typeAccumulator = (Integer) accumulator[1];
         types[dataPosition] = typeAccumulator;
         // ambiguous information
         ambiguous[dataPosition] = accumulator[2];
   }


   private void checkTypeAppend() throws Exception
   {
          int typeCollection = types[dataPosition - 1];
          int typeObject = types[dataPosition];

          String nameC = null;
          int subTypeC = -1;

          if (typeCollection < 0)
          {
              throw new Exception("Bad type: the first argument in an 'append' operation must be a collection");
          }

          Object oTypeCollection = dataBaseTypes.get(typeCollection);

          if (oTypeCollection instanceof Vector)
          {
              nameC = (String) ((Vector) oTypeCollection).get(0);
              if (!nameC.equals("OrderedSet") && !nameC.equals("Sequence"))
              {
                  throw new Exception("Bad type: the first argument in an 'append' operation must be OrderedSet or Sequence");
              }

              subTypeC = (Integer) ((Vector) oTypeCollection).get(1);

              int commonType = conformTo(typeObject, subTypeC);
              if (commonType == -1)
              {
                  throw new Exception("Bad type: the second argument in an 'append' operation must be equal or sub type " +
                                         "than the type of the elements of the collection in the first argument");
              }

              // update stack
              dataPosition --;
              int[] elements = new int[1];
              elements[0] = commonType;
              types[dataPosition] = setType(nameC, elements, null);
          } else
          {
              throw new Exception("Bad type: the first argument in an 'append' operation must be a collection");
          }
   }



   private void checkTypePrepend() throws Exception
   {
          int typeCollection = types[dataPosition - 1];
          int typeObject = types[dataPosition];

          String nameC = null;
          int subTypeC = -1;

          if (typeCollection < 0)
          {
              throw new Exception("Bad type: the first argument in an 'prepend' operation must be a collection");
          }

          Object oTypeCollection = dataBaseTypes.get(typeCollection);

          if (oTypeCollection instanceof Vector)
          {
              nameC = (String) ((Vector) oTypeCollection).get(0);
              if (!nameC.equals("OrderedSet") && !nameC.equals("Sequence"))
              {
                  throw new Exception("Bad type: the first argument in an 'prepend' operation must be OrderedSet or Sequence");
              }

              subTypeC = (Integer) ((Vector) oTypeCollection).get(1);

              int commonType = conformTo(typeObject, subTypeC);
              if (commonType == -1)
              {
                  throw new Exception("Bad type: the second argument in an 'prepend' operation must be equal or sub type " +
                                         "than the type of the elements of the collection in the first argument");
              }

              // update stack
              dataPosition --;
              int[] elements = new int[1];
              elements[0] = commonType;
              types[dataPosition] = setType(nameC, elements, null);
          } else
          {
              throw new Exception("Bad type: the first argument in an 'prepend' operation must be a collection");
          }
   }


	private void checkTypeFirst() throws Exception {
		int typeC = this.types[this.dataPosition];
		int subType = -1;
		if (typeC < 0)
			throw new Exception(
					"Bad type: the argument in a 'first' operation must be a collection");
		Object oType = this.dataBaseTypes.get(typeC);
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			String nameC = (String) vType.get(0);
			// it must be an orderedset or sequence
			if (!nameC.equals("OrderedSet") && !nameC.equals("Sequence"))
				throw new Exception(
						"Bad type: the argument in a 'first' operation must be OrderedSet or Sequence");
			subType = ((Integer) vType.get(1)).intValue();
		} else
			throw new Exception(
					"Bad type: the argument in a 'first' operation must be a collection");

		this.types[this.dataPosition] = subType;
	}


	private void checkTypeLast() throws Exception {
		int typeC = this.types[this.dataPosition];
		int subType = -1;
		if (typeC < 0)
			throw new Exception(
					"Bad type: the argument in a 'last' operation must be a collection");
		Object oType = this.dataBaseTypes.get(typeC);
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			String nameC = (String) vType.get(0);
			// it must be an orderedset or sequence
			if (!nameC.equals("OrderedSet") && !nameC.equals("Sequence"))
				throw new Exception(
						"Bad type: the argument in a 'last' operation must be OrderedSet or Sequence");
			subType = ((Integer) vType.get(1)).intValue();
		} else
			throw new Exception(
					"Bad type: the argument in a 'last' operation must be a collection");

		this.types[this.dataPosition] = subType;
	}


	private void checkTypeAt() throws Exception {
		int typeC = this.types[this.dataPosition - 1];
		int typeIndex = this.types[this.dataPosition];
		int subType = -1;
		Object oType;

		if (typeC < 0)
			throw new Exception(
					"Bad type: the first argument in an 'at' operation must be a collection");
		oType = this.dataBaseTypes.get(typeC);
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			String nameC = (String) vType.get(0);
			// it must be an orderedset or sequence
			if (!nameC.equals("OrderedSet") && !nameC.equals("Sequence"))
				throw new Exception(
						"Bad type: the first argument in an 'at' operation must be OrderedSet or Sequence");
			subType = ((Integer) vType.get(1)).intValue();
			if (typeIndex != 0) // the index is not an integer
				throw new Exception(
						"Bad type: the second argument in an 'at' operation must be an Integer");
		} else
			throw new Exception(
					"Bad type: the first argument in an 'at' operation must be a collection");

		this.types[this.dataPosition] = subType;
	}


	private void checkTypeInsertAt() throws Exception {
		int typeC = this.types[this.dataPosition - 2];
		int typeIndex = this.types[this.dataPosition - 1];
		int typeObject = this.types[this.dataPosition];
		int subType = -1;
		Object oType;

		if (typeC < 0)
			throw new Exception(
					"Bad type: the first argument in an 'inserAt' operation must be a collection");
		oType = this.dataBaseTypes.get(typeC);
		String nameC = null;
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			nameC = (String) vType.get(0);
			// it must be an orderedset or sequence
			if (!nameC.equals("OrderedSet") && !nameC.equals("Sequence"))
				throw new Exception(
						"Bad type: the first argument in an 'inserAt' operation must be OrderedSet or Sequence");
			subType = ((Integer) vType.get(1)).intValue();
			if (typeIndex != 0) // the index is not an integer
				throw new Exception(
						"Bad type: the second argument in an 'inserAt' operation must be an Integer");
		} else
			throw new Exception(
					"Bad type: the first argument in an 'inserAt' operation must be a collection");

		// The type of object must be subtype of subType
		int commonType = conformTo(subType, typeObject);
		if (commonType == -1)
			throw new Exception(
					"Bad type: the third argument in an 'inserAt' operation must be equal or"
					+ "sub type than the type of the elements of the collection of the first argument");
		this.dataPosition = this.dataPosition - 2;
		int[] elements = new int[1];
		elements[0] = commonType;
		this.types[this.dataPosition] = setType(nameC, elements, null);
	}


	private void checkTypeIndexOf() throws Exception {
		int typeC = this.types[this.dataPosition - 1];
		int typeObject = this.types[this.dataPosition];
		int subType = -1;
		Object oType;

		if (typeC < 0)
			throw new Exception(
					"Bad type: the first argument in an 'indexOf' operation must be a collection");
		oType = this.dataBaseTypes.get(typeC);
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			String nameC = (String) vType.get(0);
			// it must be an orderedset or sequence
			if (!nameC.equals("OrderedSet") && !nameC.equals("Sequence"))
				throw new Exception(
						"Bad type: the first argument in an 'indexOf' operation must be OrderedSet or Sequence");
			subType = ((Integer) vType.get(1)).intValue();
		} else
			throw new Exception(
					"Bad type: the first argument in an 'indexOf' operation must be a collection");

		// The type of object must be subtype of subType
		int commonType = conformTo(subType, typeObject);
		if (commonType == -1)
			throw new Exception(
					"Bad type: the second argument in an 'indexOf' operation must be equal or"
					+ "sub type than the type of the elements of the collection of the first argument");
		// type integer
		this.dataPosition = this.dataPosition - 1;
		this.types[this.dataPosition] = 0;
	}


	private void checkTypeSubSequence() throws Exception {
		int typeC = this.types[this.dataPosition - 2];
		int typeLower = this.types[this.dataPosition - 1];
		int typeUpper = this.types[this.dataPosition];
		Object oType;

		if (typeC < 0)
			throw new Exception(
					"Bad type: the first argument in an 'subSequence' operation must be a collection");
		oType = this.dataBaseTypes.get(typeC);
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			String nameC = (String) vType.get(0);
			// it must be a sequence
			if (!nameC.equals("Sequence"))
				throw new Exception(
						"Bad type: the first argument in an 'subSequence' operation must be Sequence");
			if (typeLower != 0) // the second argument is not an integer
				throw new Exception(
						"Bad type: the second argument (lower) in an 'subSequence' operation must be an Integer");
			if (typeUpper != 0) // the third argument is not an integer
				throw new Exception(
						"Bad type: the third argument (upper) in an 'subSequence' operation must be an Integer");
		} else
			throw new Exception(
					"Bad type: the first argument in an 'subSequence' operation must be a collection");

		this.dataPosition = this.dataPosition - 2;
		this.types[this.dataPosition] = typeC;
	}


	private void checkTypeSubOrderedSet() throws Exception {
		int typeC = this.types[this.dataPosition - 2];
		int typeLower = this.types[this.dataPosition - 1];
		int typeUpper = this.types[this.dataPosition];
		Object oType;

		if (typeC < 0)
			throw new Exception(
					"Bad type: the first argument in an 'subOrderedSet' operation must be a collection");
		oType = this.dataBaseTypes.get(typeC);
		if (oType instanceof Vector) { // It is a collection
			Vector vType = (Vector) oType;
			String nameC = (String) vType.get(0);
			// it must be an orderedset
			if (!nameC.equals("OrderedSet"))
				throw new Exception(
						"Bad type: the first argument in an 'subOrderedSet' operation must be OrderedSet");
			if (typeLower != 0) // the second argument is not an integer
				throw new Exception(
						"Bad type: the second argument (lower) in an 'subOrderedSet' operation must be an Integer");
			if (typeUpper != 0) // the third argument is not an integer
				throw new Exception(
						"Bad type: the third argument (upper) in an 'subOrderedSet' operation must be an Integer");
		} else
			throw new Exception(
					"Bad type: the first argument in an 'subOrderedSet' operation must be a collection");
		this.dataPosition = this.dataPosition - 2;
		this.types[this.dataPosition] = typeC;
	}


	private void checkTypeEvaluate() throws Exception {
		int typeAC = this.types[this.dataPosition - 2];
		int typeCaller = this.types[this.dataPosition - 1];
		int typeSelf = this.types[this.dataPosition];

		this.ambiguous[this.dataPosition - 2] = false;
		this.ambiguous[this.dataPosition - 1] = false;
		this.ambiguous[this.dataPosition] = false;

		int indexACClass = -1;
		Object[] classList = this.state.getAClassList();
		for (int i = 0; i < classList.length; i++) {
			String className = (String) classList[i];
			if (className.equals("AuthorizationConstraint")) {
				indexACClass = i;
				break;
			}
		}
		if (indexACClass == -1)
			throw new Exception(
					"The evaluate() operation cannot be used because the class AuthorizationConstraint does not exist");
		if (((Integer) (this.dataBaseTypes.get(typeAC))).intValue() != indexACClass)
			throw new Exception(
					"The context of the evaluate operation is not AuthorizationConstraint");

		// Caller
		int indexCallerClass = -1;
		for (int i = 0; i < classList.length; i++) {
			String className = (String) classList[i];
			if (className.equals("User")) {
				indexCallerClass = i;
				break;
			}
		}
		if (indexCallerClass == -1)
			throw new Exception(
					"The evaluate() operation cannot be used because the class User does not exist");
		int tCaller = ((Integer) (this.dataBaseTypes.get(typeCaller))).intValue();
		boolean isValid = false;
		if (tCaller == indexCallerClass) {
			isValid = true;
		}
		if (isValid == false) {
			// verify if it is a sub-type of User
			Object[] generalizationList = this.state.getAGeneralizationList();
			Object[] subClassesOfUser = (Object[]) generalizationList[indexCallerClass];
			for (int i = 0; i < subClassesOfUser.length; i++) {
				int subClass = ((Integer) subClassesOfUser[i]).intValue();
				if (subClass == tCaller) {
					isValid = true;
					break;
				}
			}
			if (isValid == false)
				throw new Exception(
						"The type of the param caller of the evaluate operation is not User" +
						"or sub-class of User");
		}

		// Self
		int indexSelfClass = -1;
		for (int i = 0; i < classList.length; i++) {
			String className = (String) classList[i];
			if (className.equals("EntityInstance")) {
				indexSelfClass = i;
				break;
			}
		}
		if (indexSelfClass == -1)
			throw new Exception(
					"The evaluate() operation cannot be used because the class EntityInstance does not exist");
		int tSelf = ((Integer) (this.dataBaseTypes.get(typeSelf))).intValue();
		isValid = false;
		if (tSelf == indexSelfClass) {
			isValid = true;
		}
		if (isValid == false) {
			// verify if it is a sub-type of EntityInstance
			Object[] generalizationList = this.state.getAGeneralizationList();
			Object[] subClassesOfUser = (Object[]) generalizationList[indexSelfClass];
			for (int i = 0; i < subClassesOfUser.length; i++) {
				int subClass = ((Integer) subClassesOfUser[i]).intValue();
				if (subClass == tSelf) {
					isValid = true;
					break;
				}
			}
			if (isValid == false)
				throw new Exception(
						"The type of the param self of the evaluate operation is not EntityInstance" +
						" or sub-class of EntityInstance");
		}
		this.dataPosition = this.dataPosition - 2;
		this.types[this.dataPosition] = 1; // OCL operation, boolean
	}


	void secondEvaluator() throws Exception {
		String operation = this.position.getNameOperation();
		Node actualPosition = null;
		Vector<Node> children = this.position.getChildren();

		// These operations do not perform the recursion automatically, because
		// the recursion is not performed over all their child nodes
		if (operation.equals("iterator")) {
			evaluateIterator();
			return;
		}

		if (operation.equals("if")) {
			evaluateIfThenElse();
			return;
		}
		if (operation.equals("let")) {
			evaluateLet();
			return;
		}

		// The remaining operations DO perform the recursion automatically

		actualPosition = this.position;

		for (int i = 0; i < children.size(); i++) {
			this.position = children.get(i);
			secondEvaluator();
		} // end for children

		this.position = actualPosition;

		if (operation == sSize) {
			evaluateSize();
			return;
		}
		if (operation == sAllInstances) {
			evaluateAllInstances();
			return;
		}
		if (operation == sConstant) {
			evaluateConstant();
			return;
		}
		if (operation == sVariable) {
			evaluateVariable();
			return;
		}
		if (operation == sEquals) {
			evaluateEquals();
			return;
		}
		if (operation == sDistinct) {
			evaluateDistinct();
			return;
		}
		if (operation == sMayor) {
			evaluateMayor();
			return;
		}
		if (operation == sLess) {
			evaluateLess();
			return;
		}
		if (operation == sMayorOrEquals) {
			evaluateMayorOrEquals();
			return;
		}
		if (operation == sLessOrEquals) {
			evaluateLessOrEquals();
			return;
		}

		if (operation == sAnd) {
			evaluateAnd();
			return;
		}
		if (operation == sOr) {
			evaluateOr();
			return;
		}
		if (operation == sXor) {
			evaluateXor();
			return;
		}
		if (operation == sImplies) {
			evaluateImplies();
			return;
		}
		if (operation == sNot) {
			evaluateNot();
			return;
		}

		if (operation == sConcat) {
			evaluateConcat();
			return;
		}
		if (operation == sSizeString) {
			evaluateSizeString();
			return;
		}
		if (operation == sToLowerCase) {
			evaluateToLowerCase();
			return;
		}
		if (operation == sToUpperCase) {
			evaluateToUpperCase();
			return;
		}
		if (operation == sSubString) {
			evaluateSubString();
			return;
		}

		if (operation == sUnaryMinus) {
			evaluateUnaryMinus();
			return;
		}
		if (operation == sPlus) {
			evaluatePlus();
			return;
		}

		if (operation == sMinus) {
			evaluateMinus();
			return;
		}
		if (operation == sMultiplication) {
			evaluateMultiplication();
			return;
		}
		if (operation == sDivision) {
			evaluateDivision();
			return;
		}
		if (operation == sModulus) {
			evaluateModulus();
			return;
		}
		if (operation == sIntegerDivision) {
			evaluateIntegerDivision();
			return;
		}
		if (operation == sAbsoluteValue) {
			evaluateAbsoluteValue();
			return;
		}
		if (operation == sMaximun) {
			evaluateMaximun();
			return;
		}
		if (operation == sMinimun) {
			evaluateMinimun();
			return;
		}
		if (operation == sRound) {
			evaluateRound();
			return;
		}
		if (operation == sFloor) {
			evaluateFloor();
			return;
		}

		if (operation == sAttribute) {
			evaluateAttribute();
			return;
		}
		if (operation == sRole) {
			evaluateRole();
			return;
		}
		if (operation == sAsSet) {
			evaluateAsSet();
			return;
		}
		if (operation == sAsBag) {
			evaluateAsBag();
			return;
		}
		if (operation == sAsSequence) {
			evaluateAsSequence();
			return;
		}
		if (operation == sAsOrderedSet) {
			evaluateAsOrderedSet();
			return;
		}
		if (operation == sTupleAttribute) {
			evaluateTupleAttribute();
			return;
		}
		if (operation == sTuple) {
			evaluateTuple();
			return;
		}

		if (operation == sProperty) {
			evaluateProperty();
			return;
		}

		if (operation == sFlatten) {
			evaluateFlatten();
			return;
		}
		if (operation == sIncluding) {
			evaluateIncluding();
			return;
		}
		if (operation == sExcluding) {
			evaluateExcluding();
			return;
		}
		if (operation == sIncludes) {
			evaluateIncludes();
			return;
		}
		if (operation == sExcludes) {
			evaluateExcludes();
			return;
		}
		if (operation == sIncludesAll) {
			evaluateIncludesAll();
			return;
		}
		if (operation == sExcludesAll) {
			evaluateExcludesAll();
			return;
		}

		if (operation == sSum) {
			evaluateSum();
			return;
		}
		if (operation == sCount) {
			evaluateCount();
			return;
		}
		if (operation == sIsEmpty) {
			evaluateIsEmpty();
			return;
		}
		if (operation == sNotEmpty) {
			evaluateNotEmpty();
			return;
		}

		if (operation == sIntersection) {
			evaluateIntersection();
			return;
		}
		if (operation == sSymmetricDifference) {
			evaluateSymmetricDifference();
			return;
		}
		if (operation == sUnion) {
			evaluateUnion();
			return;
		}
		if (operation == sProduct) {
			evaluateProduct();
			return;
		}

		if (operation == sSet) {
			evaluateSet();
			return;
		}
		if (operation == sBag) {
			evaluateBag();
			return;
		}
		if (operation == sSequence) {
			evaluateSequence();
			return;
		}
		if (operation == sOrderedSet) {
			evaluateOrderedSet();
			return;
		}

		if (operation == sIsKindOf) {
			evaluateIsKindOf();
			return;
		}
		if (operation == sIsTypeOf) {
			evaluateIsTypeOf();
			return;
		}
		if (operation == sAsType) {
			evaluateAsType();
			return;
		}
		if (operation == sOclType) {
			evaluateOclType();
			return;
		}

		if (operation == sOclOperation) { // special operation
			evaluateOclOperation();
			return;
		}
		if (operation == sLetReference) { // special operation
			evaluateLetReference();
			return;
		}
		if (operation == sAccIterate) { // special operation
			evaluateAccIterate();
			return;
		}

		if (operation == sAppend) { // special operation
			evaluateAppend();
			return;
		}
		if (operation == sPrepend) { // special operation
			evaluatePrepend();
			return;
		}
		if (operation == sFirst) { // special operation
			evaluateFirst();
			return;
		}
		if (operation == sLast) { // special operation
			evaluateLast();
			return;
		}

		if (operation == sAt) { // special operation
			evaluateAt();
			return;
		}
		if (operation == sInsertAt) { // special operation
			evaluateInsertAt();
			return;
		}
		if (operation == sIndexOf) { // special operation
			evaluateIndexOf();
			return;
		}

		if (operation == sSubSequence) { // special operation
			evaluateSubSequence();
			return;
		}
		if (operation == sSubOrderedSet) { // special operation
			evaluateSubOrderedSet();
			return;
		}

		if (operation == sEvaluate) { // special operation
			evaluateEvaluate();
			return;
		}

		throw new Exception("The operation " + operation + " does not exist");
	}


 private void evaluateIterator() throws Exception{
  Object [] info = position.getInfoOperation();
  String iterator = (String)(info[0]);   // operation string
  String typeVariable = (String)(info[1]); // name of variable
  Vector<Node> children = position.getChildren();
  // evaluate the set operand
  position = children.get(0);
  secondEvaluator();
  int type = types[dataPosition];
  // if the operand is ambiguous, the collection is converted onto a set
  if (isAmbiguous(ambiguous[dataPosition])){  
   ambiguous[dataPosition] = false; 
   type = ((int[])dataBaseLinkTypes.get(type))[0]; 
   Object[] newCollection = null;
   if (domain[dataPosition] == null)
    newCollection = newCollection(0);
   else{
    newCollection = newCollection(1);
    newCollection = addElement(domain[dataPosition],newCollection);
   }
   domain[dataPosition] = newCollection;
   types[dataPosition] = type;
  }
  Vector vType = (Vector) dataBaseTypes.get(type); // the vector of the collection, and its subtype
  String nameType = (String)(vType.get(0)); // name of the kind of collection
  int subType = (Integer) (vType.get(1));
  Object [] collection = (Object[]) domain[dataPosition]; // the collection to iterate
  int sizeCollection = ((Integer)collection[0]).intValue(); // size of the collection

  // 1. add the variable to 'variables' data structure

  Object [] variable = new Object[3];
  variable[1] = new Integer(subType);  
  variable[2] = collection;
  paramPosition++;
  variables[paramPosition] = variable;

  if (sizeCollection == 0){ // special case
   if (iterator == sForAll){ 
    domain[dataPosition] = new Boolean (true); // forall(emptyCollection) = true
    types[dataPosition] = 1;   
   }
   else if (iterator == sExists){
    domain[dataPosition] = new Boolean (false); // exists(emptyCollection) = false
    types[dataPosition] = 1;   
   }
   else if (iterator == sCollect){
    // check the type of the body of 'collect' iterator
    Object [] infoBody = checkTypeBody(children.get(1),"iterator"); // check the body of the collect
    int typeBody = ((Integer)(infoBody[0])).intValue();
    Object oTypeBody = dataBaseTypes.get(typeBody);
    boolean isCollection = false;
    int internalType = -1;
    if (oTypeBody instanceof Vector){
     Vector vTypeBody = (Vector)oTypeBody;
     String nameTypeBody = (String)(vTypeBody.get(0));
     if (nameTypeBody.equals("Tuple")==false){      // tuples are not flattened
      internalType = ((Integer)(vTypeBody.get(1))).intValue();
      isCollection = true;
     }
    }

    if (isCollection){ // the body is a collection: the result type is flattened
     String nameCollection = (String)(vType.get(0));
     if (nameCollection.equals("Bag") || nameCollection.equals("Set"))
      types[dataPosition] = ((int[])dataBaseLinkTypes.get(internalType))[1];
     else
      types[dataPosition] = ((int[])dataBaseLinkTypes.get(internalType))[3]; 

    }
    else{ // otherwise, a collection of the type of the body
     String nameCollection = (String)(vType.get(0));
     if (nameCollection.equals("Bag") || nameCollection.equals("Set"))
      types[dataPosition] = ((int[])dataBaseLinkTypes.get(typeBody))[1];
     else
      types[dataPosition] = ((int[])dataBaseLinkTypes.get(typeBody))[3]; 
    }
   }
   else if (iterator == sCollectNested){
    // check the type of the body of 'collectNested' iterator
    Object [] infoBody = checkTypeBody(children.get(1),"iterator"); 
    int typeBody = ((Integer)(infoBody[0])).intValue();
    String nameCollection = (String)(vType.get(0));
    if (nameCollection.equals("Bag") || nameCollection.equals("Set"))
     types[dataPosition] = ((int[])dataBaseLinkTypes.get(typeBody))[1];
    else
     types[dataPosition] = ((int[])dataBaseLinkTypes.get(typeBody))[3];             
   }
   else if (iterator == sIsUnique){
    domain[dataPosition] = new Boolean (false); // isUnique (emptyCollection) = false
    types[dataPosition] = 1;      
   }
   else if (iterator == sOne){
    domain[dataPosition] = new Boolean (false);
    types[dataPosition] = 1;                 
   }
   else if (iterator == sAny){// no element can satisfy the body
    throw new Exception("Error in an 'any' iterator: there must be at least one element that satifies the boolean condition of the body");
   }
   else if (iterator == sIterate){ // the result is the initial value of the accumulator
    position = children.get(1);           
    secondEvaluator();
    domain[dataPosition-1] = domain[dataPosition]; // replace the collection operand by that value
    types[dataPosition-1] = types[dataPosition];
    dataPosition--;
   }
  }
  else{ // normal case: the collection is not empty
   if (iterator == sForAll){ 
    boolean result = true;
    int index = 1;
    Node bodyIterator = children.get(1); 
    while (index <= sizeCollection && result){
     Object [] iteratorVariable = (Object [])variables[paramPosition];
     iteratorVariable[0] = collection[index];
     variables[paramPosition] = iteratorVariable;
     position = bodyIterator;
     secondEvaluator();
     result = ((Boolean)domain[dataPosition]).booleanValue();
     index++;
     dataPosition--;
    }
    domain[dataPosition] = new Boolean (result); 
    types[dataPosition] = 1;
    ambiguous[dataPosition] = false;
   }
   else if (iterator == sExists){
    boolean result = false;
    int i = 1;
    Node bodyIterator = children.get(1);
    while (i <= sizeCollection && result == false){
     Object [] iteratorVariable = (Object [])variables[paramPosition];
     iteratorVariable[0] = collection[i];
     variables[paramPosition] = iteratorVariable;
     position = bodyIterator; 
     secondEvaluator();
     result = ((Boolean)(domain[dataPosition])).booleanValue();
     i++;
     dataPosition--;
    }
    domain[dataPosition]= new Boolean (result);
    types[dataPosition] = 1;  
    ambiguous[dataPosition] = false;
   }
   else if (iterator == sSelect){ 
    Node bodyIterator = children.get(1);
    Object [] newCollection = newCollection(sizeCollection);
    for (int i = 1; i <= sizeCollection; i++){ 
     Object [] iteratorVariable = (Object [])variables[paramPosition];
     iteratorVariable[0] = collection[i];
     variables[paramPosition] = iteratorVariable;
     position = bodyIterator; 
     secondEvaluator();
     boolean result = ((Boolean)domain[dataPosition]).booleanValue();
     if (result)
      newCollection = addElement(collection[i],newCollection);  
     dataPosition--;      
    }
    domain[dataPosition] = newCollection;
    types[dataPosition] = type;
    ambiguous[dataPosition] = false;        
   }
   else if (iterator == sReject){ 
    Node bodyIterator = children.get(1);
    Object [] newCollection = newCollection(sizeCollection);
    for (int i = 1; i <= sizeCollection; i++){
     Object [] iteratorVariable = (Object [])variables[paramPosition];
     iteratorVariable[0] = collection[i];
     variables[paramPosition] = iteratorVariable;
     position = bodyIterator;
     secondEvaluator(); 
     boolean result = ((Boolean)domain[dataPosition]).booleanValue();
     if (result == false)
      newCollection = addElement(collection[i],newCollection);
     dataPosition--;
    }
    domain[dataPosition] = newCollection;
    types[dataPosition] = type;
    ambiguous[dataPosition] = false;
   }
   else if (iterator == sCollect){  // nested collections are flattened
    Node bodyIterator = children.get(1);
    Object [] newCollection = newCollection(sizeCollection);
    for (int i = 1; i <= sizeCollection; i++){
     Object [] iteratorVariable = (Object [])variables[paramPosition];
     iteratorVariable[0] = collection[i];
     variables[paramPosition] = iteratorVariable;
     position = bodyIterator; 
     secondEvaluator();
     newCollection = addElement(domain[dataPosition],newCollection);
     dataPosition--;
    }
    int typeBody = types[dataPosition+1];
    Object oType = dataBaseTypes.get(typeBody);
    if (oType instanceof Vector){ // the type of the body is a collection -> it has to be flattened
     Vector vTypeCollect = (Vector) oType;
     String nameTypeBody = (String)(vTypeCollect.get(0));
     if (nameTypeBody.equals("Tuple")==false){      // tuples are not flattened
      int newSize = 0;
      for (int i = 1; i <= sizeCollection; i++){
       Object [] subCollection = (Object [])newCollection[i];
       newSize = newSize + ((Integer)(subCollection[0])).intValue(); // add the size of the sub-collection    
      }
      Object [] resultCollection = newCollection(newSize);
      for (int i = 1; i <= sizeCollection; i++){
       Object [] subCollection = (Object [])newCollection[i];
       int sizeSubCollection = ((Integer)(subCollection[0])).intValue();
       for (int j = 1; j <= sizeSubCollection; j++){
        Object element = subCollection[j];
        resultCollection = addElement(element,resultCollection);   
       }
      }
      domain[dataPosition] = resultCollection;
      int posSubType = ((Integer)((Vector)oType).get(1)).intValue(); 
      int[] elements = new int[1];
      elements[0] = posSubType;
      if (nameType.equals("Bag") || nameType.equals("Set")){
       types[dataPosition] = ((int[])dataBaseLinkTypes.get(elements[0]))[1]; 
      }
      else{
       types[dataPosition] = ((int[])dataBaseLinkTypes.get(elements[0]))[3]; 
      }                                  
     }
     else{ // tuple body: the results are kept as they are
      domain[dataPosition] = newCollection;
      int[] elements = new int[1];
      elements[0] = typeBody;
      if (nameType.equals("Bag") || nameType.equals("Set")){                
       types[dataPosition] = ((int[])dataBaseLinkTypes.get(elements[0]))[1]; 
      }
      else{ // ordered collection
       types[dataPosition] = ((int[])dataBaseLinkTypes.get(elements[0]))[3];
      }  
     }
    }
    else{ // normal case
     domain[dataPosition] = newCollection;
     int[] elements = new int[1];
     elements[0] = typeBody;    
     if (nameType.equals("Bag") || nameType.equals("Set")){
      types[dataPosition] = ((int[])dataBaseLinkTypes.get(elements[0]))[1]; 
     }
     else{ // ordered collection            
      types[dataPosition] = ((int[])dataBaseLinkTypes.get(elements[0]))[3];
     }  
    }
    ambiguous[dataPosition] = false;        
   }
   else if (iterator == sCollectNested){  // nested collections are kept
    Node bodyIterator = children.get(1);
    Object [] newCollection = newCollection(sizeCollection);
    for (int i = 1; i <= sizeCollection; i++){
     Object [] iteratorVariable = (Object [])variables[paramPosition];
     iteratorVariable[0] = collection[i];
     variables[paramPosition] = iteratorVariable;
     position = bodyIterator; 
     secondEvaluator();
     newCollection = addElement(domain[dataPosition],newCollection);
     dataPosition--;
    }
    int typeBody = types[dataPosition+1]; 
    domain[dataPosition] = newCollection; 
    if (nameType.equals("Set") || nameType.equals("Bag")){
     types[dataPosition] = ((int[])dataBaseLinkTypes.get(typeBody))[1]; 
    }
    else{ // ordered collection                
     types[dataPosition] = ((int[])dataBaseLinkTypes.get(typeBody))[3];
    }
    ambiguous[dataPosition] = false;                    
   }
   else if (iterator == sIsUnique){
    boolean result = true;
    int i = 1;
    Node bodyIterator = children.get(1);
    Object [] newCollection = newCollection(sizeCollection);
    while (i <= sizeCollection && result) {
     Object [] iteratorVariable = (Object [])variables[paramPosition];
     iteratorVariable[0] = collection[i];
     variables[paramPosition] = iteratorVariable;
     position = bodyIterator; 
     secondEvaluator();
     Object element = domain[dataPosition];
     int typeElement = types[dataPosition]; 
     if (isIncluded(element, newCollection, typeElement))
      result = false;
     else
      newCollection = addElement(element,newCollection);
     i++;
     dataPosition--;
    }
    domain[dataPosition] = result; 
    types[dataPosition] = 1;
    ambiguous[dataPosition] = false; 
   }
   else if (iterator == sOne){
    int i = 1;
    Node bodyIterator = children.get(1);
    int count = 0;
    while (i <= sizeCollection && count <= 1) {
     Object [] iteratorVariable = (Object [])variables[paramPosition];
     iteratorVariable[0] = collection[i];
     variables[paramPosition] = iteratorVariable;
     position = bodyIterator; 
     secondEvaluator();
     boolean value = ((Boolean)domain[dataPosition]).booleanValue();
     if (value)
      count++;
     i++;
     dataPosition--;
    }
    domain[dataPosition] = new Boolean (count == 1);  
    types[dataPosition] = 1;
    ambiguous[dataPosition] = false;   
   }
   else if (iterator == sAny){
    int i = 1;
    Node bodyIterator = children.get(1);
    Object element = null;

    boolean result = false;
    while (i <= sizeCollection && result == false){
     Object [] iteratorVariable = (Object [])variables[paramPosition];
     iteratorVariable[0] = collection[i];
     variables[paramPosition] = iteratorVariable;
     position = bodyIterator; 
     secondEvaluator();
     result = ((Boolean)domain[dataPosition]).booleanValue();
     if (result){
      element = collection[i];
     }
     i++;
     dataPosition--;
    }
    domain[dataPosition] = element;
    types[dataPosition] = subType;
    ambiguous[dataPosition] = false; 
   }
   else if (iterator == sIterate){
    // 1. evaluate the initial value of the accumulator
    position = children.get(1);           
    secondEvaluator();
    Object valeAcc = domain[dataPosition];
    int typeAcc = types[dataPosition];
    Object isAmbiguousAcc = ambiguous[dataPosition];
    dataPosition--; 
    // 2. store the accumulator in 'accIterates' data structure
    Object [] accumulator = new Object [3];
    accumulator[0] = valeAcc;
    accumulator[1] = typeAcc;
    accumulator[2] = isAmbiguousAcc;
    ambiguous[dataPosition] = false;
    accIteratesPosition++;
    accIterates[accIteratesPosition] = accumulator;
    // 3. iterating
    Object [] iteratorVariable;
    for (int i = 1; i<= sizeCollection;i++){
     // 4. add the new element of the loop to the set of variables
     iteratorVariable = (Object [])variables[paramPosition];
     iteratorVariable[0] = collection[i];
     variables[paramPosition] = iteratorVariable;
     // 5. evaluate the body of the loop     
     position = children.get(2);
     secondEvaluator();
     Object body = domain[dataPosition];
     int typeBody = types[dataPosition];
     if (typeBody != typeAcc){
      int[] elements = new int[1];
      elements[0] = typeBody;
      typeBody = setType("Set",elements,null);  
      Object [] ambiCollection = null;
      if (body == null)            
       ambiCollection = newCollection(0);
      else{
       ambiCollection = newCollection(1);
       ambiCollection = addElement(body,ambiCollection);       
      }
      body = ambiCollection;   
     }
     // 6. store the new value of the accumulator into the data structure 'accIterates'
     Object [] acc = (Object [])accIterates[accIteratesPosition];
     acc[0] = body;
     acc[1] = new Integer(typeBody);
     accIterates[accIteratesPosition] = acc;
     ambiguous[dataPosition] = false;
     dataPosition--;
    } // for
    Object[] acc = (Object[])accIterates[accIteratesPosition];
    domain[dataPosition] = acc[0];
    types[dataPosition] = ((Integer)acc[1]).intValue();
    accIteratesPosition--;
    ambiguous[dataPosition] = isAmbiguousAcc;           
   }
  }
  paramPosition--; // eliminate the last variable from 'variables' data structure
 } // evaluateIterator

 private void evaluateIfThenElse() throws Exception{
  Vector<Node> children = position.getChildren();
  position = children.get(0);
  secondEvaluator();
  boolean condition = ((Boolean)domain[dataPosition]).booleanValue();
  dataPosition--;
  if (condition) 
   position = children.get(1);
  else
   position = children.get(2);
  secondEvaluator();    
 }


 private void evaluateLet() throws Exception{
  position.getInfoOperation();
  Vector<Node> children = position.getChildren();
  // 1. evaluate the initial expression 
  position = children.get(0);           
  secondEvaluator();
  int typeLet = types[dataPosition];
  Object valueLet = domain[dataPosition];
  Object isAmbiguous = ambiguous[dataPosition];
  ambiguous[dataPosition] = false;
  // 2. stack the expression into the letExpression data structure
  letExpressionsPosition++;
  Object [] letExpressionInfo = new Object[3];
  letExpressionInfo[0] = valueLet; // value
  letExpressionInfo[1] = typeLet; // type
  letExpressionInfo[2] = isAmbiguous;
  letExpressions[letExpressionsPosition] = letExpressionInfo;
  dataPosition--;
  // 3. evaluate the body
  position = children.get(1);
  secondEvaluator();
  // 4. unstack the expression
  letExpressionsPosition--;
 }//evaluateLet

 private void evaluateAllInstances(){
  int indexClass = ((Integer)domain[dataPosition]).intValue();
  domain[dataPosition] = collections[indexClass];
  int[] elements = new int[1];
  elements[0] = dataBaseTypes.indexOf(new Integer(indexClass));
  types[dataPosition] = ((int[])dataBaseLinkTypes.get(elements[0]))[0];
 }


 private void evaluateConstant(){
  Object [] info = position.getInfoOperation();
  Object value = info[0];
  int type = ((Integer)info[1]).intValue();
  dataPosition++;     
  domain[dataPosition] = value;
  types[dataPosition] = type;
 }


 private void evaluateVariable(){
  Object [] info = position.getInfoOperation();
  int index = ((Integer)info[0]).intValue();
  Object [] variable = (Object[])variables[index];
  int typeVariable = ((Integer)(variable[1])).intValue();
  Object value = variable[0];
  dataPosition++;
  domain[dataPosition] = value;
  types[dataPosition] = typeVariable;
 }


 private void evaluateEquals(){
  Object e1 = domain[dataPosition-1];
  Object e2 = domain[dataPosition];
  int type1 = types[dataPosition-1];
  int type2 = types[dataPosition];
  // calculate the ambiguity 'a priori'
  boolean b1 = isAmbiguous(ambiguous[dataPosition-1]);
  boolean b2 = isAmbiguous(ambiguous[dataPosition]);
  int commonType = conformTo(type1,type2);
  if (b1 && b2){// if e1 and e2 are ambiguous
   // both are converted onto sets
   ambiguous[dataPosition-1]=false;
   ambiguous[dataPosition]=false;
   type1 = ((int[])dataBaseLinkTypes.get(type1))[0]; // the set version of the subType
   type2 = ((int[])dataBaseLinkTypes.get(type2))[0]; // the set version of the subType
   Object[] c1 = null;
   Object[] c2 = null;
   if (e1 == null)
    c1 = newCollection(0);
   else{
    c1 = newCollection(1);
    c1 = addElement(e1,c1);
   }
   e1 = c1;
   if (e2 == null)
    c2 = newCollection(0);
   else{
    c2 = newCollection(1);
    c2 = addElement(e2,c2);
   }
   e2 = c2;
   commonType = conformTo(type1,type2);
  }
  else if (commonType == -1){
   if (b1){// convert e1 into a Set version
    ambiguous[dataPosition-1]=false;
    int[] elements1 = new int[1];
    elements1[0] = type1;
    type1 = setType("Set",elements1,null);
    Object[] c1 = null;
    if (e1 == null)
     c1 = newCollection(0);
    else{
     c1 = newCollection(1);
     c1 = addElement(e1,c1);
    }
    e1 = c1;
    commonType = conformTo(type1,type2);
   }
   if (b2){// convert e2 into a Set version
    ambiguous[dataPosition]=false;
    int[] elements2 = new int[1];
    elements2[0] = type2;
    type2 = setType("Set",elements2,null);
    Object[] c2 = null;
    if (e2 == null)
     c2 = newCollection(0);
    else{
     c2 = newCollection(1);
     c2 = addElement(e2,c2);
    }
    e2 = c2;
    commonType = conformTo(type1,type2);
   }               
  }
  // now type check. The cases:
  // 1) both are not collections
  // 2) both are vectors
  boolean result = true;
  if (e1 instanceof Vector){
   if (((Vector)e1).size() == ((Vector)e2).size())
    result = equals(e1,e2,commonType);
   else
    result = false;
  }
  else
   result = equals(e1,e2,commonType);
  dataPosition--;
  domain[dataPosition] = new Boolean(result);
  types[dataPosition] = 1;
 }


	/**
	 *Evaluates an "<>" operation
	 */
	private void evaluateDistinct(){
		Object domain1 = domain[dataPosition-1];
		Object domain2 = domain[dataPosition];
		int type1 = types[dataPosition-1];
		int type2 = types[dataPosition];
		int commonType = conformTo(type1,type2);//the types conform
		boolean b1 = isAmbiguous(ambiguous[dataPosition-1]); 
		boolean b2 = isAmbiguous(ambiguous[dataPosition]);
		if (b1&&b2){//Both operands are ambiguous: they are compared as collections
			ambiguous[dataPosition-1] = false;
			ambiguous[dataPosition] = false;
			type1 = ((int [])dataBaseLinkTypes.get(type1))[0];
			type2 = ((int [])dataBaseLinkTypes.get(type2))[0];
			Object c1[] = null;
			Object c2[] = null;
			if (domain1 == null) c1=newCollection(0);
			else{c1 = newCollection(1);c1= addElement(domain1,c1);}
			domain1 = c1;
			if (domain2 == null) c2=newCollection(0);
			else{c2=newCollection(1);c2= addElement(domain2,c2);}
			domain2 = c2;
			commonType = conformTo(type1,type2);
		}
		else if (commonType == -1){//the types doesn't conform
			if (b1) {
				ambiguous[dataPosition-1] = false;
				int t1[] = new int[1]; t1[0] = type1; type1 = setType("Set",t1,null);
				Object c1[] = null;
				if (domain1 == null) c1=newCollection(0);
				else{c1=newCollection(1);c1=addElement(domain1,c1);}
				domain1 = c1;
			}
			if (b2) {
				ambiguous[dataPosition] = false;
				int t2[] = new int[1]; t2[0] = type2; type2 = setType("Set",t2,null);
				Object c2[] = null;
				if (domain2 == null) c2=newCollection(0);
				else{c2=newCollection(1);c2=addElement(domain2,c2);}
				domain2 = c2;
			}
			commonType = conformTo(type1,type2);
		}
		boolean result = false;
		if (domain1 instanceof Vector){//Is a collection
			if (((Vector) domain1).size() == ((Vector) domain2).size())
				result = equals(domain1,domain2,commonType);
			else result = true;
		}else result = !equals(domain1,domain2,commonType);//CommonType determines how the comparison will be made
		dataPosition--;
		domain[dataPosition] = result;
		types[dataPosition] = 1;
	}


    /**
     * Evaluates a ">" operation.
     */
    private void evaluateMayor() {
        Object domain1 = domain[dataPosition - 1];
        Object domain2 = domain[dataPosition];
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        boolean result = mayor(domain1, domain2, type1, type2);
        dataPosition--;
        domain[dataPosition] = result;
        types[dataPosition] = 1;
    }


    /**
     * Evaluates a "<" operation.
     */
    private void evaluateLess() {
        Object domain1 = domain[dataPosition - 1];
        Object domain2 = domain[dataPosition];
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        boolean result = minor(domain1, domain2, type1, type2);
        dataPosition--;
        domain[dataPosition] = result;
        types[dataPosition] = 1;
    }


    /**
     * Evaluates a ">=" operation.
     */
    private void evaluateMayorOrEquals() {
        Object domain1 = domain[dataPosition - 1];
        Object domain2 = domain[dataPosition];
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        boolean result = mayorEqual(domain1, domain2, type1, type2);
        dataPosition--;
        domain[dataPosition] = result;
        types[dataPosition] = 1;
    }


    /**
     * Evaluates an "<=" operation.
     */
    private void evaluateLessOrEquals() {
        Object domain1 = domain[dataPosition - 1];
        Object domain2 = domain[dataPosition];
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        boolean result = minorEqual(domain1, domain2, type1, type2);
        dataPosition--;
        domain[dataPosition] = result;
        types[dataPosition] = 1;
    }


    /**
     * Evaluates an Attribute operation.
     *
     * @throws Exception if a non-existent attribute is specified
     */
    private void evaluateAttribute() throws Exception {
        Object[] infoOperation = position.getInfoOperation();
        String nameAttribute = (String) infoOperation[0];
        int posType = types[dataPosition];
        Object oType = dataBaseTypes.get(posType);
        if (oType instanceof Vector) {//Attribute of a collection
            ambiguous[dataPosition] = false;
            int posSubType = ((Integer) ((Vector) oType).get(1));
            String nameCollection = ((String) ((Vector) oType).get(0));
            int indexClass = ((Integer) dataBaseTypes.get(posSubType));
            Object collection[] = (Object[]) domain[dataPosition];
            int size = (Integer) collection[0];
            Object newCollection[] = newCollection(size);
            String typeAttribute = null;
            int indexAttribute = -1;
            Object vAttribute[] = ((Object[]) state.getAAttributeNameList()[indexClass]);
            Object vAttributeType[] = ((Object[]) state.getAAttributeTypeList()[indexClass]);
            for (int i = 0; i < vAttribute.length; i++)
                if (((String) vAttribute[i]).equals(nameAttribute)) {
                    indexAttribute = i;
                    typeAttribute = ((String) vAttributeType[i]);
                    break;
                }
            if (indexAttribute == -1)
                throw new Exception("The attribute '" + nameAttribute +
                        "' cannot be accessed through the class '" + dataBaseNameTypes.get(posType) + "'");
            // End search
            if (typeAttribute.equals("Integer")) {
                int tipo[] = new int[1];
                tipo[0] = 0;
                if (nameCollection.equals("Set") || nameCollection.equals("Bag"))
                    types[dataPosition] = ((int[]) dataBaseLinkTypes.get(tipo[0]))[1];
                else types[dataPosition] = ((int[]) dataBaseLinkTypes.get(tipo[0]))[3];
            } else if (typeAttribute.equals("Boolean")) {
                int tipo[] = new int[1];
                tipo[0] = 1;
                if (nameCollection.equals("Set") || nameCollection.equals("Bag"))
                    types[dataPosition] = ((int[]) dataBaseLinkTypes.get(tipo[0]))[1];
                else types[dataPosition] = ((int[]) dataBaseLinkTypes.get(tipo[0]))[3];
            } else {
                int tipo[] = new int[1];
                tipo[0] = 2;
                if (nameCollection.equals("Set") || nameCollection.equals("Bag"))
                    types[dataPosition] = ((int[]) dataBaseLinkTypes.get(tipo[0]))[1];
                else types[dataPosition] = ((int[]) dataBaseLinkTypes.get(tipo[0]))[3];
            }
            // Filling collection with navigate attributes
            for (int i = 1; i <= size; i++) {
                int indexObject = (Integer) collection[i];
                int indexOriginClass = state.findOriginClass(indexObject);
                indexClass = indexOriginClass;
                indexAttribute = -1;
                vAttribute = ((Object[]) state.getAAttributeNameList()[indexClass]);
                vAttributeType = ((Object[]) state.getAAttributeTypeList()[indexClass]);
                for (int j = 0; j < vAttribute.length; j++)
                    if (((String) vAttribute[j]).equals(nameAttribute)) {
                        indexAttribute = j;
                        typeAttribute = ((String) vAttributeType[j]);
                        break;
                    }
                Object v[] = ((Object[]) state.getAValueList()[indexObject]);
                newCollection = addElement(v[indexAttribute], newCollection);
            }
            domain[dataPosition] = newCollection;
            return;
        }
        // Not collection
        int indexObject = (Integer) domain[dataPosition];
        String typeAttribute = null;
        int indexClass = ((Integer) oType);
        int indexAttribute = -1;
        Object vAttribute[] = ((Object[]) state.getAAttributeNameList()[indexClass]);
        Object vAttributeType[] = ((Object[]) state.getAAttributeTypeList()[indexClass]);
        // Check if the attribute is defined in the class
        for (int i = 0; i < vAttribute.length; i++)
            if (((String) vAttribute[i]).equals(nameAttribute)) {
                indexAttribute = i;
                typeAttribute = ((String) vAttributeType[i]);
                break;
            }
        if (indexAttribute == -1)
            throw new Exception("The attribute '" + nameAttribute +
                    "' cannot be accessed through the class '" + dataBaseNameTypes.get(posType) + "'");
        // Searches the attribute in the origin class of the object
        int indexOriginClass = state.findOriginClass(indexObject);
        indexClass = indexOriginClass;
        indexAttribute = -1;
        vAttribute = ((Object[]) state.getAAttributeNameList()[indexClass]);
        vAttributeType = ((Object[]) state.getAAttributeTypeList()[indexClass]);
        for (int i = 0; i < vAttribute.length; i++)
            if (((String) vAttribute[i]).equals(nameAttribute)) {
                indexAttribute = i;
                typeAttribute = ((String) vAttributeType[i]);
                break;
            }
        Object v[] = ((Object[]) state.getAValueList()[indexObject]);
        if (typeAttribute.equals("Integer")) {
            domain[dataPosition] = ((Integer) v[indexAttribute]);
            types[dataPosition] = 0;
        } else if (typeAttribute.equals("Boolean")) {
            domain[dataPosition] = ((Boolean) v[indexAttribute]);
            types[dataPosition] = 1;
        } else {
            domain[dataPosition] = ((String) v[indexAttribute]);
            types[dataPosition] = 2;
        }
    }


	/**
	 *When a Role is evaluated in the position of the node, the value of the
	 *result is put in the same position as the operand.
	 */
	private void evaluateRole()throws Exception{
		Object[] infoOperation = position.getInfoOperation();
		String nameRole = (String) infoOperation[0];
		Object newCollection[];
		int indexRole,indexClass,indexObject,indexOriginClass,size;//indexRole is the role index
		int typeElement;//The type of the remaining class
		ambiguous[dataPosition] = false;
		int posType = types[dataPosition];//posType is the index of the type of the expression
		Object oType = dataBaseTypes.get(posType);
		if (oType instanceof Vector){//If the expression type is a collection
		  Object collection[]= (Object[]) domain[dataPosition];
		  int posSubType = ((Integer) ((Vector)oType).get(1));
		  indexClass = ((Integer) dataBaseTypes.get(posSubType));
		  String kindOfCollection = ((String) ((Vector)oType).get(0));//(Set, Sequence, Bag)
		  indexRole = -1;			
		  Object vRoles[]= (Object[]) state.getARolesList()[indexClass];
		  for (int i = 0; i<vRoles.length; i++){
		  	if (((String) vRoles[i]).equals(nameRole)){indexRole = i;break;}
		  }
		  if (indexRole == -1) throw new Exception("The role '" + nameRole + 
								"' cannot be accessed through " + "the class '" + dataBaseNameTypes.get(posType) + "'");
		  int info[] = navigateType(indexClass,indexRole);
		  int typeElement1 = dataBaseTypes.indexOf(info[0]);
		  int typeElement2[] = new int[1];
		  //Obtains the type of the collection
		  typeElement2[0] = typeElement1;
		  if (kindOfCollection.equals("Set") || kindOfCollection.equals("Bag"))
				  types[dataPosition]= ((int[]) dataBaseLinkTypes.get(typeElement2[0]))[1];
		  else types[dataPosition] = ((int[]) dataBaseLinkTypes.get(typeElement2[0]))[3];
		  size = (Integer) collection[0];
		  int newSize = 0;
		  for(int i=1; i<=size; i++){
			indexObject = (Integer) collection[i];
			indexOriginClass = state.findOriginClass(indexObject);
			indexClass = indexOriginClass;
			indexRole = -1;
			vRoles = (Object[]) state.getARolesList()[indexClass];
			for (int j = 0; j<vRoles.length; j++){
			  if (((String) vRoles[j]).equals(nameRole)){indexRole = j;break;}
			}
			Object v[]= (Object[])  state.getALinkList()[indexObject];//links of the object
			Object vObjects[]= (Object[])  v[indexRole];//links for that role
			newSize += vObjects.length - 1;//The first element is not a navigated element
		  }
		  newCollection = newCollection(newSize);//A new collection is generated since it contains all the navigated objects
		  for (int i=1;i<=size;i++){
			indexObject = (Integer) collection[i];
			Object v[]= (Object[])  state.getALinkList()[indexObject];
			Object vObjects[]= (Object[])  v[indexRole];
			for(int j=1;j<vObjects.length;j++){
			  newCollection = addElement(vObjects[j],newCollection);
			}
		  }
		  domain[dataPosition] = newCollection;
		  return;
		}
		//Apply the role on a single element
		indexObject =  (Integer) domain[dataPosition];
		int info[];
		indexClass = ((Integer) oType);
		indexRole = -1;			
		Object vRoles[]= (Object[]) state.getARolesList()[indexClass];
		for (int i = 0; i<vRoles.length; i++){
		  if (((String) vRoles[i]).equals(nameRole)){indexRole = i;break;}
		}
		if (indexRole == -1) throw new Exception("The role '" + nameRole + 
								"' cannot be accessed through " + "the class '" + dataBaseNameTypes.get(posType) + "'");
		indexOriginClass = state.findOriginClass(indexObject);
		indexClass = indexOriginClass;
		indexRole = -1;			
		vRoles= (Object[]) state.getARolesList()[indexClass];
		for (int i = 0; i<vRoles.length; i++){
		  if (((String) vRoles[i]).equals(nameRole)){indexRole = i;break;}
		}
		info = navigateType(indexClass,indexRole);
		typeElement =  dataBaseTypes.indexOf(info[0]);
		int kindOfMultiplicity = info[1]; //1 - "1", 2 - "0..1", otherwise a collection
		Object v[]= (Object[])  state.getALinkList()[indexObject];
		Object vObjects[]= (Object[])  v[indexRole];
		if (kindOfMultiplicity == 1){
		  types[dataPosition] = typeElement;
		  domain[dataPosition] = vObjects[1];
		}
		else if (kindOfMultiplicity==2){
		  if (vObjects.length == 1) domain[dataPosition] = null;//If no linked object, the operator returns null
		  else domain[dataPosition] = vObjects[1];
		  types[dataPosition] = typeElement;
		  ambiguous[dataPosition] = true;
		}
		else{
		  int typeElement1[] = new int[1];//Obtains the type of the collection
		  typeElement1[0] = typeElement;
		  types[dataPosition] = ((int[]) dataBaseLinkTypes.get(typeElement1[0]))[0];
		  domain[dataPosition] = vObjects;//the linked objects for that role
		}
	}


    /**
     * Evaluates a "not" operator.
     */
    private void evaluateNot() {
        domain[dataPosition] = !(Boolean) domain[dataPosition];
        ambiguous[dataPosition] = false;
    }


	/**
	*Evaluates an "implies" operator
	*/
    private void evaluateImplies() {
        boolean e1 = (Boolean) domain[dataPosition - 1];
        boolean e2 = (Boolean) domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        domain[dataPosition] = !e1 || e2;
    }


    /**
     * Evaluates a "xor" operator.
     */
    private void evaluateXor() {
        boolean e1 = (Boolean) domain[dataPosition - 1];
        boolean e2 = (Boolean) domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;

        domain[dataPosition] = e1 ^ e2;
    }


	/**
	*Evaluates an "or" operator
	*/
    private void evaluateOr() {
        boolean e1 = (Boolean) domain[dataPosition - 1];
        boolean e2 = (Boolean) domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        domain[dataPosition] = e1 || e2;

    }


	/**
	*Evaluates an "and" operator
	*/
    private void evaluateAnd() {
        boolean e1 = (Boolean) domain[dataPosition - 1];
        boolean e2 = (Boolean) domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        domain[dataPosition] = e1 && e2;
    }


	/**
	*Evaluates an unary minus operation
	*/
	private void evaluateUnaryMinus(){
	    //Comprehend the type
	    int type=types[dataPosition];
	    ambiguous[dataPosition] = false;
        if (type == 0) {
            int e = (Integer) domain[dataPosition];
            e = e - 2 * e;
            domain[dataPosition] = e;
        }
        else {
            double e = (Double) domain[dataPosition];
            e = e - 2 * e;
            domain[dataPosition] = e;
        }
    }


	/**
	*Evaluates a "+" operation
	*/
    private void evaluatePlus() {
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        Object o1 = domain[dataPosition - 1];
        Object o2 = domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        if (type1 == 0 && type2 == 0) {// int + int
            domain[dataPosition] = ((Integer) o1) + ((Integer) o2);
            types[dataPosition] = 0;
        } else if (type1 == 0 && type2 == 3) {
            domain[dataPosition] = ((Integer) o1) + ((Double) o2);
            types[dataPosition] = 3;
        } else if (type1 == 3 && type2 == 0) {
            domain[dataPosition] = ((Double) o1) + (Integer) o2;
            types[dataPosition] = 3;
        } else {
            domain[dataPosition] = (Double) o1 + (Double) o2;
            types[dataPosition] = 3;
        }
    }


	/**
	*Evaluates a "-" operation
	*/
	private void evaluateMinus(){
        int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        Object o1 = domain[dataPosition - 1];
        Object o2 = domain[dataPosition];
	    dataPosition--;
	   	if(!(type1==0 || type1==3)){//Checks if the operands are collections
	   	  if (isAmbiguous(ambiguous[dataPosition])){
	      ambiguous[dataPosition] = false;
	      type1=((int[]) dataBaseLinkTypes.get(type1))[0];
	      Object c[] = null; 
		  if (o1 == null) c=newCollection(0);
		  else{ c=newCollection(1); c= addElement(o1,c); }
		  o1 = c;
	    }
	    if (isAmbiguous(ambiguous[dataPosition + 1])) {
	      ambiguous[dataPosition + 1] = false;
	      type2=((int[]) dataBaseLinkTypes.get(type2))[0];
	      Object c[] = null; 
		  if (o2 == null) c=newCollection(0);
		  else{ c=newCollection(1); c= addElement(o2,c); }
		  o2 = c;
	    }
	    Object collection1[] = (Object[]) o1;
	    Object collection2[] = (Object[]) o2;
	    Vector vType = (Vector) dataBaseTypes.get(type1); 
	    int typeElements = ((Integer) vType.get(1));
	    int size1 = (Integer) collection1[0];
	    Object newCollection[] = newCollection(size1);
	    for (int i=1;i<=size1;i++){
	      Object element = collection1[i];
	      if (!containsElement(element,typeElements,collection2)){
		    newCollection = addElement(element,newCollection);
	      }
	    }
	    domain[dataPosition] = newCollection;
	    types[dataPosition] = conformTo(type1,type2);
	    return;
	  }
	  ambiguous[dataPosition] = false;
	  ambiguous[dataPosition + 1] = false;
        if (type1 == 0 && type2 == 0) {// int - int
	    domain[dataPosition] = ((Integer) o1) - ((Integer) o2);
	    types[dataPosition] = 0;
       } else if (type1 == 0 && type2 == 3) {
            domain[dataPosition] = ((Integer) o1) - ((Double) o2);
            types[dataPosition] = 3;
        } else if (type1 == 3 && type2 == 0) {
            domain[dataPosition] = ((Double) o1) - (Integer) o2;
            types[dataPosition] = 3;
        } else {
            domain[dataPosition] = (Double) o1 - (Double) o2;
            types[dataPosition] = 3;
        }
    }


	/**
	*Evaluates a "*" operation
	*/
    private void evaluateMultiplication() {
		int type1 = types[dataPosition - 1];
        int type2 = types[dataPosition];
        Object o1 = domain[dataPosition - 1];
        Object o2 = domain[dataPosition];
        ambiguous[dataPosition - 1] = false;
        ambiguous[dataPosition] = false;
        dataPosition--;
        if (type1 == 0 && type2 == 0) {// int * int
            domain[dataPosition] = ((Integer) o1) * ((Integer) o2);
            types[dataPosition] = 0;
        } else if (type1 == 0 && type2 == 3) {
            domain[dataPosition] = ((Integer) o1) * ((Double) o2);
            types[dataPosition] = 3;
        } else if (type1 == 3 && type2 == 0) {
            domain[dataPosition] = ((Double) o1) * (Integer) o2;
            types[dataPosition] = 3;
        } else {
            domain[dataPosition] = (Double) o1 * (Double) o2;
            types[dataPosition] = 3;
        }
    }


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
        Object[] newCollection = null;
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
            Object[] ambiCollection = null;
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
        Object[] newCollection = null;
        String nameCollection = (String) type.get(0);
        int typeElementsCollection = ((Integer) type.get(1)).intValue();
        int commonType = conformTo(typeElementsCollection, typeElement);
        if (commonType == -1) {
            int[] elements = new int[1];
            elements[0] = typeElement;
            typeElement = setType("Set", elements, null);
            commonType = conformTo(typeElementsCollection, typeElement);
            ambiguous[dataPosition] = false;
            Object[] ambiCollection = null;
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
            Object[] ambiCollection = null;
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
            Object[] ambiCollection = null;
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
            Object c[] = null;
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
            Object c[] = null;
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

        boolean result = true;
        int size = ((Integer) collection2[0]).intValue();
        int index = 1;
        Object e2 = null;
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
            Object c[] = null;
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
            Object c[] = null;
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
            Object c[] = null;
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

            Object newCollection[] = null;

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
            Object c[] = null;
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
            Object c[] = null;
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
            Object c[] = null;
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

            Object newCollection[] = null;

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
            Object c[] = null;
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

            Object newCollection[] = null;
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
            Object c[] = null;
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
            Object c[] = null;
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
            Object c[] = null;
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

            Object c[] = null;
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

            Object c[] = null;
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

        Object newCollection[] = null;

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
            Object c[] = null;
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
            Object c[] = null;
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

        Object newCollection[] = null;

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
                Object e2 = collection2[i];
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
            Object c[] = null;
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
            Object c[] = null;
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

        Object newCollection[] = newCollection(size1 + size2);
        dataPosition--;

        if (typeCollection1.equals("Set") && (typeCollection2.equals("Set"))) {
            for (int i = 1; i <= size1; i++) {
                Object e1 = collection1[i];
                newCollection = addElement(e1, newCollection);
            }

            for (int i = 1; i <= size2; i++) {
                Object e2 = collection2[i];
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
                Object e2 = collection2[i];
                newCollection = addElement(e2, newCollection);
            }
            types[dataPosition] = ((int[]) dataBaseLinkTypes
                    .get(typeElement))[1];
        }

        domain[dataPosition] = newCollection;
    }



	private void evaluateProduct() {
		if (isAmbiguous(ambiguous[dataPosition-1])) {
			ambiguous[dataPosition-1] = false;
			types[dataPosition-1] = ((int[]) dataBaseLinkTypes.get((types[dataPosition-1])))[0];

			Object [] c = null;
			Object e = domain[dataPosition-1];

			if (e == null) {
				c = newCollection(0);
			}
			else {
				c = newCollection(1);
				c = addElement(e, c);
			}
			domain[dataPosition-1] = c;
		}
		if (isAmbiguous(ambiguous[dataPosition])) {
			ambiguous[dataPosition] = false;
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get((types[dataPosition])))[0];

			Object [] c = null;
			Object e = domain[dataPosition];

			if (e == null) {
				c = newCollection(0);
			}
			else {
				c = newCollection(1);
				c = addElement(e, c);
			}
			domain[dataPosition] = c;
		}

		int typeCollection1 = types[dataPosition-1];
		int typeCollection2 = types[dataPosition];

		Object[] collection1 = (Object[]) domain[dataPosition-1];
		Object[] collection2 = (Object[]) domain[dataPosition];

		// the types of the elements of both collections
		int subTypeCollection1, subTypeCollection2;

		Vector vType1 = (Vector) dataBaseTypes.get(typeCollection1);
		Vector vType2 = (Vector) dataBaseTypes.get(typeCollection2);
		String nameType1 = (String) vType1.get(0);
		String nameType2 = (String) vType2.get(0);
		subTypeCollection1 = ((Integer) vType1.get(1)).intValue();
		subTypeCollection2 = ((Integer) vType2.get(1)).intValue();

		int tupleType;
		int size1 = ((Integer) collection1[0]).intValue();
		int size2 = ((Integer) collection2[0]).intValue();
		int i, j;
		Object [] newCollection = newCollection(size1*size2);
		Object o1 = null;
		Object o2 = null;
		Object[][] tuple = null;

		for (i = 1; i <= size1; i++) {
			o1 = collection1[i];
			for (j = 1; j <= size2; j++) {
				o2 = collection2[j];
				tuple = new Object[2][2];
				tuple[0][0] = "first";
				tuple[0][1] = o1;
				tuple[1][0] = "second";
				tuple[1][1] = o2;
				newCollection = addElement(tuple, newCollection);
			}
		}

		dataPosition--;
		domain[dataPosition] = newCollection;

		int[] elements = new int[2];
		elements[0] = subTypeCollection1;
		elements[1] = subTypeCollection2;
		String[] nameElements = new String[2];
		nameElements[0] = "first";
		nameElements[1] = "second";

		tupleType = setType("Tuple", elements, nameElements);

		elements = new int[1];
		elements[0] = tupleType;
		if (nameType1.equals("Set") && nameType2.equals("Set")) {
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(elements[0]))[0];
		}
		else if ((nameType1.equals("Set") && nameType2.equals("Bag")) ||
				 (nameType1.equals("Bag") && nameType2.equals("Set")) ||
				 (nameType1.equals("Bag") && nameType2.equals("Bag"))) {
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(elements[0]))[1];
		}
		else if (nameType1.equals("OrderedSet") && nameType2.equals("OrderedSet")) {
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(elements[0]))[2];
		}
		else if ((nameType1.equals("OrderedSet") && nameType2.equals("Sequence")) ||
				 (nameType1.equals("Sequence") && nameType2.equals("OrderedSet")) ||
				 (nameType1.equals("Sequence") && nameType2.equals("Sequence"))) {
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(elements[0]))[3];
		}
	} // end of evaluateProduct


	private void evaluateIsKindOf() {
		ambiguous[dataPosition-1] = false;
		int typeElement = obtainOriginClass(((Integer) domain[dataPosition-1]).intValue());
		int typeArgument = ((Integer) domain[dataPosition]).intValue();
  		boolean isSubType = false;

		dataPosition--;

		if ((typeElement > 3) && !(dataBaseTypes.get(typeElement) instanceof Vector)) {
			// user defined type

			if (typeArgument != ((Integer)dataBaseTypes.get(typeElement)).intValue()) {
				Object[] generalizationList = state.getAGeneralizationList();
				Object[] list = (Object[]) generalizationList[typeArgument];

				for (int i = 0; i < list.length; i++) {
					int subType = dataBaseTypes.indexOf(list[i]);
					if (typeElement == subType) {
						isSubType = true;
						break;
					}
				}
				domain[dataPosition] = isSubType;
			}
			else {
				domain[dataPosition] = true;
			}
		}
		else if (typeElement == 0 && typeArgument == 3) {
			domain[dataPosition] = true;
		}
		else {
			domain[dataPosition] = (typeElement == typeArgument) ? true : false;
		}
		types[dataPosition] = 1;
	} // end of evaluateIsKindOf


	private void evaluateIsTypeOf() {

		ambiguous[dataPosition-1] = false;
		int typeElement = types[dataPosition-1];
		int typeArgument = ((Integer) domain[dataPosition]).intValue();

		dataPosition--;

		if ((typeElement > 3) && !(dataBaseTypes.get(typeElement) instanceof Vector)) {
			// user defined type

			domain[dataPosition] = (typeArgument == ((Integer)dataBaseTypes.get(typeElement)).intValue()) ?
									true : false;
		}
		else {
			domain[dataPosition] = (typeElement == typeArgument) ? true : false;
		}
		types[dataPosition] = 1;
	} // end of evaluateIsTypeOf


	private void evaluateAsType2() {
		int typeObject = types[dataPosition];
		int type = ((Integer) domain[dataPosition-1]).intValue();
		boolean class1SuperClass2 = true;
		int type1 = typeObject;
		int type2 = dataBaseTypes.indexOf(Integer.valueOf(type));
		int indexObject = ((Integer) domain[dataPosition]).intValue();

		if (conformTo(type1, type2) == 1) {
			class1SuperClass2 = false;
		}

		dataPosition--;
		domain[dataPosition] = indexObject;

		if (class1SuperClass2) {
			// the object only takes the target type if its own class is
			// that type or one of its subclasses; otherwise its type is kept

			int originClass = -1;
			String nameObject = (String) state.getAObjectList()[indexObject];
			Object[] classList = state.getAClassList();
			String className = null;

			for (int i = 0; i < classList.length; i++) {
				className = (String) classList[i];
				int result = state.findObject(className, nameObject);
				if (result != -1) {
					originClass = i;
					break;
				}
			}

			boolean isPossible = false;
			Object[] subClasses = (Object[]) state.getAGeneralizationList()[type];
			for (int i = 0; i < subClasses.length; i++) {
				if (((Integer) subClasses[i]).intValue() == originClass) {
					isPossible = true;
					break;
				}
			}
			if (!isPossible && originClass != type) {
				types[dataPosition] = types[dataPosition+1];
			}
			else {
				types[dataPosition] = dataBaseTypes.indexOf(Integer.valueOf(type));
			}
		}
		else {
			types[dataPosition] = dataBaseTypes.indexOf(Integer.valueOf(type));
		}
	} // end evaluateAsType2


	private void evaluateAsType() {
		dataPosition--;
		ambiguous[dataPosition] = false;
		types[dataPosition] = obtainOriginClass(((Integer) domain[dataPosition]).intValue());
	} // end evaluateAsType


	private void evaluateOclType() {
		int type = types[dataPosition];
		int typeOfType = -1;

		if (type >= 0) {
			if (type <= 3) {
				// type is a basic type
				typeOfType = -2;
			}
			else {
				Object oType = dataBaseTypes.get(type);

				if (oType instanceof Vector) {
					Vector vType = (Vector) oType;
					String nameType = (String) vType.get(0);

					if (nameType.equals("Set")) {
						typeOfType = -3;
					}
					else if (nameType.equals("Bag")) {
						typeOfType = -4;
					}

					if (nameType.equals("Sequence")) {
						typeOfType = -5;
					}
					else if (nameType.equals("Tuple")) {
						typeOfType = -6;
					}
					else if (nameType.equals("OrderedSet")) {
						typeOfType = -7;
					}
				} // end if
				else {
					// type is a user class type
					typeOfType = -1;
					type = (Integer) dataBaseTypes.get(type);
				}
			} // end else
		} // end if
		else {
			typeOfType = type;
		}

		domain[dataPosition] = Integer.valueOf(type);
		types[dataPosition] = typeOfType;

	} // end of evaluateOclType()


	private void evaluateSet() throws Exception {
		Object[] info = position.getInfoOperation();
		int i;
		// number of elements of the set
		int numElements = (Integer) info[0];

		if (numElements == -1) {
			// the constructor uses interval
			int upperBound = (Integer) domain[dataPosition];
			int lowerBound = (Integer) domain[dataPosition - 1];
			if (upperBound < lowerBound) {
			    String error = "Error evaluating a 'Set' constructor: the lower bound with value " + lowerBound +
			    					" cannot be mayor than the upper bound with value " + upperBound;
			    throw new Exception(error);
			}
			Object[] collection = newCollection(upperBound - lowerBound + 1);
			Object obj;
			for(i = lowerBound; i <= upperBound; i ++) {
				obj = Integer.valueOf(i);
				collection = addElement(obj, collection);
			}
			dataPosition --;
			domain[dataPosition] = collection;
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(0))[0];
			return;
		}

		// flag that indicates if the types of the elements conform
		boolean conformTo = true;

		// the type of the elements
		int commonType;

		i = numElements - 1;
		commonType = types[dataPosition];

		Object [] collection = newCollection(numElements);
		while (i >= 0 & conformTo) {
			// this loop checks if all the elements
			// conform to a common type
			commonType = conformTo(commonType, types[dataPosition-i]);
			if (commonType == -1) {
				conformTo = false;
			}
			i--;
		}

		if (!conformTo) {
			// there is at least one element that is not
			// the same as the rest
			for (i = numElements - 1; i >= 0; i--) {
				if (isAmbiguous(ambiguous[dataPosition-i])) {
					types[dataPosition-i] = ((int[]) dataBaseLinkTypes.get((types[dataPosition-i])))[0];
					Object element = domain[dataPosition-i];
					Object [] newCollection = null;

					if (element == null) {
						newCollection = newCollection(0);
					}
					else {
						newCollection = newCollection(1);
						newCollection = addElement(element, newCollection);
					}
					domain[dataPosition-i] = newCollection;
				}
			}
		}

		commonType = types[dataPosition];
		for (i = numElements - 1; i >= 0; i--) {
			commonType = conformTo(commonType, types[dataPosition-i]);
			Object element = domain[dataPosition-i];
			collection = addElement(element, collection);
		}

		boolean repeat = false;
		int j = 1;
		for (i = 1; i <= numElements && !repeat; i++) {
			for (j = 1; j <= numElements && !repeat; j++) {
				if (i != j) {
					if (equals(collection[i], collection[j], commonType)) {
						repeat = true;
					}
				}
			}
		}
		if (repeat) {
			String error = "Malformed: All elements in a 'Set{}'" +
							" expression must be distincts";
			throw new Exception(error);
		}

		for (i = dataPosition; i > dataPosition - numElements; i--) {
			ambiguous[i] = false;
		}
		dataPosition = dataPosition - numElements + 1;
		domain[dataPosition] = collection;
		types[dataPosition] = ((int[]) dataBaseLinkTypes.get(commonType))[0];
	} // end of evaluateSet


	private void evaluateBag() throws Exception {
		Object[] info = position.getInfoOperation();
		int i;
		// number of elements of the bag
		int numElements = (Integer) info[0];

		if (numElements == -1) {
			// the constructor uses interval
			int upperBound = (Integer) domain[dataPosition];
			int lowerBound = (Integer) domain[dataPosition - 1];
			if (upperBound < lowerBound) {
			    String error = "Error evaluating a 'Bag' constructor: the lower bound with value " + lowerBound +
			    					" cannot be mayor than the upper bound with value " + upperBound;
			    throw new Exception(error);
			}
			Object[] collection = newCollection(upperBound - lowerBound + 1);
			Object obj;
			for(i = lowerBound; i <= upperBound; i ++) {
				obj = Integer.valueOf(i);
				collection = addElement(obj, collection);
			}
			dataPosition --;
			domain[dataPosition] = collection;
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(0))[1];
			return;
		}

		// flag that indicates if the types of the elements conform
		boolean conformTo = true;

		// the type of the elements
		int commonType;

		i = numElements - 1;
		commonType = types[dataPosition];

		Object [] collection = newCollection(numElements);

		while (i >= 0 & conformTo) {
			// this loop checks if all the elements
			// conform to a common type
			commonType = conformTo(commonType, types[dataPosition-i]);
			if (commonType == -1) {
				conformTo = false;
			}
			i--;
		}

		if (!conformTo) {
			// there is at least one element that is not
			// the same as the rest
			for (i = numElements - 1; i >= 0; i--) {
				if (isAmbiguous(ambiguous[dataPosition-i])) {
					ambiguous[dataPosition-i] = false;
					types[dataPosition-i] = ((int[]) dataBaseLinkTypes.get((types[dataPosition-i])))[1];
					Object element = domain[dataPosition-i];
					Object [] newCollection = null;

					if (element == null) {
						newCollection = newCollection(0);
					}
					else {
						newCollection = newCollection(1);
						newCollection = addElement(element, newCollection);
					}

					domain[dataPosition-i] = newCollection;
				}
			}
		}

		commonType = types[dataPosition];
		for (i = numElements - 1; i >= 0; i--) {
			commonType = conformTo(commonType, types[dataPosition-i]);
			Object element = domain[dataPosition-i];
			collection = addElement(element, collection);
		}

		for (i = dataPosition; i > dataPosition - numElements; i--) {
			ambiguous[i] = false;
		}

		dataPosition = dataPosition - numElements + 1;
		domain[dataPosition] = collection;
		types[dataPosition] = ((int[]) dataBaseLinkTypes.get(commonType))[1];
	} // end of evaluateBag


	private void evaluateSequence() throws Exception {
		Object[] info = position.getInfoOperation();
		int i;
		// number of elements of the sequence
		int numElements = (Integer) info[0];

		if (numElements == -1) {
			// the constructor uses interval
			int upperBound = (Integer) domain[dataPosition];
			int lowerBound = (Integer) domain[dataPosition - 1];
			if (upperBound < lowerBound) {
			    String error = "Error evaluating a 'Sequence' constructor: the lower bound with value "
			    					+ lowerBound + " cannot be mayor than the upper bound with value " + upperBound;
			    throw new Exception(error);
			}
			Object[] collection = newCollection(upperBound - lowerBound + 1);
			Object obj;
			for(i = lowerBound; i <= upperBound; i ++) {
				obj = Integer.valueOf(i);
				collection = addElement(obj, collection);
			}
			dataPosition --;
			domain[dataPosition] = collection;
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(0))[3];
			return;
		}

		// flag that indicates if the types of the elements conform
		boolean conformTo = true;

		// the type of the elements
		int commonType;

		i = numElements - 1;
		commonType = types[dataPosition];

		Object [] collection = newCollection(numElements);

		while (i >= 0 & conformTo) {
			// this loop checks if all the elements
			// conform to a common type
			commonType = conformTo(commonType, types[dataPosition-i]);
			if (commonType == -1) {
				conformTo = false;
			}
			i--;
		}

		if (!conformTo) {
			// there is at least one element that is not
			// the same as the rest
			for (i = numElements - 1; i >= 0; i--) {
				if (isAmbiguous(ambiguous[dataPosition-i])) {
					ambiguous[dataPosition-i] = false;
					types[dataPosition-i] = ((int[]) dataBaseLinkTypes.get((types[dataPosition-i])))[3];
					Object element = domain[dataPosition-i];
					Object [] newCollection = null;

					if (element == null) {
						newCollection = newCollection(0);
					}
					else {
						newCollection = newCollection(1);
						newCollection = addElement(element, newCollection);
					}

					domain[dataPosition-i] = newCollection;
				}
			}
		}

		commonType = types[dataPosition];
		for (i = numElements - 1; i >= 0; i--) {
			commonType = conformTo(commonType, types[dataPosition-i]);
			Object element = domain[dataPosition-i];
			collection = addElement(element, collection);
		}

		for (i = dataPosition; i > dataPosition - numElements; i--) {
			ambiguous[i] = false;
		}

		dataPosition = dataPosition - numElements + 1;
		domain[dataPosition] = collection;
		types[dataPosition] = ((int[]) dataBaseLinkTypes.get(commonType))[3];

	} // end of evaluateSequence


	private void evaluateOrderedSet() throws Exception {
		Object[] info = position.getInfoOperation();
		int i;
		// number of elements of the OrderedSet
		int numElements = (Integer) info[0];

		if (numElements == -1) {
			// the constructor uses interval
			int upperBound = (Integer) domain[dataPosition];
			int lowerBound = (Integer) domain[dataPosition - 1];
			if (upperBound < lowerBound) {
			    String error = "Error evaluating a 'OrderedSet' constructor: the lower bound with value "
			    					+ lowerBound + " cannot be mayor than the upper bound with value " + upperBound;
			    throw new Exception(error);
			}
			Object[] collection = newCollection(upperBound - lowerBound + 1);
			Object obj;
			for(i = lowerBound; i <= upperBound; i ++) {
				obj = Integer.valueOf(i);
				collection = addElement(obj, collection);
			}
			dataPosition --;
			domain[dataPosition] = collection;
			types[dataPosition] = ((int[]) dataBaseLinkTypes.get(0))[2];
			return;
		}

		// flag that indicates if the types of the elements conform
		boolean conformTo = true;

		// the type of the elements
		int commonType;

		i = numElements - 1;
		commonType = types[dataPosition];

		Object [] collection = newCollection(numElements);
		while (i >= 0 & conformTo) {
			// this loop checks if all the elements
			// conform to a common type
			commonType = conformTo(commonType, types[dataPosition-i]);
			if (commonType == -1) {
				conformTo = false;
			}
			i--;
		}

		if (!conformTo) {
			// there is at least one element that is not
			// the same as the rest
			for(i = numElements - 1; i >= 0; i--) {
				if (isAmbiguous(ambiguous[dataPosition-i])) {
					ambiguous[dataPosition-i] = false;
					types[dataPosition-i] = ((int[]) dataBaseLinkTypes.get((types[dataPosition-i])))[2];
					Object element = domain[dataPosition-i];
					Object [] newCollection = null;

					if (element == null) {
						newCollection = newCollection(0);
					}
					else {
						newCollection = newCollection(1);
						newCollection = addElement(element, newCollection);
					}

					domain[dataPosition-i] = newCollection;
				}
			}
		}

		commonType = types[dataPosition];
		for(i = numElements - 1; i >= 0; i--) {
			commonType = conformTo(commonType, types[dataPosition-i]);
			Object element = domain[dataPosition-i];
			collection = addElement(element, collection);
		}

		boolean repeat = false;
		int j = 1;
		for(i = 1; i <= numElements && !repeat; i++) {
			for(j = 1; j <= numElements && !repeat; j++) {
				if(i != j) {
					if(equals(collection[i], collection[j], commonType)) {
						repeat = true;
					}
				}
			}
		}
		if (repeat) {
			String error = "Malformed: All elements in a 'OrderedSet{}' expression must be distincts";
			throw new Exception(error);
		}

		for(i = dataPosition; i > dataPosition - numElements; i--) {
			ambiguous[i] = false;
		}
		dataPosition = dataPosition - numElements + 1;
		domain[dataPosition] = collection;
		types[dataPosition] = ((int[]) dataBaseLinkTypes.get(commonType))[2];
	} // end of evaluateOrderedSet


	private void evaluateTuple() {
		Object[] info = position.getInfoOperation();
		int i;
		// number of elements of the tuple
		int numAttributes = (Integer) info[0];

		Object[] dataTuple = new Object[numAttributes];
		String[] nameAttributesTuple = new String[numAttributes];
		int[] typeAttributesTuple = new int[numAttributes];
		Object[] infoAmbiguous = new Object[numAttributes];

		Object[] infoAttribute;
		Object[] ambiAttribute;
		String nameAttribute;


		for (i = numAttributes - 1; i >= 0; i--) {
			// reading (attribute , value) pair
			infoAttribute = (Object[]) domain[dataPosition];
			nameAttribute = (String) infoAttribute[0];
			nameAttributesTuple[i] = nameAttribute;
			typeAttributesTuple[i] = ((Integer) infoAttribute[1]).intValue();
			dataPosition--;
			dataTuple[i] = domain[dataPosition];
			dataPosition--;

			ambiAttribute = new Object[2];
			ambiAttribute[0] = nameAttribute;
			ambiAttribute[1] = ambiguous[dataPosition+1];
			infoAmbiguous[i] = ambiAttribute;

			ambiguous[dataPosition+1] = false;
		}

		Object[][] tuple = new Object[numAttributes][2];

		for (i = 0; i < numAttributes; i++) {
			tuple[i][0] = nameAttributesTuple[i];
			tuple[i][1] = dataTuple[i];
		}

		dataPosition++;
		domain[dataPosition] = tuple;
		types[dataPosition] = setType("Tuple", typeAttributesTuple, nameAttributesTuple);
		ambiguous[dataPosition] = infoAmbiguous;
	} // end of evaluateTuple


	private void evaluateTupleAttribute() {
		Object[] info = position.getInfoOperation();
		Object[] attributeInfo = new Object[2];
		attributeInfo[0] = info[0];
		attributeInfo[1] = types[dataPosition];
		dataPosition++;
		domain[dataPosition] =  attributeInfo;
	} // end of evaluateTupleAttribute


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
            Object[] c = null;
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
                Object[] c = null;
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
        Object[] newCollection = null;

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
        Object[] newCollection = null;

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
            Object[] newCollection = null;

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
		sPlus = "+".intern();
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
        args.setChildren(children);

        String nameOperation = args.getNameOperation();
        if (nameOperation.equals("property")) {
            Object[] info = args.getInfoOperation();
            String name = (String)info[0];
            if (state.isAnAttribute(name)) {
                args.setNameOperation("attribute");
            } else if (state.isARole(name)) {
                args.setNameOperation("role");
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
            Node inExpression = args.getChildren().get(1);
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
            String nameLet = letVariables.get(i);
            boolean isPermit = checkBadReferencedLet(nameLet, args);
            if (!isPermit) {
                throw new Exception("The let variable '"+nameLet+"' is used outside its domain");
            }
        }
    }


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
        Node programBody = position.getChildren().get(1).copy();
        programBody = adjustIteratorVariables(programBody);
        for (int i = 1; i <= size; i++) {
            Object element = actualCollection[i];
            int typeElement = (Integer) ((Object[]) oldVariables[oldParamPosition])[1];
            Node newBody = programBody.copy();
            newBody = replaceIteratorVariable(newBody, oldParamPosition, element, typeElement);
            paramPosition = -1;
            dataPosition = -1;
            position = newBody;
            Object[] iteration = null;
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
        Node programBody = position.getChildren().get(1);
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
                || (op == sUnaryMinus) || (op == sPlus)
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

                Object[] newProgramBody = null;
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
            else if (op == sSize || op == sForAll || op == sExists || op == sIsUnique || op == sOne || op == sEquals || op == sDistinct || op == sMayor || op == sLess || op == sMayorOrEquals || op == sLessOrEquals || op == sAnd || op == sOr || op == sXor || op == sImplies || op == sNot || op == sConcat || op == sSizeString || op == sToLowerCase || op == sToUpperCase || op == sSubString || op == sUnaryMinus || op == sPlus || op == sMultiplication || op == sDivision || op == sModulus || op == sIntegerDivision || op == sAbsoluteValue || op == sMaximun || op == sMinimun || op == sRound || op == sFloor || op == sIncludes || op == sExcludes || op == sIncludesAll || op == sExcludesAll || op == sCount || op == sIsEmpty || op == sNotEmpty || op == sSum || op == sTuple || op == sIsKindOf || op == sIsTypeOf || op == sAsType || op == sOclType) {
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
        collection[0] = 0;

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
            Node body1 = children.get (1);
            Node body2 = children.get (2);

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
                    Object pair[]     = vQuery[i];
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
