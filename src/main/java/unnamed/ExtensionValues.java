/*
 * Puts Intl Unicode extension values in canonical form and checks whether a locale supports a
 * key's value, against ICU or a fixed list; unknown keys are unsupported.
 */
package unnamed;

import android.icu.text.Collator;
import android.icu.text.NumberingSystem;
import android.icu.util.Calendar;

import java.util.Arrays;

/** Unicode extension values of Intl: their canonical form and which ones a locale supports. */
public final class ExtensionValues {
    private ExtensionValues() {
    }

    /** Strings lower-cased, as extension values are case-insensitive; other values as they are. */
    public static Object canonicalize(Object value, String key) {
        // Locale.ROOT keeps the case mapping the same under any default locale.
        return value instanceof String ? ((String) value).toLowerCase(java.util.Locale.ROOT) : value;
    }

    /**
     * For ca and co, the value must be among the locale's keyword values from ICU, where
     * commonlyUsed false asks for all of them. For nu, ICU must find a numbering system of that
     * name. Matching is case-sensitive, so "H12" fails for hc.
     */
    public static boolean isSupported(String key, String value, LocaleObject locale) {
        switch (key) {
            case "ca":
                return Arrays.asList(Calendar.getKeywordValuesForLocale("calendar", locale.uLocale, false)).contains(value);
            case "co":
                return Arrays.asList(Collator.getKeywordValuesForLocale("collation", locale.uLocale, false)).contains(value);
            case "nu":
                return NumberingSystem.getInstanceByName(value) != null;
            case "hc":
                return Arrays.asList("h11", "h12", "h23", "h24").contains(value);
            case "kn":
                return value.equals("true") || value.equals("false");
            case "kf":
                return Arrays.asList("upper", "lower", "false").contains(value);
            default:
                return false;
        }
    }
}
