package it.zenviro.comp.scheda.layout;

import java.io.Serializable;

/**
 * The layout of a component.
 */
public class Layout implements Serializable {

	private static final long serialVersionUID = 1L;
}
