/*
 * Holds two unrelated sets of stateless static helpers. The first set wraps a
 * ClassNotFoundException in a NoClassDefFoundError, adds short line sequences to a Compose
 * PathBuilder, and opens a Compose replaceable group. The second set is a table of keyboard
 * layouts keyed by an integer id from 1 to 32. Five parallel lookup methods map one id to a
 * pattern string, a key-label string, a numeric code, a flag drawable, a flag-variant drawable and
 * a keyboard XML resource. collectLayouts drives the table: it walks the ids from layoutIds, keeps
 * those whose getLanguageCode value equals the requested code, and builds one KeyboardLayoutEntry
 * from the lookups for each match.
 */
package androidx.compose.animation

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.vector.PathBuilder
import com.hivetaxi.driver.mayshahrisabz.R
import kotlin.jvm.internal.Intrinsics
import model.KeyboardLayoutEntry
import settings.SettingTypeResolver

object m_2 {
    /**
     * Turns a ClassNotFoundException into an error of type NoClassDefFoundError. The method only
     * builds and returns the error; it never throws it, so the caller must write "throw
     * toNoClassDefFound(e)" for the error to propagate.
     */
    @JvmStatic
    fun toNoClassDefFound(classNotFoundException: ClassNotFoundException): Throwable {
        // The error is created with no message, and the original exception becomes its cause, so
        // the class name and stack trace appear under "Caused by". initCause cannot fail here
        // because the fresh error has no cause yet. It returns the same error instance, typed as
        // Throwable.
        return NoClassDefFoundError().initCause(classNotFoundException)
    }

    /**
     * Adds three segments to the current subpath: a relative horizontal step, a relative vertical
     * step, then an absolute line. Example: with the pen at (0,0), dx = 3, dy = 4 and (x, y) =
     * (10, 2), the pen moves to (3,0), then (3,4), then (10,2).
     */
    @JvmStatic
    fun addHorizontalVerticalLine(pathBuilder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
        // This runs first because both relative commands are measured from the current point. If
        // the vertical step came first, the corner would land at (0,4) instead of (3,0).
        pathBuilder.horizontalLineToRelative(dx)
        pathBuilder.verticalLineToRelative(dy)
        // Absolute command: (x, y) is in path coordinates, so the result does not depend on dx or
        // dy. The only effect of dx and dy is the shape of the two segments before it.
        pathBuilder.lineTo(x, y)
    }

    // Null-checks the segment, opens a replaceable group and reports whether tracing is on.
    @JvmStatic
    fun beginSegmentGroup(segment: Transition.Segment<*>, name: String, composer: Composer, key: Int): Boolean {
        // The second argument is the name reported in the exception message if segment is null.
        // The check runs before the group is opened, so a null segment throws without leaving an
        // unmatched startReplaceableGroup on the composer.
        Intrinsics.checkNotNullParameter(segment, name)
        // Every call must be paired with composer.endReplaceableGroup() by the caller once the
        // group's content has been emitted. An unmatched start corrupts the composer's group
        // structure. The key should be the same for this call site on every recomposition so that
        // the runtime can match the group to its earlier state.
        composer.startReplaceableGroup(key)
        // The group is already open when this flag is read, so the caller must end the group
        // whatever the result is. A caller would normally use true to wrap its work in
        // traceEventStart/traceEventEnd.
        return isTraceInProgress()
    }

    /**
     * Draws two absolute lines and then closes the subpath. Example: a subpath that starts at
     * (0,0) with lineTo(4,0) and lineTo(4,3) produces a right triangle, because close() adds the
     * edge from (4,3) back to (0,0).
     */
    @JvmStatic
    fun addClosedPolyline(pathBuilder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float) {
        pathBuilder.lineTo(x1, y1)
        pathBuilder.lineTo(x2, y2)
        // close() draws back to the start of the current subpath, that is, the point of the last
        // moveTo, and not to the point where this method began. If the builder has no moveTo yet,
        // that start is whatever the builder treats as its initial point.
        pathBuilder.close()
    }

