/*
 * Models a voice call's state as Offhook, Ringing, Idle or Unknown.
 */
package com.alvonia.insight.enums.voice;

public enum CallStates {

    Offhook,
    Ringing,
    Idle,
    Unknown
}
