/*
 * IMG component pairing an object, whose exec and testo values serve as action and text, with a
 * separate image URI and a setup; only the object decides whether it is loaded.
 */
package it.zenviro.comp.img;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.transformer.smeupobj.TelbetixObject;

public class Image extends BasicTelbetixUIComponent {

	private static final long serialVersionUID = 1L;
	private Setup setup;
	private TelbetixObject telbetixObject;
	private String telbetixImageURI;

	@Override
	public ComponentType getComponentType() {
		return ComponentType.IMG;
	}

	/**
	 * Requires setTelbetixObject first; with no object this throws NullPointerException, and
	 * getText behaves the same way.
	 */
	public String getAction() {
		return getTelbetixObject().getExec();
	}

	public TelbetixObject getTelbetixObject() {
		return telbetixObject;
	}

	public String getText() {
		return getTelbetixObject().getTesto();
	}

	public void setTelbetixObject(TelbetixObject telbetixObject) {
		this.telbetixObject = telbetixObject;
	}

	/**
	 * The image URI is not considered, so an object alone marks the image loaded.
	 */
	@Override
	public boolean getLoaded() {
		if (getTelbetixObject()!=null) {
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

	public String getTelbetixImageURI() {
		return telbetixImageURI;
	}

	public void setTelbetixImageURI(String telbetixImageURI) {
		this.telbetixImageURI = telbetixImageURI;
	}
}
