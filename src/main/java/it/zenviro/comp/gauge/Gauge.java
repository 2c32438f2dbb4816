/*
 * Gauge component whose only state is its element data, and the presence of that data is what
 * marks it loaded.
 */
package it.zenviro.comp.gauge;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.transformer.smeupele.TelbetixElementData;

public class Gauge extends BasicTelbetixUIComponent {

	private static final long serialVersionUID = 1L;
	private TelbetixElementData telbetixElementData;

	/**
	 * No setup is kept for this component, so callers always receive null.
	 */
	@Override
	public Setup getSetup() {
		return null;
	}

	@Override
	public ComponentType getComponentType() {
		return ComponentType.GAU;
	}

	/**
	 * True exactly when setTelbetixElementData has been given a non-null value.
	 */
	@Override
	public boolean getLoaded() {
		if(telbetixElementData!=null) {
			return true;
		}
		return false;
	}

	public TelbetixElementData getTelbetixElementData() {
		return telbetixElementData;
	}

	public void setTelbetixElementData(TelbetixElementData telbetixElementData) {
		this.telbetixElementData = telbetixElementData;
	}

}
