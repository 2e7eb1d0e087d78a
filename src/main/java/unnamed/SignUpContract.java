package unnamed;

import com.pelderio.personrepo.sharedmodels.GigyaResponse;

/**
 * The sign-up screen as its presenter sees it: the outcome of the registration call, the civilities.
 */
public interface SignUpContract {

    interface View {
        void onSignUpSuccess(GigyaResponse response);

        /** 1 e-mail already used, 526 SSL handshake failure, 999999999 no network, -1 anything else. */
        void onError(int errorCode);

        /** The civilities are stored (CivilityHelper reads them). */
        void onCivilitiesLoaded();
    }
}
