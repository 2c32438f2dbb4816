/*
 * Holds the settings of a dynamic action tied to an event: target names, title, event name, exec
 * string, a TelbetixVariables set and implicit variables. The targets, implicit variables and
 * variables getters create their value on first use, so callers can add to them without null
 * checks, while toString reads the raw fields and may print null. The exec and implicitVariables
 * methods return this so calls can be chained.
 */
package it.zenviro.dyn;

import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Dynamism implements Serializable {

  private static final long serialVersionUID = 1L;

  private List<String> targets;
  private String title;
  /**
   * Starts as DEFAULT_EVENT; setEvent can replace it, null included.
   */
  private String event = Dynamism.DEFAULT_EVENT;
  private TelbetixVariables variables;

  private Map<String, String> implicitVariables;

  private String exec;

  public static final String DEFAULT_EVENT = "defaultevent";

  public String getEvent() {
    return event;
  }

  public List<String> getTargets() {
    if (targets == null) {
      targets = new LinkedList<>();
    }
    return targets;
  }

  public String getTitle() {
    return title;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  public void setTargets(List<String> targets) {
    this.targets = targets;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getExec() {
    return exec;
  }

  public Dynamism exec(String v) {
    exec = v;
    return this;
  }

  public Map<String, String> getImplicitVariables() {
    if (implicitVariables == null) {
      implicitVariables = new HashMap<>();
    }
    return implicitVariables;
  }

  /**
   * Puts T1, P1, K1 and FU from the object's class type and parameter, its code and its exec,
   * turning each null into an empty string and overwriting earlier values; a null code, for
   * example, gives K1 = "". The object and its class must be non-null.
   */
  public Dynamism implicitVariables(TelbetixObject so) {
    String t1
        = (so.getTelbetixClass()
          .getTipo()
           == null)
              ? ""
              : so.getTelbetixClass()
                  .getTipo();
    String p1
        = (so.getTelbetixClass()
          .getParametro()
           == null)
              ? ""
              : so.getTelbetixClass()
                  .getParametro();
    String k1
        = (so.getCodice() == null)
              ? ""
              : so.getCodice();
    String fu
        = (so.getExec() == null)
              ? ""
              : so.getExec();

    Map<String, String> ivs = getImplicitVariables();
    ivs.put("T1", t1);
    ivs.put("P1", p1);
    ivs.put("K1", k1);
    ivs.put("FU", fu);

    return this;
  }

  /**
   * Adds one entry per map key with that object's code as the value, without the null-to-empty
   * conversion of the other overload; an empty map changes nothing.
   */
  public Dynamism implicitVariables(Map<String, TelbetixObject> m) {
    m.forEach((k, v) -> {
      getImplicitVariables().put(k, v.getCodice());
    });
    return this;
  }

  @Override
  public String toString() {
    return new StringBuilder("Dynamism{")
        .append("targets=")
        .append(targets)
        .append(", title=")
        .append(title)
        .append(", event=")
        .append(event)
        .append(", implicitVariables=")
        .append(implicitVariables)
        .append(", exec=")
        .append(exec)
        .append(", TelbetixVariables=")
        .append(variables)
        .append("}")
        .toString();
  }

  public TelbetixVariables getVariables() {
    if (variables == null) {
      variables = new TelbetixVariables();
    }
    return variables;
  }

  public void setVariables(TelbetixVariables variables) {
    this.variables = variables;
  }

}
