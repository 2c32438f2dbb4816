/*
 * Runtime instance of the Component annotation whose value() returns the ComponentType given to
 * the constructor, so a component type can be picked in code.
 */
package it.zenviro.data;

import it.zenviro.comp.ComponentType;

import javax.enterprise.util.AnnotationLiteral;

/**
 *
 * Allow to extend required component type.
 */
public class ComponentAnnotationLiteral extends AnnotationLiteral<Component> implements Component {

  private static final long serialVersionUID = 1L;
  
  private final ComponentType t;

  public ComponentAnnotationLiteral(ComponentType t) {
    this.t = t;
  }
  
    @Override
  public ComponentType value() {
      return t;
  }
}
