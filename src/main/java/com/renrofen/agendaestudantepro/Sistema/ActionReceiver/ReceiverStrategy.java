/*
 * Single-method contract that every broadcast handler implements, receiving the context and the
 * fired intent.
 */
package com.renrofen.agendaestudantepro.Sistema.ActionReceiver;

import android.content.Context;
import android.content.Intent;

public interface ReceiverStrategy {

    void execute(Context context, Intent intent);

}
