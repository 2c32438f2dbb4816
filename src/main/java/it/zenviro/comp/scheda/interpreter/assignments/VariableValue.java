/*
 * Holds the value side of an assignment as an unchanging string, which toString prints wrapped in
 * variable-value tags.
 */
package it.zenviro.comp.scheda.interpreter.assignments;

/**
 * The value of a {@link VariableAssignment}.
 * 
 */
public class VariableValue {
	private final String value;

	public VariableValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public String toString() {
		return "<variable-value>" + value + "</variable-value>";
	}
}
