package it.zenviro.comp;

import it.zenviro.comp.scheda.Scheda;
import it.zenviro.comp.scheda.Section;
import it.zenviro.comp.webup.Webup;

/**
 * Joins the parts the way a caller does.
 */
public final class Wiring {

	private Wiring() {
	}

	/**
	 * Links both ways: the Scheda knows its Webup and the Webup shows the Scheda.
	 */
	public static Scheda scheda(Webup webup) {
		Scheda scheda = new Scheda();
		scheda.setWebup(webup);
		webup.setComponent(scheda);
		return scheda;
	}

	/**
	 * Puts the component in a new Section of the Scheda.
	 */
	public static <T extends TelbetixUIComponent> T join(Scheda scheda, T component) {
		// Each call adds a separate Section, so two joined components never share one; the
		// component takes the Scheda's Webup.
		Section section = new Section();
		section.setParentComponent(scheda);
		scheda.addSection(section);
		component.setParentComponent(section);
		component.setWebup(scheda.getWebup());
		section.addComponent(component);
		return component;
	}
}