    /**
     * Mixes one relative command with two absolute ones. Example: from (1,1) with dx = 2, dy = 3,
     * x = 10 and y = 0, the pen goes to (3,4), then (10,4), then (10,0). Only the first move
     * depends on where the pen started.
     */
    @JvmStatic
    fun addRelativeLineMixed(pathBuilder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float) {
        pathBuilder.lineToRelative(dx, dy)
        // Absolute horizontal move: y is kept from the end of the relative line, and only x
        // changes to the given value.
        pathBuilder.horizontalLineTo(x)
        // Absolute vertical move: x stays at the value just set, so the last point is always
        // exactly (x, y) whatever dx and dy were.
        pathBuilder.verticalLineTo(y)
    }

    // Layout ids run from 1 to 32.
    @JvmStatic
    fun layoutIds(): IntArray {
        // collectLayouts iterates over whatever this array holds. Every lookup method below
        // accepts only ids 1 through 32 and throws NullPointerException for any other value, so an
        // id outside that range here would make collectLayouts fail rather than skip it.
        return SettingTypeResolver.ordinals(32)
    }

    // Collects the entries of every layout whose country code matches.
    @JvmStatic
    fun collectLayouts(code: Int, name: String): ArrayList<KeyboardLayoutEntry> {
        // A new list is built on every call and handed to the caller, so the caller may change it
        // freely; no cached copy is kept.
        val arrayList = ArrayList<KeyboardLayoutEntry>()
        // Entries are added in the order layoutIds returns the ids, and the lookup tables keep ids
        // that share a code next to each other. So for an ascending id array, the matches come out
        // as one run in ascending id order.
        for (layout in layoutIds()) {
            // This value is computed for every id, including ids that end up rejected. It is also
            // stored as the entry's code, so every entry in the result has a code equal to the
            // code argument.
            val languageCode = getLanguageCode(layout)
            // Example: code 643 matches ids 19, 20, 21 and 22, so four entries are returned. Code
            // 498 matches only id 18. A code that is in no group, such as 0, matches nothing, and
            // the method returns an empty list rather than null.
            if (languageCode == code) {
                // Key-label strings are not unique across ids. For example, ids 17, 22 and 24 to
                // 27 all return "U #### UU", so an entry cannot be told apart from another by its
                // labels alone.
                val keyLabels = getLayoutKeyLabels(layout)
                // The flag drawable is shared by every id in a code group, so every entry returned
                // by one call has the same flag resource.
                val flagResource = getFlagResource(layout)
                // Unlike the flag resource, the variant differs from id to id within a group. For
                // example, ids 19 to 22 give rus_0 through rus_3 in order, so this is the field
                // that tells the entries of one call apart visually.
                val flagVariantResource = getFlagVariantResource(layout)
                getLayoutPattern(layout)
                // For code 643, ids 19 and 20 give rus_kbd and ids 21 and 22 give rus_full_kbd, so
                // one call can return entries that point at different keyboard XML files.
                val keyboardXmlResource = getKeyboardXmlResource(layout)
                // The name argument is copied unchanged into every entry; no name is taken from
                // the layout table. All entries from one call therefore share the same name, and
                // entries can be told apart only by their labels and resources.
                arrayList.add(KeyboardLayoutEntry(name, keyLabels, languageCode, flagResource, flagVariantResource, keyboardXmlResource))
            }
        }
        // Returns the filled list. It may be empty when no id matches, and is never null.
        return arrayList
    }

