/*
 * Collects the objects of an image-list component and reads its display options from the "IML"
 * attribute section of its setup. Each option getter queries the setup again on every call, so a
 * setup must be set before any of them runs. The object list is created on the first add, and the
 * component counts as loaded from then on.
 */
package it.zenviro.comp.iml;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.LinkedList;
import java.util.List;

public class ImageList extends BasicTelbetixUIComponent {

	private static final long serialVersionUID = 1L;

	private List<TelbetixObject> telbetixObjects;

	private Setup setup;
	private String debugInfo;

	public void addTelbetixObject(TelbetixObject telbetixObject) {
		// The list is created lazily as a LinkedList, so adding to a fresh component works without
		// calling setTelbetixObjects first.
		if (getTelbetixObjects() == null) {
			this.telbetixObjects = new LinkedList<>();
		}
		this.telbetixObjects.add(telbetixObject);
	}

	@Override
	public ComponentType getComponentType() {
		return ComponentType.IML;
	}

	public boolean isPaginator() {
		// Paging is on whenever a PageSize value exists, whatever its text; a non-numeric value
		// makes getPageSize and getRowNumber throw NumberFormatException.
		if (this.setup.getAttributes("IML").get("PageSize") != null) {
			return true;
		}
		return false;
	}

	public Integer getColumnSize() {
		return this.setup.getAttributes("IML").get("Columns") == null ? null
				: Integer.valueOf(this.setup.getAttributes("IML").get("Columns"));
	}

	public Integer getRowSize() {
		return this.setup.getAttributes("IML").get("Rows") == null ? null
				: Integer.valueOf(this.setup.getAttributes("IML").get("Rows"));
	}

	public Integer getPageSize() {
		if (isPaginator()) {
			return Integer.valueOf(this.setup.getAttributes("IML").get("PageSize"));
		} else {
			return null;
		}
	}

	/**
	 * With paging this is the page size, so PageSize "12" gives 12 even if 40 objects are held;
	 * without paging it is the total object count.
	 */
	public Integer getRowNumber() {
		if (isPaginator()) {
			return Integer.valueOf(this.setup.getAttributes("IML").get("PageSize"));
		} else {
			return getTelbetixObjectSize();
		}
	}

	/**
	 * Requires the object list to exist, through an add or the setter.
	 */
	public int getTelbetixObjectSize() {
		return telbetixObjects.size();
	}

	public boolean isText() {
		// Text is the default: an absent ImageText, or one equal to "Text" ignoring case, gives
		// true, while "Code" or "Both" give false.
		if (this.setup.getAttributes("IML").get("ImageText") != null) {
			if (!this.setup.getAttributes("IML").get("ImageText").equalsIgnoreCase("Text")) {
				return false;
			}
		}
		return true;
	}

	public boolean isCode() {
		if (this.setup.getAttributes("IML").get("ImageText") != null) {
			if (this.setup.getAttributes("IML").get("ImageText").equalsIgnoreCase("Code")) {
				return true;
			}
		}
		return false;
	}

	public boolean isBoth() {
		if (this.setup.getAttributes("IML").get("ImageText") != null) {
			if (this.setup.getAttributes("IML").get("ImageText").equalsIgnoreCase("Both")) {
				return true;
			}
		}
		return false;
	}

	public List<TelbetixObject> getTelbetixObjects() {
		return telbetixObjects;
	}

	public void setTelbetixObjects(List<TelbetixObject> telbetixObjects) {
		this.telbetixObjects = telbetixObjects;
	}

	@Override
	public String getDebugInfo() {
		return debugInfo;
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	@Override
	public boolean getLoaded() {
		if (getTelbetixObjects() != null) {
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
