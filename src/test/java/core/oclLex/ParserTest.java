/*
 * These tests read OCL text through the Lexer and Parser and apply the Interpreter to the parse
 * result. They then compare the printed Tree the Interpreter builds. Fixed expected strings pin
 * node kinds, names and order for queries, lets, tuples, iterate and type arguments. Whitespace is
 * checked by comparing the prints of spaced and compact forms of one query. A broken query must
 * raise ParserException with its position at the start of the message.
 */
package core.oclLex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import core.oclLex.interpreter.Interpreter;
import core.oclLex.lexer.Lexer;
import core.oclLex.parser.Parser;
import core.oclLex.parser.ParserException;
import core.tree.Tree;
import java.io.PushbackReader;
import java.io.StringReader;
import org.junit.jupiter.api.Test;

class ParserTest {

	/**
	 * The Interpreter collects the tree while it walks the parse result. The query text is the
	 * assertion message, so a null tree names the query that produced it.
	 */
	private static Tree tree(String ocl) throws Exception {
		Interpreter interpreter = new Interpreter();
		new Parser(new Lexer(new PushbackReader(new StringReader(ocl), 1024))).parse().apply(interpreter);
		assertNotNull(interpreter.getTree(), ocl);
		return interpreter.getTree();
	}

	@Test
	void queriesBecomeTheEvaluatorsTree() throws Exception {
		assertEquals("[size[iterator(select,null)[allInstances[constant(Person,-1)]],[>[property(age)[variable(0,-1)]],[constant(18,0)]]]]",
				tree("Person.allInstances()->select(p | p.age > 18)->size()").print());
		assertEquals("[iterator(iterate,null,Integer)[Sequence(-1)[constant(1,0)],[constant(5,0)]],[constant(0,0)],[+[accIterate(0,-1)],[variable(0,-1)]]]",
				tree("Sequence{1..5}->iterate(i; acc : Integer = 0 | acc + i)").print());
		assertEquals("[let(x,Integer)[constant(3,0)],[+[*[letReference(0,-1)],[constant(2,0)]],[constant(1,0)]]]",
				tree("let x : Integer = 3 in x * 2 + 1").print());
		assertEquals("[property(n)[Tuple(2)[tupleAttribute(name,String)[constant(a,2)]],[tupleAttribute(n,null)[constant(2,0)]]]]",
				tree("Tuple{name : String = 'a', n = 2}.n").print());
		assertEquals("[iterator(forAll,Integer)[Set(1)[constant(1,0)]],[oclIsKindOf[variable(0,-1)],[constant(0,-2)]]]",
				tree("Set{1}->forAll(x : Integer | x.oclIsKindOf(Integer))").print());
		// These queries are only required to yield a tree; their printed form isn't checked.
		tree("Set{1, 2, 3}->including(4)->includes(4) and not false");
		tree("if 1 < 2 then 'yes'.toUpper() else 'no' endif");
		tree("context Person inv adult: self.age >= 0");
	}

	@Test
	void blanksAndLineBreaksAroundAnyTokenAndInTypesParse() throws Exception {
		assertEquals(tree("Set{1..3}->collect(x|x*2)->sum()").print(),
				tree("  Set { 1 .. 3 }\n\t-> collect ( x | x * 2 ) -> sum ( )  ").print());
		// Type arguments nest, with blanks and line breaks inside Set, Tuple and Bag, and print
		// without them.
		assertEquals("[oclIsKindOf[constant(x,-1)],[constant(Set(Tuple(a:Integer,b:Bag(Person))),-3)]]",
				tree("x.oclIsKindOf( Set(\tTuple( a :\n Integer, b : Bag(Person) ) ) )").print());
		assertEquals(tree("context Person inv: self.age >= 0").print(),
				tree("context Person\n\tinv:\n\t\tself.age >= 0\n").print());
	}

	@Test
	void brokenQueryNamesThePosition() {
		// As worked in OclEvaluatorTest, column 31 is just past the 30-character query.
		ParserException e = assertThrows(ParserException.class, () -> tree("Person.allInstances()->select("));
		assertTrue(e.getMessage().startsWith("[1,31] expecting:"), e.getMessage());
	}
}
