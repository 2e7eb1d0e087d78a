package com.accenture.bradeza.fragments.maintenance;

import com.accenture.bradeza.utils.LocaleUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.BuildVariantStore;
import unnamed.ListDiff;
import androidx.core.util.ObjectsCompat;
import timber.log.Timber;

/**
 * A row model for a diffed list: the id decides row identity and hasSameContent decides whether a
 * row changed.
 */
public final class MaintenanceItem implements ListDiff.Model {

  /**
   * type of data.
   */
  public enum DataType {

    REFERENCE(-1), MAINTENANCE(0), CONTRACT(1), WARRANTY(2);

    public final int priority;

    /**
     * @return priority
     */
    public int getPriority() {
      return priority;
    }

    DataType(int priority) {
      this.priority = priority;
    }
  }

  public BuildVariantStore buildUtils;

  public Boolean hasStaticMaintenance;
  private final long id;
  public final DataType dataType;
  public final Date endDate;
  public final String title;
  public final MaintenanceDeadline deadline;
  public boolean maintenanceFlag = false;
  private Boolean isPast;
  public String description;
  public String subtitle;
  public String referenceId = null;

  /**
   * @return a reference {@link MaintenanceItem}
   */
  public static MaintenanceItem forReference(String fullName, boolean hasStaticMaintenance,
      boolean isElectric, BuildVariantStore buildUtils) {
    // Reference items all get id 0, so any two of them count as the same row.
    return new MaintenanceItem(fullName, hasStaticMaintenance, isElectric, buildUtils);
  }

  /**
   * MaintenanceItem constructor.
   *
   * @param id       line ID
   * @param dataType type of data
   * @param desc     Description
   * @param endDate  Maintenance's end date
   */
  public MaintenanceItem(long id, DataType dataType, String title, String desc, String localType,
      Date endDate, boolean isPast, boolean isElectric) {
    this.id = id;
    this.title = title;
    this.subtitle = localType;
    this.endDate = endDate;
    this.description = desc;
    // When isPast is true the deadline is PAST whatever the end date.
    this.isPast = isPast;
    this.dataType = dataType;

    // Set priority of this maintenance item.
    MaintenanceDeadline deadline;
    if (this.isPast) {
      deadline = MaintenanceDeadline.PAST;
    } else if (endDate != null) {

      Calendar cal_today = Calendar.getInstance();

      Calendar cal_item = Calendar.getInstance();
      cal_item.setTime(endDate);

      // Normalize times (without h, min, sec)
      cal_today.set(Calendar.HOUR_OF_DAY, 0);
      cal_today.set(Calendar.MINUTE, 0);
      cal_today.set(Calendar.SECOND, 0);
      cal_today.set(Calendar.MILLISECOND, 0);
      cal_item.set(Calendar.HOUR_OF_DAY, 0);
      cal_item.set(Calendar.MINUTE, 0);
      cal_item.set(Calendar.SECOND, 0);
      cal_item.set(Calendar.MILLISECOND, 0);

      long diff = cal_item.getTimeInMillis() - cal_today.getTimeInMillis();

      // Number of days between today and endDate
      long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

      // Example: an end date 45 days ahead gives 45 days, so MEDIUM; exactly 30 still gives SHORT,
      // and 61 gives LONG or LONG_ZE.
      if (days >= 0) {
        // SHORT within 30 days, MEDIUM within 60 days, LONG (LONG_ZE for electric) otherwise
        deadline =  (days <= 30)
            ? MaintenanceDeadline.SHORT
            : ((days <= 60)
                ? MaintenanceDeadline.MEDIUM
                : ((isElectric)
                    ? MaintenanceDeadline.LONG_ZE
                    : MaintenanceDeadline.LONG));

      } else {
        // An end date before today is logged, then placed in the far bucket rather than PAST.
        Timber.d("Problem in database : there is at least one PAST contract or maintenance data in the database.");
        deadline = (isElectric)
            ? MaintenanceDeadline.LONG_ZE
            : MaintenanceDeadline.LONG;
      }
    } else {
      // No end date means no deadline, so the far LONG or LONG_ZE bucket applies.
      deadline = (isElectric)
          ? MaintenanceDeadline.LONG_ZE
          : MaintenanceDeadline.LONG;
    }
    this.deadline = deadline;

  }

