/*
 * Factory that hands out a TripDetailsNavigator, which createFactory returns for false.
 */
package unnamed

class  TripDetailsNavigationFactory : NavigationFactory() {
    override fun makeNavigation(): Navigator = TripDetailsNavigator()
}
