/*
 * HTM component carrying a link or an HTML document, plus raw data, setup and debug info; hasLink
 * and hasDocument tell a caller which content is present, and loaded state depends on the data
 * alone.
 */
package it.zenviro.comp.htm;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;

public class Htm extends BasicTelbetixUIComponent {

	private static final long serialVersionUID = 1L;
	private String link;
	private String htmlDocument;
	private String data;
	private Setup setup;

	/**
	 * Trims on read, so the stored value keeps its whitespace while callers see it removed; null
	 * stays null.
	 */
	public String getData() {
		return data==null?null:data.trim();
	}

	public void setData(String data) {
		this.data = data;
	}

	/**
	 * Writes the debugInfo field inherited from the base component.
	 */
	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	@Override
	public ComponentType getComponentType() {
		return ComponentType.HTM;
	}

	@Override
	public String getDebugInfo() {
		return debugInfo;
	}

	public boolean hasLink() {
		if(link!=null) {
			return true;
		}
		return false;
	}

	public boolean hasDocument() {
		if(htmlDocument!=null) {
			return true;
		}
		return false;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;

	}

	public String getHTMLDocument() {
		return htmlDocument;

	}

	public void setHTMLDocument(String document) {
		this.htmlDocument = document;

	}

	/**
	 * Case-sensitive suffix test guarded by hasLink: a link ending in .PDF counts as media, one
	 * ending in .pdf does not.
	 */
	public boolean isMedia() {
		if(hasLink()&&link.endsWith("PDF")) {
			return true;
		}
		return false;

	}

	/**
	 * A whitespace-only data string trims to empty rather than null, so it still counts as loaded.
	 */
	@Override
	public boolean getLoaded() {
		if(getData()!=null) {
			return true;
		}
		return false;
	}

	@Override
	public Setup getSetup() {
		return setup;
	}

	public void setSetup(Setup setup) {
		this.setup = setup;
	}
}
