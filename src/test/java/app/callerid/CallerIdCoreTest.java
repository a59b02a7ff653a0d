package app.callerid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Base64;

import com.calldorado.android.contact.Contact;
import com.calldorado.android.contact.ContactApi;
import com.calldorado.data.Search;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallerIdCoreTest {

    /**
     * One number serves the reply, the phone book and the encryption, so the lookups and the round
     * trip all line up.
     */
    private static final String NUMBER = "+4520304050";

    @Test
    public void searchReplyFromServerSurvivesTheTripToTheAftercallScreen() throws Exception {
        JSONObject reply = new JSONObject("{\"ret\":0,\"items\":[{\"name\":\"Pizza Roma\",\"business\":true,"
                + "\"source\":\"yellow pages\",\"phones\":[{\"number\":\"" + NUMBER + "\"}],"
                + "\"addresses\":[{\"city\":\"Aarhus\",\"country\":\"Denmark\"}]}]}");
        Search search = Search.fromJson(reply);

        assertEquals("Pizza Roma", search.getItems().get(0).getName());
        assertTrue(Search.getFirstItem(search).isBusiness());
        assertEquals("Aarhus", search.getItems().get(0).getAddresses().get(0).getCity());
        assertTrue(search.hasPhoneNumber());

        // CallStateHandler puts Search.toJson(search) into the aftercall intent as a string.
        Search shown = Search.fromJson(new JSONObject(Search.toJson(search).toString()));
        assertEquals(Search.toJson(search).toString(), Search.toJson(shown).toString());
        assertEquals("yellow pages", shown.getItems().get(0).getSource());

        // An unknown caller comes back without items; the call's number is filled in.
        Search unknown = Search.fromJson(new JSONObject("{\"ret\":100}"));
        assertFalse(Search.hasItems(unknown));
        assertFalse(unknown.hasPhoneNumber());
        unknown.setPhoneNumber(NUMBER);
        assertEquals(100, unknown.getResultCode());
        assertEquals(NUMBER, unknown.getItems().get(0).getPhones().get(0).getNumber());
    }

    @Test
    public void phoneBookLookupFindsTheContactAndMakesALocalResult() {
        // Registers PhoneBook under the contacts authority, so ContactApi's lookup queries it.
        Robolectric.buildContentProvider(PhoneBook.class).create(ContactsContract.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();

        Contact contact = ContactApi.getApi().getContact(context, NUMBER);
        assertEquals(7L, contact.getId());
        assertEquals("Anna Berg", contact.getName());
        // A number PhoneBook does not know gives an empty cursor, and the name comes back null.
        assertNull(ContactApi.getApi().getName(context, "+4511111111"));

        Search local = Search.fromContact(context, contact, NUMBER);
        assertEquals("Anna Berg", local.getItems().get(0).getName());
        assertEquals("contact", local.getItems().get(0).getSource());
        assertEquals(NUMBER, local.getItems().get(0).getPhones().get(0).getNumber());
        // A null contact gives null, not an empty result.
        assertNull(Search.fromContact(context, null, "+4511111111"));
    }

    @Test
    public void encryptedNumberOfTheSearchBroadcastDecryptsOnTheReceivingSide() throws Exception {
        Intent first = searchBroadcast(NUMBER);
        // A second request reuses the pooled ciphers with a new IV.
        Intent second = searchBroadcast(NUMBER);
        // Each broadcast draws a new random IV, so the same number encrypts to different text.
        assertNotEquals(first.getStringExtra("phone"), second.getStringExtra("phone"));

        for (Intent intent : new Intent[]{first, second}) {
            // The cipher text travels Base64-encoded and must be decoded first; the IV travels as
            // raw bytes.
            byte[] cipherText = Base64.decode(intent.getStringExtra("phone"), Base64.DEFAULT);
            assertEquals(NUMBER, SecureCipher.decrypt(cipherText, intent.getByteArrayExtra("iv")));
        }
    }

    /** The extras CallStateHandler.sendSearchBroadcast puts on the SEARCH broadcast. */
    private static Intent searchBroadcast(String number) {
        byte[] iv = SecureCipher.newRandomBytes();
        // getBytes() uses the default charset; the number is only ASCII digits and '+', so the
        // bytes match on any device.
        byte[] phoneByte = SecureCipher.encrypt(number.getBytes(), iv);
        return new Intent("com.calldorado.android.intent.SEARCH").putExtra("iv", iv)
                .putExtra("phone", Base64Utils.encode(phoneByte));
    }

    /** The phone book: one contact with one number, found through PhoneLookup. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's columns; the row assumes the projection lists the id,
            // then the name.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only a phone_lookup query for exactly NUMBER matches; any other query returns an
            // empty cursor, which reads as no contact.
            if (uri.getPathSegments().get(0).equals("phone_lookup") && NUMBER.equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{7L, "Anna Berg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The lookup never calls this or the methods below, so they only return null or zero.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
