package me.lannolix.client.responce;

/**
 * A server's answer parsed into its payload of type T (see HttpResponseParser).
 */
public class ServerResponse<T> {
}
