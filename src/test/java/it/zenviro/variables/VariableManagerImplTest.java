/*
 * Checks how VariableManagerImpl and the components resolve and assign variables across nested
 * scopes: a Webup at the top, a Scheda wired under it and a component under the Scheda. findValue
 * climbs from a component through its parents, while getValue reads only the component's own
 * variables. Assignments are routed by kind of expression to the Scheda, the component or the
 * Webup, and a Scheda nested in another behaves as a section.
 */
package it.zenviro.variables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import it.zenviro.comp.VariableContext.ContextType;
import it.zenviro.comp.Wiring;
import it.zenviro.comp.scheda.Scheda;
import it.zenviro.comp.scheda.interpreter.SyntaxException;
import it.zenviro.comp.unknown.UnknownComponent;
import it.zenviro.comp.webup.Webup;
import it.zenviro.setup.TelbetixVariables;

import org.junit.Test;

public class VariableManagerImplTest {

	private final Webup webup = new Webup();
	/**
	 * JUnit builds a new instance for each test method, so these fields are fresh in every test
	 * and values put by one test do not reach another.
	 */
	private final Scheda scheda = Wiring.scheda(webup);
	private final UnknownComponent component = Wiring.join(scheda, new UnknownComponent());
	private final VariableManagerImpl manager = new VariableManagerImpl();

	@Test
	public void variableScopesAndExpressions() {
		webup.putValue("USER", "ROSSI MARIO");
		scheda.putValue("CLI", "C001");
		component.putValue("ROW", "3");
		scheda.putValue("REF", "[ROW]");

		// ROW is found as row, so names match regardless of case.
		assertEquals("3", component.findValue("row"));
		assertEquals("C001", component.findValue("CLI"));
		assertNull(component.getValue("CLI"));
		// USER:1:5 takes 5 characters from position 1 of ROSSI MARIO, giving ROSSI.
		assertEquals("ROSSI", component.findValue("USER:1:5"));
		// Lookups only go upward: the Scheda does not see the component's ROW.
		assertNull(scheda.findValue("ROW"));

		assertEquals("C001-ROSSI", manager.evaluateExpression(component, "[CLI]-[USER:1:5]"));
		// a value that holds a reference is evaluated again
		assertEquals("row 3", manager.evaluateExpression(component, "row [REF]"));
		// An empty expression gives null, not an empty string.
		assertNull(manager.evaluateExpression(component, ""));
	}

	@Test
	public void unknownVariableIsEmptyAndUnclosedReferenceIsAnError() {
		// An unknown name expands to nothing, so A[NONE]B gives AB.
		assertEquals("AB", manager.evaluateExpression(component, "A[NONE]B"));
		try {
			manager.evaluateExpression(component, "A[CLI");
			fail();
		} catch (SyntaxException e) {
			assertTrue(e.getMessage().startsWith("Syntax Error"));
		}
	}

	@Test
	public void assignmentsLandInTheirScopes() {
		component.putValue("ROW", "3");
		TelbetixVariables variables = new TelbetixVariables();
		variables.getSchExpressions().add("A([ROW])");
		variables.getSscExpressions().add("B(2)");
		variables.getSecExpressions().add("C(3)");
		variables.getLooExpressions().add("D(4)");
		// Sch and Ssc expressions land in the Scheda, Sec in the component and Loo in the Webup;
		// [ROW] is expanded before the assignment, so A becomes 3.
		manager.executeAssignments(component, variables);

		assertEquals("3", scheda.getValue("A"));
		assertEquals("2", scheda.getValue("B"));
		assertEquals("3", component.getValue("C"));
		assertEquals("4", webup.getValue("D"));
		assertNull(scheda.getValue("C"));
	}

	@Test
	public void nestedSchedaIsASectionContext() {
		Scheda inner = Wiring.join(scheda, new Scheda());
		UnknownComponent deep = Wiring.join(inner, new UnknownComponent());
		TelbetixVariables variables = new TelbetixVariables();
		variables.getSchExpressions().add("A(1)");
		variables.getSscExpressions().add("B(2)");
		variables.getSecExpressions().add("C(3)");
		manager.executeAssignments(deep, variables);

		// A Scheda joined under another Scheda reports the SEC context type.
		assertEquals(ContextType.SEC, inner.getContextType());
		assertEquals("1", scheda.getValue("A"));
		assertEquals("2", scheda.getValue("B"));
		assertEquals("3", deep.getValue("C"));
		// Sch and Ssc skip the inner Scheda and go to the outer one, while Sec goes to the deepest
		// component, so the inner Scheda gets nothing.
		assertTrue(inner.getVariables().isEmpty());
		// findValue from the deep component climbs through the inner Scheda to reach A in the
		// outer one.
		assertEquals("1", deep.findValue("A"));
	}
}
