package app.callerid;

/**
 * Enumeration that lists possible shipment statuses
 */
public enum ShipmentStatus {
	/**
	 * Declaration order fixes ordinal(), so reordering changes any value derived from it.
	 */
	STATUS_PENDING,
	STATUS_IN_TRANSIT,
	STATUS_DISPATCHED,
	STATUS_COMPLETED,
	STATUS_UNKNOWN
}
