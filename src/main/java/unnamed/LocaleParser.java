/*
 * Turns a BCP 47 tag into a LocaleObject through ICU's ULocale.forLanguageTag.
 */
package unnamed;

import android.icu.util.ULocale;

/** Parses BCP 47 language tags. */
public final class LocaleParser {
    private LocaleParser() {
    }

    public static LocaleObject parse(String languageTag) {
        return new LocaleObject(ULocale.forLanguageTag(languageTag));
    }
}
