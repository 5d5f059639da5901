/*
 * Holds a user's name, photo and thumbnail URLs and email under the JSON keys firstName, lastName,
 * photo, thumbnail and email. Only the names and thumbnail have public getters, so the photo URL
 * and email are read within the package, as the type adapter does.
 */
package au.com.pelvitec.service.session;

import com.google.gson.annotations.SerializedName;

public class UserDetails {

    String firstName;
    String lastName;
    @SerializedName("photo")
    String photoURL;
    @SerializedName("thumbnail")
    String thumbnailURL;
    @SerializedName("email")
    String email;

    UserDetails() {
        // Used by the Gson type adapter
    }

    public UserDetails(String firstName, String lastName, String photoURL, String thumbnailURL, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.photoURL = photoURL;
        this.thumbnailURL = thumbnailURL;
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }
}
