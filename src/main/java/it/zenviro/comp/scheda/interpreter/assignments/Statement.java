/*
 * A statement executed against a variable context.
 */
package it.zenviro.comp.scheda.interpreter.assignments;

import it.zenviro.comp.VariableContext;

public interface Statement {

	public void execute(VariableContext context);
}
