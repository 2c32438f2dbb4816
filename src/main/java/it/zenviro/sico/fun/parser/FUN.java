package it.zenviro.sico.fun.parser;

import java.io.Serializable;

/**
 * A FUN, the call of a service.
 */
public class FUN implements Serializable {

	private static final long serialVersionUID = 1L;
}
