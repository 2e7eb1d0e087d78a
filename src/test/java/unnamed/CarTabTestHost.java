package unnamed;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.accenture.bradeza.CustomApplication;
import com.accenture.bradeza.R;
import com.accenture.bradeza.features.mileage.MileageActivity;
import com.pelderio.carrepo.models.cars.Car;

import java.util.List;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * A plain activity that holds a page of the car tab for the tests, until MainActivity hosts the
 * tab: its fragments are injected by the app's graph (the fragment injector the app gives its
 * screens, taken from a MileageActivity it injects), and it records what the pages tell their host.
 */
public class CarTabTestHost extends AppCompatActivity implements CarAddListener, HasSupportFragmentInjector {

    private AndroidInjector<Fragment> fragmentInjector;
    /** The app's view model factory, as the app gives it to its screens. */
    public ViewModelProvider.Factory viewModelFactory;
    public int addButtonClicks;
    public String addedVin;
    public List<Car> addedCars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        MileageActivity screen = new MileageActivity();
        ((CustomApplication) getApplication()).activityInjector().inject(screen);
        fragmentInjector = screen.fragmentInjector;
        viewModelFactory = screen.viewModelFactory;
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.main_container);
        setContentView(container);
    }

    /** Shows [page] as the host's page. */
    public <T extends Fragment> T show(T page) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, page).commitNow();
        return page;
    }

    @Override
    public void onAddButtonClicked() {
        addButtonClicks++;
    }

    @Override
    public void onAddCarResult(String vin, List<Car> cars) {
        addedVin = vin;
        addedCars = cars;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
