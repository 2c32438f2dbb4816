/*
 * Component reported as type SPL that carries no setup and always counts as loaded.
 */
package it.zenviro.comp.spl;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;

public class SpotLight extends BasicTelbetixUIComponent {


	private static final long serialVersionUID = 1L;

	@Override
	public ComponentType getComponentType() {
		return ComponentType.SPL;
	}
	
	@Override
	public Setup getSetup() {
		// Nothing is configured for this component, so callers receive null.
		return null;
	}

	@Override
	public boolean getLoaded() {
		return true;
	}
}
