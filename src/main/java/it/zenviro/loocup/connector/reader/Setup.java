package it.zenviro.loocup.connector.reader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The setup of a component: its attributes, grouped by component key (EXB, TRE, INP, ...).
 */
public class Setup implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, Map<String, String>> attributes = new HashMap<>();

	/**
	 * Returns the attributes of a component key, created empty on first use.
	 * 
	 * @param key a component key, e.g. EXB
	 * @return the attributes of the key
	 */
	public Map<String, String> getAttributes(String key) {
		return attributes.computeIfAbsent(key, k -> new HashMap<>());
	}
}
