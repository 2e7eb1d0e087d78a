/*
 * Factory that hands out an OnBoardingNavigator, which createFactory returns for true.
 */
package unnamed

class OnBoardingNavigationFactory : NavigationFactory() {
    override fun makeNavigation(): Navigator = OnBoardingNavigator()
}
