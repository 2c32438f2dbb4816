/*
 * Declares serializable components identified by a string key, whose descendant stream defaults to
 * the component alone.
 */
package it.zenviro.data;

import java.io.Serializable;
import java.util.stream.Stream;

public interface IdentifiableComponent extends Serializable {

  String getKey();

  default Stream<IdentifiableComponent> descendantsStream(){
    
      return Stream.of(this);
  }
}
