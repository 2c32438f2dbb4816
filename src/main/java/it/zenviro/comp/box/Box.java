package it.zenviro.comp.box;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.comp.matrix.WebupTableWrapper;
import it.zenviro.comp.scheda.layout.Layout;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.TelbetixTable;

import java.util.List;
import java.util.Map;

/**
 * Box component: its rows come from the wrapped query table, limited to the columns named in the
 * setup's Columns attribute.
 */
public class Box extends BasicTelbetixUIComponent {
	// dati della query
	private WebupTableWrapper data = null;
	// layout associato
	private Layout layout;
	// setup associato
	private Setup setup;
	
	@Override
	public boolean getLoaded() {
		if (getRows()!=null)
			return true;
		return false;
	}

	@Override
	public ComponentType getComponentType() {
		return ComponentType.BOX;
	}

	@Override
	public Setup getSetup() {
		return setup;
	}

	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	/**
	 * Null until setData has been called, which is what getLoaded tests.
	 */
	public List<Map<String,TelbetixObject>> getRows() {
		if (data == null)
			return null;
		return data.getVisibleRows();
	}

	/**
	 * Call setSetup first: the visible columns are read from the setup here, and with no setup a
	 * null column list is passed. Changing the setup later does not refilter the rows.
	 */
	public void setData(TelbetixTable data) {
		this.data = new WebupTableWrapper(data);
		this.data.setVisibleColumsString(getColumns());
	}
	
	private String getColumns() {
		if (setup==null)
			return null;
		return setup.getAttributes(ComponentType.BOX.getSetupKey()).get("Columns");
	}

	public Layout getLayout() {
		return layout;
	}
	public void setLayout(Layout layout) {
		this.layout = layout;
	}
	
	/**
	 * @param ogg
	 * @return true se l'oggetto passato rappresenta un oggetto di classe J4;IMG
	 */
	public boolean hasImage(TelbetixObject ogg){
		if (ogg!=null){
			if ("J4;IMG".equals(ogg.getTelbetixClass().getCanonicalForm())){ //è un'immagine
				return true;
			}
		}
		return false;
	}
	/**
	 * @param ogg
	 * @return true se l'oggetto passato rappresenta un oggetto di classe J4;ICO
	 */
	public boolean hasIcon(TelbetixObject ogg){
		if (ogg!=null){
			if("J4;ICO".equals(ogg.getTelbetixClass().getCanonicalForm())){ //è un'icona
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @param telbetixObject
	 * @return true se l'oggetto passato rappresenta un oggetto di classe J4;BTN
	 */
	public boolean hasButton(TelbetixObject telbetixObject){
		// An object with an empty code is never treated as a button, whatever its class.
		if ((telbetixObject!=null)&&(!"".equals(telbetixObject.getCodice())) ){
			if("J4;BTN".equals(telbetixObject.getTelbetixClass().getCanonicalForm())){ //è un bottone
				return true;
			}
		}
		return false;
	}
	
	
	

	/**
	 * metodo che restituisce il nome dell'immagine della cella
	 * @param telbetixObject
	 * @return il codice se l'oggetto è di classe J4;IMG, altrimenti la forma canonica
	 */
	public String getCellImageName(TelbetixObject telbetixObject){
		if (telbetixObject == null)
			return "";
		// An object with no class falls back to its canonical form instead of failing.
		if (telbetixObject.getTelbetixClass()==null || !"J4;IMG".equals(telbetixObject.getTelbetixClass().getCanonicalForm())){
			return telbetixObject.getCanonicalForm();
		}else{
			return telbetixObject.getCodice();			
		}
	}
	
	/**
	 * metodo che restituisce il nome dell'icona della cella
	 * @param telbetixObject
	 * @return il codice se l'oggetto è di classe J4;ICO, altrimenti la forma canonica
	 */
	public String getCellIconName(TelbetixObject telbetixObject){
		if (telbetixObject == null)
			return "";
		if (telbetixObject.getTelbetixClass()!=null && "J4;ICO".equals(telbetixObject.getTelbetixClass().getCanonicalForm())){
			return telbetixObject.getCodice();
		}else{
			return telbetixObject.getCanonicalForm();			
		}
	}
	
	
	/**
	 * Dato un oggetto telbetix restituisce l'icona del bottone
	 * @param telbetixObjectSelected: l'oggetto
	 * @return i primi tre elementi del codice separati da ';'
	 */
	public String buttonIcon(TelbetixObject telbetixObjectSelected){
		// Example: code "A;B;C;D" gives "A;B;C". Code "A;B" has fewer than three parts and is
		// returned unchanged.
		if (telbetixObjectSelected != null && !telbetixObjectSelected.getCodice().isEmpty()){
			String[] chunks = telbetixObjectSelected.getCodice().split(";", 5);
			return chunks.length < 3 ? telbetixObjectSelected.getCodice() : chunks[0]+";"+chunks[1]+";"+chunks[2];
		}
		return "";
	}

	/**
	 * Returns the wrapper built in setData, not the table that was passed in.
	 */
	public TelbetixTable getData() {
		return data;
	}
	
	/**
	 * Indica se l'oggetto rappresenta una data (tipo D8)
	 * @param telbetixObjectSelected
	 * @return
	 */
	public Boolean isDate(TelbetixObject telbetixObjectSelected){
		// An empty code gives false even when the type is D8.
		if (telbetixObjectSelected != null && !telbetixObjectSelected.getCodice().isEmpty()){
			String t=telbetixObjectSelected.getTipo();
			if (t!=null && "D8".equals(t)){
				return true;
			}
		}
		return false;
	}
		
}
