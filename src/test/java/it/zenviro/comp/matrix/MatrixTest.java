/*
 * Builds one Matrix over a fixed six-column, three-row table, placed in a Scheda through Wiring,
 * and checks how its EXB setup shapes visible columns, filters, footer totals, paging and cell
 * styling. The expected values are worked from the sample row codes.
 */
package it.zenviro.comp.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.zenviro.comp.Wiring;
import it.zenviro.comp.scheda.Scheda;
import it.zenviro.comp.webup.Webup;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

public class MatrixTest {

	private final Column cli = new Column("CLI", "CNCLI", "");
	private final Column amount = new Column("AMOUNT", "NR", "");
	private final Column state = new Column("STATE", "", "G");
	private final Column ico = new Column("ICO", "J4ICO", "");
	private final Column btn = new Column("BTN", "J4BTN", "");
	/**
	 * Its IO is H, so it is expected to be hidden from the visible columns.
	 */
	private final Column hidden = new Column("HID", "", "H");

	private final TelbetixTable table = new TelbetixTable();

	/**
	 * Adds rows to the shared table field on every call. JUnit makes a new test instance per
	 * method, so each test sees exactly three rows.
	 */
	private Matrix matrix(String... attributes) {
		table.setColumns(Arrays.asList(cli, amount, state, ico, btn, hidden));
		row("C001", "10", "OK");
		row("C002", "2,5", "KO");
		row("C003", "", "OK");
		Setup setup = new Setup();
		for (int i = 0; i < attributes.length; i += 2) {
			setup.getAttributes("EXB").put(attributes[i], attributes[i + 1]);
		}
		// The matrix is wired into a Scheda before the setup and data are set, and setSetup runs
		// before setData.
		Matrix matrix = Wiring.join(Wiring.scheda(new Webup()), new Matrix());
		matrix.setSetup(setup);
		matrix.setData(table);
		return matrix;
	}

	private void row(String client, String number, String state) {
		Map<String, TelbetixObject> row = new HashMap<>();
		row.put("CLI", new TelbetixObject("CN", "CLI", client));
		row.put("AMOUNT", new TelbetixObject("NR", "", number));
		row.put("STATE", new TelbetixObject("", "", state));
		row.put("ICO", new TelbetixObject("J4", "ICO", "PLUS"));
		// The button code splits on ';' into an icon (first three parts), the tooltip "Add a row"
		// and a trailing part.
		row.put("BTN", new TelbetixObject("J4", "BTN", "J4;ICO;PLUS;Add a row;X"));
		row.put("HID", new TelbetixObject("", "", "x"));
		table.getRows().add(row);
	}

	private static List<String> codes(List<Column> columns) {
		return columns.stream().map(Column::getCode).collect(Collectors.toList());
	}

