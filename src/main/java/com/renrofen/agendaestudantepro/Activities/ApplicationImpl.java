/*
 * Process-wide application object that keeps a static reference to itself and lazily builds shared
 * services on first request: the SQLite helper, the data repository and the action strategy, each
 * cached in a field and reused afterwards. On creation it broadcasts, to this package only, the
 * action that ActionReceiver routes to its app-launch strategy.
 */
package com.renrofen.agendaestudantepro.Activities;

import android.app.Application;
import android.database.sqlite.SQLiteOpenHelper;

import com.renrofen.agendaestudantepro.Sistema.ActionReceiver.ActionReceiver;
import com.renrofen.agendaestudantepro.Sistema.estrategia.ActionStrategy;
import com.renrofen.agendaestudantepro.database.DatabaseHelper;
import com.renrofen.agendaestudantepro.repository.DataRepository;

public class ApplicationImpl extends Application {

    private static ApplicationImpl instance;
    private ActionStrategy actionStrategy;
    private DataRepository dataRepository;
    private DatabaseHelper databaseHelper;

    @Override
    public void onCreate() {
        super.onCreate( );
        // Set before the broadcast so that getInstance returns this object from then on; until
        // onCreate runs, getInstance returns null.
        instance = this;
        sendBroadcast( ActionReceiver.createIntent( "com.example.agendaestudantepro" ).setPackage( getPackageName( ) ) );
    }


    /**
     * Método para utilizar essa classe em outras classes.
     *
     * @return instance Retorna a instância dessa classe.
     */
    public static ApplicationImpl getInstance() {
        return instance;
    }


    public synchronized SQLiteOpenHelper getDatabaseHelper() {
        // Synchronized so that two threads calling this at the same time cannot each build a
        // separate helper.
        if ( databaseHelper == null ){
            databaseHelper = new DatabaseHelper( this,
                                                 "agenda_aluno.db",
                                                 null,
                                                 5 );
        }
        return databaseHelper;
    }

    public DataRepository getDataRepository() {
        if ( dataRepository == null ) {
            dataRepository = new DataRepository( );
        }

        return dataRepository;
    }


    public ActionStrategy getActionStrategy() {
        if ( actionStrategy == null ) {
            actionStrategy = new ActionStrategy( this );
        }

        return actionStrategy;
    }


}
