/*
 * Chooses a StackGetter once, at class load. Each class named in stackGetterNames is tried in
 * order by reflection, and the first one that loads and constructs is used. A plain StackGetter is
 * the fallback.
 */
package unnamed;

public abstract class StackGetters {

  public static final String[] stackGetterNames = new String[]{"com.google.common.flogger.util.StackWalkerStackGetter", "com.google.common.flogger.util.JavaLangAccessStackGetter"};
  public static final StackGetter stackGetter;

  static {
    int index = 0;
    StackGetter result;

    while (true) {
      // The limit 2 is the array's length, so adding a name requires raising it as well.
      if (index < 2) {
        String className = stackGetterNames[index];
        result = null;
        try {
          // A cast or constructor failure also lands in the catch, so such a candidate is skipped
          // like a missing class.
          result = Class.forName(className).asSubclass(StackGetter.class).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
          // Not available on this runtime; the next candidate is tried.
        }

        if (result == null) {
          ++index;
          continue;
        }
      } else {
        result = new StackGetter();
      }
      break;
    }

    stackGetter = result;
  }
}
