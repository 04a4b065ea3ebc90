/*
 * These tests check single OCL rules by comparing the result text or refusal message of one query
 * each. The rules cover collection kinds, iterator variables, type conformance and navigation
 * across generalization. One snapshot from OclEvaluatorTest is built once and shared by every
 * test, so the queries only read it. check passes the query as the assertion message, so a failure
 * names the query that broke.
 */
package core;

import static core.OclEvaluatorTest.refused;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules that the queries rest on, per area, on OclEvaluatorTest's snapshot. */
class RulesTest {

	static OclEvaluator ocl;

	@BeforeAll
	static void snapshot() throws Exception {
		ocl = OclEvaluatorTest.snapshot();
	}

	static void check(String expected, String query) throws Exception {
		assertEquals(expected, ocl.evaluate(query), query);
	}

	@Test
	void collectionKindsKeepTheirRules() throws Exception {
		// Union of Sets keeps a single 2, while the Bag union on the next line keeps both.
		check("Set { 1, 2, 3 }", "Set{1, 2}->union(Set{2, 3})");
		check("Bag { 1, 2, 2, 3 }", "Bag{1, 2}->union(Bag{2, 3})");
		// Only elements that lie in exactly one side remain: 1 and 4.
		check("Set { 1, 4 }", "Set{1, 2, 3}->symmetricDifference(Set{2, 3, 4})");
		// Duplicates are dropped and first occurrence order is kept.
		check("OrderedSet { 1, 2 }", "Sequence{1, 1, 2}->asOrderedSet()");
		// Appending an element already present leaves the OrderedSet unchanged.
		check("OrderedSet { 1, 2 }", "OrderedSet{1, 2}->append(2)");
		// Positions start at 1, so inserting at 2 puts 9 between 5 and 6.
		check("Sequence { 5, 9, 6 }", "Sequence{5, 6}->insertAt(2, 9)");
		// Both bounds are 1-based and inclusive: the 2nd and 3rd elements.
		check("Sequence { 6, 7 }", "Sequence{5, 6, 7, 8}->subSequence(2, 3)");
		check("Set { 1, 2, 3 }", "Set{Set{1, 2}, Set{3}}->flatten()");
		check("2", "Bag{1, 1, 2}->count(1)");
		check("false", "Sequence{1, 2} = Sequence{2, 1}");
		// A literal Set with duplicates is refused rather than merged.
		refused("Malformed: All elements in a 'Set{}' expression must be distincts", () -> ocl.evaluate("Set{1, 1}"));
		refused("Bad type: the argument in a 'first' operation must be OrderedSet or Sequence",
				() -> ocl.evaluate("Set{1, 2}->first()"));
		refused("Error: the value of the second argument of an 'at' operation is 3 but this value must be >=1 and "
				+ "<= the size of the collection of the first argument, in this case is 2",
				() -> ocl.evaluate("Sequence{5, 6}->at(3)"));
		refused("Error evaluating a 'Set' constructor: the lower bound with value 3 cannot be mayor than the upper "
				+ "bound with value 1", () -> ocl.evaluate("Set{3..1}"));
	}

