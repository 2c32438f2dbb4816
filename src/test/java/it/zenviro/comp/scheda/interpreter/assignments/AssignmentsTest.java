/*
 * Checks two ways of filling a Webup's variables: parsing an assignment string of NAME(value)
 * pairs, and reading Variable elements with Cod and Value attributes from XML. The tests pin down
 * name case, nested parentheses, malformed input, duplicate names and which XML section is read.
 */
package it.zenviro.comp.scheda.interpreter.assignments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import it.zenviro.comp.scheda.interpreter.SyntaxException;
import it.zenviro.comp.webup.Webup;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AssignmentsTest {

	@Test
	public void assignVariablesFromExpression() {
		Webup webup = new Webup();
		AssigmentExecutor.executeAssigment("A(1) B(x y) C(f(2))", webup);
		assertEquals("1", webup.getValue("A"));
		// B is set but b is read, so the lookup is expected to ignore the case of the name.
		assertEquals("x y", webup.getValue("b"));
		// Inner parentheses stay in the value: "f(2)" runs up to the close that matches its open.
		assertEquals("f(2)", webup.getValue("C"));
	}

	@Test
	public void badExpressionRaisesSyntaxException() {
		// Each input must raise SyntaxException: an unclosed value, an empty string, a close
		// before an open, and a value with no name.
		for (String expression : new String[] {"A(1", "", "A)1(", "(1)"}) {
			try {
				AssigmentExecutor.executeAssigment(expression, new Webup());
				fail(expression);
			} catch (SyntaxException e) {
				// expected
			}
		}
	}

	@Test
	public void initialVariablesFromXml() {
		String xml = "<Variables><Variable Cod=\"A\" Value=\"1\"/><Variable Cod=\"B\" Value=\"x y\"/><Variable Cod=\"A\" Value=\"3\"/></Variables>";
		Webup webup = new Webup();
		InitVariablesAssigmentExecutor.executeAssigment(xml, webup);
		// the first Variable of a name wins
		assertEquals("1", webup.getValue("A"));
		assertEquals("x y", webup.getValue("B"));

		Map<String, String> expected = new HashMap<>();
		expected.put("A", "3");
		expected.put("B", "x y");
		// Unlike executeAssigment, readMapFromTag keeps the last duplicate, so A maps to 3 here; a
		// tag that is absent gives an empty map.
		assertEquals(expected, InitVariablesAssigmentExecutor.readMapFromTag(xml, "Variables"));
		assertEquals(new HashMap<>(), InitVariablesAssigmentExecutor.readMapFromTag(xml, "Other"));

		// the Variable elements of a later section are not read
		String sections = "<Wup><Variables><Variable Cod=\"A\" Value=\"1\"/></Variables><Other><Variable Cod=\"B\" Value=\"2\"/></Other></Wup>";
		assertEquals(Collections.singletonMap("A", "1"), InitVariablesAssigmentExecutor.readMapFromTag(sections, "Variables"));
		Webup other = new Webup();
		InitVariablesAssigmentExecutor.executeAssigment(sections, other);
		assertNull(other.getValue("B"));
	}
}