	@Test
	public void setDataWithSetup() {
		// NONE in Columns names no column and is dropped.
		Matrix matrix = matrix("Columns", "CLI|AMOUNT|NONE|BTN", "Filter", "CLI;EQ;C001", "DftTotal", "SUM(AMOUNT)|COUNT(AMOUNT)|AVG(AMOUNT)",
				"RowsPerPage", "10", "ShowHeader", "No", "ShowCmdBar", "Yes", "Icone", "Yes", "SelFirst", "Yes", "ShowTotal", "Yes");
		// Messages and debug info are added after setData, and the later asserts still see them.
		table.getMessages().add(new TelbeTixMessage());
		table.setDebugInfo("3 rows");
		Map<String, TelbetixObject> first = table.getRows().get(0);

		assertTrue(matrix.getLoaded());
		// Visible columns follow the Columns list; NONE names no column.
		assertEquals(Arrays.asList("CLI", "AMOUNT", "BTN"), codes(matrix.getData().getVisibleColumns()));
		assertEquals("C001", matrix.getColumnFilterValue(cli));
		assertEquals("", matrix.getColumnFilterValue(amount));
		// The filter value appears only on the filtered column, and other columns give "".
		assertTrue(matrix.isColumnsFiltersActive());
		assertTrue(matrix.isColumnsTotalsActive());
		// The totals use every row, not only the filtered C001 one. The sum is 10 + 2,5 = 12,5,
		// the empty amount is not counted (2), and the average is 12,5 / 2 = 6,25.
		assertEquals("Sum: 12,5 Cnt: 2 Avg: 6,25", matrix.footerColumnValue("AMOUNT"));
		assertEquals("", matrix.footerColumnValue("CLI"));
		assertEquals(Integer.valueOf(10), matrix.getRowsPerPage());
		assertFalse(matrix.getShowHeader());
		assertTrue(matrix.getShowCmdBar());
		assertTrue(matrix.getSelFirst());
		assertTrue(matrix.isShowTotal());
		assertTrue(matrix.existAttribute("Columns"));
		assertEquals("CLI;EQ;C001", matrix.getAttributeValue("Filter"));

		assertEquals("numberCell", matrix.getColumnClass(amount));
		assertEquals("iconCell", matrix.getColumnClass(ico));
		assertEquals("", matrix.getColumnClass(cli));
		assertEquals("number", matrix.getCellClass(first, amount));
		assertEquals("obj", matrix.getCellClass(first, cli));

		assertTrue(matrix.hasHeaderIcon(cli));
		assertTrue(matrix.hasIcon(ico, first.get("ICO")));
		assertTrue(matrix.hasIcon(cli, first.get("CLI")));
		assertFalse(matrix.hasIcon(amount, first.get("AMOUNT")));
		// An ICO cell's icon name is its plain code, while a CLI cell's image name is its
		// canonical form.
		assertEquals("PLUS", matrix.getCellIconName(first.get("ICO")));
		assertEquals("CN;CLI;C001", matrix.getCellImageName(first.get("CLI")));
		assertTrue(matrix.hasObjectNavigation(cli, first.get("CLI")));
		assertFalse(matrix.hasObjectNavigation(amount, first.get("AMOUNT")));
		assertTrue(matrix.hasRightButton(cli, first.get("CLI")));
		assertTrue(matrix.hasTextcode(cli, first.get("CLI")));
		assertFalse(matrix.hasTextcode(ico, first.get("ICO")));

		assertTrue(matrix.hasButton(btn));
		assertEquals("J4;ICO;PLUS", matrix.buttonIcon(first.get("BTN")));
		// The semicolons of the icon part become underscores behind the "-telbetix-" prefix.
		assertEquals("-telbetix-J4_ICO_PLUS", matrix.getCssClass(first.get("BTN")));
		assertTrue(matrix.addCssClass(btn, first.get("BTN")));
		// A WEBICO icon maps to a font-icon class instead: "fa-plus" becomes "fa fa-plus".
		assertEquals("fa fa-plus", matrix.getCssClass(new TelbetixObject("J4", "BTN", "J4;WEBICO;fa-plus;Add")));
		// The tooltip is the button code's fourth part; a non-button cell has none.
		assertEquals("Add a row", matrix.getCellTooltip(btn, first.get("BTN")));
		assertEquals("", matrix.getCellTooltip(cli, first.get("CLI")));
		assertTrue(matrix.hasCheckBox(new Column("OK", "V2SI/NO", "")));
		assertTrue(matrix.hasImage(new Column("IMG", "J4IMG", "")));
		assertTrue(matrix.hasWebLink(new Column("WEB", "INWEB", "")));
		assertFalse(matrix.hasVisibility(hidden));

		assertEquals(1, matrix.getMessages().size());
		assertEquals("3 rows", matrix.getDebugInfo());
	}

	@Test
	public void filterSkipsOperatorsOtherThanEq() {
		// Only EQ clauses set filter values; the NE clause on STATE is ignored.
		Matrix matrix = matrix("Filter", "CLI;EQ;C001|STATE;NE;KO|AMOUNT;EQ;10");
		assertEquals("C001", matrix.getColumnFilterValue(cli));
		assertEquals("10", matrix.getColumnFilterValue(amount));
		// Without a Columns attribute, every column shows except the hidden HID.
		assertEquals(Arrays.asList("CLI", "AMOUNT", "STATE", "ICO", "BTN"), codes(matrix.getData().getVisibleColumns()));
		assertFalse(matrix.getShowIcons());
		assertFalse(matrix.hasIcon(cli, table.getRows().get(0).get("CLI")));
		// Without Icone, object icons are off. Without RowsPerPage, the page size defaults to 20.
		assertEquals(Integer.valueOf(20), matrix.getRowsPerPage());
	}

	@Test
	public void cellClassOfNegativeNumbersAndAfterAGColumn() {
		Matrix matrix = matrix();
		Map<String, TelbetixObject> row = table.getRows().get(1);
		// Row 1 has KO in the STATE column, whose IO is G. The test expects cells of other columns
		// in that row to get "-telbetix-cell-G-KO".
		assertEquals("-telbetix-cell-G-KO", matrix.getCellClass(row, ico));
		row.put("AMOUNT", new TelbetixObject("NR", "", "1.250,5-"));
		// A trailing minus on a number code marks it negative, and "---" marks it infinite.
		assertEquals("negativeNumber", matrix.getCellClass(row, amount));
		row.put("AMOUNT", new TelbetixObject("NR", "", "---"));
		// The G column's own cell gets no class.
		assertEquals("infiniteNumber", matrix.getCellClass(row, amount));
		assertEquals("", matrix.getCellClass(row, state));
	}
}
