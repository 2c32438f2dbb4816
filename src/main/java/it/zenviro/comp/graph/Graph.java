/*
 * Holds the data of a chart component: a raw table, the columns used as series, the chart kind,
 * the setup and an arbitrary user object, each filled through its own setter. The component counts
 * as loaded once a raw table is set, and its debug text comes from that table.
 */
package it.zenviro.comp.graph;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;

import java.util.List;

public class Graph extends BasicTelbetixUIComponent {

	private static final long serialVersionUID = 1L;

	private Setup setup;

	private TelbetixTable rawData;
	private List<Column> series;

	private GraphType graphType;

	/**
	 * Kept as a plain Object and returned unchanged; this class never reads it.
	 */
	private Object userData;

	public enum GraphType {
		HBAR, PIE, LINE, UNK, VBAR, AREA, BUBBLE, OHLC, CANDLESTICK
	}

	@Override
	public Setup getSetup() {
		return setup;
	}

	@Override
	public boolean getLoaded() {
		// Only the raw table decides loading, so series, graph type and setup may still be null
		// when this returns true.
		if (getRawData() != null)
			return true;
		return false;
	}

	@Override
	public String getDebugInfo() {
		if (getRawData() != null)
			return getRawData().getDebugInfo();
		return null;

	}

	@Override
	public ComponentType getComponentType() {
		return ComponentType.CHA;
	}
	public TelbetixTable getRawData() {
		return rawData;
	}

	public void setRawData(TelbetixTable rawData) {
		this.rawData = rawData;
	}

	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	public List<Column> getSeries() {
		return series;
	}

	public void setSeries(List<Column> series) {
		this.series = series;
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object userData) {
		this.userData=userData;

	}

	public GraphType getGraphType() {
		return graphType;
	}

	public void setGraphType(GraphType graphType) {
		this.graphType = graphType;

	}

}
