/*
 * Builds the setting type codes 1 to count as an array, so count 3 gives {1, 2, 3} and count 0 an
 * empty array; ordinals returns the same as values.
 */
package settings;

/** Codes of the setting types, numbered from 1. */
public final class SettingTypeResolver {

    private SettingTypeResolver() {
    }

    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    public static int[] ordinals(int count) {
        return values(count);
    }
}
