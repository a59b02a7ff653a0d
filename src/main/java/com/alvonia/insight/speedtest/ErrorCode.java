package com.alvonia.insight.speedtest;

/**
 * Error reason of a speed test: OK, or the engine's ConnectionStatus of the same name.
 */
public enum ErrorCode {
    /**
     * OK stands for the engine's SUCCESS. Every other name must match a ConnectionStatus name,
     * because toErrorCode looks codes up by name.
     */
    OK,
    ARGUMENT_NULL,
    BROKEN_PIPE,
    CLOSED_BY_PEER,
    CONNECTION_REFUSED,
    INVALID_SIGNATURE,
    IOEXCEPTION,
    SERVER_NOT_REACHABLE,
    TESTSERVER_NOT_READY,
    TIMEOUT,
    UNEXPECTED_ANSWER,
    UNEXPECTED_ERROR,
    UNKNOWN_HOST,
    INVALID_PARAMETER,
    UNKNOWN,
    UNKNOWN_REQUEST,
    REQUEST_FAILED,
    WRONG_CONNECTION,
    NO_FREE_SLOTS
}
