package unnamed;

/** Kinds of JS values a converter can expect. */
public enum JsValueType {
    READABLE_MAP
}