    /**
     * Maps a layout id to a pattern string made of letter groups separated by spaces. The letters
     * used vary by id: 'n' appears in every pattern, 'l' in most, 'a' only in ids 2 and 3, 'r'
     * only in ids 19 and 20, 's' only in ids 21 and 22, and only id 4 contains 'T' and 'X'.
     */
    @JvmStatic
    fun getLayoutPattern(layout: Int): String {
        // Each level of nesting removes one id, so the answer for id k is the k-th return counted
        // from the bottom. For example, the innermost return belongs to id 32 and the last return
        // belongs to id 1. To add an id, insert a new test inside the "layout != 31" branch and
        // move the throw inward.
        if (layout != 1) {
            if (layout != 2) {
                if (layout != 3) {
                    if (layout != 4) {
                        if (layout != 5) {
                            if (layout != 6) {
                                if (layout != 7) {
                                    if (layout != 8) {
                                        if (layout != 9) {
                                            if (layout != 10) {
                                                if (layout != 11) {
                                                    if (layout != 12) {
                                                        if (layout != 13) {
                                                            if (layout != 14) {
                                                                if (layout != 15) {
                                                                    if (layout != 16) {
                                                                        if (layout != 17) {
                                                                            if (layout != 18) {
                                                                                if (layout != 19) {
                                                                                    if (layout != 20) {
                                                                                        if (layout != 21) {
                                                                                            if (layout != 22) {
                                                                                                if (layout != 23) {
                                                                                                    if (layout != 24) {
                                                                                                        if (layout != 25) {
                                                                                                            if (layout != 26) {
                                                                                                                if (layout != 27) {
                                                                                                                    if (layout != 28) {
                                                                                                                        if (layout != 29) {
                                                                                                                            if (layout != 30) {
                                                                                                                                if (layout != 31) {
                                                                                                                                    // Only 32 remains after all the inequality tests, so
                                                                                                                                    // any id outside 1 to 32 reaches this point. That
                                                                                                                                    // includes 0, negative numbers and 33.
                                                                                                                                    if (layout == 32) {
                                                                                                                                        return "nn l nnn ll"
                                                                                                                                    }
                                                                                                                                    // An unknown id is reported with a plain
                                                                                                                                    // NullPointerException that has no message, not with
                                                                                                                                    // an IllegalArgumentException. A caller that catches
                                                                                                                                    // one type will not catch the other.
                                                                                                                                    throw NullPointerException()
                                                                                                                                }
                                                                                                                                return "nn nnn lll"
                                                                                                                            }
                                                                                                                            return "nnn nn ll"
                                                                                                                        }
                                                                                                                        return "ll nnnn l"
                                                                                                                    }
                                                                                                                    return "ll nnnn ll"
                                                                                                                }
                                                                                                                return "nn lll nnn"
                                                                                                            }
                                                                                                            return "nn lll nn"
                                                                                                        }
                                                                                                        return "nn ll nnnn"
                                                                                                    }
                                                                                                    return "nn l nnnnn"
                                                                                                }
                                                                                                return "nn l nnnn"
                                                                                            }
                                                                                            return "s nnnn ss"
                                                                                        }
                                                                                        // Ids 21 and 22 are the only patterns that use 's'.
                                                                                        // In id 21 the 's' group comes last, and in id 22
                                                                                        // 'the 's' groups are at both ends.
                                                                                        return "nn nn sss"
                                                                                    }
                                                                                    return "r nnn rr nnn"
                                                                                }
                                                                                // Ids 19 and 20 are the only patterns that start
                                                                                // with 'r'. They differ only in the last group: "nn"
                                                                                // for id 19 and "nnn" for id 20.
                                                                                return "r nnn rr nn"
                                                                            }
                                                                            return "lll nnn"
                                                                        }
                                                                        return "l nnnn ll"
                                                                    }
                                                                    return "l nnnn l"
                                                                }
                                                                return "nnnn ll"
                                                            }
                                                            return "nnn ll"
                                                        }
                                                        return "nn nnn lll"
                                                    }
                                                    return "nn nnn ll"
                                                }
                                                return "nnn lll nn"
                                            }
                                            return "nnn ll nn"
                                        }
                                        return "l nnn lll"
                                    }
                                    return "l nnn ll"
                                }
                                return "lll nnn"
                            }
                            return "ll nnn ll"
                        }
                        return "nnnn ll n"
                    }
                    // Id 4 is the only pattern with upper-case letters. "TlX" mixes fixed letters
                    // with an 'l', unlike every other group in the table.
                    return "n TlX nnnn"
                }
                return "nnn aa nn"
            }
            // Ids 2 and 3 are the only patterns that use 'a'. Id 2 is "nn aa nnn" and id 3 swaps
            // the outer group lengths.
            return "nn aa nnn"
        }
        // Id 1: the outermost test fails only for exactly 1, so this return is reached only for
        // that id.
        return "nn ll nnn"
    }

