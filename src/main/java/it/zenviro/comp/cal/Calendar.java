package it.zenviro.comp.cal;

import it.zenviro.comp.BasicTelbetixUIComponent;
import it.zenviro.comp.ComponentType;
import it.zenviro.loocup.connector.reader.Setup;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Calendar component: the view type and every column name come from the "CAL" attributes of the
 * setup. With no setup the getters return null, false or MONTH.
 */
public class Calendar extends BasicTelbetixUIComponent {
	private static final long serialVersionUID = 1L;

	private List<TelbetixCalendarEvent> events;

	private Date initialDate;

	private Setup setup;
	
	/**
	 * Taken from the JVM default when the instance is created.
	 */
	private TimeZone timeZone = TimeZone.getDefault();

	
	public TimeZone getTimeZone(){
		return this.timeZone;
	}
	public void setTimeZone(TimeZone timezone){
		this.timeZone=timezone;
	}
	
	
	
	/**
	 * Only a ShowAsWeek value of "Yes", in any letter case, selects WEEK. A missing or any other
	 * value gives MONTH.
	 */
	public int getViewType(){
		if(setup!=null){
			if(setup.getAttributes("CAL").get("ShowAsWeek")!=null){
				return (setup.getAttributes("CAL").get("ShowAsWeek").equalsIgnoreCase("Yes")) ? WEEK : MONTH;
			}
			return MONTH;
		}
		return MONTH;
	}
	
	public static final int WEEK = 1;
	public static final int MONTH = 0;
	
	
	public Date getInitialDate() {
		return initialDate;
	}

	public void setInitialDate(Date initialDate) {
		this.initialDate = initialDate;
	}
	
	/**
	 * Any view type other than WEEK maps to "month".
	 */
	public String getPfView(){
		switch (getViewType()) {
		case WEEK:
			return "basicWeek";
		default:
			return "month";
		}
	}
		
	public void setPfView(String pfView) {
	}

	/**
	 * @return il nome della colonna usata come data
	 */
	public String getDateColumn() {
		if (setup==null) return null;
		return setup.getAttributes("CAL").get("DatCol");
	}
	/**
	 * @return il nome della colonna usata per il titolo
	 */
	public String getTitleColumn() {
		if (setup==null) return null;
		return setup.getAttributes("CAL").get("TitCol");
	}
	
	/**
	 * @return il nome della colonna usata per lo stile
	 */
	public String getStyleColumn() {
		if (setup==null) return null;
		return setup.getAttributes("CAL").get("StyCol");
	}
	
	/**
	 * @return il nome della colonna usata per l'icona
	 */
	public String getIconColumn() {
		if (setup==null) return null;
		return setup.getAttributes("CAL").get("IcoCol");
	}
	/**
	 * @return true se gli attributi IniCol e FinCol sono entrambi valorizzati.
	 */
	public boolean isFromHourToHour() {
		// Both IniCol and FinCol must be non-null and non-empty. One of them alone gives false.
		if (setup==null) return false;
		String daOra = getFromHour();
		String aOra = getToHour();
		if ((daOra!=null && !daOra.isEmpty()) && (aOra!=null && !aOra.isEmpty()))
			return true;
		return false;
	}
	
	/**
	 * @return il nome della colonna usata per il da ora
	 */
	public String getFromHour() {
		if (setup==null) return null;
		return setup.getAttributes("CAL").get("IniCol");
	}
	/**
	 * @return il nome della colonna usata per il a ora
	 */
	public String getToHour() {
		if (setup==null) return null;
		return setup.getAttributes("CAL").get("FinCol");
	}
	
	/**
	 * @return the events
	 */
	public List<TelbetixCalendarEvent> getEvents() {
		return events;
	}

	/**
	 * @param events the events to set
	 */
	public void setEvents(List<TelbetixCalendarEvent> events) {
		this.events = events;
	}

	@Override
	public ComponentType getComponentType() {
		return ComponentType.CAL;
	}
	
	@Override
	public String getDebugInfo() {
		return debugInfo;
	}
	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}
	
	/**
	 * True once setEvents has received a non-null list, even an empty one.
	 */
	@Override
	public boolean getLoaded() {
		if (getEvents()!=null)
			return true;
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
