package it.zenviro.transformer.smeupobj;

import java.io.Serializable;

/**
 * The class of a {@link TelbetixObject}: a type and a parameter, e.g. <code>J4;ICO</code>.
 */
public class TelbetixClass implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String tipo;
	private final String parametro;

	public TelbetixClass(String tipo, String parametro) {
		this.tipo = tipo;
		this.parametro = parametro;
	}

	public String getTipo() {
		return tipo;
	}

	public String getParametro() {
		return parametro;
	}

	/**
	 * @return <code>tipo;parametro</code>
	 */
	public String getCanonicalForm() {
		return tipo + ";" + parametro;
	}
}
