/*
 * Checks how components link together: Webup and Dialog history, a Dyn handing its variables and
 * parent to a delegate, and how a Scheda lists its sections and descendants. Each test builds its
 * parts through Wiring, which links every Section to its Scheda and every component to the
 * Scheda's Webup.
 */
package it.zenviro.comp.scheda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import it.zenviro.comp.VariableContext.ContextType;
import it.zenviro.comp.Wiring;
import it.zenviro.comp.dyn.Dyn;
import it.zenviro.comp.matrix.Matrix;
import it.zenviro.comp.tree.Tree;
import it.zenviro.comp.unknown.UnknownComponent;
import it.zenviro.comp.webup.Dialog;
import it.zenviro.comp.webup.Webup;
import it.zenviro.data.IdentifiableComponent;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.Test;

public class SchedaTest {

	private final Webup webup = new Webup();

	@Test
	public void webupNavigation() {
		assertTrue(webup.getComponent() instanceof UnknownComponent);
		assertFalse(webup.existAttribute("Refresh"));
		Scheda first = Wiring.scheda(webup);
		// Pushing and then going back returns to the same Scheda and leaves no history.
		webup.pushHistory();
		webup.backHistory();
		assertSame(first, webup.getComponent());
		assertFalse(webup.hasHistory());

		Tree second = new Tree();
		second.setRoot(new TelbetixTreeNode(new TelbetixObject()));
		// After switching to the Tree and pushing, going back restores the first Scheda.
		webup.setComponent(second);
		webup.pushHistory();
		assertTrue(webup.hasHistory());
		webup.setFun("F(TRE;X;Y)");
		// The Webup forwards setFun to whatever component it currently shows.
		assertEquals("F(TRE;X;Y)", second.getFun());
		webup.backHistory();
		assertSame(first, webup.getComponent());
		webup.setFun("F(EXD;A;B)");
		assertEquals("F(EXD;A;B)", webup.getFun());

		Dialog dialog = new Dialog();
		dialog.setComponent(first);
		// One push leaves no dialog history to go back to; a second push does, and going back
		// shows the first component.
		dialog.pushDialogHistory();
		assertFalse(dialog.hasDialogHistory());
		dialog.setComponent(second);
		dialog.pushDialogHistory();
		assertTrue(dialog.hasDialogHistory());
		dialog.backDialogHistory();
		assertSame(first, dialog.getComponent());
	}

	@Test
	public void dynDelegate() {
		Scheda scheda = Wiring.scheda(webup);
		scheda.putValue("CLI", "C001");
		Dyn dyn = Wiring.join(scheda, new Dyn());
		dyn.putValue("ROW", "3");
		Section section = dyn.getParentComponent();
		Matrix matrix = new Matrix();
		// The delegate shares the Dyn's variables both ways, and takes the Dyn's section and
		// Webup.
		dyn.setDelegate(matrix);

		assertEquals("3", matrix.getValue("ROW"));
		assertSame(section, matrix.getParentComponent());
		assertSame(webup, matrix.getWebup());
		assertSame(webup, dyn.getWebup());
		matrix.putValue("COL", "AMOUNT");
		assertEquals("AMOUNT", dyn.getValue("COL"));
		// findValue climbs from the Dyn's own variables to the Scheda, which holds CLI.
		assertEquals("C001", dyn.findValue("CLI"));
		assertSame(scheda, dyn.getParentVariableContext());
		assertEquals(ContextType.SEC, dyn.getContextType());
		assertFalse(dyn.getLoaded());
	}

	@Test
	public void schedaStructure() {
		Scheda scheda = Wiring.scheda(webup);
		Matrix matrix = Wiring.join(scheda, new Matrix());
		Section first = matrix.getParentComponent();
		Tree tree = new Tree();
		first.addComponent(tree);
		Dyn dyn = Wiring.join(scheda, new Dyn());
		Section second = dyn.getParentComponent();
		second.setType("TAB");
		Scheda inner = new Scheda();
		dyn.setDelegate(inner);
		Section innerSection = new Section();
		inner.addSection(innerSection);

		// Descendants come in depth-first order with each parent before its children, and the walk
		// continues through the Dyn into its delegate Scheda.
		assertEquals(Arrays.asList(scheda, first, matrix, tree, second, dyn, inner, innerSection),
				scheda.descendantsStream().collect(Collectors.toList()));
		assertEquals(ContextType.SCH, scheda.getContextType());
		// A Scheda placed inside a Dyn reports the SEC context type instead of SCH.
		assertEquals(ContextType.SEC, inner.getContextType());
		// A section with no type counts as an accordion, and type TAB makes it a tab.
		assertTrue(first.isAccordion());
		assertTrue(second.isTab());
		assertTrue(scheda.getLoaded());
		assertEquals(Arrays.<IdentifiableComponent>asList(first, second), scheda.getIdentifiableComponents());
		assertEquals(Arrays.<IdentifiableComponent>asList(matrix, tree), first.getIdentifiableComponents());
		assertEquals(Collections.<IdentifiableComponent>singletonList(innerSection), dyn.getIdentifiableComponents());
		// With a Matrix as the delegate, the Dyn no longer exposes the inner Scheda's section.
		dyn.setDelegate(new Matrix());
		assertTrue(dyn.getIdentifiableComponents().isEmpty());
		assertEquals(Collections.<IdentifiableComponent>singletonList(scheda), webup.getIdentifiableComponents());
	}
}
