/*
 * Builds a Dynamism from the attributes of one StAX start element. Each recognised attribute name
 * either sets the event or title, calls exec, feeds the target list, or adds an expression to one
 * of the variable lists; other attributes are ignored. Target attribute values go through the
 * private splitter, which also strips anything after a semicolon.
 */
package it.zenviro.dyn;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class XMLToDynamism {

  private static final String WHERE_ATTR_NAME = "Where";
  private static final String WHEN_ATTR_NAME = "When";
  private static final String TIT_ATTR_NAME = "Title";
  private static final String SECVAR_ATTR_NAME = "Sec.Var";
  private static final String SCHVAR_ATTR_NAME = "Sch.Var";
  private static final String SSCVAR_ATTR_NAME = "Ssc.Var";
  private static final String BASE_ATTR_NAME = "Base";
  private static final String EXEC_ATTR_NAME = "Exec";

  /**
   * Splits a comma-separated list and keeps only the text before each entry's first semicolon,
   * e.g. "a;x,b" gives ["a","b"]; null or empty input gives a single empty-string entry rather
   * than an empty array.
   */
  private static String[] splitDynamismTargets(String target) {
    if (target != null && !target.isEmpty()) {
      if (target.indexOf(',') == -1) {
        return new String[]{target.contains(";") ? target.substring(0, target.indexOf(";")) : target};
      } else {
        String[] tt = target.split(",");
        for (int i = 0; i < tt.length; i++) {
          String t = tt[i];
          if (t.contains(";")) {
            tt[i] = t.substring(0, t.indexOf(";"));
          }
        }
        return tt;
      }
    } else {
      return new String[]{""};
    }
  }

  @SuppressWarnings("unchecked")
  public static Dynamism transform(StartElement element) {

    Dynamism dyn = new Dynamism();
    List<String> targets = new LinkedList<>();
    Iterator<Attribute> iterator = element.getAttributes();
    while (iterator.hasNext()) {
      Attribute attribute = iterator.next();
      QName name = attribute.getName();
      String value = attribute.getValue();
      // Names are compared as QNames with no namespace, so an attribute carrying a namespace URI
      // does not match any branch.
      if (name.equals(new QName(WHEN_ATTR_NAME))) {
        dyn.setEvent(value);
      } else if (name.equals(new QName(WHERE_ATTR_NAME))) {
        // Where and Base both append to the same targets list, so if both are present their
        // entries are joined in attribute order, and setTargets receives the same list again.
        String[] dynTargets = splitDynamismTargets(value);
        for (String target : dynTargets) {
          targets.add(target);
        }
        dyn.setTargets(targets);
      } else if (name.equals(new QName(BASE_ATTR_NAME))) {
        String[] dynTargets = splitDynamismTargets(value);
        for (String target : dynTargets) {
          targets.add(target);
        }
        dyn.setTargets(targets);
      } else if (name.equals(new QName(SCHVAR_ATTR_NAME))) {
        dyn.getVariables()
            .getSchExpressions()
            .add(value);
      } else if (name.equals(new QName(SSCVAR_ATTR_NAME))) {
        dyn.getVariables()
            .getSscExpressions()
            .add(value);
      } else if (name.equals(new QName(SECVAR_ATTR_NAME))) {
        dyn.getVariables()
            .getSecExpressions()
            .add(value);
      } else if (name.equals(new QName(EXEC_ATTR_NAME))) {
        // Exec is called while attributes are still being read, so attributes that come later in
        // the iteration are applied after it.
        dyn.exec(value);
      } else if (name.equals(new QName(TIT_ATTR_NAME))) {
        dyn.setTitle(value);

      }
    }
    return dyn;
  }
}