    /**
     * Maps a layout id to a label string of '#' and 'U' groups. The groups are separated by spaces
     * or hyphens; id 1, for example, uses hyphens only: "##-UU-###". It is indexed by the same ids
     * as getLayoutPattern, but the two tables are separate literals, so changing one never changes
     * the other.
     */
    @JvmStatic
    fun getLayoutKeyLabels(layout: Int): String {
        // Same nesting as the other lookups: the answer for id k is the k-th return counted from
        // the bottom. Duplicates exist: ids 3 and 10 share "### UU ##", ids 13 and 31 share "##
        // ### UUU", and ids 17, 22 and 24 to 27 share "U #### UU".
        if (layout != 1) {
            if (layout != 2) {
                if (layout != 3) {
                    if (layout != 4) {
                        if (layout != 5) {
                            if (layout != 6) {
                                if (layout != 7) {
                                    if (layout != 8) {
                                        if (layout != 9) {
                                            if (layout != 10) {
                                                if (layout != 11) {
                                                    if (layout != 12) {
                                                        if (layout != 13) {
                                                            if (layout != 14) {
                                                                if (layout != 15) {
                                                                    if (layout != 16) {
                                                                        if (layout != 17) {
                                                                            if (layout != 18) {
                                                                                if (layout != 19) {
                                                                                    if (layout != 20) {
                                                                                        if (layout != 21) {
                                                                                            if (layout != 22) {
                                                                                                if (layout != 23) {
                                                                                                    if (layout != 24) {
                                                                                                        if (layout != 25) {
                                                                                                            if (layout != 26) {
                                                                                                                if (layout != 27) {
                                                                                                                    if (layout != 28) {
                                                                                                                        if (layout != 29) {
                                                                                                                            if (layout != 30) {
                                                                                                                                if (layout != 31) {
                                                                                                                                    if (layout == 32) {
                                                                                                                                        // Id 32 is the only label with four groups that
                                                                                                                                        // starts with "## U".
                                                                                                                                        return "## U ### UU"
                                                                                                                                    }
                                                                                                                                    // An id outside 1 to 32 throws a
                                                                                                                                    // NullPointerException with no message, the same as
                                                                                                                                    // in every other lookup.
                                                                                                                                    throw NullPointerException()
                                                                                                                                }
                                                                                                                                return "## ### UUU"
                                                                                                                            }
                                                                                                                            return "### ## UU"
                                                                                                                        }
                                                                                                                        return "UU #### U"
                                                                                                                    }
                                                                                                                    return "UU #### UU"
                                                                                                                }
                                                                                                                return "U #### UU"
                                                                                                            }
                                                                                                            return "U #### UU"
                                                                                                        }
                                                                                                        return "U #### UU"
                                                                                                    }
                                                                                                    return "U #### UU"
                                                                                                }
                                                                                                return "## U ####"
                                                                                            }
                                                                                            return "U #### UU"
                                                                                        }
                                                                                        // Id 21 mixes a hyphen and a space in one label:
                                                                                        // "##-##" followed by " UUU".
                                                                                        return "##-## UUU"
                                                                                    }
                                                                                    return "U ### UU ###"
                                                                                }
                                                                                return "U ### UU ##"
                                                                            }
                                                                            return "UUU ###"
                                                                        }
                                                                        return "U #### UU"
                                                                    }
                                                                    return "U #### U"
                                                                }
                                                                return "#### UU"
                                                            }
                                                            return "### UU"
                                                        }
                                                        return "## ### UUU"
                                                    }
                                                    return "## ### UU"
                                                }
                                                return "### UUU ##"
                                            }
                                            return "### UU ##"
                                        }
                                        return "U ### UUU"
                                    }
                                    return "U ### UU"
                                }
                                // Id 7 has only two groups, joined by a hyphen. Id 6 above it uses
                                // hyphens on both sides of the middle group.
                                return "UUU-##"
                            }
                            return "UU-###-UU"
                        }
                        return "#### UU-#"
                    }
                    // Id 4 is the only label with fixed letters ('T' and 'X') mixed into the
                    // groups.
                    return "# TUX ####"
                }
                return "### UU ##"
            }
            return "## UU ###"
        }
        return "##-UU-###"
    }

