/*
 * These tests run OclEvaluator through its whole lifecycle. A class diagram is declared and
 * closed, then objects, values and links are added and the object diagram is closed, and queries
 * are then evaluated into result text. classDiagram and snapshot build a fresh evaluator on each
 * call, which RulesTest reuses, so no two tests share model state. refused pins the exact message
 * of a refused call. After a change to a closed object diagram, these tests call
 * closeObjectDiagram again before the next evaluate.
 */
package core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/** One test per job of the library, each through OclEvaluator. */
class OclEvaluatorTest {

	/** Person(age, name) employed by a Company (roles employees * / employer 0..1), Student a Person. */
	static OclEvaluator classDiagram() throws Exception {
		OclEvaluator ocl = new OclEvaluator();
		ocl.addClass("Person");
		ocl.addClass("Company");
		ocl.addClass("Student");
		ocl.addAttribute("Person", "age", "Integer");
		ocl.addAttribute("Person", "name", "String");
		ocl.addAttribute("Student", "school", "String");
		// Navigating from Company through the role employees yields Persons, as in acme.employees.
		// Navigating from Person through employer yields the Company. The employer end is 0..1,
		// which is why ann.employer prints a single object and not a Set.
		ocl.addAssociation("Person", "Company", "employees", "employer", "*", "0..1");
		// Because of this generalization, person() can set age and name on a Student, and sue can
		// take part in the Person-Company association.
		ocl.addGeneralization("Student", "Person");
		// The class diagram is closed before any object is added.
		ocl.closeClassDiagram();
		return ocl;
	}

	/**
	 * Adds an object and sets its age and name, with values passed as text: age -1 becomes "-1".
	 * The name attribute is the object name upper-cased, so ann.name gives 'ANN', which keeps the
	 * attribute apart from the object name ann.
	 */
	static void person(OclEvaluator ocl, String nameClass, String name, int age) throws Exception {
		ocl.addObject(nameClass, name);
		ocl.addValue(nameClass, "age", name, Integer.toString(age));
		ocl.addValue(nameClass, "name", name, name.toUpperCase());
	}

	/** ann (30) and sue (a Student, 20) work for acme; bob (12) works nowhere. */
	static OclEvaluator snapshot() throws Exception {
		OclEvaluator ocl = classDiagram();
		person(ocl, "Person", "ann", 30);
		person(ocl, "Person", "bob", 12);
		person(ocl, "Student", "sue", 20);
		ocl.addValue("Student", "school", "sue", "MIT");
		ocl.addObject("Company", "acme");
		ocl.addLink("Person", "ann", "employees", "Company", "acme", "employer");
		// sue is linked under her own class Student, using roles declared on Person.
		ocl.addLink("Student", "sue", "employees", "Company", "acme", "employer");
		// The object diagram is closed before the first evaluate.
		ocl.closeObjectDiagram();
		return ocl;
	}

	/**
	 * Passes for any Exception type, but the message must match character for character, so
	 * changing any message text breaks these tests.
	 */
	static void refused(String message, Executable call) {
		assertEquals(message, assertThrows(Exception.class, call).getMessage());
	}

	@Test
	void classDiagramIsBuiltAndItsErrorsRefused() throws Exception {
		OclEvaluator ocl = new OclEvaluator();
		ocl.addClass("Person");
		ocl.addClass("Company");
		refused("Error inserting a class: the class 'Person already exists", () -> ocl.addClass("Person"));
		refused("Error inserting an attribute: the class 'Nope' does not exist",
				() -> ocl.addAttribute("Nope", "age", "Integer"));
		// A range whose lower bound exceeds its upper bound is refused. The same role names are
		// then accepted on the next line.
		refused("The multiplicities are not correct: multiplicity1 = 3..1, multiplicity2 = *",
				() -> ocl.addAssociation("Person", "Company", "staff", "firm", "3..1", "*"));
		ocl.addAssociation("Person", "Company", "staff", "firm", "*", "*");
		ocl.closeClassDiagram();
		ocl.addObject("Person", "ann");
		ocl.addObject("Company", "acme");
		ocl.addLink("Person", "ann", "staff", "Company", "acme", "firm");
		ocl.closeObjectDiagram();
		// With "*" on the staff end, navigation gives a Set even for one object.
		assertEquals("Set { ann }", ocl.evaluate("acme.staff"));
	}

	@Test
	void objectDiagramIsBuiltAndChangedByDeleteLink() throws Exception {
		OclEvaluator ocl = snapshot();
		refused("Error inserting a link: the class 'Person' has not any attribute called 'height'",
				() -> ocl.addValue("Person", "height", "ann", "180"));
		assertEquals("Set { ann, sue }", ocl.evaluate("acme.employees"));
		assertEquals("'ANN'", ocl.evaluate("ann.name"));
		// A role name not in the association makes deleteLink throw. Only the fact that it throws
		// is checked, not the message.
		assertThrows(Exception.class, () -> ocl.deleteLink("Person", "ann", "staff", "Company", "acme", "employer"));
		ocl.closeObjectDiagram();
		// The link survives the refused delete, and closing again still leaves ann.employer as
		// acme.
		assertEquals("acme", ocl.evaluate("ann.employer"));

		ocl.deleteLink("Person", "ann", "employees", "Company", "acme", "employer");
		ocl.closeObjectDiagram();
		assertEquals("Set { sue }", ocl.evaluate("acme.employees"));
		// Once the only link is gone, the employer end is empty.
		assertEquals("true", ocl.evaluate("ann.employer->isEmpty()"));
	}

