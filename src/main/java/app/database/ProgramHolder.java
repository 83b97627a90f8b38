package app.database;

import android.database.sqlite.SQLiteProgram;

import app.crypto.BindTarget;

/**
 * A compiled SQL statement that arguments are bound to.
 */
public class ProgramHolder implements BindTarget {
    public final SQLiteProgram program;

    public ProgramHolder(SQLiteProgram program) {
        this.program = program;
    }
}
