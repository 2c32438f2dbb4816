/*
 * Turns a TelbetixObject into display text by switching on its class type. NR codes are parsed as
 * Italian-style numbers and reformatted, D8 codes become dd/MM/yyyy dates, and I1 and I2 codes
 * become short localized times. Any other type shows its text, or its code when the text is blank.
 * The parser and the two date/time helpers are public and can be called directly.
 */
package com.telbetix.smeupobj.format;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.inject.Named;

/**
 * A formatter which takes as input a {@link TelbetixObject} and returns its
 * string representation.
 */
@Named
public class TelbetixObjectCodeFormatter {

    private static final Logger LOGGER = Logger.getLogger(TelbetixObjectCodeFormatter.class.getName());


    /**
     * Digits with one optional decimal; negatives carry a trailing minus, so with the separators
     * below "1.234,5-" parses to -1234.5.
     */
    private static final String TELBETIX_NUMBER_PATTERN = "#,##0.#;#,##0.#-";
    private static final char DECIMAL_SEPARATOR = ',';
    private static final char GROUPING_SEPARATOR = '.';

    private static final String dd_MM_yyyy = "dd/MM/yyyy";

    private final Locale locale = Locale.ITALY;

    /**
     * Formats a {@link TelbetixObject} code according to its {@link TelbetixClass}
     * 
     * @param telbetixObject
     * @return
     */
    public String format(TelbetixObject telbetixObject) {
        String objAsString = "";

        if (telbetixObject.getTelbetixClass().getTipo().equals("NR")) {
            BigDecimal number = parseTelbetixObjectNumberCode(telbetixObject.getCodice());
            if (number != null) {
                // The digit pattern comes from the default locale, but the separators are forced
                // to comma and dot. A blank code leaves the result empty, and an unparsable code
                // shows as 0.
                DecimalFormat df = new DecimalFormat();
                DecimalFormatSymbols decimalFormatSymbols = df.getDecimalFormatSymbols();
                decimalFormatSymbols.setDecimalSeparator(DECIMAL_SEPARATOR);
                decimalFormatSymbols.setGroupingSeparator(GROUPING_SEPARATOR);
                df.setDecimalFormatSymbols(decimalFormatSymbols);
                objAsString = df.format(number);
            }
        } else if (telbetixObject.getTelbetixClass().getTipo().equals("D8")) {
            // TRUE selects the fixed dd/MM/yyyy formatter, so the Italy locale has no effect here.
            objAsString = formatAsDate(telbetixObject, Boolean.TRUE, Locale.ITALY);
        } else if (telbetixObject.getTelbetixClass().getTipo().equals("I1") || telbetixObject.getTelbetixClass().getTipo().equals("I2")) {
            objAsString = formatInstant(telbetixObject, Locale.ITALY);
        } else {
            objAsString = telbetixObject.getTesto() != null && !telbetixObject.getTesto().trim().isEmpty() ? telbetixObject.getTesto() : telbetixObject.getCodice();
        }

        return objAsString;
    }

    /**
     * Parses a code of a Telbetix Number. The default decimal separator is a comma. The default grouping
     * separator is a dot.
     * @param code a String code of type NR
     * @return
     */
    public BigDecimal parseTelbetixObjectNumberCode(String code) {
        BigDecimal number = null;

        // Null or blank input returns null rather than zero, which makes format leave its result
        // empty.
        if (code != null && !code.trim().isEmpty()) {
            String c = code.trim();
            DecimalFormat df = new DecimalFormat(TELBETIX_NUMBER_PATTERN);
            DecimalFormatSymbols decimalFormatSymbols = df.getDecimalFormatSymbols();
            decimalFormatSymbols.setDecimalSeparator(DECIMAL_SEPARATOR);
            decimalFormatSymbols.setGroupingSeparator(GROUPING_SEPARATOR);
            df.setDecimalFormatSymbols(decimalFormatSymbols);
            // Without this, parse returns a Long or Double and the BigDecimal cast fails.
            df.setParseBigDecimal(true);
            try {
                // Parsing stops at the first character that does not fit, so text after a leading
                // number is ignored.
                number = (BigDecimal) df.parse(c);
            } catch (ParseException e) {
                // Input with no leading number is reported as zero, not null.
                number = BigDecimal.ZERO;
                LOGGER.log(Level.SEVERE, null, e);
            }
        }
        return number;
    }
    
    /**
     * This method formats a {@link TelbetixObject} of type D8 according to the specified <code>aLocale</code>
     * @param aLocale
     * @return
     */
    public String formatAsDate(TelbetixObject telbetixObject, Boolean loocupBehaviour, Locale aLocale) {
        Locale l = aLocale == null ? locale: aLocale;
        String objAsString = "";
        // "0" and "00000000" stand for an empty date and give an empty string without conversion.
        if (!"0".equals(telbetixObject.getCodice()) && !"00000000".equals(telbetixObject.getCodice())) {
            Date date = telbetixObject.asDate();
            if (date != null) {
                // When loocupBehaviour is true the locale is ignored, so 5 March 2021 gives
                // 05/03/2021; otherwise the locale's SHORT style applies.
                DateFormat dateFormat = (loocupBehaviour != null && loocupBehaviour) ? dd_MM_yyyy_formatter.get() : DateFormat.getDateInstance(DateFormat.SHORT, l);
                objAsString = dateFormat.format(date);
            }
        } 
        return objAsString;
    }
    
    public String formatInstant(TelbetixObject telbetixObject, Locale aLocale) {
        String objAsString = "";
        // Applies the same zero-code check as formatAsDate.
        if (!"0".equals(telbetixObject.getCodice()) && !"00000000".equals(telbetixObject.getCodice())) {
            LocalTime time = telbetixObject.asLocalTime();
            if (time != null) {
                objAsString = time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(aLocale == null ? locale : aLocale));
            }
        } 
        return objAsString;
    }
    
    /**
     * Each thread gets its own lazily created SimpleDateFormat, because that class keeps mutable
     * state while formatting.
     */
    private static final ThreadLocal<SimpleDateFormat> dd_MM_yyyy_formatter = new ThreadLocal< SimpleDateFormat>() {
        @Override protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(dd_MM_yyyy);
        }
    };
}
