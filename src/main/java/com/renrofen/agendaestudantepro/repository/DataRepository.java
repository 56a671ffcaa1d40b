/*
 * Runs the queries the alarm code needs against the writable database of ApplicationImpl's helper;
 * each returned Cursor belongs to the caller, which must close it.
 */
package com.renrofen.agendaestudantepro.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renrofen.agendaestudantepro.Activities.ApplicationImpl;

public class DataRepository {

    private SQLiteDatabase getDatabase() {
        return ApplicationImpl.getInstance( ).getDatabaseHelper( ).getWritableDatabase( );
    }

    public Cursor getOpenEvents(long inicio, long fim) {
        // Half-open range inicio <= data < fim in ascending order; callers read the columns by
        // index, so their order must stay _id, titulo, data.
        String sql = "SELECT _id, titulo, data FROM evento WHERE concluido = 0 AND data >= ? AND data < ? ORDER BY data";
        return getDatabase( ).rawQuery( sql, new String[]{ "" + inicio, "" + fim } );
    }

    public Cursor getSchedules(int diaSemana, int minuto) {
        // Strictly later than minuto, so a class that starts in the current minute is left out.
        String sql = "SELECT _id, disciplina, inicio FROM horario WHERE dia_semana = ? AND inicio > ?";
        return getDatabase( ).rawQuery( sql, new String[]{ "" + diaSemana, "" + minuto } );
    }

    public void concludeEvent(long id) {
        // An unknown id matches no rows and changes nothing.
        getDatabase( ).execSQL( "UPDATE evento SET concluido = 1 WHERE _id = ?", new Object[]{ id } );
    }

}
