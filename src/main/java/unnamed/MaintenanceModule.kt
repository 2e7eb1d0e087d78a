package unnamed

/**
 * The maintenance plan's storage and web service, as MaintenanceDatabaseProvider,
 * MaintenanceDaoProvider and MaintenanceEndPointProvider build them.
 */
class MaintenanceModule
