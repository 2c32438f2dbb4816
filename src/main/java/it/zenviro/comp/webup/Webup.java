package it.zenviro.comp.webup;

import it.zenviro.comp.ComponentType;
import it.zenviro.comp.TelbetixUIComponent;
import it.zenviro.comp.VariableContext;
import it.zenviro.comp.scheda.Section;
import it.zenviro.comp.scheda.visit.IdentifiableComponentComposite;
import it.zenviro.comp.unknown.UnknownComponent;
import it.zenviro.data.IdentifiableComponent;
import it.zenviro.dyn.Dynamism;
import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.util.TelbetixUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Root variable context: holds the variables, the current component,
 * its history and the dialog.
 */
public class Webup implements TelbetixUIComponent, IdentifiableComponentComposite {
    private static final Logger LOGGER = Logger.getLogger(Webup.class.getName());

    private static final long serialVersionUID = 1L;

    /**
     * It stores all dynamic variables in the context of this smeu component.
     */
    private final Map<String, String> variables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * Per identificare in modo univoco la webup nella history scheda del browser.
     */
    private final String key = "webup";
    
	private String initXml;
	
	private String idsToNotifyOnClose;

	private Dialog dialog;
	
	private boolean dialogMode = false;

	/**
	 * @return the dialogEnabled
	 */
	public boolean isDialogEnabled() {
		return dialogMode;
	}

	public void setDialogEnabled(boolean dialogMode) {
		this.dialogMode  = dialogMode;
	}
	
	/**
	 * Per gestire l'history di tutte le schede.
	 */
	private final Stack<TelbetixUIComponent> history = new Stack<>();	
	
	/**
	 * Componente generico
	 */
	private TelbetixUIComponent component;
	
    private UIPopup uiPopup;
    
    
	/**
	 * The top of the history stack is the component currently shown, so push before switching to
	 * another one. Because getComponent never returns null, pushing with no component set stores
	 * the UnknownComponent placeholder.
	 */
	public void pushHistory() {
		if (getComponent() != null) {
			history.push(getComponent());
		}
	}

	/**
	 * Drops the top entry (the component being left) and shows the one beneath it. The stack is
	 * never emptied here.
	 */
	public void backHistory() {
		if (hasHistory()) {
			history.pop();
			setComponent(history.peek());
		}
	}

    public boolean hasHistory() {
    	// At least two entries are needed. With only one, pop would leave nothing and Stack.peek
    	// would throw EmptyStackException.
    	if (history.size() > 1) {
    		return true;
    	}
		return false;
	}

    @Override
    public String findValue( final String name ) {
        final String value = getValue( name );

        if ( value != null ) {
            LOGGER.log( Level.FINEST, "I found variable ''{0}'' in {1}", new Object[]{ name, toString() } );
        } else {
            LOGGER.log( Level.FINEST, "Variable ''{0}'' not found in {1}.", new Object[]{ name, toString() } );
        }
        return value;
    }

    @Override
    public VariableContext.ContextType getContextType() {
        return VariableContext.ContextType.WUP;
    }

    /**
     * @return the oid
     */
    @Override
    public String getOid() {
        return "webup";
    }
    
	/**
	 * @return componente
	 */
    public TelbetixUIComponent getComponent() {
    	// Lazily installs an UnknownComponent placeholder, so this never returns null. getFun,
    	// setFun and getIdentifiableComponents call the result without checking.
    	if (component == null) {
			component = new UnknownComponent();
		}
    	return component;
	}
    
    @Override
    public String getValue( final String varName ) {
        // A name containing ':' carries a suffix. For "CODE:2:4" only "CODE" is looked up, and the
        // whole split array goes to TelbetixUtils.substringVariable together with the stored
        // value. An unknown base name returns null without that call.
        final int i = varName.indexOf( ":" );
        if ( i != -1 ) {
            final String[] splits = varName.split( ":" );
            // recupera il valore della variabile
            String value =  variables.get( splits[0] );
            if ( value != null ) {
            	value =  TelbetixUtils.substringVariable( splits, value ); 
            }            
            return value;
        } else {
            return variables.get( varName );
        }
    }

    @Override
    public Map<String, String> getVariables() {
        return variables;
    }

    @Override
    public void putValue( final String varName, final String expression ) {
        // Keys compare case-insensitively, so putting "code" replaces an existing "CODE" entry.
        variables.put( varName, expression );
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder( "Webup{" );
        sb.append( "key=" ).append( key );
        sb.append( '}' );
        return sb.toString();
    }
    
    /**
     * @param initXml the initXml to set
     */
	public void setInitXml(String initXml) {
		this.initXml = initXml;
	}
	
	/**
	 * @return the initXml
	 */
	public String getInitXml() {
		return initXml;
	}
	
	public String getIdsToNotofyOnClose() {
		return idsToNotifyOnClose;
	}
	
