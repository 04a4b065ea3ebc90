package core;
import core.tree.Node;
import java.util.Vector;

class Evaluator {

// -------------------------------------------------------------------
// -------------------THE ABSTRACT STATE------------------------------
// -------------------------------------------------------------------
	private State state;

// -------------------------------------------------------------------
// -----------------THE REPRESENTATION OF THE INFORMATION-------------------
//--------------------ABOUT THE EVALUATION PROCESS----------------------
// -------------------------------------------------------------------
	//Storage of the types used in the evaluation: model types are kept as the
	//class index, collection and tuple types are kept as a Vector whose first
	//element is the kind of type
	private Vector dataBaseTypes;
	private Vector<String> dataBaseNameTypes;
	
	


	// We will have a vector of the types of the intermediate results generated in 
	// in the evaluation process, because of it each element of types[] has the 
	// following meaning:
	// types[0,...] is an index,
	// -1 is the Ocl built in type 'OclType'
	//  0 is the Standard type Integer
	//  1 is the Standard type Boolean
	//  2 is the Standard type String
	//  3 is the Standard type Real
	//  >3 is an index of dataBaseTypes (model, collection or tuple type)
	
	//But we need to know if we can access to the type as a Set(T) or we can acess to it as T
	// We will call this to ambiguity.
	// This ambiguity is a required information during the evaluation
	
	int oclTypeValue = 0;
	private Object[] domain;
	private int [] types;
	private Object [] ambiguous;
	private Object [] variables; //Each element is an Object[] whose second entry is the type of the variable
	private Object [] letExpressions;
	private Node position;
	private int dataPosition;
	private int letExpressionsPosition;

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
		Node constantNode=(Node)position.getChildren().get(0);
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
	private void checkTypeMore()throws Exception{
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
}