    /**
     * Maps an id to an integer code, with neighbouring ids grouped together: 1 gives 31, 2–3 give
     * 51, 4–5 give 112, 6–7 give 268, 8–11 give 398, 12–17 give 417, 18 gives 498, 19–22 give 643,
     * 23–27 give 792, 28–30 give 804, and 31–32 give 860. collectLayouts filters on this value
     * with an exact equality test.
     */
    @JvmStatic
    fun getLanguageCode(layout: Int): Int {
        // Because each code covers one run of neighbouring ids, a code's matches always form one
        // block of ids. If a new id is added with an existing code outside that block,
        // collectLayouts would still find it, but the ids would no longer form one block.
        if (layout != 1) {
            if (layout != 2) {
                if (layout != 3) {
                    if (layout != 4) {
                        if (layout != 5) {
                            if (layout != 6) {
                                if (layout != 7) {
                                    if (layout != 8) {
                                        if (layout != 9) {
                                            if (layout != 10) {
                                                if (layout != 11) {
                                                    if (layout != 12) {
                                                        if (layout != 13) {
                                                            if (layout != 14) {
                                                                if (layout != 15) {
                                                                    if (layout != 16) {
                                                                        if (layout != 17) {
                                                                            if (layout != 18) {
                                                                                if (layout != 19) {
                                                                                    if (layout != 20) {
                                                                                        if (layout != 21) {
                                                                                            if (layout != 22) {
                                                                                                if (layout != 23) {
                                                                                                    if (layout != 24) {
                                                                                                        if (layout != 25) {
                                                                                                            if (layout != 26) {
                                                                                                                if (layout != 27) {
                                                                                                                    if (layout != 28) {
                                                                                                                        if (layout != 29) {
                                                                                                                            if (layout != 30) {
                                                                                                                                if (layout != 31) {
                                                                                                                                    if (layout == 32) {
                                                                                                                                        // Ids 31 and 32 share this code and are the last
                                                                                                                                        // group. Their flags are uz, and their variants are
                                                                                                                                        // uz_0 and uz_1.
                                                                                                                                        return 860
                                                                                                                                    }
                                                                                                                                    // Unknown ids throw here instead of returning a
                                                                                                                                    // default code. Because of this, collectLayouts
                                                                                                                                    // cannot use a code to skip a bad id.
                                                                                                                                    throw NullPointerException()
                                                                                                                                }
                                                                                                                                return 860
                                                                                                                            }
                                                                                                                            return 804
                                                                                                                        }
                                                                                                                        return 804
                                                                                                                    }
                                                                                                                    return 804
                                                                                                                }
                                                                                                                return 792
                                                                                                            }
                                                                                                            return 792
                                                                                                        }
                                                                                                        return 792
                                                                                                    }
                                                                                                    return 792
                                                                                                }
                                                                                                return 792
                                                                                            }
                                                                                            return 643
                                                                                        }
                                                                                        return 643
                                                                                    }
                                                                                    return 643
                                                                                }
                                                                                return 643
                                                                            }
                                                                            // Id 18 is the only group with a single id other
                                                                            // than id 1. Both have only one flag variant: md_0
                                                                            // and az_0.
                                                                            return 498
                                                                        }
                                                                        return 417
                                                                    }
                                                                    return 417
                                                                }
                                                                return 417
                                                            }
                                                            return 417
                                                        }
                                                        return 417
                                                    }
                                                    // Ids 12 through 17 form the largest group, with six
                                                    // ids. In getFlagVariantResource they map to kg_0
                                                    // through kg_5.
                                                    return 417
                                                }
                                                return 398
                                            }
                                            return 398
                                        }
                                        return 398
                                    }
                                    return 398
                                }
                                return 268
                            }
                            return 268
                        }
                        return 112
                    }
                    return 112
                }
                return 51
            }
            return 51
        }
        return 31
    }

