/*
 * Parses a UTF-8 JSON stream into a Contact with one shared Gson instance, giving null instead of
 * throwing on any failure.
 */
package me.lannolix.client.json;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import me.lannolix.client.model.dto.Contact;
import com.google.gson.Gson;

public class JSONProcessor {

  private static final Gson gson = new Gson();

  public static Contact getContactFromJson(InputStream in) {
    // Stays null when anything thrown below is swallowed.
    Contact contact = null;
    try {
      @SuppressWarnings("CharsetObjectCanBeUsed")
      final Reader reader = new InputStreamReader(in, "UTF8");
      contact = gson.fromJson(reader, Contact.class);
    } catch (Throwable ignored) {
    }
    return contact;
  }
}
