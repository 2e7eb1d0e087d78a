package com.pelderio.shared.analytics

/**
 * The screen views of the tabbed pages (car, help and profile tabs): the screen name and the
 * section it is reported under.
 */
enum class ScreenView(val screenName: String, val category: String) {
    CarStatus("Car status", "my Car"),
    Maintenance("Maintenance", "my Car"),
    Offers("Offers", "my Car"),
    ContactUs("Contact us", "Help"),
    FAQ("FAQ", "Help"),
    Advices("Advices", "Help"),
    NoticesEGuides("Notices e-guides", "Help"),
    Profile("Profile", "My Profile"),
    MyAlertsPage("My alerts page", "My Profile"),
    ParametersPage("Parameters page", "My Profile")
}
