/*
 * Builds the list of tabs for each screen category from a visibility map in the app configuration.
 * Each tab pairs a fragment factory, a wording key for its title and an analytics screen view.
 * getInstance creates the shared instance lazily, and reset rebuilds it from the current
 * configuration so visibility changes take effect. Tabs keep insertion order within a category,
 * and a key missing from the map counts as visible.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.pelderio.shared.analytics.ScreenView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tabs grouped by category:
 * "0" - Car
 * "2" - Profile information
 * "3" - Help categories
 *
 */
public final class TabRegistry {

    /**
     * Maps a category number to its ordered tabs; the constructor fills only categories 0, 2 and
     * 3.
     */
    private final ImmutableListMultimap<Integer, Tab> tabsByCategory;

    public interface Tab {
        Fragment makeFragment();

        String getTitleKey();

        ScreenView getScreenView();
    }

    /**
     * makeFragment delegates to the given factory on every call, while the key and screen view are
     * fixed.
     */
    private static Tab createTab(final FragmentMaker fragmentMaker, final String titleKey,
                                 ScreenView screenView
    ) {
        return new Tab() {
            @Override
            public Fragment makeFragment() {
                return fragmentMaker.makeFragment();
            }

            @Override
            public String getTitleKey() {
                return titleKey;
            }

            @Override
            public ScreenView getScreenView() {
                return screenView;
            }
        };
    }

    public static TabRegistry instance;

    public static TabRegistry getInstance(Context context) {
        // A null visibility map is replaced by an empty one, which makes every tab visible.
        if (instance == null) {
            final AppConfiguration appConfiguration = (AppConfiguration) AppConfiguration.holder.getInstance(context);
            Map<String, Boolean> map = appConfiguration.getVisibilityMap();
            if (map == null) {
                map = new HashMap<>();
            }
            instance = new TabRegistry(map);
        }
        return instance;
    }

    /**
     * Replaces the shared instance in every case, so callers still holding the old registry keep
     * the old tab lists.
     */
    public static void reset(Context context) {
        final AppConfiguration appConfiguration = (AppConfiguration) AppConfiguration.holder.getInstance(context);
        Map<String, Boolean> map = appConfiguration.getVisibilityMap();
        if (map == null) {
            map = new HashMap<>();
        }
        instance = new TabRegistry(map);
    }

    private TabRegistry(Map<String, Boolean> map) {
        ImmutableListMultimap.Builder<Integer, Tab> builder = new ImmutableListMultimap.Builder<>();

        if (isTabVisible(map, "carpage_tab_title_status")) {
            builder.put(0, createTab(CarStatusFragment::newInstance, "carpage_tab_title_status",
                    ScreenView.CarStatus));
        }
        if (isTabVisible(map, "car_maintenance_tab_title")) {
            builder.put(0, createTab(MaintenanceFragment::newInstance, "car_maintenance_tab_title",
                    ScreenView.Maintenance));
        }
        if (isTabVisible(map, "car_offers_tab_title")) {
            builder.put(0, createTab(OffersFragment::newInstance, "car_offers_tab_title",
                    ScreenView.Offers));
        }

        if (isTabVisible(map, "help_menu_contact")) {
            builder.put(3, createTab(ContactUsFragment::newInstance, "help_menu_contact",
                    ScreenView.ContactUs));
        }
        if (isTabVisible(map, "help_FAQ_tab_title")) {
            builder.put(3, createTab(FaqFragment::newInstance, "help_FAQ_tab_title",
                    ScreenView.FAQ));
        }
        if (isTabVisible(map, "help_ADVICES_tab_title")) {
            builder.put(3, createTab(AdvicesFragment::newInstance, "help_ADVICES_tab_title",
                    ScreenView.Advices));
        }
        // The notices tab needs both map visibility and the DISPLAY_EGUIDES preference, and the
        // preference is read only when the registry is built.
        if (isTabVisible(map, "help_notice_title")) {
            if (AppPreferences.getInstance().getBoolean("DISPLAY_EGUIDES")) {
                builder.put(3, createTab(NoticesFragment::newInstance, "help_notice_title",
                        ScreenView.NoticesEGuides));
            }
        }

        if (isTabVisible(map, "profile_menu_infos")) {
            Tab profileInfoTab = createTab(ProfileInfosFragment::newInstance, "profile_menu_infos",
                    ScreenView.Profile);
            builder.put(2, profileInfoTab);
        }
        if (isTabVisible(map, "profile_menu_alertes")) {
            builder.put(2, createTab(AlertsFragment::newInstance, "profile_menu_alertes",
                    ScreenView.MyAlertsPage));
        }
        if (isTabVisible(map, "profile_menu_settings")) {
            builder.put(2, createTab(ProfileSettingsFragment::newInstance, "profile_menu_settings",
                    ScreenView.ParametersPage));
        }
        tabsByCategory = builder.build();
    }

    private static boolean isTabVisible(Map<String, Boolean> map, String name) {
        // A missing key means visible, so only an explicit false hides a tab:
        // {car_offers_tab_title=false} hides Offers and keeps the other two car tabs.
        return map.get(name) == null || map.get(name);
    }

    public List<Tab> getTabs(int category) {
        // A category with no tabs, such as 1, yields an empty list.
        if (tabsByCategory.get(category) == null) {
            return ImmutableList.of();
        }
        return tabsByCategory.get(category);
    }

}
