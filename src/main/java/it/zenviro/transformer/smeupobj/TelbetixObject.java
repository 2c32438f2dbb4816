package it.zenviro.transformer.smeupobj;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * An object of a {@link TelbetixClass}, identified by its code.
 */
public class TelbetixObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private final TelbetixClass telbetixClass;
	private final String codice;
	private String testo;
	private String exec;
	private String leaf;
	private String i;

	/**
	 * An empty object: no class and an empty code.
	 */
	public TelbetixObject() {
		this("", "", "");
	}

	public TelbetixObject(String tipo, String parametro, String codice) {
		this.telbetixClass = new TelbetixClass(tipo, parametro);
		this.codice = codice;
	}

	public TelbetixClass getTelbetixClass() {
		return telbetixClass;
	}

	public String getTipo() {
		return telbetixClass.getTipo();
	}

	public String getParametro() {
		return telbetixClass.getParametro();
	}

	public String getCodice() {
		return codice;
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public String getExec() {
		return exec;
	}

	public void setExec(String exec) {
		this.exec = exec;
	}

	public String getLeaf() {
		return leaf;
	}

	public void setLeaf(String leaf) {
		this.leaf = leaf;
	}

	public String getI() {
		return i;
	}

	public void setI(String i) {
		this.i = i;
	}

	/**
	 * @return <code>tipo;parametro;codice</code>
	 */
	public String getCanonicalForm() {
		return telbetixClass.getCanonicalForm() + ";" + codice;
	}

	/**
	 * @return true if its class has a type
	 */
	public boolean isObject() {
		return telbetixClass.getTipo() != null && !telbetixClass.getTipo().trim().isEmpty();
	}

	/**
	 * @return the date of a D8 code (yyyyMMdd), or null if the code is not a date
	 */
	public Date asDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			return format.parse(codice);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * @return the time of an I1/I2 code (HHmmss), or null if the code is not a time
	 */
	public LocalTime asLocalTime() {
		try {
			return LocalTime.parse(codice, DateTimeFormatter.ofPattern("HHmmss"));
		} catch (DateTimeParseException e) {
			return null;
		}
	}
}
