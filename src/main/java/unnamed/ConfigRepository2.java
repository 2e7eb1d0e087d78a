/*
 * Fetches configuration and wording files through an Rx endpoint and sends a formatted date with
 * each request. Both file names come from the build's language and country and are computed once
 * in the constructor, so they stay fixed for the life of the object.
 */
package unnamed;

import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ConfigRepository2 {
    RxConfigurationEndpointInterface endpoint;
    private String confFileName;
    private String wordingFileName;
    BuildVariantStore buildUtils;

    public ConfigRepository2(RxConfigurationEndpointInterface endpoint, BuildVariantStore build) {
        this.endpoint = endpoint;
        this.buildUtils = build;
        this.wordingFileName = buildWordingFileName(build);
        this.confFileName = buildConfFileName(build);
    }

    public final String getConfFileName() {
        return this.confFileName;
    }

    public final String getWordingFileName() {
        return this.wordingFileName;
    }

    public final Single<ResponseBody> getConfFile(Date date) {
        String dateString = formatDate(date);
        // subscribeOn moves the request's subscription onto the RxJava IO scheduler, so callers
        // may subscribe from the main thread.
        return this.endpoint.getConfFile(dateString, this.confFileName).subscribeOn(Schedulers.io());
    }

    public final Single<ResponseBody> getWordingFile(Date date) {
        String dateString = formatDate(date);
        return this.endpoint.getWordingFile(dateString, this.wordingFileName).subscribeOn(Schedulers.io());
    }

    private static String formatDate(Date date) {
        // The English locale keeps day and month names the same whatever the device language, and
        // a new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH).format(date);
    }

    public static String buildWordingFileName(BuildVariantStore build) {
        // The language is lower-cased and the country upper-cased, so language "FR" and country
        // "fr" give "fr_FR.json"; the config name below adds the "config_" prefix.
        return build.getBuildLanguage().toLowerCase() + '_' + build.getBuildCountry().toUpperCase() + ".json";
    }

    public static String buildConfFileName(BuildVariantStore build) {
        return "config_" + build.getBuildLanguage().toLowerCase() + '_' + build.getBuildCountry().toUpperCase() + ".json";
    }
}
