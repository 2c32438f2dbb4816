package it.zenviro.transformer.table;

import java.io.Serializable;

/**
 * A column of a {@link TelbetixTable}: its code, the class of its objects (ogg) and its IO.
 */
public class Column implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String code;
	private final String ogg;
	private final String io;

	public Column(String code, String ogg, String io) {
		this.code = code;
		this.ogg = ogg;
		this.io = io;
	}

	public String getCode() {
		return code;
	}

	public String getOgg() {
		return ogg;
	}

	public String getIO() {
		return io;
	}

	/**
	 * @return the class in ogg as <code>tipo;parametro</code>, e.g. <code>NR;</code> or <code>J4;ICO</code>
	 */
	public String getCanonicalForm() {
		if (ogg.length() < 2) {
			return ogg;
		}
		return ogg.substring(0, 2) + ";" + ogg.substring(2);
	}

	public boolean isTelbetixClassDefined() {
		return !ogg.trim().isEmpty();
	}

	public boolean isHidden() {
		return "H".equals(io);
	}
}
