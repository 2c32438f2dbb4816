/*
 * An EXD card made of an ordered list of sections, plus a layout and a setup. It exposes its
 * sections as its identifiable children and can stream itself together with every section and
 * their descendants. Its context type depends on whether its parent context is the webup.
 */
package it.zenviro.comp.scheda;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.comp.VariableContext;
import it.zenviro.comp.scheda.layout.Layout;
import it.zenviro.comp.scheda.visit.IdentifiableComponentComposite;
import it.zenviro.data.IdentifiableComponent;
import it.zenviro.loocup.connector.reader.Setup;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Stream;

/**
 *  EXD format
 */
public class Scheda extends BasicTelbetixUIComponent  implements IdentifiableComponentComposite{
	private static final long	serialVersionUID	= 1L;
	private List<Section> sections = new ArrayList<Section>();
	private Layout layout;
	private Setup setup;
	
	public void addSection(Section section) {
		this.getSections().add(section);	
	}

	public ComponentType getComponentType() {
		return ComponentType.EXD;
	}

	public Layout getLayout() {
		return layout;
	}

	/**
	 * @return the sections
	 */
	public List<Section> getSections() {
		return sections;
	}

	/**
	 * @param layout the layout to set
	 */
	public void setLayout(Layout layout) {
		this.layout = layout;
	}

	/**
	 * @param sections the sections to set
	 */
	public void setSections(List<Section> sections) {
		this.sections = sections;
	}
	
	@Override
	public VariableContext.ContextType getContextType(){
		// A parent variable context must be set, because equals is called on it. Only when the
		// parent equals getWebup() is this a top-level card (SCH). Otherwise it is a nested
		// section-level card (SEC).
		if(this.getParentVariableContext().equals(getWebup())){
			return VariableContext.ContextType.SCH;
		}else{
			return VariableContext.ContextType.SEC;
		}
	}
	
	@Override
	public List<IdentifiableComponent> getIdentifiableComponents(){
		// The sections are copied into a new list, so adding to or removing from the result leaves
		// this card's sections unchanged.
		return new LinkedList<IdentifiableComponent>(this.getSections());
	}

	@Override
	public boolean getLoaded() {
		// A card counts as loaded only when it has at least one section. After setSections(null)
		// this returns false instead of failing.
		if (this.getSections() != null && this.getSections().size() > 0) {
			return true;
		}
		return false;
	}
	@Override
	public Setup getSetup() {
		return this.setup;
	}
	
	public void setSetup(Setup setup) {
		this.setup = setup;
	}
	
	public Stream<IdentifiableComponent> descendantsStream() {
		// The stream is in pre-order: this card first, then each section followed by its own
		// descendants, in list order.
		return Stream.concat(Stream.of(this), this.getSections().stream().flatMap(sec -> sec.descendantsStream()));
	}
	

}
