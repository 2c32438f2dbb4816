/*
 * An ordered list of variable assignments that runs as a single statement, executing each
 * assignment against the same variable context. The list is created on the first add.
 */
package it.zenviro.comp.scheda.interpreter.assignments;

import it.zenviro.comp.VariableContext;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * List of {@link VariableAssignment}.
 * 
 */
public class AssignmentList implements Statement {
	private List<VariableAssignment> assignments;


	/**
	 * Add an assignment
	 * @param assignment
	 */
	public void addAssignment(VariableAssignment assignment) {
		// The list is created lazily, so a new AssignmentList holds null until the first
		// assignment is added.
		if (this.getAssignments() == null) {
			this.setAssignments(new LinkedList<VariableAssignment>());
		}

		this.getAssignments().add(assignment);

	}

	/**
	 * Execute all assignment
	 */
	public void execute(VariableContext context) {
		// A missing or empty list makes execution a no-op.
		if (assignments == null || assignments.isEmpty()) {
			return;
		}
		Iterator<VariableAssignment> iter = assignments.iterator();

		VariableAssignment variableAssignment;
		// Assignments run in the order they were added.
		while (iter.hasNext()) {
			variableAssignment = iter.next();
			variableAssignment.execute(context);
		}
	}


	public List<VariableAssignment> getAssignments() {
		return assignments;
	}

	public void setAssignments(List<VariableAssignment> assignments) {
		this.assignments = assignments;
	}


	public String toString() {
		String ret = new String();
		ret += "<assigment-list>";
		// The list is not null-checked here, so addAssignment or setAssignments must have been
		// called first.
		for (VariableAssignment variableAssignment : assignments) {
			ret += variableAssignment;
		}

		ret += "</assigment-list>";
		return ret;
	}

}
