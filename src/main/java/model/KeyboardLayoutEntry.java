/*
 * Immutable entry pairing a label and mask with an id and three int values named as resource ids;
 * the constructor sets every field once.
 */
package model;

public final class KeyboardLayoutEntry {
    public final String label;
    public final String mask;
    public final int id;
    public final int flagResId;
    public final int imageResId;
    public final int keyboardResId;

    public KeyboardLayoutEntry(String label, String mask, int id, int flagResId, int imageResId, int keyboardResId) {
        this.label = label;
        this.mask = mask;
        this.id = id;
        this.flagResId = flagResId;
        this.imageResId = imageResId;
        this.keyboardResId = keyboardResId;
    }
}
