package core;
import core.tree.Node;
import java.util.Vector;

class Evaluator {

 // dataBaseTypes : all types of the context
 // dataBaseLinkTypes : for each type, the indexes of the collection types built on it
 private Vector dataBaseTypes, dataBaseLinkTypes;
 private Object result;
 private Object[] domain;
 private int[] types;
 private Object[] ambiguous; // marks values that may stand either for a single element or for a collection
 private Object[] variables; // stack of iterator variables: {value, type, collection}

 private Object[] accIterates; // stack of accumulators of 'iterate' expressions
 private Object[] letExpressions; // stack of 'let' expressions: {value, type, ambiguity}
 private Node position; // current node
 private int paramPosition, dataPosition, accIteratesPosition, letExpressionsPosition;
 private String sForAll, sExists, sSelect, sReject, sCollect, sCollectNested, sIsUnique, sOne, sAny, sIterate;
 private Object[] collections;

 private void evaluateIterator() throws Exception{
  Object [] info = position.getInfoOperation();
  String iterator = (String)(info[0]);   // operation string
  String typeVariable = (String)(info[1]); // name of variable
  Vector<Node> children = position.getChildren();
  int newType = -1;
  // evaluate the set operand
  position = children.get(0);
  secondEvaluator();
  boolean collectFinished = false;
  int type = types[dataPosition];
  // if the operand is ambiguous, the collection is converted onto a set
  if (isAmbiguous(ambiguous[dataPosition])){  
   ambiguous[dataPosition] = false; 
   type = ((int[])dataBaseLinkTypes.get(type))[0]; 
   Object[] newCollection = (Object[]) null;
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
    Object element = (Object)null;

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
      typeBody = setType("Set",elements,(String [])null);  
      Object [] ambiCollection = (Object[])null;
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
   Object[] c1 = (Object[]) null;
   Object[] c2 = (Object[]) null;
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
    type1 = setType("Set",elements1,(String [])null);
    Object[] c1 = (Object[]) null;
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
    type2 = setType("Set",elements2,(String [])null);
    Object[] c2 = (Object[]) null;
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

 
}
