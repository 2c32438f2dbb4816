/*
 * Wraps the messages of a feedback in one list; the getter returns the list itself, so messages
 * are added through it.
 */
package it.zenviro.transformer.fbk;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * The data of a feedback: its messages.
 */
public class FBKData implements Serializable {

	private static final long serialVersionUID = 1L;

	private final List<TelbeTixMessage> messages = new LinkedList<>();

	public List<TelbeTixMessage> getMessages() {
		return messages;
	}
}
