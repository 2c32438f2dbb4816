package it.zenviro.comp.webup;

import it.zenviro.sico.fun.parser.FUN;
import it.zenviro.transformer.smeupobj.TelbetixObject;

/**
 * Pairs a FUN with a TelbetixObject.
 */
public class Diesis {
	
	FUN fun;
	TelbetixObject object;
	
	/**
	 * @return FUN
	 */
	public FUN getFun() {
		return fun;
	}

	public void setFun(FUN fun) {
		this.fun = fun;
	}	
	
	/**
	 * @return TelbetixObject
	 */
	public TelbetixObject getObject() {
		return object;
	}
	
	public void setObject(TelbetixObject object) {
		this.object = object;
	}

}
