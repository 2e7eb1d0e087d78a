/*
 * Maps 76 layout resource ids to data-binding classes. A static table gives each R.layout id a
 * local number from 1 to 76; getDataBinder translates the id, sorts the number into blocks of 50,
 * checks the root view's tag against the string layout/<name>_0 and constructs the binding of its
 * case. getLayoutId goes the other way: it turns such a tag into a resource id by reflection on
 * R.layout and accepts it only if the table holds it. convertBrIdToString finds a BR field name by
 * value, and collectDependencies builds a fresh list of mappers. The table is never modified after
 * class load.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each override reads the shared layoutIds table. A layout id absent from the table gives null,
 * while a known id paired with a missing or mismatched tag throws, so callers must handle both
 * outcomes.
 */
public final class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are local numbers from 1 to 76, sized for the 76
   * entries put below. SparseIntArray.get returns 0 for an absent key, which is why no local
   * number is 0: a lookup result of 0 means the layout is not handled here.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(76);
  /**
   * Runs once when the class is loaded, before any method can read layoutIds. Local numbers run
   * consecutively from 0x1 to 0x4c in the same order as the cases in getDataBinder, and each
   * number must have a case in the group that (number - 1) / 50 selects. A reused number would
   * send two layouts into one case.
   */
  static
  {
    // Example: a view inflated from activity_autonomy looks up local number 1, which lands in
    // group (1 - 1) / 50 = 0 and then in case 0x1 of that group.
    layoutIds.put(R.layout.activity_autonomy,0x1);
    layoutIds.put(R.layout.activity_car_connection_success,0x2);
    layoutIds.put(R.layout.activity_characteristics,0x3);
    layoutIds.put(R.layout.activity_connectivity_check,0x4);
    layoutIds.put(R.layout.activity_delete_vehicle,0x5);
    layoutIds.put(R.layout.activity_disconnect_vehicle,0x6);
    layoutIds.put(R.layout.activity_email_reactivation,0x7);
    layoutIds.put(R.layout.activity_init_pin,0x8);
    layoutIds.put(R.layout.activity_ivi_connection_success,0x9);
    // From here on the numbers are written as two-digit hex, so 0x0a is 10 and 0x10 further down
    // is 16; only the numeric value matters to the switch.
    layoutIds.put(R.layout.activity_legale_info,0x0a);
    layoutIds.put(R.layout.activity_mileage,0x0b);
    layoutIds.put(R.layout.activity_offer_details,0x0c);
    layoutIds.put(R.layout.activity_poi_menu,0x0d);
    layoutIds.put(R.layout.activity_profile_edition2,0x0e);
    layoutIds.put(R.layout.activity_remote,0x0f);
    layoutIds.put(R.layout.activity_search,0x10);
    layoutIds.put(R.layout.activity_sign_up,0x11);
    layoutIds.put(R.layout.activity_static_maintenance,0x12);
    layoutIds.put(R.layout.activity_tire_pressure,0x13);
    layoutIds.put(R.layout.activity_trip_history,0x14);
    layoutIds.put(R.layout.advice_card_layout,0x15);
    layoutIds.put(R.layout.ara_car_hvac,0x16);
    layoutIds.put(R.layout.ara_car_status_item,0x17);
    layoutIds.put(R.layout.ara_car_status_item_bis,0x18);
    layoutIds.put(R.layout.ara_car_status_item_lottie,0x19);
    layoutIds.put(R.layout.ara_fragment_tab_car_status,0x1a);
    layoutIds.put(R.layout.button_section_static_maintenance,0x1b);
    layoutIds.put(R.layout.characteristics_info_row,0x1c);
    layoutIds.put(R.layout.contact_layout,0x1d);
    layoutIds.put(R.layout.content_autonomy_page,0x1e);
    layoutIds.put(R.layout.content_kontact_us_page,0x1f);
    layoutIds.put(R.layout.content_mileage_page,0x20);
    layoutIds.put(R.layout.content_section_fluids,0x21);
    layoutIds.put(R.layout.content_section_operations,0x22);
    layoutIds.put(R.layout.content_section_services,0x23);
    layoutIds.put(R.layout.content_services_table_layout,0x24);
    layoutIds.put(R.layout.content_static_maintenance_page,0x25);
    layoutIds.put(R.layout.content_tire_pressure_page,0x26);
    layoutIds.put(R.layout.content_trip_history_page,0x27);
    layoutIds.put(R.layout.dealer_locator_inner_item,0x28);
    layoutIds.put(R.layout.dealer_locator_item,0x29);
    layoutIds.put(R.layout.dialog_register_parking_note,0x2a);
    layoutIds.put(R.layout.eguide_notice_pdf,0x2b);
    layoutIds.put(R.layout.eguide_notice_url,0x2c);
    layoutIds.put(R.layout.equipment_header_bis,0x2d);
    layoutIds.put(R.layout.equipment_item,0x2e);
    layoutIds.put(R.layout.equipment_item_bis,0x2f);
    layoutIds.put(R.layout.fragment_add_car,0x30);
    layoutIds.put(R.layout.fragment_equide_notice_one,0x31);
    layoutIds.put(R.layout.fragment_faq,0x32);
    // 0x33 is 51, the first number that (51 - 1) / 50 places in group 1, so every number above
    // 0x32 must have its case in the second inner switch, not the first.
    layoutIds.put(R.layout.fragment_ivi_check_step2,0x33);
    layoutIds.put(R.layout.fragment_ivi_check_step3,0x34);
    layoutIds.put(R.layout.fragment_maintenance,0x35);
    layoutIds.put(R.layout.fragment_mileage,0x36);
    layoutIds.put(R.layout.fragment_offers,0x37);
    layoutIds.put(R.layout.fragment_parking_note,0x38);
    layoutIds.put(R.layout.fragment_postcode,0x39);
    layoutIds.put(R.layout.fragment_tab_profile_infos,0x3a);
    layoutIds.put(R.layout.fragment_ze_check_step2,0x3b);
    layoutIds.put(R.layout.fragment_ze_check_step3,0x3c);
    layoutIds.put(R.layout.generic_item_line,0x3d);
    layoutIds.put(R.layout.inner_poi_marker,0x3e);
    layoutIds.put(R.layout.item_content_autonomy,0x3f);
    layoutIds.put(R.layout.kontact_us_swipper_item_layout,0x40);
    layoutIds.put(R.layout.layout_tire_pressure_left_right,0x41);
    layoutIds.put(R.layout.offer_layout,0x42);
    layoutIds.put(R.layout.poi_marker,0x43);
    layoutIds.put(R.layout.profile_edition_fields2,0x44);
    layoutIds.put(R.layout.remote_charge_edit_dialog,0x45);
    layoutIds.put(R.layout.remove_disconnect,0x46);
    layoutIds.put(R.layout.schedule_calendar_item,0x47);
    layoutIds.put(R.layout.tire_pressure_picture_layout,0x48);
    layoutIds.put(R.layout.toggle_button_layout,0x49);
    layoutIds.put(R.layout.toolbar_activity,0x4a);
    layoutIds.put(R.layout.trip_history_item,0x4b);
    // 0x4c is 76, the highest local number, so the second group holds the 26 cases 0x33 through
    // 0x4c.
    layoutIds.put(R.layout.unschedule_calendar_item,0x4c);
  }
  /**
   * Builds the binding for a single root view. The layoutId argument is a resource id, not a local
   * number, and it is translated first. A layout missing from the table returns null without the
   * view being examined, so a tagless view of an unlisted layout never throws here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // No default is passed to get, so an id that is not a key yields 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Local numbers start at 1, so a value above 0 means exactly that the layout is in the table.
    if(localizedLayoutId > 0) {
      // The root tag decides acceptance. Each case accepts only its exact layout/<name>_0 string,
      // so a view tagged for a different layout is rejected even when the resource id passed in is
      // a known one, and so is the right name with a suffix other than _0.
      final Object tag = view.getTag();
      // The null check runs before the switch, so the IllegalArgumentException in each case is
      // raised only for a non-null tag that fails to match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 76 local numbers into blocks of 50: 0x32 (50) gives 49 / 50 = 0 and 0x33 (51)
      // gives 50 / 50 = 1. Subtracting 1 is needed because numbering starts at 1; without it, 50
      // would land in group 1 and miss its case in group 0.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Group 0 holds local numbers 0x1 to 0x32. Every case either returns a new binding or
          // throws, so control never falls through from one case into the next.
          switch(localizedLayoutId) {
            case  0x1: {
              // Calling equals on the literal copes with any tag type: a tag that is not a String,
              // or a different string, fails the test and reaches the throw instead of raising a
              // cast error.
              if ("layout/activity_autonomy_0".equals(tag)) {
                return new AutonomyPageBinding(bindingComponent, view);
              }
              // The message names the expected layout and appends the received tag through string
              // concatenation, which uses the tag's toString.
              throw new IllegalArgumentException("The tag for activity_autonomy is invalid. Received: " + tag);
            }
            case  0x2: {
              if ("layout/activity_car_connection_success_0".equals(tag)) {
                return new PairingSuccessBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_car_connection_success is invalid. Received: " + tag);
            }
            case  0x3: {
              if ("layout/activity_characteristics_0".equals(tag)) {
                return new CharacteristicsPageBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_characteristics is invalid. Received: " + tag);
            }
            case  0x4: {
              if ("layout/activity_connectivity_check_0".equals(tag)) {
                // The binding class for a layout is fixed by its case alone, and its name need not
                // follow the layout's name: activity_connectivity_check yields
                // BreadCrumbAppBarBinding, so renaming either side means editing this case.
                return new BreadCrumbAppBarBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_connectivity_check is invalid. Received: " + tag);
            }
            case  0x5: {
              if ("layout/activity_delete_vehicle_0".equals(tag)) {
                return new ActivityDeleteVehicleBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_delete_vehicle is invalid. Received: " + tag);
            }
            case  0x6: {
              if ("layout/activity_disconnect_vehicle_0".equals(tag)) {
                return new ActivityDisconnectVehicleBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_disconnect_vehicle is invalid. Received: " + tag);
            }
            case  0x7: {
              if ("layout/activity_email_reactivation_0".equals(tag)) {
                return new ActivityEmailReactivationBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_email_reactivation is invalid. Received: " + tag);
            }
            case  0x8: {
              if ("layout/activity_init_pin_0".equals(tag)) {
                return new ActivityInitPinBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_init_pin is invalid. Received: " + tag);
            }
            case  0x9: {
              if ("layout/activity_ivi_connection_success_0".equals(tag)) {
                return new ActivityIviConnectionSuccessBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_ivi_connection_success is invalid. Received: " + tag);
            }
            case  0x0a: {
              if ("layout/activity_legale_info_0".equals(tag)) {
                return new ActivityLegaleInfoBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_legale_info is invalid. Received: " + tag);
            }
            case  0x0b: {
              if ("layout/activity_mileage_0".equals(tag)) {
                return new ActivityMileageBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_mileage is invalid. Received: " + tag);
            }
            case  0x0c: {
              if ("layout/activity_offer_details_0".equals(tag)) {
                return new ActivityOfferDetailsBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_offer_details is invalid. Received: " + tag);
            }
            case  0x0d: {
              if ("layout/activity_poi_menu_0".equals(tag)) {
                return new ActivityPoiMenuBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_poi_menu is invalid. Received: " + tag);
            }
            case  0x0e: {
              if ("layout/activity_profile_edition2_0".equals(tag)) {
                return new ActivityProfileEdition2Binding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_profile_edition2 is invalid. Received: " + tag);
            }
            case  0x0f: {
              if ("layout/activity_remote_0".equals(tag)) {
                return new ActivityRemoteBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_remote is invalid. Received: " + tag);
            }
            case  0x10: {
              if ("layout/activity_search_0".equals(tag)) {
                return new ActivitySearchBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            case  0x11: {
              if ("layout/activity_sign_up_0".equals(tag)) {
                // Every constructor here receives bindingComponent and the tagged root view, in
                // that order, and bindingComponent is passed on exactly as the caller supplied it.
                return new SignupBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
            }
            case  0x12: {
              if ("layout/activity_static_maintenance_0".equals(tag)) {
                return new StaticMaintenanceBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_static_maintenance is invalid. Received: " + tag);
            }
            case  0x13: {
              if ("layout/activity_tire_pressure_0".equals(tag)) {
                return new TirePressureBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_tire_pressure is invalid. Received: " + tag);
            }
            case  0x14: {
              if ("layout/activity_trip_history_0".equals(tag)) {
                return new TripHistoryBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for activity_trip_history is invalid. Received: " + tag);
            }
            case  0x15: {
              if ("layout/advice_card_layout_0".equals(tag)) {
                return new CarOfferCardBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for advice_card_layout is invalid. Received: " + tag);
            }
            case  0x16: {
              if ("layout/ara_car_hvac_0".equals(tag)) {
                return new StatusActionItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for ara_car_hvac is invalid. Received: " + tag);
            }
            case  0x17: {
              if ("layout/ara_car_status_item_0".equals(tag)) {
                return new AdditionalStatusBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for ara_car_status_item is invalid. Received: " + tag);
            }
            case  0x18: {
              if ("layout/ara_car_status_item_bis_0".equals(tag)) {
                return new StatusDrawableBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for ara_car_status_item_bis is invalid. Received: " + tag);
            }
            case  0x19: {
              if ("layout/ara_car_status_item_lottie_0".equals(tag)) {
                return new StatusIconBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for ara_car_status_item_lottie is invalid. Received: " + tag);
            }
            case  0x1a: {
              if ("layout/ara_fragment_tab_car_status_0".equals(tag)) {
                return new CarStatusBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for ara_fragment_tab_car_status is invalid. Received: " + tag);
            }
            case  0x1b: {
              if ("layout/button_section_static_maintenance_0".equals(tag)) {
                return new ExpandableTextBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for button_section_static_maintenance is invalid. Received: " + tag);
            }
            case  0x1c: {
              if ("layout/characteristics_info_row_0".equals(tag)) {
                return new LabelValueBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for characteristics_info_row is invalid. Received: " + tag);
            }
            case  0x1d: {
              if ("layout/contact_layout_0".equals(tag)) {
                return new ContactUsBlockBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for contact_layout is invalid. Received: " + tag);
            }
            case  0x1e: {
              if ("layout/content_autonomy_page_0".equals(tag)) {
                return new AutonomyDetailBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for content_autonomy_page is invalid. Received: " + tag);
            }
            case  0x1f: {
              if ("layout/content_kontact_us_page_0".equals(tag)) {
                return new HelpContactBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for content_kontact_us_page is invalid. Received: " + tag);
            }
            case  0x20: {
              if ("layout/content_mileage_page_0".equals(tag)) {
                return new MileageChartBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for content_mileage_page is invalid. Received: " + tag);
            }
            case  0x21: {
              if ("layout/content_section_fluids_0".equals(tag)) {
                return new ContentSectionFluidsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for content_section_fluids is invalid. Received: " + tag);
            }
            case  0x22: {
              if ("layout/content_section_operations_0".equals(tag)) {
                return new ContentSectionOperationsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for content_section_operations is invalid. Received: " + tag);
            }
            case  0x23: {
              if ("layout/content_section_services_0".equals(tag)) {
                return new ContentSectionServicesBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for content_section_services is invalid. Received: " + tag);
            }
            case  0x24: {
              if ("layout/content_services_table_layout_0".equals(tag)) {
                return new ServicesTableBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for content_services_table_layout is invalid. Received: " + tag);
            }
            case  0x25: {
              if ("layout/content_static_maintenance_page_0".equals(tag)) {
                return new ContentStaticMaintenancePageBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for content_static_maintenance_page is invalid. Received: " + tag);
            }
            case  0x26: {
              if ("layout/content_tire_pressure_page_0".equals(tag)) {
                return new ContentTirePressurePageBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for content_tire_pressure_page is invalid. Received: " + tag);
            }
            case  0x27: {
              if ("layout/content_trip_history_page_0".equals(tag)) {
                return new ContentTripHistoryPageBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for content_trip_history_page is invalid. Received: " + tag);
            }
            case  0x28: {
              if ("layout/dealer_locator_inner_item_0".equals(tag)) {
                return new DealerAddressBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dealer_locator_inner_item is invalid. Received: " + tag);
            }
            case  0x29: {
              if ("layout/dealer_locator_item_0".equals(tag)) {
                return new DealerLocatorBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dealer_locator_item is invalid. Received: " + tag);
            }
            case  0x2a: {
              if ("layout/dialog_register_parking_note_0".equals(tag)) {
                return new DialogRegisterParkingNoteBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for dialog_register_parking_note is invalid. Received: " + tag);
            }
            case  0x2b: {
              if ("layout/eguide_notice_pdf_0".equals(tag)) {
                return new EguideNoticePdfBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for eguide_notice_pdf is invalid. Received: " + tag);
            }
            case  0x2c: {
              if ("layout/eguide_notice_url_0".equals(tag)) {
                return new EguideNoticeUrlBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for eguide_notice_url is invalid. Received: " + tag);
            }
            case  0x2d: {
              if ("layout/equipment_header_bis_0".equals(tag)) {
                return new EquipmentHeaderBisBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for equipment_header_bis is invalid. Received: " + tag);
            }
            case  0x2e: {
              if ("layout/equipment_item_0".equals(tag)) {
                return new EquipmentItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for equipment_item is invalid. Received: " + tag);
            }
            case  0x2f: {
              if ("layout/equipment_item_bis_0".equals(tag)) {
                return new EquipmentItemBisBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for equipment_item_bis is invalid. Received: " + tag);
            }
            case  0x30: {
              if ("layout/fragment_add_car_0".equals(tag)) {
                return new FragmentAddCarBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_add_car is invalid. Received: " + tag);
            }
            case  0x31: {
              if ("layout/fragment_equide_notice_one_0".equals(tag)) {
                return new FragmentEquideNoticeOneBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_equide_notice_one is invalid. Received: " + tag);
            }
            // 0x32 (50) is the last case of group 0; 0x33 and above are handled by the second
            // inner switch.
            case  0x32: {
              if ("layout/fragment_faq_0".equals(tag)) {
                return new FragmentFaqBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
            }
          }
          // Leaves the outer switch when no inner case matches, after which the method returns
          // null.
          break;
        }
        // Group 1 holds local numbers 0x33 to 0x4c, that is 51 through 76.
        case 1: {
          switch(localizedLayoutId) {
            // 0x33 is 51, and (51 - 1) / 50 = 1 places it in this group, so its case has to be
            // here.
            case  0x33: {
              if ("layout/fragment_ivi_check_step2_0".equals(tag)) {
                return new FragmentIviCheckStep2Binding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_ivi_check_step2 is invalid. Received: " + tag);
            }
            case  0x34: {
              if ("layout/fragment_ivi_check_step3_0".equals(tag)) {
                return new FragmentIviCheckStep3Binding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_ivi_check_step3 is invalid. Received: " + tag);
            }
            case  0x35: {
              if ("layout/fragment_maintenance_0".equals(tag)) {
                return new FragmentMaintenanceBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_maintenance is invalid. Received: " + tag);
            }
            case  0x36: {
              if ("layout/fragment_mileage_0".equals(tag)) {
                return new FragmentMileageBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_mileage is invalid. Received: " + tag);
            }
            case  0x37: {
              if ("layout/fragment_offers_0".equals(tag)) {
                return new FragmentOffersBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_offers is invalid. Received: " + tag);
            }
            case  0x38: {
              if ("layout/fragment_parking_note_0".equals(tag)) {
                return new FragmentParkingNoteBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_parking_note is invalid. Received: " + tag);
            }
            case  0x39: {
              if ("layout/fragment_postcode_0".equals(tag)) {
                return new FragmentPostcodeBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_postcode is invalid. Received: " + tag);
            }
            case  0x3a: {
              if ("layout/fragment_tab_profile_infos_0".equals(tag)) {
                return new FragmentTabProfileInfosBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_tab_profile_infos is invalid. Received: " + tag);
            }
            case  0x3b: {
              if ("layout/fragment_ze_check_step2_0".equals(tag)) {
                return new FragmentZeCheckStep2Binding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_ze_check_step2 is invalid. Received: " + tag);
            }
            case  0x3c: {
              if ("layout/fragment_ze_check_step3_0".equals(tag)) {
                return new FragmentZeCheckStep3Binding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for fragment_ze_check_step3 is invalid. Received: " + tag);
            }
            case  0x3d: {
              if ("layout/generic_item_line_0".equals(tag)) {
                return new GenericItemLineBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for generic_item_line is invalid. Received: " + tag);
            }
            case  0x3e: {
              if ("layout/inner_poi_marker_0".equals(tag)) {
                return new InnerPoiMarkerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for inner_poi_marker is invalid. Received: " + tag);
            }
            case  0x3f: {
              if ("layout/item_content_autonomy_0".equals(tag)) {
                return new ItemContentAutonomyBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for item_content_autonomy is invalid. Received: " + tag);
            }
            case  0x40: {
              if ("layout/kontact_us_swipper_item_layout_0".equals(tag)) {
                return new KontactUsSwipperItemLayoutBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for kontact_us_swipper_item_layout is invalid. Received: " + tag);
            }
            case  0x41: {
              if ("layout/layout_tire_pressure_left_right_0".equals(tag)) {
                // As in group 0, the class comes from the case and not from the layout name:
                // layout_tire_pressure_left_right yields TireAlertBinding.
                return new TireAlertBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for layout_tire_pressure_left_right is invalid. Received: " + tag);
            }
            case  0x42: {
              if ("layout/offer_layout_0".equals(tag)) {
                return new OfferBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for offer_layout is invalid. Received: " + tag);
            }
            case  0x43: {
              if ("layout/poi_marker_0".equals(tag)) {
                return new PoiMarkerBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for poi_marker is invalid. Received: " + tag);
            }
            case  0x44: {
              if ("layout/profile_edition_fields2_0".equals(tag)) {
                return new PersonalInfoBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for profile_edition_fields2 is invalid. Received: " + tag);
            }
            case  0x45: {
              if ("layout/remote_charge_edit_dialog_0".equals(tag)) {
                return new ChargeCalendarBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for remote_charge_edit_dialog is invalid. Received: " + tag);
            }
            case  0x46: {
              if ("layout/remove_disconnect_0".equals(tag)) {
                return new VehicleActionsBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for remove_disconnect is invalid. Received: " + tag);
            }
            case  0x47: {
              if ("layout/schedule_calendar_item_0".equals(tag)) {
                return new ChargeScheduleItemBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for schedule_calendar_item is invalid. Received: " + tag);
            }
            case  0x48: {
              if ("layout/tire_pressure_picture_layout_0".equals(tag)) {
                return new TirePressurePictureLayoutBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for tire_pressure_picture_layout is invalid. Received: " + tag);
            }
            case  0x49: {
              if ("layout/toggle_button_layout_0".equals(tag)) {
                return new ToggleButtonBindingImpl(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for toggle_button_layout is invalid. Received: " + tag);
            }
            case  0x4a: {
              if ("layout/toolbar_activity_0".equals(tag)) {
                return new ToolbarAppBarBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for toolbar_activity is invalid. Received: " + tag);
            }
            case  0x4b: {
              if ("layout/trip_history_item_0".equals(tag)) {
                return new DailyReportBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for trip_history_item is invalid. Received: " + tag);
            }
            case  0x4c: {
              if ("layout/unschedule_calendar_item_0".equals(tag)) {
                // unschedule_calendar_item yields ItemBinding, while schedule_calendar_item in
                // case 0x47 yields ChargeScheduleItemBindingImpl, so the two layouts build
                // different classes.
                return new ItemBinding(bindingComponent, view);
              }
              throw new IllegalArgumentException("The tag for unschedule_calendar_item is invalid. Received: " + tag);
            }
          }
          // Same as the break in group 0: a number with no case leaves the switch and the method
          // returns null.
          break;
        }
      }
    }
    // Reached only for a layout id absent from the table or a local number with no case, because
    // every matched case returns or throws inside itself.
    return null;
  }
  /**
   * Multi-root overload. It checks that views is non-empty and, for a layout in the table, that
   * the first view carries a tag. Every path that does not throw returns null, so this method
   * builds no binding for a set of views.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Tested before any indexing, so views[0] below cannot throw for a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // As in the single-view method, a layout not in the table skips the tag check entirely.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for known and unknown layouts alike once the tag check has passed.
    return null;
  }
  /**
   * The layout id of a root tag such as "layout/activity_autonomy_0", or 0 when the tag names none
   * of these layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // Both checks must pass before the substring below. A tag that starts with layout/ (7
    // characters) and ends with _0 (2 characters) is at least 9 characters long, because the two
    // cannot overlap, so substring(7, length - 2) never gets an end before its start. A null tag
    // returns 0 here instead of throwing.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Strips the 7-character prefix and the 2-character suffix to get a field name, then reads
      // that static int from R.layout by reflection. Example: layout/fragment_faq_0 becomes
      // fragment_faq. layout/_0 becomes the empty name, which matches no field, so getField throws
      // and the catch returns 0.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // The reflected id may belong to any layout in R.layout, but it is returned only if the
      // table maps it to a local number; any other layout yields 0.
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // Catches NoSuchFieldException, thrown when no field has that name, and
      // IllegalAccessException; both give 0, the same result as a malformed tag.
      return 0;
    }
  }

  /** The name of a BR variable id, or null for an unknown one. */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans the public fields of BR on every call, comparing each field's value with localId, so
    // the cost grows with the number of fields. Class.getFields returns fields in no particular
    // order, so if two fields held the same value, either name could be returned.
    for (java.lang.reflect.Field field : com.accenture.myrenault.BR.class.getFields()) {
      try {
        // getInt(null) reads a static field's value, and the first field equal to localId ends the
        // search with its name.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An inaccessible field ends the whole search with null rather than moving on to the next
        // field.
        return null;
      }
    }
    // Reached when no public field of BR holds localId, including when BR declares no public
    // fields.
    return null;
  }
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Builds a new list and new mapper instances on each call; the capacity of 9 matches the nine
    // mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The androidx base-adapters mapper is added first, and the others follow in the fixed order
    // of these add calls, which is the order of the returned list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new DataBinderMapperBravo());
    result.add(new DataBinderMapperCharlie());
    result.add(new DataBinderMapperDelta());
    result.add(new DataBinderMapperEcho());
    result.add(new DataBinderMapperFoxtrot());
    result.add(new DataBinderMapperGolf());
    result.add(new DataBinderMapperHotel());
    result.add(new DataBinderMapperIndia());
    // The caller receives the mutable ArrayList itself; changing it does not affect later calls,
    // because each call builds a fresh list.
    return result;
  }
}
