package app.callerid;

import android.content.Context;

import com.calldorado.android.db.dao.Bo;
import com.calldorado.android.db.dao.ReEngagementClient;

import java.util.Date;

/**
 * This class is instantiated to create ReEngagementClient objects that are stored in the database. A ReEngagementClient
 * can only be stored if it fulfills the following requirements:
 *
 * - The key, value and payload object are not all empty or null
 * - The name is not null
 *
 * Otherwise, they are not stored within the database
 */
public class ReEngagementHelper {
    private static final String logTag = ReEngagementHelper.class.getSimpleName();

    /**
     * Static class to create the ReEngagementClient objects
     */
    public final static class ReEngagementBuilder {
        private final String name;
        private String key;
        private String value;
        private final Date[] activeDates = new Date[2];
        private int type;
        private byte[] payload;


        /**
         * Constructor to create new ReEngagementClient objects with conditional data
         *
         * @param name The name of the client
         */
        public ReEngagementBuilder(String name) {
            // Key and value default to empty strings and type to 0. The payload and both dates
            // stay null unless they are set.
            this.name = name;
            key = "";
            value = "";
            type = 0;
        }

        /**
         * The key of the client
         * @param key
         * @return  This object
         */
        public ReEngagementBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * The value that belongs to the key
         * @param value
         * @return This object
         */
        public ReEngagementBuilder setValue(String value) {
            this.value = value;
            return this;
        }

        /**
         * The payload of the client
         * @param payload
         * @return This object
         */
        public ReEngagementBuilder setPayload(byte[] payload) {
            this.payload = payload;
            return this;
        }

        /**
         * The type of the client
         * @param type
         * @return This object
         */
        public ReEngagementBuilder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * The first two dates of the given array are used
         * @param availableDates
         * @return This object
         */
        public ReEngagementBuilder setDates(Date[] availableDates) {
            // The array must hold at least two elements, or this throws. Any further elements are
            // ignored.
            activeDates[0] = availableDates[0];
            activeDates[1] = availableDates[1];
            return this;
        }

        /**
         * Removes any stored ReEngagementClient with the same name, then stores the new one if there are valid
         * parameters for the constructor
         *
         * @param context the context of the caller
         */
        public void save(Context context) {
            // The client is built before validation, so its name is taken from the builder even
            // when it is not stored.
            ReEngagementClient client = new ReEngagementClient(name, key, value, payload, type, activeDates[0], activeDates[1]);
            // Removal always happens first, so saving an invalid builder still deletes any stored
            // client with this name.
            Bo.getInstance(context.getApplicationContext()).removeReEngagementClientWithName(client.getName());
            // Stored only when name is non-null and at least one of key, value or payload is set.
            // key and value must not have been set to null, because isEmpty is called on them.
            if (name != null && !(key.isEmpty() && value.isEmpty() && payload == null)) {
                Bo.getInstance(context.getApplicationContext()).insertReEngagementClient(client);
            }
        }
    }
}