    /**
     * Returns one flag drawable per code group. The group boundaries match getLanguageCode
     * exactly: 1 gives az, 2–3 give am, 4–5 give by, 6–7 give ge, 8–11 give kz, 12–17 give kg, 18
     * gives md, 19–22 give ru, 23–27 give tr, 28–30 give ua, and 31–32 give uz. If a group's code
     * changes, its flag entries here must stay on the same ids.
     */
    @JvmStatic
    fun getFlagResource(layout: Int): Int {
        // Same nesting order as the other lookups: the k-th return counted from the bottom is the
        // result for id k.
        if (layout != 1) {
            if (layout != 2) {
                if (layout != 3) {
                    if (layout != 4) {
                        if (layout != 5) {
                            if (layout != 6) {
                                if (layout != 7) {
                                    if (layout != 8) {
                                        if (layout != 9) {
                                            if (layout != 10) {
                                                if (layout != 11) {
                                                    if (layout != 12) {
                                                        if (layout != 13) {
                                                            if (layout != 14) {
                                                                if (layout != 15) {
                                                                    if (layout != 16) {
                                                                        if (layout != 17) {
                                                                            if (layout != 18) {
                                                                                if (layout != 19) {
                                                                                    if (layout != 20) {
                                                                                        if (layout != 21) {
                                                                                            if (layout != 22) {
                                                                                                if (layout != 23) {
                                                                                                    if (layout != 24) {
                                                                                                        if (layout != 25) {
                                                                                                            if (layout != 26) {
                                                                                                                if (layout != 27) {
                                                                                                                    if (layout != 28) {
                                                                                                                        if (layout != 29) {
                                                                                                                            if (layout != 30) {
                                                                                                                                if (layout != 31) {
                                                                                                                                    if (layout == 32) {
                                                                                                                                        return R.drawable.uz
                                                                                                                                    }
                                                                                                                                    // An id outside 1 to 32 throws a
                                                                                                                                    // NullPointerException with no message rather than
                                                                                                                                    // returning 0 or a fallback drawable.
                                                                                                                                    throw NullPointerException()
                                                                                                                                }
                                                                                                                                return R.drawable.uz
                                                                                                                            }
                                                                                                                            return R.drawable.ua
                                                                                                                        }
                                                                                                                        return R.drawable.ua
                                                                                                                    }
                                                                                                                    return R.drawable.ua
                                                                                                                }
                                                                                                                return R.drawable.tr
                                                                                                            }
                                                                                                            return R.drawable.tr
                                                                                                        }
                                                                                                        return R.drawable.tr
                                                                                                    }
                                                                                                    return R.drawable.tr
                                                                                                }
                                                                                                return R.drawable.tr
                                                                                            }
                                                                                            return R.drawable.ru
                                                                                        }
                                                                                        return R.drawable.ru
                                                                                    }
                                                                                    return R.drawable.ru
                                                                                }
                                                                                // Id 19 opens the ru group. The matching variants in
                                                                                // getFlagVariantResource are named rus_0 to rus_3,
                                                                                // not ru_0 to ru_3.
                                                                                return R.drawable.ru
                                                                            }
                                                                            return R.drawable.md
                                                                        }
                                                                        return R.drawable.kg
                                                                    }
                                                                    return R.drawable.kg
                                                                }
                                                                return R.drawable.kg
                                                            }
                                                            return R.drawable.kg
                                                        }
                                                        return R.drawable.kg
                                                    }
                                                    return R.drawable.kg
                                                }
                                                return R.drawable.kz
                                            }
                                            return R.drawable.kz
                                        }
                                        return R.drawable.kz
                                    }
                                    return R.drawable.kz
                                }
                                return R.drawable.ge
                            }
                            return R.drawable.ge
                        }
                        return R.drawable.by
                    }
                    return R.drawable.by
                }
                return R.drawable.am
            }
            return R.drawable.am
        }
        return R.drawable.az
    }

