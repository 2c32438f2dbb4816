/*
 * Defines how expressions are evaluated and variable assignments applied against a given
 * VariableContext.
 */
package it.zenviro.variables;

import it.zenviro.comp.VariableContext;
import it.zenviro.setup.TelbetixVariables;

import java.io.Serializable;

/**
 *
 * Responsible for the management of components variables
 *
 *
 */
public interface VariableManager extends Serializable {

  String evaluateExpression(VariableContext context, String expression);

  void executeAssignments(VariableContext context,   TelbetixVariables var);

}
