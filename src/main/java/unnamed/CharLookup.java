/*
 * Maps an index to a one-character string through a fixed switch: 0 yields "P" and 1 through 26
 * each yield one escaped character.
 */
package unnamed;

public final class CharLookup {

    /**
     * Gets the string mapped to the given index.
     * @param index
     * @return string at given index, or an empty string for an unknown index
     */
    public static String charAt(int index) {
        switch (index) {
            case 0: return "P";
            case 1: return "\u0100";
            case 2: return "\u0101";
            case 3: return "\u0102";
            case 4: return "\u0103";
            case 5: return "\u0104";
            case 6: return "\u0105";
            case 7: return "\u0106";
            case 8: return "\u0107";
            case 9: return "\u0108";
            case 10: return "\u0109";
            case 11: return "\u010a";
            case 12: return "\u010b";
            case 13: return "\u010c";
            case 14: return "\u010d";
            case 15: return "\u010e";
            case 16: return "\u010f";
            case 17: return "\u0110";
            case 18: return "\u0111";
            case 19: return "\u0112";
            case 20: return "\u0113";
            case 21: return "\u0114";
            case 22: return "\u0115";
            case 23: return "\u0116";
            case 24: return "\u0117";
            case 25: return "\u0118";
            case 26: return "\u0119";
            // Negative indexes and any index above 26 land here, so the result is never null and
            // callers need no null check.
            default: return "";
        }
    }
}
