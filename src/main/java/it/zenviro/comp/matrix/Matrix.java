/*
 * Matrix is a table component for JSF pages. setData wraps a TelbetixTable in a WebupTableWrapper,
 * applies the visible columns from the setup, and then parses the setup's Filter and DftTotal
 * strings into per-column maps. Most of the remaining methods are per-column or per-cell rendering
 * decisions (CSS classes, icons, checkboxes, buttons, tooltips) based on canonical forms such as
 * "J4;BTN". Call setSetup before setData, because the setup is read once, during setData. Setting
 * the setup afterwards does not re-parse the filters or totals.
 */
package it.zenviro.comp.matrix;

import com.telbetix.smeupobj.format.TelbetixObjectCodeFormatter;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.util.TelbetixUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Containers delle componenti per la jsf pages
 * 
 *
 */
public class Matrix extends BasicTelbetixUIComponent {

	private static final long serialVersionUID = 1L;

	private static final String FILTER = "Filter";

	private static final String DFT_TOTAL = "DftTotal";
	
	private static final String SHW_TOTAL = "ShowTotal";

	private static final String SUM = "SUM";

	private static final String COUNT = "COUNT";
	
	private static final String AVERAGE = "AVG";
	
	private static final String ROWS_PER_PAGE = "RowsPerPage";

	/**
	 * Holds the wrapped table. getData exposes it as a plain TelbetixTable, and it stays null
	 * until setData runs.
	 */
	private WebupTableWrapper data = null;
	/**
	 * Maps column code to the cell object of the row chosen in the page.
	 */
	private Map<String, TelbetixObject> selectedRow;

	private Setup setup;
	
	/**
	 * Set to true by resolveColumnFilter when at least one EQ filter is found; otherwise it
	 * changes only through changeColumnsFilterState.
	 */
	private boolean columnsFiltersActive = false;
	/**
	 * Set to true by resolveColumnTotalAndCount when DftTotal is non-empty; otherwise it changes
	 * only through changeColumnsTotalsState.
	 */
	private boolean columnsTotalsActive = false;
	/**
	 * These three flags are overwritten by each getColumnHas* call, so they only hold the answer
	 * for the last column asked.
	 */
	private Boolean columnHasTotal;
	private Boolean columnHasCount;
	private Boolean columnHasAverage;
	
	/**
	 * Maps column code to its footer operations in DftTotal order, for example
	 * "SUM(QTA)|COUNT(QTA)" gives QTA -> ["SUM","COUNT"].
	 */
	private Map<String, String[]> columnTotalValue;
	/**
	 * Maps column code to its EQ filter value; getColumnFilterValue reads it, so it exists only
	 * after setData.
	 */
	private Map<String, String> columnFilterValue;
	
	//colonna selezionata 
	private String columnCode;
	/**
	 * Explicit page-size override; while it is null, getRowsPerPage falls back to the setup value
	 * or 20.
	 */
	private Integer rowsPerPage;

	@Override
	public ComponentType getComponentType() {
		return ComponentType.MAT;
	}

	// TODO: valutare di non usare il WebupTableWrapper, ma di estendere qui il TelbetixTable di cui utilizzare le funzionalità
	// piu' per evitare doppioni nella gestione della gerarchia column order vs visible column
	// che per altro motivo
	public TelbetixTable getData() {
		return data;
	}

	/**
	 * The order matters here. The wrapper must exist before the visible columns are applied to it,
	 * and the two resolve steps rebuild their maps from the setup that is current at this moment.
	 */
	public void setData(final TelbetixTable data) {
		this.data = new WebupTableWrapper(data);
		this.data.setVisibleColumsString(getColumns());
		resolveColumnFilter();
		resolveColumnTotalAndCount();
	}

	@Override
	public String getDebugInfo() {
		if (getData() != null)
			return getData().getDebugInfo();
		else
			return null;
	}
	
	@Override
	public List<TelbeTixMessage> getMessages() {
		// Unlike getDebugInfo, this does no null check, so it needs setData to have been called
		// first.
		return getData().getMessages();
	}

