package it.zenviro.comp;

import it.zenviro.comp.webup.Webup;
import it.zenviro.data.IdentifiableComponent;

import java.util.List;
import java.util.Map;

public interface VariableContext extends IdentifiableComponent {

	public static enum ContextType {
		WUP, SCH, SEC;
	}
	
	public ContextType getContextType();
				
	public String findValue(String name);
	
	public String getValue(String name);
	/**
	 * Puts a variable value in this component local variable defs
	 * @param name
	 * @param value
	 */
	void putValue(String name, String value);
	
	Map<String, String> getVariables();
	
	/**
	 * Returns the parent {@link VariableContext}
	 * @return the parent {@link VariableContext}
	 */
	public VariableContext getParentVariableContext();
	
	List<VariableContext> getAnchestors();

	void setWebup(Webup webup);
	Webup getWebup();
}
