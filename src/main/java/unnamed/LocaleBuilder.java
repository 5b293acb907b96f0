package unnamed;

import android.icu.util.ULocale;

/** An ICU locale builder, valid once a language tag has been set on it. */
public final class LocaleBuilder {
    public ULocale locale;
    public ULocale.Builder builder;
    public boolean valid;
}
