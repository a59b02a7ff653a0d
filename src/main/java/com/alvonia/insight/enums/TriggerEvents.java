/*
 * Lists trigger sources: several periodic kinds, GPS or network location updates, manual,
 * automatic, plus Unknown.
 */
package com.alvonia.insight.enums;

public enum TriggerEvents {

    Unknown,
    PeriodicExternal,
	PeriodicPushNotification,
	PeriodicNetworkFeedback,
	PeriodicBackgroundService,
	PeriodicVoiceCall,
    LocationUpdateGps,
    LocationUpdateNetwork,
	Manual,
    Automatic
}
