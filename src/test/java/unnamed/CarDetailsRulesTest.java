/*
 * Checks view-model rules on hand-built characteristics without starting the app. The first tests
 * merge standard equipment and options into families and check that a missing list gives nothing.
 * The next test compares the exported rows with the full row list. The last one has deletion and
 * unpairing refuse a blank account id or VIN. The zoe helper fills fixed identity data and the two
 * lists it is given, and the two constant lists feed the family tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelderio.carrepo.models.cars.Car;
import com.pelderio.carrepo.models.characteristics.Characteristics;
import com.pelderio.carrepo.models.characteristics.Equipment;
import com.pelderio.carrepo.models.characteristics.GenericItem;
import com.pelderio.carrepo.models.characteristics.Version;
import com.pelderio.shared.facades.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the characteristics, deletion and unpairing screens as their view models have
 * them: equipment families and the exported rows, and the checks made before any call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarDetailsRulesTest {

    /**
     * Only the identity fields, version, energy and the two passed lists are set, and the other
     * slots stay null. Either list may be passed as null to reach the empty cases.
     */
    private static Characteristics zoe(List<Equipment> equipments, List<Equipment> options) {
        return new Characteristics("VF1AG000164123456", "ZG1234AB", "2024-03-02", null, null,
                new Version("R135", "ZOE R135 Intens"), new GenericItem("ELEC", "Električni"), null, null, null, null,
                equipments, options);
    }

    /**
     * The fourth argument is the family title the grouping keys on, and the third is the label an
     * item shows. Two of these three share one family, and the other opens a family of its own.
     */
    private static final List<Equipment> EQUIPMENTS = List.of(
            new Equipment("NAV", "EASY LINK", "Navigacija", "Multimedija"),
            new Equipment("CAM", "Stražnja kamera", "Kamera", "Pomoć u vožnji"),
            new Equipment("DAB", "Digitalni radio", "DAB radio", "Multimedija"));
    /**
     * One option joins a family the standard list already opened, and the other opens a new one,
     * so both placements of an option are exercised.
     */
    private static final List<Equipment> OPTIONS = List.of(
            new Equipment("CCS", "Utičnica", "Brzo punjenje CCS", "Punjenje"),
            new Equipment("BOSE", "Zvučnici", "Bose", "Multimedija"));

    @Test
    public void equipmentIsGroupedByFamilyWithTheOptionsMarked() {
        List<EquipmentsFamily> families = new CharacteristicsViewModel().makeEquipmentFamilyList(zoe(EQUIPMENTS, OPTIONS));
        List<String> titles = new ArrayList<>();
        for (EquipmentsFamily family : families) {
            titles.add(family.getTitle());
        }
        // Families keep the order in which their titles first appear, standard list first and then
        // options: Multimedija from the first item, Pomoć u vožnji from the second, Punjenje from
        // the first option.
        assertEquals(List.of("Multimedija", "Pomoć u vožnji", "Punjenje"), titles);
        List<EquipmentItem> multimedia = families.get(0).getItems();
        // Inside a family, standard items keep their order and come before options, and the
        // boolean marks an option. That is why Bose comes last with true.
        assertEquals(List.of(new EquipmentItem("Navigacija", false), new EquipmentItem("DAB radio", false),
                new EquipmentItem("Bose", true)), multimedia);
        assertEquals(List.of(new EquipmentItem("Brzo punjenje CCS", true)), families.get(2).getItems());
    }

    @Test
    public void withoutOptionsOrEquipmentNoFamilyIsMade() {
        CharacteristicsViewModel viewModel = new CharacteristicsViewModel();
        // Both lists are required. A null equipment list, a null option list or null
        // characteristics each give an empty list instead of throwing.
        assertTrue(viewModel.makeEquipmentFamilyList(zoe(EQUIPMENTS, null)).isEmpty());
        assertTrue(viewModel.makeEquipmentFamilyList(zoe(null, OPTIONS)).isEmpty());
        assertTrue(viewModel.makeEquipmentFamilyList(null).isEmpty());
    }

    @Test
    public void theExportedRowsLeaveTheVinOutWhichTheFullListAddsLast() {
        java.util.Map<String, String> wording = java.util.Map.of(
                "characteristics_informations_version", "Verzija", "characteristics_informations_vin", "VIN");
        CharacteristicsViewModel viewModel = new CharacteristicsViewModel();
        // Only the version and VIN labels are worded here. The export must not carry the VIN label
        // at all, and its last row, index 6, holds the version name.
        List<KeyValue> exported = viewModel.makeCharacteristicsItemListExcludeVin(zoe(null, null), wording);
        assertEquals(7, exported.size());
        for (KeyValue row : exported) {
            assertTrue(!"VIN".equals(row.key));
        }
        assertEquals("ZOE R135 Intens", exported.get(6).value);
        // The full list is the export with one VIN row appended, so 7 + 1 = 8 rows. That row is
        // keyed by the worded VIN label and carries the car's VIN.
        List<KeyValue> all = viewModel.makeCharacteristicsItemList(zoe(null, null), wording);
        assertEquals(8, all.size());
        assertEquals("VIN", all.get(7).key);
        assertEquals("VF1AG000164123456", all.get(7).value);
    }

    @Test
    public void deletionAndUnpairingNeedTheAccountAndTheVin() {
        CarViewModel deletion = new CarViewModel();
        // A single-space account id counts as blank. The refusal is already in the LiveData when
        // delete returns, since getValue is read at once with no waiting.
        Resource2<String> refused = deletion.delete(" ", "VF1RFB00X65123457", new DeletionReason("SOLD", "Vozilo je prodano", 1)).getValue();
        assertEquals(Status.ERROR, refused.getStatus());
        assertEquals("Invalid parameters", refused.getMessage());
        // An empty VIN is refused the same way even when the account id is valid.
        assertEquals(Status.ERROR, deletion.delete("account-ana-horvat", "", new DeletionReason("SOLD", "Vozilo je prodano", 1)).getValue().getStatus());

        CarDisconnectViewModel unpairing = new CarDisconnectViewModel();
        Car car = new Car();
        car.setVin("VF1AG000164123456");
        // An empty account id makes disconnectCar post an error result straight away.
        unpairing.disconnectCar("", car);
        assertEquals(Status.ERROR, unpairing.getDisconnectResult().getValue().getStatus());
    }
}
