/*
 * Builds one notification listing the titles of tomorrow's unconcluded events, one per line, or
 * posts nothing when none exist.
 */
package com.renrofen.agendaestudantepro.Sistema.ActionReceiver;

import static com.renrofen.agendaestudantepro.Sistema.estrategia.ActionStrategy.toMillis;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.renrofen.agendaestudantepro.Activities.ApplicationImpl;

import java.time.LocalDate;
import java.time.LocalDateTime;

public class TomorrowEventsStrategy implements ReceiverStrategy {

    @Override
    public void execute(Context context, Intent intent) {
        // The window is local tomorrow 00:00 inclusive to the day after at 00:00 exclusive.
        LocalDateTime amanha = LocalDate.now( ).plusDays( 1 ).atStartOfDay( );
        ApplicationImpl app = ApplicationImpl.getInstance( );
        String titulos = "";
        try ( Cursor c = app.getDataRepository( ).getOpenEvents( toMillis( amanha ), toMillis( amanha.plusDays( 1 ) ) ) ) {
            while ( c.moveToNext( ) ) {
                // Column 1 is titulo in getOpenEvents' column order.
                titulos += "\n" + c.getString( 1 );
            }
        }
        // The trim drops the leading newline, so titles A and B read "A\nB".
        if ( !titulos.isEmpty( ) ) {
            app.getActionStrategy( ).notify( intent, titulos.trim( ) );
        }
    }

}