	public Map<String, TelbetixObject> getSelectedRow() {
		return selectedRow;
	}

	public void setSelectedRow(Map<String, TelbetixObject> selectedRow) {
		this.selectedRow = selectedRow;
	}

	@Override
	public boolean getLoaded() {
		// The component counts as loaded as soon as any table has been set.
		if (getData() != null) {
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

	private String getColumns() {
		if (setup == null)
			return null;
		return setup.getAttributes(ComponentType.MAT.getSetupKey()).get("Columns");
	}
	
	public Boolean getDftTotal() {
		// Returns true for any non-empty DftTotal value, which matches the condition under which
		// resolveColumnTotalAndCount builds footers.
		if (setup == null || setup.getAttributes(ComponentType.MAT.getSetupKey()).get(DFT_TOTAL)==null || "".equals(setup.getAttributes(ComponentType.MAT.getSetupKey()).get(DFT_TOTAL)))
			return false;
		else return true;
	}
	
	public Boolean getShowIcons () {
		// Icons are on for any value other than missing, empty or "No".
		if (setup == null || setup.getAttributes(ComponentType.MAT.getSetupKey()).get("Icone")==null || "No".equals(setup.getAttributes(ComponentType.MAT.getSetupKey()).get("Icone"))|| "".equals(setup.getAttributes(ComponentType.MAT.getSetupKey()).get("Icone")))
			return false;
		else return true;
	}
	
	public Boolean getShowHeader() {
		// Defaults to showing the header; it is hidden only when the attribute is present,
		// non-empty and not "Yes", so "No" hides it and a missing value shows it.
		if (setup != null && setup.getAttributes(ComponentType.MAT.getSetupKey()).get("ShowHeader")!=null && !"Yes".equals(setup.getAttributes(ComponentType.MAT.getSetupKey()).get("ShowHeader")) && !"".equals(setup.getAttributes(ComponentType.MAT.getSetupKey()).get("ShowHeader")))
				return false;
		else return true;
	}
	
	public Boolean getShowCmdBar() {
		if (setup != null && setup.getAttributes(ComponentType.MAT.getSetupKey()).get("ShowCmdBar")!=null && !"Yes".equals(setup.getAttributes(ComponentType.MAT.getSetupKey()).get("ShowCmdBar")) && !"".equals(setup.getAttributes(ComponentType.MAT.getSetupKey()).get("ShowCmdBar")))
			return false;
		else return true;
	}
	
	public Boolean getSelFirst() {
		// Only the exact value "Yes" turns this on; a missing setup or any other value gives
		// false.
		if (setup != null && "Yes".equals(setup.getAttributes(ComponentType.MAT.getSetupKey()).get("SelFirst")))
			return true;
		return false;
	}
	
	private static boolean isNegative(final String value) {
		boolean isNegative = false;
		// A value the formatter cannot parse comes back as null and is treated as not negative.
		final BigDecimal number = new TelbetixObjectCodeFormatter().parseTelbetixObjectNumberCode(value);
		if (number != null) {
			isNegative = number.compareTo(BigDecimal.ZERO) < 0;
		}
		return isNegative;
	}
	
	public String getColumnClass(final Column column) {

		if("NR;".equals(column.getCanonicalForm())) {
			
			
			return "numberCell";
		}
		
		
		
		if("J4;ICO".equals(column.getCanonicalForm()) 
				|| "J4;WEBICO".equals(column.getCanonicalForm())
				|| "J4;BTN".equals(column.getCanonicalForm()) 
				|| "VO;COD_VER".equals(column.getCanonicalForm())) {
			
			return "iconCell";
		}
		
		return "";
	}

	public String getCellClass(final Map<String, TelbetixObject> myRow, final Column column) {

		// When the previous column has IO "G", its value in this row drives the style: a
		// previous-column value "1" gives "cell-G-1", passed through getSecureTelbetixStyleClass.
		// The current cell is then ignored.
		Column prev = getData().getPrevColumn(column.getCode());
		
		if(prev!=null&&prev.getIO().equals("G")){
			return TelbetixUtils.getSecureTelbetixStyleClass("cell-G-"+myRow.get(prev.getCode()).getCodice());
		}
		
		//altrimenti riporto la classe dell'oggetto
		final TelbetixObject telbetixObject = myRow.get(column.getCode());
		// Numeric cells get "infiniteNumber" for "---", or a class chosen by sign; any other cell
		// with a non-blank type gets "obj".
		if ("NR".equals(telbetixObject.getTelbetixClass().getTipo())) {
			if ("---".equals(telbetixObject.getCodice())) {
				return "infiniteNumber";
			} else {
				return isNegative(telbetixObject.getCodice()) ? "negativeNumber" : "number";
			}
		} else if (telbetixObject.getTelbetixClass().getTipo() != null
				&& !"".equals(telbetixObject.getTelbetixClass().getTipo().trim())) {
			return "obj";
		}
		
		return "";
	}

	public String getHeaderIconName(final Column column) {
		return column.getCanonicalForm();
	}
	
	public boolean hasHeaderIcon(final Column column) {
		// Le icone dell'header non fanno queste cose qui
		if (getShowIcons() && column != null && column.getOgg() != null && !"".equals(column.getOgg()) && column.isTelbetixClassDefined()) {
			return true;
		}
		return false;
	}

	public boolean hasIcon(final Column column, final TelbetixObject telbetixObject) {

		if (telbetixObject != null && telbetixObject.getTelbetixClass() != null && telbetixObject.getCodice() != null
				&& !telbetixObject.getCodice().isEmpty()) {

			// Icon, version and web-icon cells, and columns whose object contains "[", always show
			// an icon. Other cells show one only with ShowIcons, and never for buttons, strings,
			// texts, numbers or the empty ";;" form.
			if ("J4;ICO".equals(telbetixObject.getTelbetixClass().getCanonicalForm())
					|| "VO;COD_VER".equals(telbetixObject.getTelbetixClass().getCanonicalForm())
					|| "J4;WEBICO".equals(telbetixObject.getTelbetixClass().getCanonicalForm()) ||  (column.getOgg() != null && column.getOgg().contains("["))) {

				return true;

			}
			if (getShowIcons())
			{
				if (!telbetixObject.getCodice().isEmpty() && !"J4;BTN".equals(telbetixObject.getTelbetixClass().getCanonicalForm())
						&& !"J1;STR".equals(telbetixObject.getTelbetixClass().getCanonicalForm())
						&& !"J1;TXT".equals(telbetixObject.getTelbetixClass().getCanonicalForm())
						&& !"NR".equals(telbetixObject.getTelbetixClass().getTipo()) &&  !";;".equals(telbetixObject.getCanonicalForm())) 
				{
					return true;
				} else {
					return false;
				}
			}
			else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	public boolean hasTextcode(final Column column, final TelbetixObject telbetixObject) {
		// The object argument is not used; the decision depends only on the column's canonical
		// form.
		if (column.getCanonicalForm() != null && !"V2;SI/NO".equals(column.getCanonicalForm()) && !column.getCanonicalForm().startsWith("J4") && !"VO;COD_VER".equals(column.getCanonicalForm()) && !"IN;WEB".equals(column.getCanonicalForm())) {
			return true;
		}
		return false;
	}

	public boolean hasObjectNavigation(final Column column, final TelbetixObject telbetixObject) {
		
		// TODO: valutare la gestione dei pulsanti right button ovvero il lancio di eventuali loccup sull'oggetto
		// con un menu che contiene le opzioni da lanciare
		if (telbetixObject != null && telbetixObject.isObject() 
				&& !"".equals(telbetixObject.getCodice())
				&& !column.getCanonicalForm().startsWith("J4")
				&& !"J1;STR".equals(column.getCanonicalForm())
				&& !"NR".equals(telbetixObject.getTipo())
				&& !"VO;COD_VER".equals(column.getCanonicalForm()) 
				&& !"VO;COD_SOS".equals(column.getCanonicalForm())
				&& !"VO;COD_EXT".equals(column.getCanonicalForm()) 
				&& !"VO;COD_AGG".equals(column.getCanonicalForm())) {
			return true;
		}
		return false;
	}
	
	public boolean hasCheckBox(final Column column) {
		if (column != null && column.getOgg() != null && "V2;SI/NO".equals(column.getCanonicalForm())) {
			return true;
		}
		return false;
	}
	
	public boolean hasImage(final Column column) {
		if (column != null && column.getOgg() != null && "J4;IMG".equals(column.getCanonicalForm())){
			return true;
		}
		return false;
	}
	
	public boolean hasWebLink(final Column column) {
		if (column != null && column.getOgg() != null && "IN;WEB".equals(column.getCanonicalForm())){
			return true;
		}
		return false;
	}
	
	public boolean hasButton(final Column column) {
		if (column != null && column.getOgg() != null && "J4;BTN".equals(column.getCanonicalForm())){
			return true;
		}
		return false;
	}
	
	public boolean addCssClass(final Column column, final TelbetixObject telbetixObject) {
		// Se ho un bottone piuttosto che un bottone icona
		if (hasButton(column) && !buttonIcon(telbetixObject).startsWith("J4;WEBICO;")) {
			return true;
		}
		return false;
	}
	
	public String getCellTooltip(final Column column, final TelbetixObject telbetixObject) {
		if (telbetixObject.getTelbetixClass()==null||telbetixObject.getTelbetixClass().getCanonicalForm()==null){
			return "";
		}
		// The code is split into at most five ";" parts and the fourth part is the tooltip:
		// "J4;BTN;X;Save;rest" gives "Save". A code with fewer than four parts raises an exception
		// that is caught, so the result is "".
		if ("J4;BTN".equals(telbetixObject.getTelbetixClass().getCanonicalForm())){
			String toolTip = "";
			try {
				toolTip =  telbetixObject.getCodice().split(";",5)[3];
			}
			catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
			return toolTip;
		}
		return "";
	}
	
	public boolean hasRightButton(final Column column, final TelbetixObject telbetixObject) {
		// This differs from hasObjectNavigation by also excluding V2;SI/NO columns and by allowing
		// the COD_SOS, COD_EXT and COD_AGG columns.
		if (telbetixObject != null && telbetixObject.isObject() 
				&& !"".equals(telbetixObject.getCodice())
				&& !column.getCanonicalForm().startsWith("J4")
				&& !"J1;STR".equals(column.getCanonicalForm())
				&& !"V2;SI/NO".equals(column.getCanonicalForm())
				&& !"NR".equals(telbetixObject.getTipo())
				&& !"VO;COD_VER".equals(column.getCanonicalForm())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true whatever matrix is passed.
	 */
	public boolean hasGlobalFilters(final Matrix matrix) {
		//TODO: controllo che verifichi l'esistenza dei filtri sulle colonne
		//attivando anche il pulsante "Filter All-columns" (senza sottolineatura)
		return true;
	}
	
	public boolean hasVisibility(final Column column) {
		if (column != null && !column.isHidden()) {
			return true;
		}
		return false;
	}

	public String getCellIconName(final TelbetixObject telbetixObject) {
		if (telbetixObject == null) {
			return "";
		}
		// For J4;ICO cells the code itself is the icon name; any other cell uses its canonical
		// form.
		if (telbetixObject.getTelbetixClass() != null && "J4;ICO".equals(telbetixObject.getTelbetixClass().getCanonicalForm())) {
			return telbetixObject.getCodice();
		}
		return telbetixObject.getCanonicalForm();
	}
	
	public String getCellImageName(final TelbetixObject telbetixObject) {
		if (telbetixObject == null) {
			return "";
		}
		if (telbetixObject.getTelbetixClass() != null && "J4;IMG".equals(telbetixObject.getTelbetixClass().getCanonicalForm())) {
			return telbetixObject.getCodice();
		}
		return telbetixObject.getCanonicalForm();
	}
	
	/**
	 * Returns true for every column.
	 */
	public boolean hasFilters(final Column column) {
		//TODO: controllo che verifichi l'esistenza della colFilter sulle colonne
		//attivando il pulsante filtro sulle colonne (senza sottolineatura)
		return true;
	}

	public String buttonIcon(final TelbetixObject telbetixObjectSelected) {
		// Keeps only the first three ";" chunks, so "J4;WEBICO;fa-save;Save" becomes
		// "J4;WEBICO;fa-save". A code with fewer than three chunks is returned whole.
		if (telbetixObjectSelected != null && !telbetixObjectSelected.getCodice().isEmpty()) {
			final String[] chunks = telbetixObjectSelected.getCodice().split(";",5);
			return chunks.length < 3 ? telbetixObjectSelected.getCodice() : chunks[0] + ";" + chunks[1] + ";" + chunks[2];
		}
		return "";
	}
	
	public String getCssClass(final TelbetixObject telbetixObjectSelected) {
		final String buttonIcon = buttonIcon(telbetixObjectSelected);
		// Web icons yield their class name directly, and Font Awesome names get the base class:
		// "J4;WEBICO;fa-save" gives "fa fa-save". Anything else is passed through
		// getSecureTelbetixStyleClass.
		if (buttonIcon.startsWith("J4;WEBICO;")) {
			String classe = buttonIcon.substring("J4;WEBICO;".length());
			if (classe.startsWith("fa-")) {
				classe = "fa " + classe;
			}
			return classe;
		}
		return TelbetixUtils.getSecureTelbetixStyleClass(buttonIcon);
	}

	public String getColumnFilterValue(Column column) {
		// Columns without an EQ filter return "" rather than null.
		String colName = column.getCode();
		String filterValue=columnFilterValue.get(colName);
		if (filterValue==null)
			filterValue="";
		return filterValue;
	}
	
	public boolean isColumnsFiltersActive() {
		return columnsFiltersActive;
	}

	public void changeColumnsFilterState() {
		this.columnsFiltersActive = !isColumnsFiltersActive();
	}
	
	public boolean isColumnsTotalsActive() {
		return columnsTotalsActive;
	}

	public void changeColumnsTotalsState() {
		this.columnsTotalsActive = !isColumnsTotalsActive();
	}

	private void resolveColumnFilter() {
		//per ogni colonna, setup string: campo;EQ;valore, colonne separate da |
		columnFilterValue = new HashMap<String,String>();
		String filters = null;
		if (setup != null) {
			filters = setup.getAttributes(ComponentType.MAT.getSetupKey()).get(Matrix.FILTER);
			// A missing or empty Filter leaves the map empty and the active flag unchanged.
			if (filters == null || "".equals(filters)) {
				return;
			}
			String[] columnFilters= filters.split("\\|");
			//close;EQ;1
			for (final String columnFilter : columnFilters) {
				final String[] fieldOpValue = columnFilter.split(";", -1);
				if (!fieldOpValue[1].equals("EQ")) continue;
				columnFilterValue.put(fieldOpValue[0], fieldOpValue[2]);
				columnsFiltersActive = true;
			}
	    }	
	}
	
	private void resolveColumnTotalAndCount() {
		//per ogni colonna, setup string: OPERAZIONE(campo), colonne separate da |
		columnTotalValue = new HashMap<String,String[]>();
		String dftTotal = null;
		if (setup != null) {
			dftTotal = setup.getAttributes(ComponentType.MAT.getSetupKey()).get(Matrix.DFT_TOTAL);
			if (dftTotal == null || "".equals(dftTotal)) {
				return;
			}
			// Any non-empty DftTotal switches the totals row on before the entries are parsed.
			if (!columnsTotalsActive)
				columnsTotalsActive = true;
			  
			List<String> columnOperations = Arrays.asList(dftTotal.split("\\|"));
			for (int i=0; i < columnOperations.size(); i++) {
				// Each entry must contain "(" and ")". "SUM(QTA)" gives the operation "SUM" and
				// the field "QTA". The later checks compare against SUM, COUNT and AVG exactly, so
				// only those spellings produce footers.
				String operation = columnOperations.get(i).substring(0, columnOperations.get(i).indexOf("("));
				String field = columnOperations.get(i).substring(columnOperations.get(i).indexOf("(")+1,columnOperations.get(i).indexOf(")"));
				//sum(number)
				if (columnTotalValue.get(field)==null) {
					columnTotalValue.put(field, new String[]{operation});
				}
				else {
					// A repeated field grows its array by one and appends, which keeps the
					// DftTotal order.
					String[] operations = columnTotalValue.get(field);
					int newLength = operations.length +1;
					String[] newOperations = new String[newLength];
					System.arraycopy(operations, 0, newOperations, 0, operations.length);
					newOperations[operations.length] = operation;
					columnTotalValue.put(field, newOperations);
				}
			}   
	    }	
	}
	
	
	
	public Boolean getColumnHasTotal(String colName) {
		columnHasTotal = false;
		// True when the column's stored operations include SUM; columns that are not configured
		// answer false.
		if (columnTotalValue != null && columnTotalValue.get(colName) !=null && Arrays.asList(columnTotalValue.get(colName)).contains(SUM)) 
			columnHasTotal = true;
		return columnHasTotal;
	}
	
	public Boolean getColumnHasCount(String colName) {
		columnHasCount = false;
		if (columnTotalValue != null && columnTotalValue.get(colName) !=null && Arrays.asList(columnTotalValue.get(colName)).contains(COUNT)) 
			columnHasCount = true;
		return columnHasCount;
	}
	
	public Boolean getColumnHasAverage(String colName) {
		columnHasAverage = false;
		if (columnTotalValue != null && columnTotalValue.get(colName) !=null && Arrays.asList(columnTotalValue.get(colName)).contains(AVERAGE)) 
			columnHasAverage = true;
		return columnHasAverage;
	}

	public String getColumnCode() {
		return columnCode;
	}

	public void setColumnCode(String columnCode) {
		this.columnCode = columnCode;
	}
	
	public Integer getRowsPerPage() {
		// The explicit override wins. Otherwise the setup value is parsed with Integer.valueOf, so
		// a non-numeric value throws, and a missing setup or value gives 20.
		if (rowsPerPage != null) {
			return rowsPerPage;
		}
		String rpp = "20";
		if (setup != null) {
			rpp = setup.getAttributes(ComponentType.MAT.getSetupKey()).get(Matrix.ROWS_PER_PAGE);
			if (rpp == null || "".equals(rpp)) {
				rpp = "20";
			}
		}
		return Integer.valueOf(rpp);
	}
	
	public void setRowsPerPage(Integer rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}
	
	public String footerColumnValue (String colName) {
		String value = "";
		// The parts are appended in the fixed order Sum, Cnt, Avg, and value is trimmed before
		// each append. With SUM 10 and COUNT 3 the steps are " Sum: 10" and then "Sum: 10 Cnt: 3".
		// With a single operation the leading space remains, as in " Sum: 10".
		if (getColumnHasTotal(colName)) {
			//totale
			value = value.trim() + " Sum: " + getData().sum(colName).getCodice();
		}
		if (getColumnHasCount(colName)) {
			value = value.trim() + " Cnt: " + getData().count(colName).getCodice();
		}
		if (getColumnHasAverage(colName)) {
			value = value.trim() + " Avg: " + getData().avg(colName).getCodice();
		}
		return value;
	}
	
	public boolean isShowTotal() {
		// The totals row shows for any ShowTotal value other than missing, empty or "No".
		String showTotal = setup == null ? null : setup.getAttributes(ComponentType.MAT.getSetupKey()).get(Matrix.SHW_TOTAL);
		if (showTotal != null && !"".equals(showTotal) && !"No".equals(showTotal)) {
			return true;
		}
		return false;
	}
	
}
