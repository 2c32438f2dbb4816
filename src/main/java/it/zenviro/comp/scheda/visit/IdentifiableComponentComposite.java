package it.zenviro.comp.scheda.visit;

import it.zenviro.data.IdentifiableComponent;

import java.util.List;

/**
 * A component that holds other {@link IdentifiableComponent}s.
 */
public interface IdentifiableComponentComposite {

	/**
	 * Direct children only, in insertion order; an implementation with none returns an empty list.
	 */
	List<IdentifiableComponent> getIdentifiableComponents();
}
