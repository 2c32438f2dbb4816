package it.zenviro.comp.cal;

import java.io.Serializable;

/**
 * An event of a {@link Calendar}.
 */
public class TelbetixCalendarEvent implements Serializable {

	private static final long serialVersionUID = 1L;
}