    /**
     * Returns a drawable for each id. Within each flag group the numeric suffix counts up from 0
     * in id order. Example: ids 23 to 27 map to tr_0, tr_1, tr_2, tr_3 and tr_4, so the suffix
     * equals the id minus the group's first id.
     */
    @JvmStatic
    fun getFlagVariantResource(layout: Int): Int {
        // To add an id to a group, add the next suffix for that group here and keep the ids in
        // order. Otherwise the rule "suffix = id minus the group's first id" no longer holds.
        if (layout != 1) {
            if (layout != 2) {
                if (layout != 3) {
                    if (layout != 4) {
                        if (layout != 5) {
                            if (layout != 6) {
                                if (layout != 7) {
                                    if (layout != 8) {
                                        if (layout != 9) {
                                            if (layout != 10) {
                                                if (layout != 11) {
                                                    if (layout != 12) {
                                                        if (layout != 13) {
                                                            if (layout != 14) {
                                                                if (layout != 15) {
                                                                    if (layout != 16) {
                                                                        if (layout != 17) {
                                                                            if (layout != 18) {
                                                                                if (layout != 19) {
                                                                                    if (layout != 20) {
                                                                                        if (layout != 21) {
                                                                                            if (layout != 22) {
                                                                                                if (layout != 23) {
                                                                                                    if (layout != 24) {
                                                                                                        if (layout != 25) {
                                                                                                            if (layout != 26) {
                                                                                                                if (layout != 27) {
                                                                                                                    if (layout != 28) {
                                                                                                                        if (layout != 29) {
                                                                                                                            if (layout != 30) {
                                                                                                                                if (layout != 31) {
                                                                                                                                    if (layout == 32) {
                                                                                                                                        // Id 32 is the second uz variant, so the suffix is
                                                                                                                                        // 1. The uz group holds ids 31 and 32.
                                                                                                                                        return R.drawable.uz_1
                                                                                                                                    }
                                                                                                                                    // An id outside 1 to 32 throws, the same as in the
                                                                                                                                    // other lookups.
                                                                                                                                    throw NullPointerException()
                                                                                                                                }
                                                                                                                                return R.drawable.uz_0
                                                                                                                            }
                                                                                                                            return R.drawable.ua_2
                                                                                                                        }
                                                                                                                        return R.drawable.ua_1
                                                                                                                    }
                                                                                                                    return R.drawable.ua_0
                                                                                                                }
                                                                                                                return R.drawable.tr_4
                                                                                                            }
                                                                                                            return R.drawable.tr_3
                                                                                                        }
                                                                                                        return R.drawable.tr_2
                                                                                                    }
                                                                                                    return R.drawable.tr_1
                                                                                                }
                                                                                                return R.drawable.tr_0
                                                                                            }
                                                                                            // The ru group's variants use the drawable prefix
                                                                                            // rus_, while its flag in getFlagResource is
                                                                                            // R.drawable.ru. This table counts from rus_0 for id
                                                                                            // 19 up to rus_3 for id 22.
                                                                                            return R.drawable.rus_3
                                                                                        }
                                                                                        return R.drawable.rus_2
                                                                                    }
                                                                                    return R.drawable.rus_1
                                                                                }
                                                                                return R.drawable.rus_0
                                                                            }
                                                                            return R.drawable.md_0
                                                                        }
                                                                        return R.drawable.kg_5
                                                                    }
                                                                    return R.drawable.kg_4
                                                                }
                                                                return R.drawable.kg_3
                                                            }
                                                            return R.drawable.kg_2
                                                        }
                                                        return R.drawable.kg_1
                                                    }
                                                    return R.drawable.kg_0
                                                }
                                                return R.drawable.kz_3
                                            }
                                            return R.drawable.kz_2
                                        }
                                        return R.drawable.kz_1
                                    }
                                    return R.drawable.kz_0
                                }
                                return R.drawable.ge_1
                            }
                            return R.drawable.ge_0
                        }
                        return R.drawable.by_1
                    }
                    return R.drawable.by_0
                }
                return R.drawable.am_1
            }
            return R.drawable.am_0
        }
        // Id 1 has a single variant, az_0, like id 18 with md_0.
        return R.drawable.az_0
    }