  public MaintenanceItem(long id, DataType dataType, String title, String desc, String localType,
      Date endDate, boolean isElectric) {
    this(id, dataType, title, desc, localType, endDate, false, isElectric);

  }

  /**
   * Reference item constructor.
   */
  private MaintenanceItem(String name, boolean hasStaticMaintenance, boolean isElectric,
      BuildVariantStore buildUtils) {
    this.id = 0L;
    this.referenceId = name;
    this.dataType = DataType.REFERENCE;
    this.title = null;
    this.description = null;
    // Reference items use the current time as end date and leave isPast null, so isPast() returns
    // null for them.
    this.endDate = Calendar.getInstance().getTime();
    this.deadline = (isElectric)
        ? MaintenanceDeadline.LONG_ZE
        : MaintenanceDeadline.LONG;
    // The other constructors leave hasStaticMaintenance null.
    this.hasStaticMaintenance = hasStaticMaintenance;
    this.buildUtils = buildUtils;
  }


  /**
   * @return dataType
   */
  public DataType getDataType() {
    return dataType;
  }

  /**
   * @return endDate
   */
  public Date getEndDate() {
    return endDate;
  }

  /**
   * return contract state.
   * @return isPast
   */
  public Boolean isPast() {
    return isPast;
  }

  /**
   * Compare two maintenanceItem by their ID.
   *
   * @param item object to compare.
   * @return true if both items have the same id, false otherwise
   */
  public boolean hasSameId(MaintenanceItem item) {
    return (item.id == this.id);
  }

  @Override
  public boolean isSameModelAs(Object otherObject) {
    // otherObject must be a MaintenanceItem; any other type fails the cast.
    return hasSameId((MaintenanceItem) otherObject);
  }

  /**
   * Compare content to maintenance.
   *
   * @param item object to compare.
   * @return true if both items have same content, false otherwise
   */
  public boolean hasSameContent(MaintenanceItem item) {
    // Compares all data fields and maintenanceFlag, so calling updateMaintenanceFlag makes an item
    // differ from an otherwise equal one.
    return (this.dataType.equals(item.dataType) &&
        ObjectsCompat.equals(this.endDate, item.endDate) &&
        ObjectsCompat.equals(this.title, item.title) &&
        ObjectsCompat.equals(this.description, item.description) &&
        ObjectsCompat.equals(this.referenceId, item.referenceId) &&
        ObjectsCompat.equals(this.hasStaticMaintenance, item.hasStaticMaintenance) &&
        ObjectsCompat.equals(this.isPast, item.isPast) &&
        this.maintenanceFlag == item.maintenanceFlag &&
        this.deadline.equals(item.deadline));
  }

  @Override
  public boolean isContentTheSameAs(Object otherObject) {
    return hasSameContent((MaintenanceItem) otherObject);
  }

  /**
   * Print the maintenance Item information.
   */
  @Override
  public String toString() {
    return "Title=" + title +
        "; endDate=" + LocaleUtils.formatDate(endDate, buildUtils) +
        "; desc=" + description +
        "; dataType=" + dataType.name() +
        "; ContractPriority=" + deadline.name();
  }

  /**
   * Set the maintenance flag if the data type is maintenance.
   */
  public void updateMaintenanceFlag() {
    // Only ever sets the flag; nothing here clears it once a MAINTENANCE item has been marked.
    if (dataType != null && DataType.MAINTENANCE.priority == dataType.priority) {
      maintenanceFlag = true;
    }
  }
}
