package it.zenviro.loocup.connector.reader;

import java.io.Serializable;

/**
 * A message of a service.
 */
public class TelbeTixMessage implements Serializable {

	private static final long serialVersionUID = 1L;
}