	public void setIdsToNotifyOnClose(String idsToNotifyOnClose) {
		this.idsToNotifyOnClose = idsToNotifyOnClose;
	}
	

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public List<TelbeTixMessage> getMessages() {
		return null;
	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public void addDynamism(Dynamism dynamism) {

	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public ComponentType getComponentType() {
		return ComponentType.WUP;
	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public List<Dynamism> getDynamisms() {
		return null;
	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public List<Dynamism> getDynamisms(String eventName) {
		return null;
	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public String getTitle() {
		return null;
	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public void setTitle(String title) {

	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public void setDynamisms(List<Dynamism> dynamisms) {

	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public void setKey(String key) {
		// The key is fixed to "webup" through getOid and cannot be replaced.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public String getDebugInfo() {
		return null;
	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public Section getParentComponent() {
		return null;
	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public void setParentComponent(Section aSection) {

	}

	/**
	 * @param component the component to set
	 */
    public void setComponent(TelbetixUIComponent component) {
		this.component = component;
	}
    
	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public VariableContext getParentVariableContext() {
		return null;
	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public List<VariableContext> getAnchestors() {
		// Returns an empty list rather than null. This is the root context with no ancestors, and
		// callers may iterate the result directly.
		return new LinkedList<VariableContext>();
	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public void setWebup(Webup webup) {

	}

	/**
	 * First identifiable component.
	 */
	@Override
	public List<IdentifiableComponent> getIdentifiableComponents() {
		// Always holds exactly one element: the current component or its placeholder.
		List<IdentifiableComponent> l = new LinkedList<IdentifiableComponent>();
		l.add(getComponent());
		return l;
	}

	/**
	 * @see Tree
	 */
	@Override
	public boolean getLoaded() {
		// Always true, because getComponent never returns null.
		if (getComponent() != null) {
			return true;
		}
		return false;
	}

	/**
	 * <b>Not applicable.</b>
	 * @return null: the webup has no setup
	 * @see Webup
	 */
	@Override
	public Setup getSetup() {
		return null;
	}

	/**
	 * @param dialog the dialog to set
	 */
	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * @return the dialog
	 */
	public Dialog getDialog() {
		return dialog;
	}
	
	/**
	 * Per identificare in modo univoco la webup nella history scheda del browser.
	 * @return the key
	 */
	@Override
	public String getKey() {
		return getOid();
	}

	/**
	 * <b>Not applicable.</b>
	 * @see Webup
	 */
	@Override
	public void setOid(String oid) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public UIPopup getUIPopup() {
		return uiPopup;
	}

	@Override
	public void setUIPopup(UIPopup p) {
		uiPopup = p;
	}

	/**
	 * 
	 * <b>Not applicable.</b>
	 * @return
	 */
	@Override
	public Integer getRefreshSeconds() {
		return null;
	}

	/**
	 * <b>Not applicable.</b>
	 */
	@Override
	public Webup getWebup() {
		return null;
	}

    /**
     * 
     * <b>Not applicable.</b>
     */
    @Override
    public String getOTitle() {
        return null;
    }

    /**
     * 
     * <b>Not applicable.</b>
     */
    @Override
    public void setOTitle(String oTitle) {
        
    }
    
    @Override
    public String getFun() {            
    		// Delegates to the current component, which is the UnknownComponent placeholder until
    		// one is set.
    		return getComponent().getFun();
    }
    /**
     * @param fun
     * Set fun.
     * the setFun is intended for current section managed by dialog object.
     * <wup>
     *  <dialog><section>..</section>..</dialog>
     *  <dialog><section>..</section>..</dialog>
     * </wup>
     * 
     */
	@Override
	public void setFun(String fun) {
		getComponent().setFun(fun);		
	}

    /**
     * <b>Non ancora applicabile.</b>
     * @see Webup
     */
	@Override
    public String getStyleClass() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * <b>Non ancora applicabile.</b>
     * @see Webup
     */
    @Override
    public boolean hasDynamisms() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setStyleClass(String styleClass) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    @Override
    public boolean existAttribute(String attribute) { 
		// getSetup returns null in this class, so both existAttribute variants return false here.
		if (getSetup() != null
				&& getSetup().getAttributes(getComponentType().toString()) != null
					&& getSetup().getAttributes(getComponentType().toString()).get(attribute) != null) {
			return true;
		}
		return false;
	}	
	@Override
	public boolean existAttribute(ComponentType type, String attribute) {
		if (getSetup() != null 
				&& getSetup().getAttributes(type.toString()) != null
					&& getSetup().getAttributes(type.toString()).get(attribute) != null) {
			return true;
		}
		return false;
	}	    
    @Override
    public String getAttributeValue(String attribute) {
		return getSetup().getAttributes(getComponentType().toString()).get(attribute);
	}
    @Override
	public String getAttributeValue(ComponentType type, String attribute) {
    return getSetup().getAttributes(type.toString()).get(attribute);
	}	
    
    
}
