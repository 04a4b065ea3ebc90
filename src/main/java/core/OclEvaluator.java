/*
 * Puts one facade over a State and an Evaluator. Model-building calls go straight to the state,
 * closeClassDiagram applies inheritance and creates the evaluator, and closeObjectDiagram prepares
 * the evaluator's collections. The evaluator exists only after closeClassDiagram, so
 * closeObjectDiagram, addOperation and evaluate need that call first. Operation bodies and queries
 * go through the same parse step, which turns OCL text into a Tree before the evaluator sees it.
 */
package core;

import core.oclLex.interpreter.Interpreter;
import core.oclLex.lexer.Lexer;
import core.oclLex.node.Start;
import core.oclLex.parser.Parser;
import core.tree.Tree;

import java.io.PushbackReader;
import java.io.StringReader;
import java.util.Arrays;

/**
 * The entry to the evaluator: builds a class diagram and an object diagram,
 * then evaluates OCL queries and invariants on them.
 */
public class OclEvaluator {

    private State state;
    /**
     * Stays null until closeClassDiagram runs.
     */
    private Evaluator evaluator;

    public OclEvaluator() {
        state = new State();
        state.initialize();
    }

    public void addClass(String name) throws Exception {
        state.addClass(name);
    }

    public void addAttribute(String nameClass, String nameAttribute, String type) throws Exception {
        state.addAttribute(nameClass, nameAttribute, type);
    }

    public void addAssociation(String class1, String class2, String role1, String role2,
            String multiplicity1, String multiplicity2) throws Exception {
        state.addAssociation(class1, class2, role1, role2, multiplicity1, multiplicity2);
    }

    public void addGeneralization(String subClass, String superClass) throws Exception {
        state.addGeneralization(subClass, superClass);
    }

    /**
     * Inheritance is applied before the class diagram is turned into arrays, and the evaluator is
     * built only after both steps.
     */
    public void closeClassDiagram() throws Exception {
        state.applyInheritance();
        state.classDiagramToArray();
        evaluator = new Evaluator(state);
    }

    public void addObject(String nameClass, String nameObject) throws Exception {
        state.addObject(nameClass, nameObject);
    }

    public void addValue(String nameClass, String nameAttribute, String nameObject, String value) throws Exception {
        state.addValue(nameClass, nameAttribute, nameObject, value);
    }

    public void addLink(String class1, String object1, String role1, String class2, String object2,
            String role2) throws Exception {
        state.addLink(class1, object1, role1, class2, object2, role2);
    }

    public void deleteLink(String class1, String object1, String role1, String class2, String object2,
            String role2) throws Exception {
        state.deleteLink(class1, object1, role1, class2, object2, role2);
    }

    public void closeObjectDiagram() throws Exception {
        state.objectDiagramToArray();
        evaluator.initializeCollections();
    }

    /**
     * @param body OCL text of the operation's body
     * @param params {name, type} of each parameter
     */
    public void addOperation(String contextClass, String name, String returnType, String body,
            String[][] params) throws Exception {
        // initializeOperations stores Object[] pairs back into the params
        state.addOperation(contextClass, name, returnType, parse(body),
                Arrays.copyOf(params, params.length, Object[].class));
        // The body is parsed while the argument list is built, so a syntax error throws before the
        // state stores anything, and only failures from initializeOperations reach the rollback
        // below.
        try {
            evaluator.initializeOperations();
        } catch (Exception e) {
            // a refused operation is not kept
            state.getOclOperations().remove(name);
            state.getNameOclOperations().remove(name);
            throw e;
        }
    }

    /**
     * Evaluates a query or an invariant ("context C inv [name]: expression").
     * @return the result as text
     */
    public String evaluate(String ocl) throws Exception {
        // The result and its type are read back from the evaluator after evaluation, not returned
        // by the evaluate call.
        evaluator.evaluate(parse(ocl));
        return evaluator.outputFormat(evaluator.getResultType(), evaluator.getResult());
    }

    public void exit() throws Exception {
        state.exit();
    }

    /**
     * Lexes and parses the text, then walks the syntax tree with an Interpreter that builds the
     * Tree the evaluator uses.
     */
    private static Tree parse(String ocl) throws Exception {
        Start ast = null;
        Interpreter interp = new Interpreter();
        try {
            ast = new Parser(new Lexer(new PushbackReader(new StringReader(ocl), 1024))).parse();
        } catch (Exception e) {
            // Any parser or lexer exception is rewrapped with its message, so callers see one
            // exception type.
            throw new Exception("Parsing error in the OCL expression: " + e.getMessage());
        }
        // The catch always throws, so ast is never null when apply is reached.
        ast.apply(interp);
        // The interpreter records errors instead of throwing, so a non-null error is turned into
        // an exception here before any tree is returned.
        if (interp.getError() != null) {
            throw new Exception("Interpreter error in the OCL expression: " + interp.getError());
        }
        return interp.getTree();
    }
}
