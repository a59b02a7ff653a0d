package me.lannolix.client.model.dto;

/**
 * Base of the server's answers to a call made on a subscription's behalf.
 */
public class InvocationResponse {
}
