/*
 * Holds an FBK-type UI component: an object whose exec and testo values are exposed as action and
 * text, and a data holder that supplies the component's messages.
 */
package it.zenviro.comp.fbk;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.fbk.FBKData;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.List;

public class FBK extends BasicTelbetixUIComponent {

	private static final long serialVersionUID = 1L;
	private Setup setup;
	private TelbetixObject telbetixObject;
	private FBKData data;

	@Override
	public ComponentType getComponentType() {
		return ComponentType.FBK;
	}

	/**
	 * Delegates to the object, so setTelbetixObject must be called first or this throws
	 * NullPointerException; getText has the same precondition.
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

	public FBKData getData() {
		return data;
	}

	public void setData(FBKData data) {
		this.data = data;
	}

	/**
	 * Messages come from the data holder, so setData must be called before this.
	 */
	@Override
	public List<TelbeTixMessage> getMessages() {
		return getData().getMessages();
	}

	/**
	 * Reports not loaded whatever object or data has been set.
	 */
	@Override
	public boolean getLoaded() {
		return false;
	}

	@Override
	public Setup getSetup() {
		return setup;
	}
}
