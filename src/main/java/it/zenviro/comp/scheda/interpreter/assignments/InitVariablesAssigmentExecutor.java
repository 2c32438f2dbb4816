/*
 * Reads variable assignments from an XML fragment with StAX, returning either an AssignmentList to
 * run against a VariableContext or a plain name-to-value map. Both entry points first skip to a
 * container start tag. They then keep taking Variable start tags until that container's end tag or
 * the end of input, and each Variable must carry Cod and Value attributes. Each parse uses a new
 * reader, which is closed in a finally block.
 */
package it.zenviro.comp.scheda.interpreter.assignments;

import it.zenviro.comp.VariableContext;
import it.zenviro.comp.scheda.interpreter.SyntaxException;

import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Execute a list of assignment from a <code>String</code>[XML] and putting result in client scope.
 * 
 */
public class InitVariablesAssigmentExecutor {
	private final static String						VARIABLES_TAG		= "Variables";
	private final static String						VARIABLE_TAG		= "Variable";
	private final static String						COD_ATTRIBUTE_NAME	= "Cod";
	private final static String						VALUE_ATTRIBUTE_NAME= "Value";
	private static final Logger						LOGGER				= Logger.getLogger(InitVariablesAssigmentExecutor.class.getName());

	private static VariableName createVariableName(StartElement element) {
		Attribute codAttribute = element.getAttributeByName(new QName(COD_ATTRIBUTE_NAME));
		return codAttribute == null ? null : new VariableName(codAttribute.getValue());
	}
	
	private static VariableValue createVariableValue(StartElement element) {
		Attribute valueAttribute = element.getAttributeByName(new QName(VALUE_ATTRIBUTE_NAME));
		return valueAttribute == null ? null : new VariableValue(valueAttribute.getValue());
	}

	public static void executeAssigment(String expr, VariableContext context) {
		Statement assigmentList = compile(expr);
		assigmentList.execute(context);
	}

	// Factory with DTD and external entities disabled
	private static XMLInputFactory createInputFactory() {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		return factory;
	}

	/**
	 * Null input throws; a fragment with no Variables element yields the list with nothing added
	 * rather than an exception.
	 */
	public static Statement compile(String xmlFragment) {
		if (xmlFragment == null) {
			throw new SyntaxException("Unparsable String: " + xmlFragment);
		}
		AssignmentList list = new AssignmentList();
		XMLEventReader reader = null;
		try {
			reader = createInputFactory().createXMLEventReader(new StringReader(xmlFragment));
			//Move to the Variables element
			if(moveUntilStartTag(reader, VARIABLES_TAG, null)!=null){
				StartElement element = null;
				// Matching is by local name only, so a Variable nested deeper inside Variables is
				// also collected.
				while((element=moveUntilStartTag(reader, VARIABLE_TAG, VARIABLES_TAG))!=null){
					list.addAssignment(variableAssignment(element));
				}
				if (list.getAssignments() != null) {
					// Reverses the order in which the assignments were collected, so they no
					// longer follow document order.
					Collections.reverse(list.getAssignments());
				}
				return list;
			}
		} catch (XMLStreamException ex) {
			// Stream errors are wrapped so callers only deal with SyntaxException.
			throw new SyntaxException(ex);
		} finally {
			try {
				if(reader!=null){
					reader.close();
				}
			} catch (XMLStreamException ex) {
				// A failure while closing is only logged, so it does not replace the result or the
				// exception already in flight.
				LOGGER.log(Level.SEVERE, null, ex);
			}
		}
		return list;
	}
	
	
	/**
	 * Same scan as compile, but the container tag is chosen by the caller and nothing is reversed.
	 * A missing container gives an empty map.
	 */
	public static Map<String, String> readMapFromTag(String xmlFragment, String tag) {
		if (xmlFragment == null) {
			throw new SyntaxException("Unparsable String: " + xmlFragment);
		}
		XMLEventReader reader = null;
		// Map to fill
		Map<String, String> map = new HashMap<String, String>();
		
		try {
			reader = createInputFactory().createXMLEventReader(new StringReader(xmlFragment));
			//Move to the requested tag element
			if(moveUntilStartTag(reader, tag, null)!=null){
				StartElement element = null;
				// Fill map with VariableName and VariableValue
				while((element=moveUntilStartTag(reader, VARIABLE_TAG, tag))!=null){
					VariableAssignment va =variableAssignment(element);
					// Duplicate codes overwrite in the map, so Cod A with Value 1 followed by Cod
					// A with Value 2 leaves A mapped to 2.
					map.put(va.getVariableName().getValue(), va.getVariableValue().getValue());
				}
				return map;
			}
		} catch (XMLStreamException ex) {
			throw new SyntaxException(ex);
		} finally {
			try {
				if(reader!=null){
					reader.close();
				}
			} catch (XMLStreamException ex) {
				LOGGER.log(Level.SEVERE, null, ex);
			}
		}
		return map;
	}
	
	/**
	 * Consumes events until a start tag with the given local name, which it returns, or an end tag
	 * named endTagName or the end of input, which both give null. With a null endTagName only the
	 * end of input stops the search. Consumed events are gone, so successive calls resume where
	 * the previous one stopped.
	 */
	private static StartElement moveUntilStartTag(XMLEventReader reader, String tagName, String endTagName) throws XMLStreamException {
		XMLEvent event;
		StartElement foundEvent = null;
		while(reader.hasNext()){
			event = reader.nextEvent();
			if(event.isEndElement() && event.asEndElement().getName().getLocalPart().equals(endTagName)){
				break;
			}
			if(event.isStartElement() && tagName.equals(event.asStartElement().getName().getLocalPart())){
					foundEvent = event.asStartElement();
					break;
			}
		}
		return foundEvent;
	}

	private static VariableAssignment variableAssignment(StartElement element) {
		VariableAssignment ass = new VariableAssignment();
		ass.setVariableName(createVariableName(element));
		ass.setVariableValue(createVariableValue(element));
		// Either attribute missing throws; empty attribute values are accepted.
		if (ass.getVariableName() == null || ass.getVariableValue() == null) {
			throw new SyntaxException(COD_ATTRIBUTE_NAME + " and " + VALUE_ATTRIBUTE_NAME + " expected in " + element);
		}
		return ass;
	}
}
