package unnamed

/**
 * The name the account deletion gives the [GigyaErrorConverter], which tells a refused sign-in
 * (GigyaLoginError) from the other failures.
 */
typealias GigyaLoginErrorConverter<T> = GigyaErrorConverter<T>
