/*
 * Broadcast receiver that maps each incoming intent's action string to a strategy object and runs
 * it with the same context and intent. A new strategy is created for each broadcast. System boot
 * and clock changes are handled alongside the app's own actions, and the app-launch action is the
 * one that ApplicationImpl sends on start.
 */
package com.renrofen.agendaestudantepro.Sistema.ActionReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Ações disparadas pelo sistema
 */
public class ActionReceiver extends BroadcastReceiver {

    /**
     * Wraps the action in an Intent with no target set; callers such as ApplicationImpl add
     * setPackage to limit delivery.
     */
    public static Intent createIntent(String action) {
        return new Intent( action );
    }


    /**
     * A system clock change and the app's day-rollover action both use the time-change strategy,
     * while actions not listed here resolve to null.
     */
    private ReceiverStrategy resolveStrategy(String action) {
        ReceiverStrategy strategy;
        switch ( action ) {
            case "com.example.agendaestudantepro_STRATEGY_EVENTOS_AMANHA":
                strategy = new TomorrowEventsStrategy( );
                break;
            case "android.intent.action.BOOT_COMPLETED":
                strategy = new BootCompletedStrategy( );
                break;
            case "android.intent.action.TIME_SET":
                strategy = new TimeChangeStrategy( );
                break;
            case "com.example.agendaestudantepro_STRATEGY_VIRADA_DO_DIA":
                strategy = new TimeChangeStrategy( );
                break;
            case "com.example.agendaestudantepro":
                strategy = new AppLaunchStrategy( );
                break;
            case "com.example.agendaestudantepro_STRATEGY_NOTIFICACAO_EVENTO":
                strategy = new EventNotificationStrategy( );
                break;
            case "com.example.agendaestudantepro_STRATEGY_NOTIFICACAO_HORARIO":
                strategy = new ScheduleNotificationStrategy( );
                break;
            case "com.example.agendaestudantepro_STRATEGY_CONCLUI_EVENTO_PELA_NOTIFICATION":
                strategy = new EventConcludedStrategy( );
                break;
            default:
                strategy = null;
                break;
        }
        return strategy;
    }


    @Override
    public void onReceive(final Context context, final Intent intent) {
        resolveStrategy( intent.getAction( ) ).execute( context, intent );
    }


}
