/*
 * Holds a contact email and phone number behind getters only; no constructor or setter assigns
 * them.
 */
package com.app.EdugorillaTest1.Modals;

public class ContactDetails {
    private String contact_email;
    private String contact_no;

    public String getContact_email() {
        return contact_email;
    }

    public String getContact_no() {
        return contact_no;
    }

    /**
     * Prints both values quoted, for example ContactDetails{contact_email='x', contact_no='1'},
     * with null shown for unset fields.
     */
    @Override
    public String toString() {
        return "ContactDetails{" +
                "contact_email='" + contact_email + '\'' +
                ", contact_no='" + contact_no + '\'' +
                '}';
    }
}
