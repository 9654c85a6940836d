/*
 * Carries no data; NineClassFragment posts one on the default EventBus after its class list loads.
 */
package com.renvenia.sqtwin.ui1.main.event;

public class ObjectEvent {
}
