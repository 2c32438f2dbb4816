/*
 * Parses text of the form name(value)name(value)… into an AssignmentList and runs it against a
 * VariableContext. compile scans one character at a time and keeps a nesting depth inside the
 * value, so inner parentheses stay part of that value. Each closed top-level group becomes one
 * VariableAssignment.
 */
package it.zenviro.comp.scheda.interpreter.assignments;

import it.zenviro.comp.VariableContext;
import it.zenviro.comp.scheda.interpreter.SyntaxException;

/**
 * Execute a list of assignment from a <code>String</code> and putting result in client scope.
 * 
 */
public class AssigmentExecutor {
	public static void executeAssigment(String expr, VariableContext context) {
		Statement assigmentList = compile(expr);
		assigmentList.execute(context);
	}

	public static Statement compile(String expr) {
		// Null input is rejected here; an empty string passes this check but fails later because
		// no assignment is produced.
		if (expr == null) {
			throw new SyntaxException("Unparsable String: " + expr);

		}

		AssignmentList list = new AssignmentList();
		boolean inValue = false;
		int pCount = 0;

		String statement = "";
		for (int i = 0; i < expr.length(); i++) {
			char c = expr.charAt(i);
			// The first '(' opens the value, and any further '(' inside it raises the depth, so
			// "X(f(1))" keeps "f(1)" intact.
			if (c == '(') {
				if (inValue) {
					pCount++;
				}
				inValue = true;
				statement += c;
			} else if (c == ')') {
				if (inValue && pCount > 0) {
					pCount--;
					statement += c;
				} else if (inValue) {
					inValue = false;
					statement += c;
					list.addAssignment(variableAssignment(statement));
					statement = "";
				} else {
					// A ')' outside any value, as in "A)", is rejected with its position.
					throw new SyntaxException("\"(\" expected at " + expr + "(" + i + ")");
				}
			} else if (c == ' ') {// spazi consentiti solo tra le ( )
				if (inValue) {
					statement += c;
				}
			} else {
				statement += c;
			}
		}
		// Leftover text means a name had no closing group, as in "A(1)B".
		if (!statement.isEmpty()) {
			throw new SyntaxException("\"(\" or \")\"" + " expected in " + statement);
		}

		if (list.getAssignments() == null || list.getAssignments().isEmpty()) {
			throw new SyntaxException("\"Error validating variables in expression" + expr + ": (\" or \")\" expected. Syntax is not valid. Valid syntax is var(val) ");
		}
		return list;// AssignmentList
	}

	private static VariableAssignment variableAssignment(String expr) {
		VariableAssignment ass = new VariableAssignment();
		int aperta = expr.indexOf('(');
		// Using the first '(' and the last ')' keeps nested parentheses in the value: "X(f(1))"
		// gives name "X" and value "f(1)".
		int chiusa = expr.lastIndexOf(')');

		if (aperta == -1 || chiusa == -1) {
			throw new SyntaxException("\"(\" or \")\"" + " expected in " + expr);
		}

		String vname = expr.substring(0, aperta);
		if (vname.isEmpty()) {
			throw new SyntaxException("variable name expected in " + expr);
		} else {
			ass.setVariableName(new VariableName(vname));
		}

		String vvalue = expr.substring(aperta + 1, chiusa);
		ass.setVariableValue(new VariableValue(vvalue));
		return ass;
	}
}
