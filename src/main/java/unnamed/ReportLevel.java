package unnamed;

/** How a nullability annotation is reported (see Jsr305Settings). */
public enum ReportLevel {
    IGNORE,
    WARN,
    STRICT
}
