/*
 * Evaluates expressions against a VariableContext and applies the resulting assignments to an
 * enclosing context chosen by expression kind. executeAssignments processes the SCH, SSC, SEC and
 * LOO lists of a TelbetixVariables in that order. Each expression is evaluated in the starting
 * context and then evaluated again in the target context before AssigmentExecutor applies it.
 * Target contexts are found either by walking parent links or by scanning the ancestor list of the
 * starting context.
 */
package it.zenviro.variables;

import it.zenviro.comp.VariableContext;
import it.zenviro.comp.scheda.interpreter.assignments.AssigmentExecutor;
import it.zenviro.comp.scheda.interpreter.expressions.ExpressionEvaluator;
import it.zenviro.setup.TelbetixVariables;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Responsible for the management of components variables.
 */
public class VariableManagerImpl implements VariableManager {

  private static final long serialVersionUID = 1L;

  private static final Logger LOGGER = Logger.getLogger(VariableManagerImpl.class.getName());

  @Override
  public String evaluateExpression(VariableContext context, String expression) {
    // Null or empty expressions yield null.
    if (expression != null && !"".equals(expression)) {
      LOGGER.log(Level.FINE, "Evaluating expression ''{0}'' in context {1}={2}", new Object[]{expression, context.toString(), context.getVariables()});

      String evalExp = new ExpressionEvaluator().evaluateExpression(expression, context);
      LOGGER.log(Level.FINE, "Evaluated Expression is ''{0}''", evalExp);

      // A result that still contains '[' is evaluated again, so nested bracketed expressions
      // resolve one level per call; the recursion ends only when a result has no '['.
      if (evalExp.indexOf("[") != -1) {
        return evaluateExpression(context, evalExp);
      }

      return evalExp;
    }
    return null;

  }

  /**
   * Skips silently when no target context was found or the expression is null, so assignments for
   * a context type absent from the chain have no effect.
   */
  private void executeAssigments(VariableContext context, String expression) {

    if (context != null) {
      LOGGER.log(Level.FINE, "Executing assignment ''{1}'' in context {0} ", new Object[]{context.
        toString(), expression});
      if (expression != null) {
LOGGER.log(Level.FINEST, "Context {0} was {1}", new Object[]{context.
        toString(), context.getVariables()});

        // The text is evaluated once more, now in the target context, before the assignment runs
        // there.
        AssigmentExecutor.executeAssigment(evaluateExpression(context, expression), context);
        
LOGGER.log(Level.FINEST, "Context {0} is {1}", new Object[]{context.
        toString(), context.getVariables()});

      }
    }
  }

  private void executeSSCAssignments(VariableContext startingComponent, String sscExpression) {

    String ssc = evaluateExpression(startingComponent, sscExpression);
    // SSC assignments go to the nearest SCH context, found by walking up from the starting
    // context.
    executeAssigments(findFirstContainingType(VariableContext.ContextType.SCH, startingComponent), ssc);
  }

  private void executeSCHAssignments(VariableContext startingComponent, String schExpression) {
    String sch = evaluateExpression(startingComponent, schExpression);
    // Unlike SSC, SCH assignments choose their SCH context through the ancestor-list scan, so the
    // two kinds can land in different contexts.
    executeAssigments(findLastContainingType(VariableContext.ContextType.SCH, startingComponent), sch);
  }

  private void executeSECAssignments(VariableContext startingComponent, String secExpression) {

    String sec = evaluateExpression(startingComponent, secExpression);
    executeAssigments(findFirstContainingType(VariableContext.ContextType.SEC, startingComponent), sec);
  }

  private void executeLOOAssignments(VariableContext startingComponent, String looExpression) {

    String loo = evaluateExpression(startingComponent, looExpression);

    // LOO assignments go to the nearest WUP context.
    executeAssigments(findFirstContainingType(VariableContext.ContextType.WUP, startingComponent), loo);
   
  }

  @Override
  public void executeAssignments(VariableContext startingComponent, TelbetixVariables var) {

    // Order matters: SCH, then SSC, SEC and LOO, so later expressions read variables already set
    // by earlier ones when they share a context. Null or empty lists are skipped.
    if (var.getSchExpressions() != null && !var.getSchExpressions().isEmpty()) {
      for (String expr : var.getSchExpressions()) {
        executeSCHAssignments(startingComponent, expr);

      }
    }

    if (var.getSscExpressions() != null && !var.getSscExpressions().isEmpty()) {
      for (String expr : var.getSscExpressions()) {
        executeSSCAssignments(startingComponent, expr);

      }
    }

    if (var.getSecExpressions() != null && !var.getSecExpressions().isEmpty()) {
      for (String expr : var.getSecExpressions()) {
        executeSECAssignments(startingComponent, expr);

      }
    }

    if (var.getLooExpressions() != null && !var.getLooExpressions().isEmpty()) {
      for (String expr : var.getLooExpressions()) {
        executeLOOAssignments(startingComponent, expr);
      }
    }

  }

  /**
   * Checks the given context first, then recurses through getParentVariableContext; returns null
   * when the chain ends without a match or the start is null.
   */
  private VariableContext findFirstContainingType(VariableContext.ContextType contextType, VariableContext variableContext) {
    VariableContext vc = null;

    if (variableContext != null) {

      LOGGER.log(Level.FINEST, "Extracting first {0} up to {1}", new Object[]{contextType, variableContext.
        toString()});

      if (contextType.equals(variableContext.getContextType())) {

        LOGGER.log(Level.FINEST, "Context {0} found", variableContext.
          toString());
        vc = variableContext;
      } else {
        vc = findFirstContainingType(contextType, variableContext.getParentVariableContext());

      }

    }

    return vc;
  }

  /**
   * Requires a non-null context, which is dereferenced for logging. Candidates are the ancestor
   * list in reversed order followed by the context itself, and the first with the requested type
   * is returned, or null if none matches.
   */
  private static VariableContext findLastContainingType(VariableContext.ContextType contextType, VariableContext variableContext) {
    VariableContext vc = null;

    LOGGER.log(Level.FINEST, "Extracting first {0} up to {1}", new Object[]{contextType, variableContext.
      toString()});
    List<VariableContext> anchestors = variableContext.getAnchestors();
    Collections.reverse(anchestors);
    anchestors.add(variableContext);

    for (VariableContext component : anchestors) {
      if (contextType.equals(component.getContextType())) {
        vc = component;
        break;
      }
    }
    return vc;
  }

}
