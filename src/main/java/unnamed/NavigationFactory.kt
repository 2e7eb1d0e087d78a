/*
 * Picks a navigation source by flag: true gives onboarding navigation, false gives the trip
 * details screen.
 */
package unnamed

abstract class NavigationFactory {
    companion object {
        fun createFactory(onBoarding: Boolean): NavigationFactory =
                if (onBoarding) OnBoardingNavigationFactory()
                else TripDetailsNavigationFactory()
    }

    abstract fun makeNavigation(): Navigator
}
