package core.tree;

/* 
Description : Tree
Providing functions include setting and getting the root node of Tree. 
The Tree class also provides a method to print out the tree. 
*/
public class Tree {
	
	private Node rootElement;
	
	public Tree(){
		
	}
		
	public Tree(Node rootElement){
		super();
		this.rootElement = rootElement;
	}

	public Node getRootElement() {
		return rootElement;
	}

	public void setRootElement(Node rootElement) {
		this.rootElement = rootElement;
	}
	
	/*
	 * print the tree starting from its root node
	 */
	public String print() {
		return rootElement.print();
	}
	
	public String toXML()
	{
		// Nodes outside the recognized names give empty XML.
		return rootElement.toXML();
	}
}
