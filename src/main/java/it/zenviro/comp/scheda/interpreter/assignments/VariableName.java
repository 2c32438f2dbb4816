/*
 * Holds the name side of an assignment as an unchanging string, which toString prints wrapped in
 * variable-name tags.
 */
package it.zenviro.comp.scheda.interpreter.assignments;

/**
 * The name of a {@link VariableAssignment}.
 * 
 */
public class VariableName {
	private final String value;

	public VariableName(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return "<variable-name>" + value + "</variable-name>";
	}
}
