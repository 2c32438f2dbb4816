/*
 * A section of a card that holds an ordered list of UI components and renders either as an
 * accordion or as a tab. The choice depends only on its type string. Like the card, it exposes its
 * components as identifiable children and streams itself followed by their descendants.
 */
package it.zenviro.comp.scheda;

import it.zenviro.comp.TelbetixUIComponent;
import it.zenviro.comp.scheda.visit.IdentifiableComponentComposite;
import it.zenviro.data.IdentifiableComponent;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Stream;

public class Section implements IdentifiableComponent,IdentifiableComponentComposite {
	private static final long serialVersionUID = 1L;
    public List<TelbetixUIComponent> components = new LinkedList<TelbetixUIComponent>();
    private String key;
    private Scheda iParentComponent = null;
    /**
     * The default "ACC" makes a newly created section an accordion until setType is called.
     */
    private String type="ACC";
    private String oid;
    private String styleClass="";
    
    
    public boolean isAccordion() {
    	// The match ignores case, so "acc" also counts as an accordion. Any other value, null
    	// included, makes the section a tab.
    	return "ACC".equalsIgnoreCase(type);
	}

	public boolean isTab() {
    	return !isAccordion();
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void addComponent(TelbetixUIComponent component) {
		this.getComponents().add(component);
	}

	public boolean getHasComponents(){
		// A null components list reads as having no components, since this checks the field
		// directly.
		if(this.components!=null && !this.components.isEmpty()){
			return true;
		}
		return false;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return the components
	 */
	public List<TelbetixUIComponent> getComponents() {
		return components;
	}

	/**
	 * @param components the components to set
	 */
	public void setComponents(List<TelbetixUIComponent> components) {
		this.components = components;
	}
	
	public String toString() {
		return new StringBuilder("Section{\"id\": ")
		.append(key)
		.append("\"}")
		.toString();
	}

	public Scheda getParentComponent() {
		return iParentComponent;
	}

	public void setParentComponent(Scheda aScheda) {
		iParentComponent = aScheda;
	}

	@Override
	public List<IdentifiableComponent> getIdentifiableComponents() {
		// The components are copied into a new list, so changes to the result do not reach this
		// section.
		return new LinkedList<IdentifiableComponent>(getComponents());
	}
	
	public Stream<IdentifiableComponent> descendantsStream() {
		// stream of this + flatMap of components
		return Stream.concat(Stream.of(this), this.getComponents().stream()
				.flatMap(c -> c.descendantsStream()));
	}

	public String getOID() {
		return oid;
	}

	public void setOID(String oid) {
		this.oid=oid;
	}

	public String getStyleClass() {
		return styleClass;
	}

	public void setStyleClass(String styleClass) {
		this.styleClass=styleClass;
	}
	
}
