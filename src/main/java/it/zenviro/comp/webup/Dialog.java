package it.zenviro.comp.webup;

import it.zenviro.comp.TelbetixUIComponent;

import java.util.Stack;

public class Dialog {
	
	/**
	 * Per gestire l'history dei dialoghi ed emulare
	 * bottone back del browser.
	 */
	private final Stack<TelbetixUIComponent> dialogHistory = new Stack<TelbetixUIComponent>();	
	
	/**
	 * Componente generico
	 */
	private TelbetixUIComponent component;
	
	/**
	 * @return the component
	 */
	public TelbetixUIComponent getComponent() {
		return component;
	}
	
	/**
	 * @param component the component to set
	 */
	public void setComponent(TelbetixUIComponent component) {
		this.component = component;
	}
	
	public boolean hasDialogHistory() {
		if (dialogHistory.size() > 1) {
			return true;
		}
		return false;
	}

	public void pushDialogHistory() {
		if (getComponent() != null) {
			dialogHistory.push(getComponent());
		}
	}

	public void backDialogHistory() {
		if (dialogHistory.size() > 1) {
			dialogHistory.pop();
			setComponent(dialogHistory.peek());
		}
	}
	
}
