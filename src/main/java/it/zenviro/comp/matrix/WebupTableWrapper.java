/*
 * Wraps a table so that a pipe-separated string of column names can narrow the visible columns,
 * and rows can be read back holding only those columns. getVisibleRows calls getVisibleColumns, so
 * the string set beforehand shapes both results.
 */
package it.zenviro.comp.matrix;

import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.TelbetixTableWrapper;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class WebupTableWrapper extends TelbetixTableWrapper {

	private static final long serialVersionUID = 1L;

	private String columns;

	public WebupTableWrapper(TelbetixTable telbetixTable) {
		super(telbetixTable);
	}
	
	public void setVisibleColumsString(String columns) {
		this.columns=columns;
	}
	
	@Override
	public List<Column> getVisibleColumns() {
		// With no string set, or an empty one, the parent's own visible columns apply.
		if (columns == null || columns.isEmpty()) {
			return super.getVisibleColumns();
		}
        // For example, "A|B|X" is looked up as A, B and X; names with no matching column are
        // dropped, so the result follows the string's order and may be shorter.
        String[] columnsSet = columns.split("\\|");
		List<Column> result = new LinkedList<>();
        for (String columnsCode : columnsSet) {
			Column c = getColumnByName(columnsCode);
			if (c!=null){
				result.add(c);
			}
		}
        return result;
	}
	
	public List<Map<String, TelbetixObject>> getVisibleRows() {
		List<Map<String, TelbetixObject>> rows = new LinkedList<Map<String, TelbetixObject>>();
		List<Column> c = getVisibleColumns();
		for (Map<String, TelbetixObject> originalRow : getRows()) {
			Map<String, TelbetixObject> newRow = new LinkedHashMap<>();
			for (Column originalColumn: c) {
				// A row lacking a code gets a null value here, and the LinkedHashMap keeps the
				// visible-column order.
				newRow.put(originalColumn.getCode(), originalRow.get(originalColumn.getCode()));
			}
			rows.add(newRow);
		}
		return rows;
	}
}
