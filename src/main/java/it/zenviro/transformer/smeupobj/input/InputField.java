package it.zenviro.transformer.smeupobj.input;

import java.io.Serializable;

/**
 * A field of a form; its IO is H when it is hidden.
 */
public class InputField implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Final, so whether the field is hidden cannot change after construction.
	 */
	private final String io;

	public InputField(String io) {
		this.io = io;
	}

	public String getIO() {
		return io;
	}
}
