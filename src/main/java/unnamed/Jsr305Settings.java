/*
 * Holds JSR-305 report levels: a global level, a migration level and a per-annotation map, which
 * this constructor always sets to the shared empty collection. Equality and hashing use those
 * three values, and the ignored flag is derived from the two levels.
 */
package unnamed;

import java.util.Map;

public final class Jsr305Settings {
    public final ReportLevel globalLevel;

    public final boolean ignored;
    public final ReportLevel migrationLevel;
    public final Map userDefinedLevelForSpecificAnnotation;

    public Jsr305Settings(ReportLevel globalLevel, ReportLevel migrationLevel) {
        EmptyCollections userDefinedLevelForSpecificAnnotation;
        userDefinedLevelForSpecificAnnotation = EmptyCollections.instance;
        this.globalLevel = globalLevel;
        this.migrationLevel = migrationLevel;
        this.userDefinedLevelForSpecificAnnotation = userDefinedLevelForSpecificAnnotation;
        LazyUtils.lazyOf(new LazyInitializer(this, 20));
        ReportLevel ignore = ReportLevel.IGNORE;
        // IGNORE with IGNORE gives true, and IGNORE with any other migration level gives false.
        this.ignored = globalLevel == ignore && migrationLevel == ignore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Jsr305Settings)) {
            return false;
        }
        Jsr305Settings jsr305Settings = (Jsr305Settings) obj;
        // The two levels are compared by reference, and the maps are compared with equals.
        return this.globalLevel == jsr305Settings.globalLevel && this.migrationLevel == jsr305Settings.migrationLevel && this.userDefinedLevelForSpecificAnnotation.equals(jsr305Settings.userDefinedLevelForSpecificAnnotation);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.globalLevel.hashCode() * 31;
        ReportLevel migration = this.migrationLevel;
        // Combines the values as (global * 31 + migration) * 31 + map, with a null migration level
        // counting as 0. The global level is read without a null check.
        return this.userDefinedLevelForSpecificAnnotation.hashCode() + ((hashCode + (migration == null ? 0 : migration.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "Jsr305Settings(globalLevel=" + this.globalLevel + ", migrationLevel=" + this.migrationLevel + ", userDefinedLevelForSpecificAnnotation=" + this.userDefinedLevelForSpecificAnnotation + ')';
    }
}
