/*
 * Gson-mapped holder for one boolean read from the "badges" key.
 */
package pelnomex

import com.google.gson.annotations.SerializedName

class BadgesFlagDTO(
    @SerializedName("badges") val badges: Boolean,
)
