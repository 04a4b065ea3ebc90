package core;

import core.tree.Node;
import java.util.HashMap;
import java.util.Vector;

class Evaluator {
   private State state;

   private Vector dataBaseTypes;
   private Vector<String> dataBaseNameTypes;
   int oclTypeValue = 0;

   private Object[] domain;

   private int[] types;
   private Object[] ambiguous;

   private Object[] variables;
   private Object[] accIterates;
   private Object[] letExpressions;

   private Node position;

   private int dataPosition;

   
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

}
