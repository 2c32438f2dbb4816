/*
 * Holds the input fields of a form and one of three modes. Each isIn check compares against the
 * current mode, so until setMode is called all three return false.
 */
package it.zenviro.transformer.table.form;

import it.zenviro.transformer.smeupobj.input.InputField;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * A form: its input fields and the mode it is in.
 */
public class TelbetixForm implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Only one mode is held at a time, so setting one makes the other two checks false.
	 */
	public enum Mode {
		INSERT, UPDATE, DELETE
	}

	/**
	 * setInputFieldList replaces this list with the caller's own list.
	 */
	private List<InputField> inputFieldList = new LinkedList<>();
	private String debugInfo;
	private Mode mode;

	public List<InputField> getInputFieldList() {
		return inputFieldList;
	}

	public void setInputFieldList(List<InputField> inputFieldList) {
		this.inputFieldList = inputFieldList;
	}

	public String getDebugInfo() {
		return debugInfo;
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public boolean isInInsertMode() {
		return mode == Mode.INSERT;
	}

	public boolean isInUpdateMode() {
		return mode == Mode.UPDATE;
	}

	public boolean isInDeleteMode() {
		return mode == Mode.DELETE;
	}
}
