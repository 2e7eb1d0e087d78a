package unnamed;

import androidx.databinding.BaseObservable;

/**
 * The current car as the car page binds it (see {@code Car.toBoundView}).
 */
public class BoundCar extends BaseObservable {
    public String vin;
    public String label;
    public String mileage;
    public String annualMileage;
    public String imageCar;
    public String parkingNote;
}
