/*
 * A map component of type MAP with a fixed title, which stores only its setup, never reports
 * itself loaded and returns no debug info.
 */
package it.zenviro.comp.map;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;

public class TelbetixMap extends BasicTelbetixUIComponent{
	private static final long serialVersionUID = 1L;

	private Setup setup;
	@Override
	public ComponentType getComponentType() {
		return ComponentType.MAP;
	}
	@Override
	public String getTitle() {
		return "Google map";
	}
	@Override
	public String getDebugInfo() {
		return null;
	}
	/**
	 * The given title is ignored, so getTitle keeps returning the fixed value.
	 */
	@Override
	public void setTitle(String title) {
		
	}
	@Override
	public boolean getLoaded() {
		return false;
	}
	
	@Override
	public Setup getSetup() {
		return setup;
	}
	
	public void setSetup(Setup setup) {
		this.setup = setup;
	}
}