	@Test
	void queriesGiveTheirResultAsText() throws Exception {
		OclEvaluator ocl = snapshot();
		// bob (12) is filtered out; sue counts because allInstances of Person includes Student
		// objects. collect gives a Bag, and string values print in quotes.
		assertEquals("Bag { 'ANN', 'SUE' }",
				ocl.evaluate("Person.allInstances()->select(p | p.age > 18)->collect(p | p.name)"));
		// 0+1+2+3+4 = 10.
		assertEquals("10", ocl.evaluate("Sequence{1..4}->iterate(i; s : Integer = 0 | s + i)"));
		// Multiplication binds first: 3*2+1 = 7.
		assertEquals("7", ocl.evaluate("let x : Integer = 3 in x * 2 + 1"));
		// bob.age is 12, so the else branch is taken.
		assertEquals("'no'", ocl.evaluate("if bob.age > 18 then 'yes' else 'no' endif"));
		// The attribute n has no declared type and is still accepted. Attributes print in declared
		// order.
		assertEquals("Tuple { name = 'a', n = 2 }", ocl.evaluate("Tuple{name : String = 'a', n = 2}"));
		refused("Bad type: The type of the second argument in a '+' expression must be Integer or Real",
				() -> ocl.evaluate("1 + 'a'"));
		assertTrue(assertThrows(Exception.class, () -> ocl.evaluate("Person.allInstances()->select("))
				.getMessage().contains("[1,31] expecting:"));
	}

	@Test
	void invariantHoldsOnOneSnapshotAndNotOnAnother() throws Exception {
		OclEvaluator ocl = snapshot();
		// An invariant prints "true" only if it holds for every Person, including sue.
		assertEquals("true", ocl.evaluate("context Person inv: self.age >= 0"));
		// Fails because of bob (12); naming the invariant doesn't change how it is evaluated.
		assertEquals("false", ocl.evaluate("context Person inv adult: self.age >= 18"));
		refused("", () -> ocl.evaluate("context Person inv: Set{1, 2}->select(x, y | true)->isEmpty()"));

		// Adds eve after the object diagram was closed. Closing it again lets the next query see
		// her, and age -1 makes the invariant false.
		person(ocl, "Person", "eve", -1);
		ocl.closeObjectDiagram();
		assertEquals("false", ocl.evaluate("context Person inv: self.age >= 0"));
	}

	@Test
	void addedOperationIsCalledWithItsParameter() throws Exception {
		OclEvaluator ocl = snapshot();
		// The body is OCL text that uses the parameter years, given as name/type pairs. ann: 30 +
		// 5 = 35.
		ocl.addOperation("Person", "ageIn", "Integer", "self.age + years", new String[][] {{"years", "Integer"}});
		assertEquals("35", ocl.evaluate("ann.ageIn(5)"));
		// Only bob stays under 18: 12 + 5 = 17, while sue gives 25 and ann 35.
		assertEquals("Set { bob }", ocl.evaluate("Person.allInstances()->select(p | p.ageIn(5) < 18)"));

		// The body's type is checked against the declared return type when the operation is added,
		// not when it is called.
		refused("Error checking the type of the operation 'label': The type of the body is 'String' but the desired "
				+ "returned type is 'Integer'", () -> ocl.addOperation("Person", "label", "Integer", "self.name", new String[][] {}));
		ocl.addOperation("Person", "adult", "Boolean", "self.age >= 18", new String[][] {});
		assertEquals("Set { ann, sue }", ocl.evaluate("Person.allInstances()->select(p | p.adult())"));
	}

	@Test
	void authorizationConstraintEvaluatesItsBody() throws Exception {
		OclEvaluator ocl = new OclEvaluator();
		ocl.addClass("AuthorizationConstraint");
		ocl.addClass("User");
		ocl.addClass("EntityInstance");
		ocl.addAttribute("AuthorizationConstraint", "body", "String");
		ocl.addAttribute("User", "level", "Integer");
		ocl.addAttribute("EntityInstance", "level", "Integer");
		ocl.closeClassDiagram();
		ocl.addObject("AuthorizationConstraint", "ac");
		ocl.addValue("AuthorizationConstraint", "body", "ac", "caller.level >= self.level");
		ocl.addObject("User", "alice");
		ocl.addValue("User", "level", "alice", "2");
		ocl.addObject("EntityInstance", "low");
		ocl.addValue("EntityInstance", "level", "low", "1");
		ocl.addObject("EntityInstance", "high");
		ocl.addValue("EntityInstance", "level", "high", "3");
		ocl.closeObjectDiagram();
		// The body string is evaluated as OCL. With caller as alice (level 2) and self as low
		// (level 1) it gives 2 >= 1, true; with high (level 3) it gives 2 >= 3, false.
		assertEquals("true", ocl.evaluate("ac.evaluate(alice, low)"));
		assertEquals("false", ocl.evaluate("ac.evaluate(alice, high)"));
	}
}
