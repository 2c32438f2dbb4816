/*
 * Holds ordered columns and rows that map column codes to objects, and derives lookups and
 * NR-coded totals from them. sum and avg both pass through numbers, which parses each row's code
 * in a column and drops what cannot be parsed. They then pass through number, which writes the
 * result back as an NR code. count looks only at whether the code is blank.
 */
package it.zenviro.transformer.table;

import com.telbetix.smeupobj.format.TelbetixObjectCodeFormatter;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A table of {@link TelbetixObject}s: its columns in order and its rows, keyed by column code.
 */
public class TelbetixTable implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Column> columns = new LinkedList<>();
	private final List<Map<String, TelbetixObject>> rows = new LinkedList<>();
	private final List<TelbeTixMessage> messages = new LinkedList<>();
	private String debugInfo;

	public List<Column> getColumns() {
		return columns;
	}

	/**
	 * Keeps the given list itself rather than a copy.
	 */
	public void setColumns(List<Column> columns) {
		this.columns = columns;
	}

	public List<Map<String, TelbetixObject>> getRows() {
		return rows;
	}

	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	public String getDebugInfo() {
		return debugInfo;
	}

	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	/**
	 * Returns the first column with that code, or null when none matches.
	 */
	public Column getColumnByName(String code) {
		for (Column column : getColumns()) {
			if (column.getCode().equals(code)) {
				return column;
			}
		}
		return null;
	}

	/**
	 * @return the column before the one with the given code, or null for the first one
	 */
	public Column getPrevColumn(String code) {
		// Returns null both for the first column and for a code that is not present.
		Column prev = null;
		for (Column column : getColumns()) {
			if (column.getCode().equals(code)) {
				return prev;
			}
			prev = column;
		}
		return null;
	}

	public List<Column> getVisibleColumns() {
		List<Column> visible = new LinkedList<>();
		for (Column column : getColumns()) {
			if (!column.isHidden()) {
				visible.add(column);
			}
		}
		return visible;
	}

	/**
	 * An empty table or a column with no parsable codes sums to 0.
	 */
	public TelbetixObject sum(String code) {
		return number(numbers(code).stream().reduce(BigDecimal.ZERO, BigDecimal::add));
	}

	/**
	 * @return the number of rows whose code in the given column is not empty
	 */
	public TelbetixObject count(String code) {
		// A row that lacks the column or has a blank code is not counted; the code does not need
		// to be a number.
		long count = getRows().stream().filter(row -> row.get(code) != null && !row.get(code).getCodice().trim().isEmpty()).count();
		return number(BigDecimal.valueOf(count));
	}

	public TelbetixObject avg(String code) {
		List<BigDecimal> numbers = numbers(code);
		// With no parsable numbers the average is 0, which avoids a division by zero.
		if (numbers.isEmpty()) {
			return number(BigDecimal.ZERO);
		}
		BigDecimal sum = numbers.stream().reduce(BigDecimal.ZERO, BigDecimal::add);
		// DECIMAL64 keeps 16 significant digits: for 10, 20 and 5, the sum 35 divided by 3 gives
		// 11.66666666666667, written as 11,66666666666667.
		return number(sum.divide(BigDecimal.valueOf(numbers.size()), MathContext.DECIMAL64));
	}

	private List<BigDecimal> numbers(String code) {
		TelbetixObjectCodeFormatter formatter = new TelbetixObjectCodeFormatter();
		List<BigDecimal> numbers = new LinkedList<>();
		for (Map<String, TelbetixObject> row : getRows()) {
			// Rows without the column, and codes for which the formatter returns null, add
			// nothing.
			BigDecimal number = row.get(code) == null ? null : formatter.parseTelbetixObjectNumberCode(row.get(code).getCodice());
			if (number != null) {
				numbers.add(number);
			}
		}
		return numbers;
	}

	/**
	 * Writes a number as an NR code: comma for decimals, minus at the end.
	 */
	private static TelbetixObject number(BigDecimal number) {
		// For -2.50, abs gives 2.50 and stripTrailingZeros gives 2.5, so the code is 2,5-;
		// toPlainString keeps 100 as 100 instead of 1E+2.
		String code = number.abs().stripTrailingZeros().toPlainString().replace('.', ',');
		return new TelbetixObject("NR", "", number.signum() < 0 ? code + "-" : code);
	}
}
