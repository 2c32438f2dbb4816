/*
 * A statement that stores one named value in a variable context. It pairs a name holder with a
 * value holder, both set through setters before execute runs.
 */
package it.zenviro.comp.scheda.interpreter.assignments;

import it.zenviro.comp.VariableContext;

/**
 * Rappresent a single varaible assignment.
 * 
 */
public class VariableAssignment implements Statement {
	private VariableName variableName;
	private VariableValue variableValue;

	/**
	 * Take variableName and variableValue and put it in client scope
	 * @param context 
	 */
	public void execute(VariableContext context) {
		// The name and the value must both be set. Each holder's getValue result is passed to
		// putValue.
		context.putValue(this.getVariableName().getValue(), this.getVariableValue().getValue());
	}

	public VariableName getVariableName() {
		return variableName;
	}

	public VariableValue getVariableValue() {
		return variableValue;
	}

	public void setVariableName(VariableName variableName) {
		this.variableName = variableName;
	}

	public void setVariableValue(VariableValue variableValue) {
		this.variableValue = variableValue;
	}
	
	public String toString() {
		String ret = new String();
		
		// An unset name or value shows up as "null" inside the tags, because of string
		// concatenation.
		ret+="<assigment>";
		ret+=variableName;
		ret+=variableValue;
		ret+=("</assigment>");
		
		return ret;
	}
	
	
}
