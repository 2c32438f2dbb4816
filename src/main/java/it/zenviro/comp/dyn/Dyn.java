/*
 * Wraps another UI component whose concrete kind is settled later, forwarding values, variables,
 * parent section, Webup, setup, loading state and debug info to that delegate. Until setDelegate
 * is called, the delegate is an UnknownComponent that collects whatever state is set early, and
 * setDelegate carries that state over to the real component. The wrapper itself keeps only the
 * title and the DYN component type. For tree traversal it reports itself plus the delegate's
 * descendants, and it exposes the delegate's identifiable components when the delegate has any.
 */
package it.zenviro.comp.dyn;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.comp.TelbetixUIComponent;
import it.zenviro.comp.VariableContext;
import it.zenviro.comp.scheda.Section;
import it.zenviro.comp.scheda.visit.IdentifiableComponentComposite;
import it.zenviro.comp.unknown.UnknownComponent;
import it.zenviro.comp.webup.Webup;
import it.zenviro.data.IdentifiableComponent;
import it.zenviro.loocup.connector.reader.Setup;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class Dyn extends BasicTelbetixUIComponent implements IdentifiableComponentComposite {

	private static final long serialVersionUID = 1L;
	private String title;
	
	/**
	 * Starts as a placeholder, so calls made before the real component is known have somewhere to
	 * land.
	 */
	private TelbetixUIComponent delegate = new UnknownComponent();

	public TelbetixUIComponent getDelegate() {
		return delegate;
	}

	@Override
	public void putValue(String name, String value) {
		delegate.putValue(name, value);
	}
	
	/**
	 * Reads the variables, parent and Webup from the old delegate before the field is replaced;
	 * swapping first would lose them. The variables are merged into the new delegate's map, so its
	 * existing entries survive unless a key is overwritten.
	 */
	public void setDelegate(TelbetixUIComponent delegate) {
		delegate.getVariables().putAll(this.delegate.getVariables());
		delegate.setParentComponent(this.delegate.getParentComponent());
		delegate.setWebup(this.delegate.getWebup());
		this.delegate = delegate;
	}

	@Override
	public ComponentType getComponentType() {
		return ComponentType.DYN;
	}
	
	@Override
	public String getTitle() {
		return title;
	}
	
	@Override
	public String getDebugInfo() {
		return getDelegate().getDebugInfo();
	}

	@Override
	public boolean getLoaded() {
		return getDelegate().getLoaded();
	}
	
	/**
	 * Stored on the wrapper rather than the delegate, so a title set before setDelegate survives
	 * the swap.
	 */
	@Override
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public Section getParentComponent() {
		return delegate.getParentComponent();
	}

	@Override
	public void setParentComponent(Section aSection) {
		delegate.setParentComponent(aSection);
	}

	@Override
	public VariableContext.ContextType getContextType() {
		return delegate.getContextType();
	}

	@Override
	public String getValue(String name) {
		return delegate.getValue(name);
	}

	@Override
	public String findValue(String name) {
		return delegate.findValue(name);
	}

	@Override
	public Map<String, String> getVariables() {
		return delegate.getVariables();
	}

	@Override
	public VariableContext getParentVariableContext() {
		return delegate.getParentVariableContext();
	}

	@Override
	public List<VariableContext> getAnchestors() {
		return delegate.getAnchestors();
	}

	@Override
	public Webup getWebup() {
		return delegate.getWebup();
	}

	@Override
	public void setWebup(Webup webup) {
		delegate.setWebup(webup);
	}

	@Override
	public Setup getSetup() {
		return getDelegate().getSetup();
	}

	@Override
	public List<IdentifiableComponent> getIdentifiableComponents() {
		if (delegate instanceof IdentifiableComponentComposite)
			return ((IdentifiableComponentComposite)delegate).getIdentifiableComponents();
		return Collections.<IdentifiableComponent>emptyList();
	}

	@Override
	public Stream<IdentifiableComponent> descendantsStream() {
		return Stream.concat(Stream.of(this), getDelegate().descendantsStream());
	} 

}
