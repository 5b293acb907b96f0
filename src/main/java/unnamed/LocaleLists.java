package unnamed;

import android.icu.util.ULocale;

import java.util.Arrays;

/** The locales Intl can serve, and the two ways of matching requested ones against them. */
public final class LocaleLists {
    private LocaleLists() {
    }

    public static String[] availableLocales() {
        ULocale[] locales = ULocale.getAvailableLocales();
        String[] tags = new String[locales.length];
        for (int i = 0; i < locales.length; i++) {
            tags[i] = locales[i].toLanguageTag();
        }
        return tags;
    }

    /** ECMA-402 BestAvailableLocale: the tag, or its longest available prefix; "" if none. */
    public static String bestAvailableLocale(String locale, String[] available) {
        String candidate = locale;
        while (true) {
            if (Arrays.asList(available).contains(candidate)) {
                return candidate;
            }
            int pos = candidate.lastIndexOf('-');
            if (pos < 0) {
                return "";
            }
            if (pos >= 2 && candidate.charAt(pos - 2) == '-') {
                pos -= 2;
            }
            candidate = candidate.substring(0, pos);
        }
    }

    /** ICU's best match among the available locales, or the default locale if none fits. */
    public static LocaleMatch bestFitMatch(String[] requested) {
        LocaleMatch result = new LocaleMatch(1);
        ULocale[] desired = new ULocale[requested.length];
        ULocale[] desiredBases = new ULocale[requested.length];
        for (int i = 0; i < requested.length; i++) {
            desired[i] = ULocale.forLanguageTag(requested[i]);
            desiredBases[i] = new ULocale(desired[i].getBaseName());
        }
        ULocale match = ULocale.acceptLanguage(desiredBases, ULocale.getAvailableLocales(), new boolean[1]);
        if (match == null) {
            result.locale = new LocaleObject(ULocale.getDefault(ULocale.Category.FORMAT));
            return result;
        }
        result.locale = new LocaleObject(match);
        // The extensions of the first requested locale of the matched language.
        for (ULocale locale : desired) {
            if (locale.getLanguage().equals(match.getLanguage())) {
                result.extensions = new LocaleObject(locale).extensionMap();
                break;
            }
        }
        return result;
    }
}
