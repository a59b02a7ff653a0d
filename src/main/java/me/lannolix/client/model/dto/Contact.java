package me.lannolix.client.model.dto;

import java.io.Serializable;

/**
 * A contact as the server describes it (JSON by field name). picUrl is the prefix of the picture's
 * address, to which the subscription id and the size are appended.
 */
public class Contact implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The field names are the JSON keys, so renaming one changes what is exchanged with the
     * server.
     */
    private long contactId;
    private String name;
    private String phone;
    private String address;
    private String title;
    /**
     * Only a prefix: the subscription id and then the size are appended to it to form the
     * picture's address.
     */
    private String picUrl;

    /**
     * There is no setter; the value arrives with the server's data.
     */
    public long getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
