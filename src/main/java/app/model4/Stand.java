/*
 * Holds one entry with a timestamp, title, optional subtitle, message text and read flag;
 * timestamp and title are fixed at construction while subtitle, message and read stay writable.
 */
package app.model4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Stand {

    public final long timestamp;
    @NonNull
    public final String title;
    @Nullable
    public String subtitle;
    @NonNull
    public String message;
    public boolean read;

    public Stand(final long timestamp, @NonNull final String title, @Nullable final String subtitle, @NonNull final String message, final boolean read) {
        this.timestamp = timestamp;
        this.title = title;
        this.subtitle = subtitle;
        this.message = message;
        this.read = read;
    }
}
