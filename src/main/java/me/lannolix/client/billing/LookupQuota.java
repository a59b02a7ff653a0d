/*
 * Annotation placed on both the BillingModule provider and Billing's lookupQuota field to tag the
 * lookup-allowance int.
 */
package me.lannolix.client.billing;

public @interface LookupQuota {
}
