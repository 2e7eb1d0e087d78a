/*
 * Holds direct references to the views of a charge calendar edit layout, along with the two bound
 * variables: a wording map and a ChargeCalendar. The views are seven day toggle buttons, cancel
 * and validate buttons, a duration number picker, a start time picker, two dividers, a guideline
 * and four labels. A concrete subclass finds the views, passes them to the constructor and
 * implements the two setters. Each setter stores its value and schedules a rebind that writes
 * texts and checked states into these views.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.accenture.bradeza.ui.MyrRoundedButton;
import com.accenture.bradeza.widget.button.RemoteChargeDayButton;

import java.util.Map;

import renault.glue.kamareon.models.battery.ChargeCalendar;

public abstract class ChargeCalendarBinding extends ViewDataBinding {

  /**
   * The subclass fills the seven day buttons from calendar day numbers and wording keys that do
   * not follow the field numbers, so dayButton1 is not day 1.
   */
  public final RemoteChargeDayButton dayButton1;
  public final RemoteChargeDayButton dayButton2;
  public final RemoteChargeDayButton dayButton3;
  public final RemoteChargeDayButton dayButton4;
  public final RemoteChargeDayButton dayButton5;
  public final RemoteChargeDayButton dayButton6;
  public final RemoteChargeDayButton dayButton7;
  public final MyrRoundedButton cancelButton;
  public final MyrRoundedButton validateButton;
  public final NumberPicker durationPicker;
  public final TimePicker startTimePicker;
  public final FrameLayout divider1Layout;
  public final FrameLayout divider2Layout;
  public final Guideline guidelineFive;
  public final TextView appliedLabel;
  public final TextView durationLabel;
  public final TextView startLabel;
  public final TextView titleLabel;
  /**
   * Read during each binding pass; null is accepted and handed as is to the text lookups.
   */
  protected Map<String, String> wording;
  /**
   * Read during each binding pass; when null, all seven day buttons are bound as unchecked.
   */
  protected ChargeCalendar calendar;

  protected ChargeCalendarBinding(DataBindingComponent _bindingComponent, View _root,
      RemoteChargeDayButton dayButton1, RemoteChargeDayButton dayButton2,
      RemoteChargeDayButton dayButton3, RemoteChargeDayButton dayButton4,
      RemoteChargeDayButton dayButton5, RemoteChargeDayButton dayButton6,
      RemoteChargeDayButton dayButton7, MyrRoundedButton cancelButton,
      MyrRoundedButton validateButton, NumberPicker durationPicker, TimePicker startTimePicker,
      FrameLayout divider1Layout, FrameLayout divider2Layout, Guideline guidelineFive,
      TextView appliedLabel, TextView durationLabel, TextView startLabel, TextView titleLabel) {
    // The 0 tells ViewDataBinding that no observable object is tracked, so edits inside calendar
    // or wording only show after the setter is called again.
    super(_bindingComponent, _root, 0);
    this.dayButton1 = dayButton1;
    this.dayButton2 = dayButton2;
    this.dayButton3 = dayButton3;
    this.dayButton4 = dayButton4;
    this.dayButton5 = dayButton5;
    this.dayButton6 = dayButton6;
    this.dayButton7 = dayButton7;
    this.cancelButton = cancelButton;
    this.validateButton = validateButton;
    this.durationPicker = durationPicker;
    this.startTimePicker = startTimePicker;
    this.divider1Layout = divider1Layout;
    this.divider2Layout = divider2Layout;
    this.guidelineFive = guidelineFive;
    this.appliedLabel = appliedLabel;
    this.durationLabel = durationLabel;
    this.startLabel = startLabel;
    this.titleLabel = titleLabel;
  }

  public abstract void setWording(Map<String, String> wording);

  public abstract void setCalendar(ChargeCalendar calendar);
}
