package it.zenviro.util;

/**
 * Telbetix Utilities.
 */
public class TelbetixUtils {

  public static String substringVariable(String[] chuncks, String value) {

    int start = Integer.parseInt(chuncks[1]) - 1;

    int length = value.length() - start;
    if (chuncks.length == 3) {
      length = Integer.parseInt(chuncks[2]);
    }

    if (start + length > value.length()) {
      length = value.length() - start;
    }
    String v = value.substring(start, start + length);
    return v;
  }

  public static String TELBETIX_CLASS_PREFIX = "-telbetix-";

  /**
   * Transform a STYLE CLASS human-readable in a CSS safe version.
   *
   * @param styleClass human-readable style class
   * @return style class in CSS safe format
   */
  public static String getSecureTelbetixStyleClass(String styleClass) {
    String secureStyleClass = String.valueOf(TELBETIX_CLASS_PREFIX) + styleClass.replaceAll("[*;.]", "_");
    return secureStyleClass;
  }
}
