/*
 * Builds a small class model with one inheritance link and one association, fills it with two
 * people linked to one company, and adds an operation. It then evaluates each query string in turn
 * and prints either its result or the exception message.
 */
import core.OclEvaluator;

/** A small model and snapshot, then a few OCL queries, an invariant, and a type error. */
public class Example {
	public static void main(String[] args) throws Exception {
		OclEvaluator ocl = new OclEvaluator();
		ocl.addClass("Person");
		ocl.addClass("Company");
		ocl.addClass("Student");
		ocl.addAttribute("Person", "age", "Integer");
		ocl.addAttribute("Person", "name", "String");
		ocl.addAssociation("Person", "Company", "employees", "employer", "*", "0..1");
		ocl.addGeneralization("Student", "Person");
		// Must run before closeObjectDiagram and addOperation, because it creates the evaluator
		// both of them call into.
		ocl.closeClassDiagram();

		ocl.addObject("Person", "ann");
		ocl.addValue("Person", "age", "ann", "30");
		ocl.addValue("Person", "name", "ann", "Ann");
		ocl.addObject("Student", "sue");
		ocl.addValue("Student", "age", "sue", "17");
		ocl.addValue("Student", "name", "sue", "Sue");
		ocl.addObject("Company", "acme");
		ocl.addLink("Person", "ann", "employees", "Company", "acme", "employer");
		ocl.addLink("Student", "sue", "employees", "Company", "acme", "employer");
		ocl.closeObjectDiagram();
		// The body is OCL text that is parsed when added, and each parameter is given as a {name,
		// type} pair.
		ocl.addOperation("Person", "ageIn", "Integer", "self.age + years", new String[][] {{"years", "Integer"}});

		String[] queries = {
			"Person.allInstances()->select(p | p.age > 18)->collect(p | p.name)",
			"acme.employees->size()",
			"sue.employer",
			"sue.ageIn(10)",
			"context Person inv adult: self.age >= 18",
			"1 + 'a'"
		};
		for (String query : queries) {
			// Each query is caught on its own, so a failing one prints its error message and the
			// rest still run.
			try {
				System.out.println(query + "  =>  " + ocl.evaluate(query));
			} catch (Exception e) {
				System.out.println(query + "  =>  error: " + e.getMessage());
			}
		}
		ocl.exit();
	}
}
