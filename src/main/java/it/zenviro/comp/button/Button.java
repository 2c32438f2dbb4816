/*
 * Serializable bean for one button, holding an optional TelbetixObject plus type, parameter,
 * description, code and exec strings. The accessors do no checking, so every field stays null
 * until set. ComponentsTest expects popup buttons to be filled from an entry's object: its type,
 * parameter, code, text and exec.
 */
package it.zenviro.comp.button;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;

/**
 * A button of a {@link ButtonList} or of a component's popup.
 */
public class Button implements Serializable {

	private static final long serialVersionUID = 1L;

	private TelbetixObject telbetixObject;
	private String tipo;
	private String parametro;
	private String desc;
	private String codice;
	private String exec;

	public TelbetixObject getTelbetixObject() {
		return telbetixObject;
	}

	public void setTelbetixObject(TelbetixObject telbetixObject) {
		this.telbetixObject = telbetixObject;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getParametro() {
		return parametro;
	}

	public void setParametro(String parametro) {
		this.parametro = parametro;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		this.codice = codice;
	}

	public String getExec() {
		return exec;
	}

	public void setExec(String exec) {
		this.exec = exec;
	}
}
