/*
 * Forwards columns, rows, messages and debug info to a wrapped TelbetixTable, so reads and writes
 * through the wrapper act on the inner table. getRows and getMessages hand back whatever lists the
 * inner table returns.
 */
package it.zenviro.transformer.table;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.List;
import java.util.Map;

/**
 * A {@link TelbetixTable} that answers with the columns, rows, messages and debug info of another one.
 */
public class TelbetixTableWrapper extends TelbetixTable {

	private static final long serialVersionUID = 1L;

	/**
	 * Not checked in the constructor, so a null table fails only when the first forwarded call
	 * dereferences it.
	 */
	private final TelbetixTable telbetixTable;

	public TelbetixTableWrapper(TelbetixTable telbetixTable) {
		this.telbetixTable = telbetixTable;
	}

	@Override
	public List<Column> getColumns() {
		return telbetixTable.getColumns();
	}

	@Override
	public void setColumns(List<Column> columns) {
		telbetixTable.setColumns(columns);
	}

	@Override
	public List<Map<String, TelbetixObject>> getRows() {
		return telbetixTable.getRows();
	}

	@Override
	public List<TelbeTixMessage> getMessages() {
		return telbetixTable.getMessages();
	}

	@Override
	public String getDebugInfo() {
		return telbetixTable.getDebugInfo();
	}

	@Override
	public void setDebugInfo(String debugInfo) {
		telbetixTable.setDebugInfo(debugInfo);
	}
}
