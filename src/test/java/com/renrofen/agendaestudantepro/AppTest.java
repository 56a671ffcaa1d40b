/*
 * Robolectric tests of the whole app: the database setup and startup alarms, the calendar ring
 * drawing, and the path from a boot broadcast through alarms and notifications to the Concluir
 * action updating the database. The tests share one ApplicationImpl, and queued broadcasts run
 * only when idle drains the main looper.
 */
package com.renrofen.agendaestudantepro;

import static com.renrofen.agendaestudantepro.Sistema.estrategia.ActionStrategy.toMillis;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View.MeasureSpec;

import com.renrofen.agendaestudantepro.Activities.ApplicationImpl;
import com.renrofen.agendaestudantepro.CustomViews.TextViewCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final ApplicationImpl app = ApplicationImpl.getInstance( );

    /**
     * Runs every task queued on the main looper, where Robolectric delivers broadcasts.
     */
    private static void idle() {
        shadowOf( Looper.getMainLooper( ) ).idle( );
    }

    @Test
    public void start() {
        assertEquals( "agenda_aluno.db", app.getDatabaseHelper( ).getDatabaseName( ) );
        assertEquals( 5, app.getDatabaseHelper( ).getReadableDatabase( ).getVersion( ) );
        idle( );
        // With both tables empty, only the midnight and 20:00 alarms can exist.
        assertEquals( 2, shadowOf( app.getSystemService( AlarmManager.class ) ).getScheduledAlarms( ).size( ) );
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void calendarDayRing() {
        TextViewCalendar view = new TextViewCalendar( app );
        view.measure( MeasureSpec.makeMeasureSpec( 100, MeasureSpec.EXACTLY ), 0 );
        view.layout( 0, 0, 100, view.getMeasuredHeight( ) );
        Bitmap bitmap = Bitmap.createBitmap( 100, 100, Bitmap.Config.ARGB_8888 );
        view.setSegments( true, Color.RED, Color.BLUE );
        view.draw( new Canvas( bitmap ) );
        // ORing with BLACK forces full alpha, so partly transparent edge pixels compare by color
        // alone.
        assertEquals( Color.RED, bitmap.getPixel( 50, 2 ) | Color.BLACK );
        assertEquals( Color.BLUE, bitmap.getPixel( 50, 97 ) | Color.BLACK );
    }

    @Test
    public void bootSetsAlarmsThatNotify() throws Exception {
        if ( LocalTime.now( ).isAfter( LocalTime.of( 23, 58, 45 ) ) ) Thread.sleep( 80_000 ); // 23:59 must lie ahead
        var late = LocalDate.now( ).atTime( 23, 59 );
        long at = toMillis( late );
        int day = late.getDayOfWeek( ).getValue( );
        idle( );
        var db = app.getDatabaseHelper( ).getWritableDatabase( );
        // Event 2 is already concluded and event 3 falls on the next midnight, so only event 1
        // lies in today's window.
        db.execSQL( "INSERT INTO evento VALUES (1, 'Prova', ?, 0), (2, 'Feito', ?, 1), (3, 'Trabalho', ?, 0)", new Object[]{ at, at, at + 60_000 } );
        // Química is on the next weekday (day % 7 + 1 turns Sunday 7 into 1) and Artes starts at
        // minute 0, already past, so only Física at 1439 (23:59) qualifies.
        db.execSQL( "INSERT INTO horario VALUES (1, 'Física', ?, 1439), (2, 'Química', ?, 1439), (3, 'Artes', ?, 0)", new Object[]{ day, day % 7 + 1, day } );
        // Sent after the inserts so that the alarm rescheduling it triggers sees the new rows.
        app.sendBroadcast( new Intent( Intent.ACTION_BOOT_COMPLETED ).setPackage( app.getPackageName( ) ) );
        idle( );
        var alarms = shadowOf( app.getSystemService( AlarmManager.class ) ).getScheduledAlarms( );
        // Sorted: 20:00, Prova and Física both at 23:59, then the next-midnight alarm, which
        // equals at + 60000.
        assertEquals( List.of( toMillis( late.withHour( 20 ).withMinute( 0 ) ), at, at, at + 60_000 ),
                      alarms.stream( ).map( alarm -> alarm.triggerAtTime ).sorted( ).toList( ) );

        // The 20:00 alarm lists Trabalho as tomorrow's only open event, because Prova is due
        // today.
        for (var alarm : alarms) {
            alarm.operation.send( );
        }
        idle( );
        var notifications = shadowOf( app.getSystemService( NotificationManager.class ) );
        // Three notifications are expected, since the midnight alarm posts none.
        assertEquals( "[Eventos de amanhã: Trabalho, Física: Sua aula começa agora, Prova: Evento agendado para agora]",
                      notifications.getAllNotifications( ).stream( ).map( n -> n.extras.getString( Notification.EXTRA_TITLE ) + ": "
                              + n.extras.getString( Notification.EXTRA_TEXT ) ).sorted( ).toList( ).toString( ) );
        // Pressing Concluir on Prova's notification (event action tag, id 1) concludes event 1 and
        // cancels that notification.
        notifications.getNotification( "com.example.agendaestudantepro_STRATEGY_NOTIFICACAO_EVENTO", 1 ).actions[ 0 ].actionIntent.send( );
        idle( );
        // The digest and Física remain.
        assertEquals( 2, notifications.size( ) );
        // Prova was the only open event in [0, at + 1), so a count of zero confirms the update;
        // Trabalho at at + 60000 lies outside that range.
        assertEquals( 0, app.getDataRepository( ).getOpenEvents( 0, at + 1 ).getCount( ) );
    }

}
