package unnamed;

import android.icu.util.ULocale;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** A locale with its Unicode (-u-) extension keywords (Hermes' Intl locale object on ICU). */
public final class LocaleObject {
    public ULocale uLocale;

    public LocaleObject(ULocale uLocale) {
        this.uLocale = uLocale;
    }

    /** Puts the locale in canonical form. */
    public void prepare() {
        uLocale = ULocale.forLanguageTag(uLocale.toLanguageTag());
    }

    /** The Unicode extension keys and values, as BCP 47 names ("nu" → "thai"). */
    public HashMap<String, String> extensionMap() {
        HashMap<String, String> map = new HashMap<>();
        for (Iterator<String> keys = uLocale.getKeywords(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            map.put(ULocale.toUnicodeLocaleKey(key), ULocale.toUnicodeLocaleType(key, uLocale.getKeywordValue(key)));
        }
        return map;
    }

    /** Sets a Unicode extension key to its values joined, or removes it when they are none. */
    public void setExtension(String key, List values) {
        String value = values.isEmpty() || values.get(0) == null ? null : String.join("-", values);
        uLocale = new ULocale.Builder().setLocale(uLocale).setUnicodeLocaleKeyword(key, value).build();
    }

    @Override
    public String toString() {
        return uLocale.toLanguageTag();
    }
}
