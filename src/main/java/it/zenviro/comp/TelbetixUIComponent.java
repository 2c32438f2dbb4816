package it.zenviro.comp;

import it.zenviro.comp.scheda.Section;
import it.zenviro.dyn.Dynamism;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;

import java.util.List;

/**
 * A component in the UI tree that is also a VariableContext, so variables it lacks are resolved
 * through its ancestors.
 */
public interface TelbetixUIComponent extends VariableContext {

	public List<TelbeTixMessage> getMessages();
	
	/**
	 * May return null. The base class then treats every attribute as absent and the refresh as
	 * unset.
	 */
	public Setup getSetup();
	
	public UIPopup getUIPopup();
	
	public void setUIPopup(UIPopup uiPopup);

	public boolean hasDynamisms();
	
	/**
	 * Adds a {@link Dynamism} to the component. The new {@link Dynamism} is added after the
	 * existing {@link Dynamism}s
	 * @param dynamism
	 */
	public void addDynamism(Dynamism dynamism);

    public ComponentType getComponentType();

	/**
	 * Returns the list of {@link Dynamism}s attached to this component, or null if none was set.
	 * 
	 * @return the list of {@link Dynamism}s attached to this component, or null if none was set.
	 */
	public List<Dynamism> getDynamisms();

	/**
	 * Returns a list of {@link Dynamism}s with the specified <code>eventName</code> associated to this component, 
	 * if any. Otherwise, an empty list is returned.
	 * 
	 * @param aEventName a String
	 * @return a list of {@link Dynamism}s, if any. Otherwise, an empty list is returned.
	 * @see #getDynamisms()
	 */
	public List<Dynamism> getDynamisms(String aEventName);

	public String getTitle();

	public void setTitle(String title);

	public void setDynamisms(List<Dynamism> dynamisms);

	public void setOid(String oid);

	public void setKey(String key);

	public String getOid();
	
	/**
	 * Returns the key of the component
	 * @return
	 */
	String getKey();

	public String getDebugInfo();

	public String getFun();

	public void setFun(String fun);

	public boolean getLoaded();

	public Section getParentComponent();

	public void setParentComponent(Section aParentComponent);

	/**
	 * Null means no refresh interval is configured.
	 */
	public Integer getRefreshSeconds();

	public String getOTitle();

	public void setOTitle(String oTitle);

	public String getStyleClass();

	public void setStyleClass(String styleClass);

	/**
	 * Check this before getAttributeValue. In the base class that lookup does not guard against a
	 * missing setup or attribute map.
	 */
	boolean existAttribute(String string);

	boolean existAttribute(ComponentType type, String string);

	String getAttributeValue(String string);

	String getAttributeValue(ComponentType type, String string);
	
}
