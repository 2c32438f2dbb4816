package it.zenviro.comp.scheda.interpreter.expressions;

import it.zenviro.comp.VariableContext;
import it.zenviro.comp.scheda.interpreter.SyntaxException;

/**
 * Replaces the <code>[NAME]</code> references of an expression with the values of the variables.
 * 
 */
public class ExpressionEvaluator {

	/**
	 * Each <code>[NAME]</code> (NAME may carry <code>:start:length</code>) becomes the value that
	 * the context finds for NAME, or the empty string for an unknown variable.
	 * 
	 * @param expression the expression
	 * @param context the context where the variables are looked for
	 * @return the evaluated expression
	 */
	public String evaluateExpression(String expression, VariableContext context) {
		StringBuilder result = new StringBuilder();
		int from = 0;
		int open;
		while ((open = expression.indexOf('[', from)) != -1) {
			int close = expression.indexOf(']', open);
			if (close == -1) {
				throw new SyntaxException("\"]\" expected in " + expression);
			}
			String value = context.findValue(expression.substring(open + 1, close));
			result.append(expression, from, open).append(value == null ? "" : value);
			from = close + 1;
		}
		return result.append(expression.substring(from)).toString();
	}
}
