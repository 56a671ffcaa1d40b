/*
 * Schedules one-shot RTC_WAKEUP alarms for the next midnight, 20:00 today, today's remaining open
 * events and today's remaining classes, and posts notifications when they fire. Each alarm is a
 * broadcast PendingIntent from createBroadcast that carries id and titulo extras. Receiver
 * strategies then call notify, which reads those extras back. The id serves as both the
 * PendingIntent request code and the notification id, and the intent action serves as the
 * notification tag, so the pair (action, id) identifies both an alarm and its notification.
 */
package com.renrofen.agendaestudantepro.Sistema.estrategia;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.renrofen.agendaestudantepro.Activities.ApplicationImpl;
import com.renrofen.agendaestudantepro.Sistema.ActionReceiver.ActionReceiver;

import java.time.LocalDateTime;
import java.time.ZoneId;

public class ActionStrategy {

    private final Context context;

    public ActionStrategy(Context context) {
        this.context = context;
    }

    /**
     * Reads the date-time in the device's default zone, so the same LocalDateTime gives different
     * millis after a zone change.
     */
    public static long toMillis(LocalDateTime dateTime) {
        return dateTime.atZone( ZoneId.systemDefault( ) ).toInstant( ).toEpochMilli( );
    }

    /**
     * FLAG_UPDATE_CURRENT reuses a matching PendingIntent (same action and request code) and
     * replaces its extras, so arming the same action and id again replaces the earlier alarm
     * instead of adding one.
     */
    public PendingIntent createBroadcast(String action, long id, String titulo) {
        Intent intent = ActionReceiver.createIntent( "com.example.agendaestudantepro_STRATEGY" + action );
        intent.setPackage( context.getPackageName( ) ).putExtra( "id", id ).putExtra( "titulo", titulo );
        // The request code is id cast to int, so only its low 32 bits tell apart PendingIntents
        // that share an action.
        return PendingIntent.getBroadcast( context, (int) id, intent,
                                           PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );
    }

    /**
     * set lets the system defer delivery, and a trigger time that has already passed fires at
     * once.
     */
    private void setAlarm(long when, String action, long id, String titulo) {
        context.getSystemService( AlarmManager.class ).set( AlarmManager.RTC_WAKEUP, when, createBroadcast( action, id, titulo ) );
    }

    /**
     * Covers only the span from now to the next local midnight, so events and classes on later
     * days get alarms only from a later call.
     */
    public void setAlarms() {
        LocalDateTime agora = LocalDateTime.now( );
        LocalDateTime hoje = agora.toLocalDate( ).atStartOfDay( );
        setAlarm( toMillis( hoje.plusDays( 1 ) ), "_VIRADA_DO_DIA", 0, null );
        // This alarm is armed even after 20:00 has passed, and then it is delivered immediately.
        setAlarm( toMillis( hoje.plusHours( 20 ) ), "_EVENTOS_AMANHA", 0, "Eventos de amanhã" );
        // Open events from now (inclusive) to the next midnight (exclusive); column 2, data, is
        // already in epoch millis and serves directly as the trigger.
        try ( Cursor c = ApplicationImpl.getInstance( ).getDataRepository( ).getOpenEvents( toMillis( agora ), toMillis( hoje.plusDays( 1 ) ) ) ) {
            while ( c.moveToNext( ) ) {
                setAlarm( c.getLong( 2 ), "_NOTIFICACAO_EVENTO", c.getLong( 0 ), c.getString( 1 ) );
            }
        }
        try ( Cursor c = ApplicationImpl.getInstance( ).getDataRepository( )
                .getSchedules( agora.getDayOfWeek( ).getValue( ), agora.getHour( ) * 60 + agora.getMinute( ) ) ) {
            while ( c.moveToNext( ) ) {
                // Inicio counts minutes after midnight, so inicio 1439 fires at 23:59 today.
                setAlarm( toMillis( hoje.plusMinutes( c.getInt( 2 ) ) ), "_NOTIFICACAO_HORARIO", c.getLong( 0 ), c.getString( 1 ) );
            }
        }
    }

    /**
     * The title comes from the fired intent's titulo extra, so a null titulo gives an untitled
     * notification.
     */
    public void notify(Intent intent, String texto, Notification.Action... actions) {
        Notification notification = new Notification.Builder( context, "agenda" )
                .setSmallIcon( android.R.drawable.ic_popup_reminder )
                .setContentTitle( intent.getStringExtra( "titulo" ) )
                .setContentText( texto )
                .setActions( actions )
                .build( );
        NotificationManager manager = context.getSystemService( NotificationManager.class );
        // Re-creating an existing channel keeps the user's settings, and doing so here guarantees
        // "agenda" exists before the post.
        manager.createNotificationChannel( new NotificationChannel( "agenda", "Agenda", NotificationManager.IMPORTANCE_DEFAULT ) );
        // One notification per (action, id) pair: posting again with the same pair replaces it,
        // and cancel must use the same pair.
        manager.notify( intent.getAction( ), (int) intent.getLongExtra( "id", 0 ), notification );
    }

}
