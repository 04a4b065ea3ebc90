package core.tree;

import java.util.Vector;

/* 
Description : Node
Providing functions include accessing and modifying the value of operation name, constant values and children of each node.
The Node class also provides a method to print out tree node. 
*/
public class Node {
	
	private String nameOperation;
	private Object[] infoOperation;
	private Vector<Node> children;
	
	/*
	 *  constructor function 
	 */
	public Node(){
		children = new Vector<Node>();
	}
	
	/*
	 * @param nameOperation: the operation name of a node
	 * construct a node with its name
	 */
	public Node(String nameOperation){
		this.nameOperation = nameOperation;
		children = new Vector<Node>();
	}
	
	/*
	 * @param infoOperation: constant value of a node
	 * construct a node with its constant value
	 */
	public Node(Object[] infoOperation){
		this.infoOperation = infoOperation;
		children = new Vector<Node>();
	}
	
	/*
	 * @param nameOperation
	 * @param infoOperation
	 * construct a node with name and constant value
	 */
	public Node(String nameOperation,Object[] infoOperation){
		this.nameOperation = nameOperation;
		this.infoOperation = infoOperation;
		children = new Vector<Node>();
	}
	
	/*
	 * get all children of the node
	 */
	public Vector<Node> getChildren() {
		// A null list yields a fresh empty Vector, so adding to it does not attach anything to
		// this node; otherwise the live list is returned and edits change the node.
		if (children == null)
			return new Vector<Node>();
		return children;
	}
	
	/*
	 *  get number of children
	 */
	public int getNumberOfChildren() {
		if (children == null)
			return 0;
		return children.size();
	}

	/*
	 * @param child
	 * add a node to the children of this node
	 */
	public void addChild(Node child) {
		if (children == null)
			children = new Vector<Node>();
		children.add(child);
	}
	
	/*
	 * add a node to a particular location in children of this node
	 * @param index : the place to insert child 
	 * @param child
	 */
	public void insertChildAt(int index, Node child) throws IndexOutOfBoundsException {
		// A count of zero also covers a null list, so index 0 then appends through addChild, which
		// creates the list.
		if (index == getNumberOfChildren()) {
			// this is really an append
			addChild(child);
			return;
		} else {
			// Index equal to the size was handled above as an append, so this get rejects every
			// other index outside 0..size-1 before anything is inserted.
			children.get(index); // just to throw the exception, and stop here
			children.add(index, child);
		}
	}
	
	/* 
	 * remove a node at a particular location in the children of this node
	 * @param index: the place of the node to be removed
	 */
	public void removeChildAt(int index) throws IndexOutOfBoundsException {
		children.remove(index);
	}
	
	/*
	 * print the node and its children in bracket notation
	 */
	public String print() {
		StringBuilder sb = new StringBuilder();
		// Bracket notation: a "Set" node with constant children 1 and 2 prints as
		// "[Set[constant(1)],[constant(2)]]". A null name prints as "null".
		sb.append("[").append(nameOperation).append(printInfo());
		int i = 0;
		for (Node e : getChildren()) {
			if (i > 0)
				sb.append(",");
			sb.append(e.print());
			i++;
		}
		sb.append("]");
		return sb.toString();
	}
	
	/*
	 * change node information to be printable as string format
	 */
	private String printInfo(){
		String result = "";
		if (this.infoOperation != null) {
			result += "(";
			// Values are joined by commas inside parentheses, e.g. {1,"a"} gives "(1,a)" and an
			// empty array gives "()".
			for (int i = 0; i < this.infoOperation.length; i++) {
				if(i==this.infoOperation.length-1)
					result += this.infoOperation[i].toString();
				else
					result += this.infoOperation[i].toString()+",";
			}
			result += ")";
			return result;
		}
		else return result;
	}
	
	@Override
	public String toString()
	{
		// Builds the same text as print().
		String sb = "[" + nameOperation +printInfo();
		int i = 0;
		for (Node e : getChildren()) {
			if (i > 0)
				sb += ",";
			sb = sb+ e.toString();
			i++;
		}
		sb += "]";
		return sb;
	}
	
	public Node copy()
	{
		Node newNode = new Node(this.nameOperation);
		Object[] newInfoOperation = null;
		Object[] oldInfo = this.infoOperation;
		if(oldInfo != null){
			newInfoOperation = new Object[oldInfo.length];
			// Only the array is new; its elements are shared with this node.
			for (int i = 0; i < oldInfo.length; i++) {
				newInfoOperation[i] = oldInfo[i];
			}			
		}
		
		Vector<Node> newChildren = new Vector<Node>();
		Vector<Node> oldChildren = this.children;
		for (int i = 0; i < oldChildren.size(); i++) {
			// Children are copied recursively, so the new subtree shares no Node with this one.
			newChildren.add(oldChildren.get(i).copy());
		}
		newNode.setInfoOperation(newInfoOperation);
		newNode.setChildren(newChildren);
		
		return newNode;
	}

	public String getNameOperation() {
		return nameOperation;
	}

	public void setNameOperation(String nameOperation) {
		this.nameOperation = nameOperation;
	}

	public Object[] getInfoOperation() {
		return infoOperation;
	}

	public void setInfoOperation(Object[] infoOperation) {
		this.infoOperation = infoOperation;
	}

	public void setChildren(Vector<Node> children) {
		this.children = children;
	}
	
	String toXML()
	{
		String result = "";
		// Only the collection names, tupleAttribute and constant produce output; any other node,
		// and its subtree, yields "".
		if(this.nameOperation.equals("Set")||
				this.nameOperation.equals("Bag")||
				this.nameOperation.equals("OrderedSet")||
				this.nameOperation.equals("Sequence")||
				this.nameOperation.equals("Tuple")){
				
				result = "<"+this.nameOperation +">\n";	
				for(int i=0; i<this.children.size();i++)
				{
					result+= this.children.get(i).toXML();
				}
				result += "</"+this.nameOperation +">\n";		
		}
		else if(this.nameOperation.equals("tupleAttribute")){
			result = "<attr>\n";
			// infoOperation[0] is the attribute name and the first child is its value, so both
			// must be present.
			result += "<name>"+escape(this.infoOperation[0])+"</name>\n";
			result += "<value>\n";
			result += children.get(0).toXML();
			result += "</value>\n";
			result += "</attr>\n";			
		}
		else if (this.nameOperation.equals("constant")){
			result = "<elem>"+escape(this.infoOperation[0])+"</elem>\n";
		}
		return result;
	}
	
	private static String escape(Object value)
	{
		// "&" is replaced first so the "&" of the "&lt;" and "&gt;" added afterwards is not
		// escaped again.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
