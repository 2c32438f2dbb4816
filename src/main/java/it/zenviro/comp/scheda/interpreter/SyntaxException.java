/*
 * An unchecked parsing-error exception. The message constructors prefix "Syntax Error: ", while
 * the cause-only constructor takes its message from the cause.
 */
package it.zenviro.comp.scheda.interpreter;

/**
 * Exception thrown for parsing errors. 
 *
 */
public class SyntaxException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SyntaxException(String message) {
		super("Syntax Error: " + message);
	}

	public SyntaxException(String message, Throwable cause) {
		super("Syntax Error: " + message, cause);
		
	}

	public SyntaxException(Throwable cause) {
		super(cause);
		
	}

	
}
