/*
 * Posts the "Evento agendado para agora" notification for an event alarm, with a Concluir button
 * that broadcasts the conclude action for the same event id.
 */
package com.renrofen.agendaestudantepro.Sistema.ActionReceiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.renrofen.agendaestudantepro.Activities.ApplicationImpl;

public class EventNotificationStrategy implements ReceiverStrategy {

    @Override
    public void execute(Context context, Intent intent) {
        // Titulo is null because the concluding strategy reads only id, and using the id as the
        // request code gives each event its own PendingIntent.
        PendingIntent concluir = ApplicationImpl.getInstance( ).getActionStrategy( )
                .createBroadcast( "_CONCLUI_EVENTO_PELA_NOTIFICATION", intent.getLongExtra( "id", 0 ), null );
        ApplicationImpl.getInstance( ).getActionStrategy( ).notify(
                intent, "Evento agendado para agora", new Notification.Action.Builder( null, "Concluir", concluir ).build( ) );
    }

}
