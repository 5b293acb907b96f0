/*
 * Picks a locale from the requested tags and resolves extension values for each key in the third
 * list. It also finds an OpenSSL-based security provider. resolveLocales first matches a locale:
 * 'lookup' takes the first requested tag whose base form is available, and any other matcher
 * defers to a best-fit match. Each key is then resolved from the matched locale's extensions and
 * the options, and the extensions that survive unchanged are written back onto the matched locale.
 * The class also declares abstract indexed access to entries.
 */
package unnamed;

import android.icu.util.ULocale;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class LocaleResolver {
    /** Providers checked in order for an OpenSSL-based implementation. */
    public static final String[] OPENSSL_PROVIDER_NAMES = new String[] {
            "GmsCore_OpenSSL",
            "AndroidOpenSSL",
            "Conscrypt"
    };

    public abstract int count();

    public abstract Object indexOf(EntryKey key);

    public abstract EntryKey getElement(int index);

    public abstract Object getValueAt(int index);

    public static HashMap resolveLocales(List supportedLocales, HashMap options, List availableLocales) {
        HashMap resolvedLocales = new HashMap();
        LocaleMatch matcherResult;

        // Only the value 'lookup' takes this branch; any other value uses
        // LocaleLists.bestFitMatch.
        String matcher = (String) OptionHelper.getOption(options, "localeMatcher");

        if (matcher.equals("lookup")) {
            String[] requestedLocales = (String[]) supportedLocales.toArray(new String[supportedLocales.size()]);
            String[] availableLocalesArray = LocaleLists.availableLocales();
            LocaleMatch result = new LocaleMatch(1);
            boolean matched = false;

            for (String requestedLocale : requestedLocales) {
                LocaleObject icu = LocaleParser.parse(requestedLocale);
                icu.prepare();

                // Extensions are stripped before matching, so only the base tag is looked up. The
                // extensions themselves are kept from the requested locale.
                ULocale.Builder builder = new ULocale.Builder();
                builder.setLocale(icu.uLocale);
                builder.clearExtensions();

                String baseName = builder.build().toLanguageTag();
                String availableLocale = LocaleLists.bestAvailableLocale(baseName, availableLocalesArray);
                // An empty result means no available match. The first requested tag that matches
                // wins and ends the loop.
                if (!availableLocale.isEmpty()) {
                    result.locale = LocaleParser.parse(availableLocale);
                    result.extensions = icu.extensionMap();
                    matched = true;
                    break;
                }
            }

            // No requested locale is available: fall back to the default format locale.
            if (!matched) {
                result.locale = new LocaleObject(ULocale.getDefault(ULocale.Category.FORMAT));
            }

            matcherResult = result;
        } else {
            String[] requestedLocales = (String[]) supportedLocales.toArray(new String[supportedLocales.size()]);
            matcherResult = LocaleLists.bestFitMatch(requestedLocales);
        }

        // Resolve each relevant extension key from the matched locale and the options.
        HashSet extensionSet = new HashSet();
        for (String key : (List<String>) availableLocales) {
            // A key counts as present only when the matched extensions contain it. An empty value
            // means the key had no value and becomes 'true'.
            boolean hasExtension = !((HashMap) matcherResult.extensions).isEmpty() && ((HashMap) matcherResult.extensions).containsKey(key);
            Object extension = OptionHelper.UNDEFINED;
            if (hasExtension) {
                extension = ((HashMap) matcherResult.extensions).get(key);
                if (((String) extension).isEmpty()) {
                    extension = "true";
                }
                extensionSet.add(key);
            }

            // A defined option that differs from the extension replaces it. The key is then
            // removed from extensionSet, so it is not written back to the locale.
            if (options.containsKey(key)) {
                Object userSetting = OptionHelper.getOption(options, key);

                if (userSetting instanceof String && ((String) userSetting).isEmpty()) {
                    userSetting = true;
                }

                if (!(userSetting instanceof UndefinedValue) && !userSetting.equals(extension)) {
                    extension = userSetting;
                    extensionSet.remove(key);
                }
            }

            // Defined values are canonicalized. A string value the matched locale does not support
            // becomes UNDEFINED.
            if (!(extension instanceof UndefinedValue)) {
                extension = ExtensionValues.canonicalize(extension, key);
            }

            if (extension instanceof String) {
                boolean repeatedExt = !ExtensionValues.isSupported(key, (String) extension, (LocaleObject) matcherResult.locale);
                if (repeatedExt) {
                    extension = OptionHelper.UNDEFINED;
                }
            }

            // Every key in the list gets an entry, possibly UNDEFINED.
            resolvedLocales.put(key, extension);
        }

        // Write the extensions taken from the matched locale back onto it.
        for (String extension : (HashSet<String>) extensionSet) {
            List valueList = new ArrayList();
            String value = (String) ExtensionValues.canonicalize((String) ((HashMap) matcherResult.extensions).get(extension), extension);
            // The value is written when it is null or supported for the matched locale; otherwise
            // the locale keeps no such extension.
            if (value == null || ExtensionValues.isSupported(extension, value, (LocaleObject) matcherResult.locale)) {
                valueList.add(value);
                ((LocaleObject) matcherResult.locale).setExtension(extension, valueList);
            }
        }

        // The resolved locale object sits under the key 'locale', beside the extension keys.
        resolvedLocales.put("locale", (LocaleObject) matcherResult.locale);
        return resolvedLocales;
    }

    /**
     * Returns the first provider, in array order, that Security has registered under one of these
     * names, or null when none is registered.
     */
    public static Provider findOpenSslProvider() {
        for (int i = 0; i < OPENSSL_PROVIDER_NAMES.length; i++) {
            Provider provider = Security.getProvider(OPENSSL_PROVIDER_NAMES[i]);
            if (provider != null) {
                return provider;
            }
        }
        return null;
    }
}
