/*
 * Holds the state of a label component: a title, a text, an optional object and a setup, each set
 * and read through plain accessors. The component reports its type as LAB and counts as loaded
 * once an object is attached.
 */
package it.zenviro.comp.label;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.transformer.smeupobj.TelbetixObject;

public class Label extends BasicTelbetixUIComponent {
	private static final long serialVersionUID = 1L;
	private String title;
	private String testo;
	private TelbetixObject telbetixObject;
	private Setup setup;

	@Override
	public ComponentType getComponentType() {
		return ComponentType.LAB;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getDebugInfo() {
		return debugInfo;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Package-private, so only code in this package can set the text that getDebugInfo returns.
	 */
	void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}
	
	public TelbetixObject getTelbetixObject() {
		return telbetixObject;
	}

	public void setTelbetixObject(TelbetixObject telbetixObject) {
		this.telbetixObject = telbetixObject;
	}
	
	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	/**
	 * Only the attached object decides this, so a label with a title and text but no object still
	 * reports false.
	 */
	@Override
	public boolean getLoaded() {
		if (getTelbetixObject()  != null) {
			return true;
		}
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
