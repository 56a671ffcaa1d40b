/*
 * Creates the SQLite tables: evento holds events with epoch-millis data and a concluido flag (0
 * open, 1 done), and horario holds weekly classes with an ISO weekday and a start given in minutes
 * after midnight.
 */
package com.renrofen.agendaestudantepro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super( context, name, factory, version );
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL( "CREATE TABLE evento (_id INTEGER PRIMARY KEY, titulo TEXT, data INTEGER, concluido INTEGER DEFAULT 0)" );
        db.execSQL( "CREATE TABLE horario (_id INTEGER PRIMARY KEY, disciplina TEXT, dia_semana INTEGER, inicio INTEGER)" );
    }

    /**
     * Any upgrade drops both tables and rebuilds them empty, so all stored events and classes are
     * lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL( "DROP TABLE IF EXISTS evento" );
        db.execSQL( "DROP TABLE IF EXISTS horario" );
        onCreate( db );
    }

}
