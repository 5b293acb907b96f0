/*
 * Adapts an SQLiteProgram to ProgramBindings by forwarding each bind, clear and close call.
 * Indexes pass through unchanged, so they are 1-based as SQLite requires.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramBinder implements ProgramBindings {
    public final SQLiteProgram program;

    public SqliteProgramBinder(final SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public final void bindNull(final int index) {
        this.program.bindNull(index);
    }

    @Override
    public final void bindBlob(final byte[] value, final int index) {
        // The interface puts the value before the index for blobs and doubles; the order is
        // swapped here to match SQLiteProgram.
        this.program.bindBlob(index, value);
    }

    @Override
    public final void bindString(final int index, final String value) {
        this.program.bindString(index, value);
    }

    @Override
    public final void close() {
        this.program.close();
    }

    @Override
    public final void clearBindings() {
        this.program.clearBindings();
    }

    @Override
    public final void bindLong(final int index, final long value) {
        this.program.bindLong(index, value);
    }

    @Override
    public final void bindDouble(final double value, final int index) {
        this.program.bindDouble(index, value);
    }
}
