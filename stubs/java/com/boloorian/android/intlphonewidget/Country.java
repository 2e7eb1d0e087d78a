// Stand-in for IntlPhoneWidget's country entry: a region (ISO 3166 code) and its international
// calling code, as chosen in an IntlPhoneLayout.
package com.boloorian.android.intlphonewidget;

public final class Country {

    private final String name;
    private final int prefix;

    Country(String name, int prefix) {
        this.name = name;
        this.prefix = prefix;
    }

    /** The region's ISO 3166 alpha-2 code, such as "FR"; null for a calling code not in the list. */
    public String getName() {
        return name;
    }

    /** The international calling code, such as 33. */
    public int getPrefix() {
        return prefix;
    }

    @Override
    public String toString() {
        return name == null ? "+" + prefix : "+" + prefix + " " + name;
    }
}
