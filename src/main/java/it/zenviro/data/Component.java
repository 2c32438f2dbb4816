/*
 * Qualifier annotation for dependency injection that tells beans apart by a ComponentType; it is
 * kept at runtime and may be placed on types, fields, methods and parameters.
 */
package it.zenviro.data;

import it.zenviro.comp.ComponentType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.inject.Qualifier;

/**
 *
 * Qualifies a bean by its component type.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
public @interface Component {

  ComponentType value();
}
