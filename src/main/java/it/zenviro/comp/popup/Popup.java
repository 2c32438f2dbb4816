/*
 * Holds a popup's tree root and its current function string. The overridden key, setup and
 * component type accessors return null, and getLoaded returns false, so a popup never reports a
 * setup, key or type and never counts as loaded.
 */
package it.zenviro.comp.popup;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.transformer.tree.TelbetixTreeNode;

public class Popup extends BasicTelbetixUIComponent {
	
	private static final long		serialVersionUID	= 1L;
	// root of Popup
	private TelbetixTreeNode			root;
	private String					currentFun;

	public TelbetixTreeNode getRoot() {
		return this.root;
	}

	public void setRoot(TelbetixTreeNode root) {
		this.root = root;
	}

	public String getCurrentFun() {
		return currentFun;
	}

	public void setCurrentFun(String currentFun) {
		this.currentFun = currentFun;
	}
	
	@Override
	public String getKey() {
		return null;
	}

	@Override
	public Setup getSetup() {
		return null;
	}

	@Override
	public boolean getLoaded() {
		return false;
	}

	public ComponentType getComponentType() {
		return null;
	}
	
	
}