	@Test
	void iteratorsBindTheirVariables() throws Exception {
		check("true", "Set{1, 2, 3}->exists(x | x > 2)");
		// Both 2 and 3 exceed 1, so "exactly one" is false.
		check("false", "Set{1, 2, 3}->one(x | x > 1)");
		check("Set { 1, 2 }", "Set{1, 2, 3}->reject(x | x > 2)");
		check("false", "Sequence{1, 2, 1}->isUnique(x | x)");
		check("Sequence { Sequence { 1, 1 }, Sequence { 2, 2 } }", "Sequence{1, 2}->collectNested(x | Sequence{x, x})");
		// The pair x = y = 2 gives 4, so both variables can take the same element.
		check("true", "Set{1, 2}->exists(x, y | x + y = 4)");
		// z = 1 is <= every x in the source, so forAll holds.
		check("true", "Set{1, 2}->forAll(x, y | Set{1}->exists(z | z <= x))");
		// z > x would need 1 > x, and no x in Set{1, 2} gives that.
		check("false", "Set{1, 2}->exists(x, y | Set{1}->forAll(z | z > x))");
		check("Bag { 'x', 'x' }", "Set{1, 2}->collect(x | 'x')");
		// '' gets 's' once per element, giving 'ss'.
		check("'ss'", "Set{1, 2}->iterate(i; s : String = '' | s.concat('s'))");
		// The variable x and the literal 'x' are kept apart.
		check("'xy'", "let x : String = 'y' in 'x'.concat(x)");
		// The inner iterator sees the outer x; y = 1 < x holds for 2 and 3.
		check("Set { 2, 3 }", "Set{1, 2, 3}->select(x | Set{1, 2}->exists(y | y < x))");
		// The accumulator has no declared type: 0+1+2+3 = 6.
		check("6", "Set{1, 2, 3}->iterate(i; acc = 0 | acc + i)");
		refused("Bad type: the type of the body expression in a 'select' iterator statement must be Boolean",
				() -> ocl.evaluate("Set{1, 2}->select(x | x)"));
		refused("Interpreter error in the OCL expression: There is a duplicate variable declaration in an iterator",
				() -> ocl.evaluate("Set{1}->forAll(x, x | true)"));
		// In an invariant, self can't be reused as an iterator variable. The message ends with a
		// line break and a second sentence.
		refused("Interpreter error in the OCL expression: In an invariant expression you can not use the keyword "
				+ "'self' to define any iterator variable\nThe query will not be evaluated",
				() -> ocl.evaluate("context Person inv: Person.allInstances()->forAll(self | true)"));
	}

	@Test
	void typesMustConform() throws Exception {
		// Integer and Real can be mixed in one Set.
		check("Set { 1, 2.5 }", "Set{1, 2.5}");
		check("2", "let s : Set(Integer) = Set{1, 2} in s->size()");
		refused("Bad type: There must be conformance type between the types of the elements of a 'Set' collection",
				() -> ocl.evaluate("Set{1, 'a'}"));
		refused("The type of the declared let variable 'x' is 'Integer' but the type of the Ocl expression that "
				+ "obtains its value is 'String'", () -> ocl.evaluate("let x : Integer = 'a' in x"));
		// A declared iterator type must conform to the element type of the source.
		refused("Type Checking Error: The Type of the Iterator Variable Declaration 'String' does not conform to the "
				+ "type of the Source Collection 'Set(Integer)'", () -> ocl.evaluate("Set{1}->forAll(x : String | true)"));
		refused("Bad types: the types of the two expressions in an 'if_then' expression must be the same or must be "
				+ "a subtype o supertype of the other type", () -> ocl.evaluate("if true then 2 else 'a' endif"));
		refused("Bad type: the type of the declared Tuple attribute 'a' (Integer) does not correspond with the type "
				+ "of the expression associated to this attribute (String)", () -> ocl.evaluate("Tuple{a : Integer = 'x'}"));
	}

	@Test
	void navigationGoesThroughGeneralization() throws Exception {
		// ann, bob and sue, with the Student sue counted as a Person.
		check("3", "Person.allInstances()->size()");
		check("acme", "sue.employer");
		check("'SUE'", "sue.oclAsType(Person).name");
		// Only sue is a Student among acme's employees.
		check("Set { sue }", "acme.employees->select(p | p.oclIsKindOf(Student))");
		// oclIsTypeOf checks the exact class, which for sue is Student, so it is false.
		check("false", "sue.oclIsTypeOf(Person)");
		check("true", "ann.name.oclIsTypeOf(String)");
		check("Student", "sue.oclType()");
		// bob has no link, so his employer end is empty.
		check("true", "bob.employer->isEmpty()");
		// school exists only on Student, so it can't be reached from a Person object.
		refused("Bad type: There is not any attribute named 'school' in the class Person", () -> ocl.evaluate("ann.school"));
	}
}
