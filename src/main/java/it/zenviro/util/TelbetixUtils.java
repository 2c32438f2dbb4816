package it.zenviro.util;

/**
 * Telbetix Utilities.
 */
public class TelbetixUtils {

  /**
   * chunks[1] is a 1-based start and optional chunks[2] a length, clipped to the end of value.
   * Example: {x,"2","3"} on "abcdef" gives "bcd".
   */
  public static String substringVariable(String[] chunks, String value) {

    int start = Integer.parseInt(chunks[1]) - 1;

    int length = value.length() - start;
    if (chunks.length == 3) {
      length = Integer.parseInt(chunks[2]);
    }

    if (start + length > value.length()) {
      length = value.length() - start;
    }
    return value.substring(start, start + length);
  }

  public static String TELBETIX_CLASS_PREFIX = "-telbetix-";

  /**
   * Transform a STYLE CLASS human-readable in a CSS safe version.
   *
   * @param styleClass human-readable style class
   * @return style class in CSS safe format
   */
  public static String getSecureTelbetixStyleClass(String styleClass) {
    // Replaces '*', ';' and '.' with '_', then adds the prefix.
    return TELBETIX_CLASS_PREFIX + styleClass.replaceAll("[*;.]", "_");
  }
}
