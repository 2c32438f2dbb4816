package it.zenviro.transformer.smeupele;

import java.io.Serializable;

/**
 * The data of a {@link it.zenviro.comp.gauge.Gauge}.
 */
public class TelbetixElementData implements Serializable {

	private static final long serialVersionUID = 1L;
}
