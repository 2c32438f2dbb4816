/*
 * Collects the expressions of a dynamism in four separate lists, one each for Sch, Ssc, Sec and
 * Loo.
 */
package it.zenviro.setup;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * The variable assignments of a dynamism: Sch, Ssc, Sec and Loo expressions.
 */
public class TelbetixVariables implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The lists are final and the getters return them directly, so callers fill them by adding to
   * the returned list; each list keeps its insertion order.
   */
  private final List<String> schExpressions = new LinkedList<>();
  private final List<String> sscExpressions = new LinkedList<>();
  private final List<String> secExpressions = new LinkedList<>();
  private final List<String> looExpressions = new LinkedList<>();

  public List<String> getSchExpressions() {
    return schExpressions;
  }

  public List<String> getSscExpressions() {
    return sscExpressions;
  }

  public List<String> getSecExpressions() {
    return secExpressions;
  }

  public List<String> getLooExpressions() {
    return looExpressions;
  }

  @Override
  public String toString() {
    // Prints the four lists in the fixed order sch, ssc, sec, loo, each in its bracketed list
    // form, e.g. TelbetixVariables{sch=[A], ssc=[], sec=[], loo=[]}.
    return new StringBuilder("TelbetixVariables{")
        .append("sch=")
        .append(schExpressions)
        .append(", ssc=")
        .append(sscExpressions)
        .append(", sec=")
        .append(secExpressions)
        .append(", loo=")
        .append(looExpressions)
        .append("}")
        .toString();
  }
}
