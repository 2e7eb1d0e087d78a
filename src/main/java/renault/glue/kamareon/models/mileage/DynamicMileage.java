package renault.glue.kamareon.models.mileage;

/**
 * The mileage the car reports, one record per vin; lastUpdateDate ("yyyy/MM/dd HH:mm:ss") is set
 * when it is stored.
 */
public class DynamicMileage {
    private String vin = "";
    private Integer dynamicMileageValue;
    private String lastUpdateDate;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public Integer getDynamicMileageValue() {
        return dynamicMileageValue;
    }

    public void setDynamicMileageValue(Integer dynamicMileageValue) {
        this.dynamicMileageValue = dynamicMileageValue;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
