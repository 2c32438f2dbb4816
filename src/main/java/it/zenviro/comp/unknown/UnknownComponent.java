/*
 * Component of type UNK whose name and setup are supplied from outside through its setters; it
 * never reports itself as loaded and offers no debug information.
 */
package it.zenviro.comp.unknown;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;

public class UnknownComponent
		extends BasicTelbetixUIComponent {
	
	private static final long serialVersionUID = 1L;
	private String name;
	/**
	 * Stays null until setSetup is called; getSetup returns whatever was last set.
	 */
	private Setup setup;
	
	/* (non-Javadoc)
	 * @see it.zenviro.comp.TelbetixUIComponent#getComponentType()
	 */
	@Override
	public ComponentType getComponentType() {
		return ComponentType.UNK;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String getDebugInfo() {
		return null;
	}
	
	@Override
	public boolean getLoaded() {
		return false;
	}
	
	public void setSetup(Setup setup) {
		this.setup = setup;			
	}
	
	@Override
	public Setup getSetup() {
		return setup;
	}	
}
