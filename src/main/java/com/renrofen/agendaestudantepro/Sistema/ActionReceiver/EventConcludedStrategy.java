/*
 * Marks the event named by the intent's id extra as concluded, then removes that event's
 * notification.
 */
package com.renrofen.agendaestudantepro.Sistema.ActionReceiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renrofen.agendaestudantepro.Activities.ApplicationImpl;

public class EventConcludedStrategy implements ReceiverStrategy {

    @Override
    public void execute(Context context, Intent intent) {
        long id = intent.getLongExtra( "id", 0 );
        ApplicationImpl.getInstance( ).getDataRepository( ).concludeEvent( id );
        // The tag and the int id must match the pair that ActionStrategy.notify used when it
        // posted the event notification, or the cancel does nothing.
        context.getSystemService( NotificationManager.class )
               .cancel( "com.example.agendaestudantepro_STRATEGY_NOTIFICACAO_EVENTO", (int) id );
    }

}
