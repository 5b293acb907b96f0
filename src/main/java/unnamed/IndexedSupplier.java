/*
 * Provides a zero-argument function whose result depends only on the index fixed at construction.
 * Each invoke switches on that index and returns a constant, builds a new object, reads current
 * app state, or throws. Index 11, the one the holder constructor picks, reads a system property of
 * comma-separated longs by reflection and returns the positions of their set bits. Index 14 looks
 * up a StaticLayout.Builder method by reflection and yields null when it is absent. Indices
 * outside 0 to 28 fall to the default and return Unit.
 */
package unnamed;

import android.text.StaticLayout;
import android.util.LruCache;

import com.facebook.react.bridge.UiThreadUtil;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.BitSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.serialization.SerializationException;

public final class IndexedSupplier implements Function0 {
    public final int switchIndex;

    public  IndexedSupplier(int switchIndex) {
        this.switchIndex = switchIndex;
    }

    /**
     * Fixes the index at 11, so invoke returns the bit-position set read from the backported-fixes
     * system property.
     */
    public  IndexedSupplier(BackportedFixesHolder holder) {
        switchIndex = 11;
    }

    @Override
    public final Object invoke() {
        Method method = null;
        switch (switchIndex) {
            case 0 : {
                SharedState e = SharedState.HOLDER;
                return null;
            }
            case 1 : {
                return ValueWrapper.wrap(null);
            }
            case 2 : {
                SharedState e = SharedState.REGISTRY;
                return null;
            }
            case 3 : {
                throw new SerializationException("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory");
            }
            case 4 : {
                return new KeyValueSerializer(KeySerializer.INSTANCE, ValueSerializer.INSTANCE, 1);
            }
            case 5 : {
                return new ViewModelFactory();
            }
            case 6 : {
                return new Triple(null, null, null);
            }
            case 7 : {
                // With the default per-entry size of 1, the cache holds at most 70 entries. Each
                // call builds a new cache.
                return new LruCache(70);
            }
            case 8 : {
                return Unit.INSTANCE;
            }
            case 9 : {
                return Unit.INSTANCE;
            }
            case 10 : {
                return new Dimension(0.0f);
            }
            case 11 : {
                // Any failure in the reflective read (missing class or method, or a non-string
                // result) leaves the property empty, which ends in an empty set below.
                String property = "";
                try {
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    // The method is static, so the receiver passed to invoke is ignored.
                    Object string = c.getMethod("get", String.class, String.class).invoke(c, "ro.build.backported_fixes.alias_bitset.long_list", "");
                    // A null result throws here, the exception is caught, and the property stays
                    // empty.
                    string.getClass();
                    property = (String) string;
                } catch (Exception ignored) {
                }

                List<Long> values = CollectionsKt.createListBuilder();
                List<String> list = StringsKt.split(property, new char[]{','}, false, 0);
                // Parsing stops at the first part that is not a long and keeps the values read so
                // far: "1,x,2" gives [1].
                for (String part : list) {
                    try {
                        values.add(Long.parseLong(part));
                        continue;
                    } catch (NumberFormatException ignored) {
                    }
                    break;
                }
                // Each long supplies 64 bits, with value i covering bits 64*i to 64*i+63. Trailing
                // zero longs are dropped, so values that are all zero give an empty BitSet.
                BitSet valueOf = BitSet.valueOf(CollectionsKt.toLongArray(CollectionsKt.build(values)));
                int size = valueOf.size();
                // size() counts the bit space, 64 per stored long, so it is 0 only when nothing
                // was stored. For example "5,3" stores two words and yields {0, 2, 64, 65}.
                if (size != 0) {
                    Set<Integer> indices = SetsKt.createSetBuilder(size);
                    // Bit 0 is tested directly because it may be clear; after that, nextSetBit
                    // jumps to the next set bit and returns -1 when none is left, which ends the
                    // loop. For {0, 2}: 0 is added, nextSetBit(1) gives 2, which is added, and
                    // nextSetBit(3) gives -1. The MAX_VALUE check stops the increment from
                    // overflowing.
                    for (int index = 0; index >= 0; index++, index = valueOf.nextSetBit(index)) {
                        if (valueOf.get(index)) {
                            indices.add(index);
                        }
                        if (index == Integer.MAX_VALUE) {
                            break;
                        }
                    }

                    return SetsKt.build(indices);
                }
                return SetsKt.emptySet();
            }
            case 12 : {
                SharedState e = SharedState.STORE;
                return null;
            }
            case 13 : {
                return DefaultMarker.INSTANCE;
            }
                case 14: {

                    try {
                        // Yields the Method when this StaticLayout.Builder has it; otherwise
                        // method stays null.
                        method =
                                StaticLayout.Builder.class.getMethod(
                                        "setUseBoundsForWidth", boolean.class);
                    } catch (ReflectiveOperationException ignored) {

                    }
                    return  method;
                }
            case 15 : {
                return new LongBox(0L);
            }
            case 16 : {
                return new LongBox(0L);
            }
            case 17 : {
                return NoOpValue.INSTANCE;
            }
            case 18 : {
                // Cases 18 and 19 read the current config value from the session store on every
                // call, so the result can differ between calls.
                return (AppConfigData) AppContainer.instance.sessionStore().getConfig().getValue();
            }
            case 19 : {
                return (AppConfigData) AppContainer.instance.sessionStore().getConfig().getValue();
            }
            case 20 : {
                return Unit.INSTANCE;
            }
            case 21 : {
                return AppConfigStore.defaults;
            }
            case 22 : {
                return Boolean.TRUE;
            }
            case 23 : {
                throw new IllegalStateException("Star projection doesn't have type");
            }
            case 24 : {
                return new BlankEntry();
            }
            case 25 : {
                return UiThreadUtil.getUiThreadHandler();
            }
            case 26 : {
                SharedState e = SharedState.CACHE;
                return null;
            }
            case 27 : {
                // SimpleDateFormat is not thread-safe, and each call returns a new one. It formats
                // year-month-day, a literal T, hour:minute:second and a literal Z, in GMT with US
                // locale digits.
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                return sdf;
            }
            case 28 : {
                // Matches one ";name=value" parameter, as in a MIME content type. Group 1 is the
                // name token, group 2 an unquoted value and group 3 a quoted value without its
                // quotes. For example "; charset=utf-8" gives group 1 charset and group 2 utf-8.
                return Pattern.compile(";\\s*(?:\\s*([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)\\s*=\\s*(?:([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)|\"([^\"]*)\"))?\\s*");
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }

}
