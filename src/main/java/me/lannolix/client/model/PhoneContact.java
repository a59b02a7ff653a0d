package me.lannolix.client.model;

import java.io.Serializable;

import me.lannolix.client.model.dto.Contact;

/**
 * A number as the app shows it: its details, and its phone-book entry when it has one (id 0 when
 * it has none).
 */
public class PhoneContact implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty Contact, so getContact() is non-null unless setContact(null) is called.
     */
    private Contact contact = new Contact();
    /**
     * 0 means "no phone-book entry" and isFromLannoLix() relies on it, so a real entry's id must
     * never be 0.
     */
    private int id;
    private String imageURI;
    private String thumbnailURI;

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageURI(String imageURI) {
        this.imageURI = imageURI;
    }

    public String getThumbnailURI() {
        return thumbnailURI;
    }

    public void setThumbnailURI(String thumbnailURI) {
        this.thumbnailURI = thumbnailURI;
    }

    /** True when the number is not in the phone book, so what is known of it comes from the server. */
    public boolean isFromLannoLix() {
        return id == 0;
    }
}
