/*
 * Same behavior as TimeChangeStrategy: executing it re-arms all alarms through setAlarms.
 */
package com.renrofen.agendaestudantepro.Sistema.ActionReceiver;

public class BootCompletedStrategy extends TimeChangeStrategy {
}