    /**
     * Returns the keyboard XML resource for an id. Only three ranges differ from R.xml.en_all: ids
     * 2–3 use am_kbd, ids 19–20 use rus_kbd, and ids 21–22 use rus_full_kbd. Every other id in 1
     * to 32 returns en_all, so most layouts share one keyboard file.
     */
    @JvmStatic
    fun getKeyboardXmlResource(layout: Int): Int {
        // Same nesting as the other lookups. Because en_all repeats so often, check the position
        // counted from the bottom before editing a return to change a single id.
        if (layout != 1) {
            if (layout != 2) {
                if (layout != 3) {
                    if (layout != 4) {
                        if (layout != 5) {
                            if (layout != 6) {
                                if (layout != 7) {
                                    if (layout != 8) {
                                        if (layout != 9) {
                                            if (layout != 10) {
                                                if (layout != 11) {
                                                    if (layout != 12) {
                                                        if (layout != 13) {
                                                            if (layout != 14) {
                                                                if (layout != 15) {
                                                                    if (layout != 16) {
                                                                        if (layout != 17) {
                                                                            if (layout != 18) {
                                                                                if (layout != 19) {
                                                                                    if (layout != 20) {
                                                                                        if (layout != 21) {
                                                                                            if (layout != 22) {
                                                                                                if (layout != 23) {
                                                                                                    if (layout != 24) {
                                                                                                        if (layout != 25) {
                                                                                                            if (layout != 26) {
                                                                                                                if (layout != 27) {
                                                                                                                    if (layout != 28) {
                                                                                                                        if (layout != 29) {
                                                                                                                            if (layout != 30) {
                                                                                                                                if (layout != 31) {
                                                                                                                                    if (layout == 32) {
                                                                                                                                        return R.xml.en_all
                                                                                                                                    }
                                                                                                                                    // An id outside 1 to 32 throws a
                                                                                                                                    // NullPointerException with no message rather than
                                                                                                                                    // falling back to en_all.
                                                                                                                                    throw NullPointerException()
                                                                                                                                }
                                                                                                                                return R.xml.en_all
                                                                                                                            }
                                                                                                                            return R.xml.en_all
                                                                                                                        }
                                                                                                                        return R.xml.en_all
                                                                                                                    }
                                                                                                                    return R.xml.en_all
                                                                                                                }
                                                                                                                return R.xml.en_all
                                                                                                            }
                                                                                                            return R.xml.en_all
                                                                                                        }
                                                                                                        return R.xml.en_all
                                                                                                    }
                                                                                                    return R.xml.en_all
                                                                                                }
                                                                                                return R.xml.en_all
                                                                                            }
                                                                                            // Ids 21 and 22 are the only ones that use
                                                                                            // rus_full_kbd. They are also the only ids whose
                                                                                            // pattern uses 's'.
                                                                                            return R.xml.rus_full_kbd
                                                                                        }
                                                                                        return R.xml.rus_full_kbd
                                                                                    }
                                                                                    // Ids 19 and 20 use rus_kbd. They are also the only
                                                                                    // ids whose pattern uses 'r'.
                                                                                    return R.xml.rus_kbd
                                                                                }
                                                                                return R.xml.rus_kbd
                                                                            }
                                                                            return R.xml.en_all
                                                                        }
                                                                        return R.xml.en_all
                                                                    }
                                                                    return R.xml.en_all
                                                                }
                                                                return R.xml.en_all
                                                            }
                                                            return R.xml.en_all
                                                        }
                                                        return R.xml.en_all
                                                    }
                                                    return R.xml.en_all
                                                }
                                                return R.xml.en_all
                                            }
                                            return R.xml.en_all
                                        }
                                        return R.xml.en_all
                                    }
                                    return R.xml.en_all
                                }
                                return R.xml.en_all
                            }
                            return R.xml.en_all
                        }
                        return R.xml.en_all
                    }
                    return R.xml.en_all
                }
                // Ids 2 and 3 are the only ones that use am_kbd. They are also the only ids whose
                // pattern uses 'a'.
                return R.xml.am_kbd
            }
            return R.xml.am_kbd
        }
        // Id 1 uses en_all even though its flag group (az) has only this one id.
        return R.xml.en_all
    }
}
