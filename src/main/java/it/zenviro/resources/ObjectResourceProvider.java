/*
 * Resolves a resource URL from a type, a parameter and a code, falling back toward a default name
 * supplied by the subclass. getURL tries the most specific path first and, whenever the subclass
 * lookup returns null, recurses with fewer parts or with the default in place of the code.
 * getResourceInputStream wraps that lookup and opens the stream.
 */
package it.zenviro.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.lang.StringUtils;

public abstract class ObjectResourceProvider implements Serializable {
  private static final long serialVersionUID = 1L;


    /**
     * Name used where the code is empty or not found; lookups try it as given, capitalised and
     * upper-cased.
     */
    protected abstract String getDefault();

  /**
   * Returns null when no URL is found or the URL is malformed, the latter only logged; I/O errors
   * from opening the stream propagate.
   */
  public InputStream getResourceInputStream(String tipo, String parametro, String codice) throws IOException {
    URL url = null;
    try {
      url = getURL(tipo, parametro, codice);
    } catch (MalformedURLException ex) {
      Logger.getLogger(ObjectResourceProvider.class.getName()).log(Level.SEVERE, null, ex);
    }

    InputStream is = null;
    if (url != null) {
      is = url.openStream();
    }
    return is;
  }

  /**
   * Lookup for a path built from the given parts; null means not found and drives every fallback
   * in getURL.
   */
  protected abstract URL getResourceUrl(String... parts);

  public URL getURL(String tp, String parametro, String codice) throws MalformedURLException {
    String tipo   = null;
    // The "**" mapping affects only tipo; the OG test below still checks the original tp.
    if ("**".equals(tp)) {
      tipo = "--";
    } else {
      tipo = tp;
    }
    
    // generic "OG" object: type and parameter are taken from the code
    if ("OG".equals(tp) && "".equals(parametro) && !"".equals(codice) && codice != null && codice.length() > 1 && !codice.contains(getDefault())) {
      tipo = codice.substring(0, 2);
      if (codice.length() == 2) {
        parametro = "";
      } else {
        parametro = codice.substring(2, codice.length());
      }
    }

    URL url = null;
    // With no type, the code alone is tried; if it is missing, the call restarts with everything
    // empty, which tries the three default spellings and returns null if none exists.
    if (isEmpty(tipo)) {
      if (isEmpty(codice)) {
        if ((url = getResourceUrl(getDefault())) == null) {
          if ((url = getResourceUrl(StringUtils.capitalize(getDefault()))) == null) {
            if ((url = getResourceUrl(getDefault().toUpperCase())) == null) {
              return null;
            }
          }
        }
      } else if ((url = getResourceUrl(codice)) == null) {
        return getURL(null, null, null);
      }
      return url;
    } else if (isEmpty(parametro)) {
      if (isEmpty(codice)) {
        if ((url = getResourceUrl(tipo, getDefault())) == null) {
          if ((url = getResourceUrl(tipo, StringUtils.capitalize(getDefault()))) == null) {
            if ((url = getResourceUrl(tipo, getDefault().toUpperCase())) == null) {
              return getURL(null, null, null); 
            }
          }
        }
        return url;
      } else if ((url = getResourceUrl(tipo, codice)) == null) {
        // Checking for the default stops the recursion: a missing default under this type falls
        // back to the typeless default, while any other missing code retries this type with the
        // default.
        if (getDefault().equalsIgnoreCase(codice)) {
          return getURL(null, null, null);
        }
        return getURL(tipo, null, getDefault());
      }
      return url;
    } else if (isEmpty(codice)) {
      if ((url = getResourceUrl(tipo, parametro, getDefault())) == null) {
        if ((url = getResourceUrl(tipo, parametro, StringUtils.capitalize(getDefault()))) == null) {
          if ((url = getResourceUrl(tipo, parametro, getDefault().toUpperCase())) == null) {
            // Nothing for this type and parameter: drop the parameter and try the type's default
            // code.
            return  getURL(tipo, null, getDefault());
          }
        }
      }
      return url;
    } else if ((url = getResourceUrl(tipo, parametro, codice)) == null) {
      // Example: "AB","12","X" not found retries "AB","12",default; if that fails it goes to "AB"
      // with no code, then to the typeless default.
      if (getDefault().equalsIgnoreCase(codice)) {
        return getURL(tipo, null, null);
      }
      return getURL(tipo, parametro, getDefault());
     
    }
    return url;
  }

  /**
   * Null, empty and whitespace-only strings all count as empty.
   */
  private static boolean isEmpty(String s) {
    return !(s != null && !s.trim()
        .isEmpty());
  }
}
