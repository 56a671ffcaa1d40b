/*
 * Inherits TimeChangeStrategy's execute unchanged, so running it re-arms every alarm.
 */
package com.renrofen.agendaestudantepro.Sistema.ActionReceiver;

public class AppLaunchStrategy extends TimeChangeStrategy {
}
