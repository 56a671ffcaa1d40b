/*
 * Re-arms every alarm from the current clock through ActionStrategy.setAlarms; the boot and
 * app-launch strategies inherit this behavior unchanged.
 */
package com.renrofen.agendaestudantepro.Sistema.ActionReceiver;

import android.content.Context;
import android.content.Intent;

import com.renrofen.agendaestudantepro.Activities.ApplicationImpl;

public class TimeChangeStrategy implements ReceiverStrategy {

    @Override
    public void execute(Context context, Intent intent) {
        ApplicationImpl.getInstance( ).getActionStrategy( ).setAlarms( );
    }

}
