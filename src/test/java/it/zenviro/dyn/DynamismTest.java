/*
 * Checks that a Dyn XML element becomes a Dynamism with its event, targets, title, exec and three
 * kinds of variable expressions, and that a Tree stores dynamisms and finds them by event. It then
 * checks the implicit variables a Dynamism derives from a single object or from a row of named
 * objects.
 */
package it.zenviro.dyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.zenviro.comp.tree.Tree;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.events.XMLEvent;

import org.junit.Test;

public class DynamismTest {

	@Test
	public void dynamismsFromXml() throws Exception {
		// Where lists targets as TYPE;n pairs separated by commas and Base adds one more; only the
		// part before ';' is expected, giving DET, GRA and LOG.
		String xml = "<Dyn When=\"DblClick\" Where=\"DET;1,GRA;2\" Base=\"LOG;1\" Title=\"Detail\" Exec=\"F(EXB;X;Y)\""
				+ " Sch.Var=\"A(1)\" Ssc.Var=\"B(2)\" Sec.Var=\"C(3)\"/>";
		XMLEventReader reader = XMLInputFactory.newInstance().createXMLEventReader(new StringReader(xml));
		XMLEvent event = reader.nextEvent();
		// Skips the start-document event so that transform receives the Dyn start element.
		while (!event.isStartElement()) {
			event = reader.nextEvent();
		}
		Dynamism dynamism = XMLToDynamism.transform(event.asStartElement());
		assertEquals("DblClick", dynamism.getEvent());
		// Compared as sets, so the test does not fix the order of the targets.
		assertEquals(new HashSet<>(Arrays.asList("DET", "GRA", "LOG")), new HashSet<>(dynamism.getTargets()));
		assertEquals("Detail", dynamism.getTitle());
		assertEquals("F(EXB;X;Y)", dynamism.getExec());
		assertEquals(Collections.singletonList("A(1)"), dynamism.getVariables().getSchExpressions());
		assertEquals(Collections.singletonList("B(2)"), dynamism.getVariables().getSscExpressions());
		assertEquals(Collections.singletonList("C(3)"), dynamism.getVariables().getSecExpressions());

		Tree tree = new Tree();
		assertFalse(tree.hasDynamisms());
		assertFalse(tree.hasDoubleClick());
		tree.addDynamism(dynamism);
		tree.addDynamism(new Dynamism());
		assertTrue(tree.hasDynamisms());
		assertTrue(tree.hasDoubleClick());
		// Looked up as "dblclick" yet it matches DblClick, so event names are matched without
		// regard to case; the argument-less Dynamism is not returned.
		assertEquals(Collections.singletonList(dynamism), tree.getDynamisms("dblclick"));
		assertEquals(1, tree.getDynamisms(Dynamism.DEFAULT_EVENT).size());
		assertEquals(2, tree.getDynamisms().size());
	}

	@Test
	public void implicitVariables() {
		TelbetixObject client = new TelbetixObject("CN", "CLI", "C001");
		client.setExec("F(EXB;CLI;DET)");
		Map<String, String> expected = new HashMap<>();
		expected.put("T1", "CN");
		expected.put("P1", "CLI");
		expected.put("K1", "C001");
		expected.put("FU", "F(EXB;CLI;DET)");
		// A single object yields its three constructor values as T1, P1 and K1, and its exec as
		// FU.
		assertEquals(expected, new Dynamism().implicitVariables(client).getImplicitVariables());

		Map<String, TelbetixObject> row = new HashMap<>();
		row.put("CLI", client);
		row.put("AMOUNT", new TelbetixObject("NR", "", "10"));
		expected.clear();
		expected.put("CLI", "C001");
		expected.put("AMOUNT", "10");
		// A row instead maps each column name to the third constructor value of its object.
		assertEquals(expected, new Dynamism().implicitVariables(row).getImplicitVariables());
	}
}
