/*
 * Generates sequential ids and escapes strings into a limited character set. nextUUID is
 * synchronized around one static counter; encodeId replaces disallowed characters with the escape
 * character followed by four hex digits.
 */
package it.zenviro.util;

public class TelbetixID {

  public static final char ESCAPE_CHAR = '_';

  private static long id = 0;

  public static synchronized String nextUUID() {

    // The counter is static, so ids are unique only within one loaded class; the first call
    // returns "i1".
    return new StringBuilder("i").append(id += 1).toString();

  }

  public static String encodeId(String _id) {

    return doReplacements(_id);
  }

  private static String doReplacements(final String s) {
    StringBuilder encoded = new StringBuilder();
    int n = s.length();
    for (int i = 0; i < n; i++) {
      char c = s.charAt(i);
      if (i == 0) {
        // The first character must be a letter; anything else, including '_' itself, becomes '_'
        // plus four lowercase hex digits, e.g. '1' gives "_0031". Later characters may also be
        // digits or '-'.
        if ((!Character.isLetter(c) && c != ESCAPE_CHAR) || c == ESCAPE_CHAR) {
          encoded.append(ESCAPE_CHAR).append(toHex(Integer.valueOf(c)));
        } else {
          encoded.append(c);
        }
      } else if ((!Character.isLetter(c) && !Character.isDigit(c) && c != '-' && c != ESCAPE_CHAR) ||
                 (c == ESCAPE_CHAR)) {
        encoded.append(ESCAPE_CHAR).append(toHex(Integer.valueOf(c)));
      } else {
        encoded.append(c);
      }
    }
    return encoded.toString();
  }

  private final static String toHex(Integer ch) {
    return String.format("%04x", ch);
  }

}
