package com.accenture.bradeza.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.accenture.bradeza.AppRun;
import com.accenture.bradeza.R;
import com.accenture.bradeza.models.advices.Advice;
import com.accenture.bradeza.models.advices.AdviceType;
import com.bradeza.configurator.central.network.RxConfigurationEndpointInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.server.StandInServer;
import stubs.server.StandIns;
import unnamed.AppPreferences;
import unnamed.BuildVariantStore;
import unnamed.ConfDao;
import unnamed.ConfService;
import unnamed.ConfigRepository;
import unnamed.ConfigRepository2;
import unnamed.WordingDao;

/**
 * The eco-driving advice opens through the app's injection and shows the electric advice for an
 * electric car ("car.energy", as the dashboard hands it on) and the driving advice otherwise;
 * an advice's detail lists the tips its wording has.
 */
@RunWith(RobolectricTestRunner.class)
public class EcoAdvicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @BeforeClass
    public static void deviceKeyStore() {
        AndroidKeyStoreStandIn.install();
    }

    @Before
    public void startServer() throws Exception {
        server = StandIns.start(app);
        ConfigRepository config = new ConfigRepository(app, new ConfService(new ConfigRepository2(RxConfigurationEndpointInterface.create(),
                new BuildVariantStore(AppPreferences.getInstance(app)))), new ConfDao(app), new WordingDao(app));
        config.getConf(7).blockingGet();
        // the detail screen reads its tips from the stored wording, as the app's start stores it
        config.getWording(7).blockingGet();
    }

    @After
    public void stopServer() {
        AppRun.end();
        server.stop();
    }

    private RecyclerView advices(boolean electric) {
        Intent intent = new Intent(app, EcoAdvicesActivity.class).putExtra("car.energy", electric);
        EcoAdvicesActivity activity = AppRun.build(EcoAdvicesActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_eco_advices);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void anElectricCarGetsTheElectricAdvice() {
        assertEquals(3, advices(true).getAdapter().getItemCount());
    }

    @Test
    public void aThermalCarGetsTheDrivingAdvice() {
        assertEquals(4, advices(false).getAdapter().getItemCount());
    }

    @Test
    public void theElectricDrivingAdviceOpensWithItsOwnCountOfTips() {
        // the configuration gives the driving advice (the first card) two tips, the consumption three
        RecyclerView list = advices(true);
        list.getChildAt(0).performClick();
        Intent opened = shadowOf((EcoAdvicesActivity) list.getContext()).getNextStartedActivity();
        EcoAdvicesDetailActivity detail = AppRun.build(EcoAdvicesDetailActivity.class, opened).setup().get();
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_eco_advices_details)).getAdapter().getItemCount());
    }

    @Test
    public void theDetailListsOnlyTheAdvicesItsWordingHas() {
        // the general advice with a count above the three tips of its wording
        Advice general = new Advice("Opći savjeti", "", "", "", AdviceType.OverallRating);
        general.maxAdviseNb = 5;
        Intent intent = new Intent(app, EcoAdvicesDetailActivity.class).putExtra("current-advice", general);
        EcoAdvicesDetailActivity detail = AppRun.build(EcoAdvicesDetailActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.rv_eco_advices_details);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
